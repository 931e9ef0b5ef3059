// Stand-in for the workbench's two-list selection panel: items move from the available list (left)
// to the selected list (right), converted on the way, and back. Column 1 holds the buttons below
// row 0, which is left for the subclass.
package org.valvator.core.gui.selectionpanels;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class TwoListSelection<T, V> extends JPanel implements ActionListener {

	private final DefaultListModel<T> available = new DefaultListModel<T>();
	private final DefaultListModel<V> selected = new DefaultListModel<V>();
	private final JList<T> availableList = new JList<T>(available);
	private final JList<V> selectedList = new JList<V>(selected);
	private final JButton addButton = new JButton("Add");
	private final JButton removeButton = new JButton("Remove");

	public TwoListSelection() {
		setLayout(new GridBagLayout());
		addButton.setActionCommand("add");
		removeButton.setActionCommand("remove");
		JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 5));
		buttons.add(addButton);
		buttons.add(removeButton);
		add(scrollPane(availableList), new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		add(buttons, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		add(scrollPane(selectedList), new GridBagConstraints(2, 0, 1, 2, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	}

	private static JScrollPane scrollPane(JList<?> list) {
		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(new Dimension(180, 200));
		return scrollPane;
	}

	protected abstract V convert(T element);

	protected abstract T deconvert(V element);

	/**
	 * Makes the given elements the available ones, with none selected.
	 */
	public void initializationData(Set<T> data) {
		available.clear();
		selected.clear();
		for (T element : data)
			available.addElement(element);
	}

	public List<V> getSelectedElements() {
		return Collections.list(selected.elements());
	}

	/**
	 * The listener hears both buttons.
	 */
	public void addActionListener(ActionListener listener) {
		addButton.addActionListener(listener);
		removeButton.addActionListener(listener);
	}

	/**
	 * Moves the chosen elements: "add" from the available list to the selected one, "remove" back.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("add")) {
			for (T element : availableList.getSelectedValuesList()) {
				available.removeElement(element);
				selected.addElement(convert(element));
			}
		} else if (e.getActionCommand().equals("remove")) {
			for (V element : selectedList.getSelectedValuesList()) {
				selected.removeElement(element);
				available.addElement(deconvert(element));
			}
		}
	}
}
