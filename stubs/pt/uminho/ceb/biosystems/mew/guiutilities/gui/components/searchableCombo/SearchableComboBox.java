// Stand-in for mew's searchable combo box: an editable combo that tells its listeners whether the
// typed text is one of its values.
package pt.uminho.ceb.biosystems.mew.guiutilities.gui.components.searchableCombo;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class SearchableComboBox extends JComboBox<String> {

	public SearchableComboBox() {
		setEditable(true);
	}

	public void setNewValues(Collection<String> values, String selected) {
		removeAllItems();
		for (String value : values)
			addItem(value);
		setSelectedItem(selected);
	}

	public void addValidatedComboSearchListener(final IValidatedComboSearch listener) {
		final JTextComponent editor = (JTextComponent) getEditor().getEditorComponent();
		editor.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}

			public void removeUpdate(DocumentEvent e) {
				changed();
			}

			public void changedUpdate(DocumentEvent e) {
				changed();
			}

			private void changed() {
				for (int i = 0; i < getItemCount(); i++) {
					if (getItemAt(i).equals(editor.getText())) {
						listener.changedStatus("valid");
						return;
					}
				}
				listener.changedStatus("invalid");
			}
		});
	}
}
