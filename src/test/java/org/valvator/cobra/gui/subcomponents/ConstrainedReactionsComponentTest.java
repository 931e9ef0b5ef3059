/*
 * Drives ConstrainedReactionsComponent through its own Swing children: the helpers pull the lists
 * out by child index and press the buttons with doClick, so they break if the layout order
 * changes. The tests cover moving a reaction into the constraints and back, the fallback for a
 * value that is not a number, and enabling by setModel. The project that
 * setModelListsTheReactionsAndIsEnabledOnlyWithAProject puts on the shared clipboard is not
 * removed afterwards.
 */
package org.valvator.cobra.gui.subcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.uvigo.ei.aibench.core.Core;

import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.Test;
import org.valvator.cobra.operations.OptKnockOperationTest;
import org.valvator.core.datatypes.project.Project;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;

public class ConstrainedReactionsComponentTest {

	/** The available list is component 0, the buttons 1 and the selected list 2. */
	private static JList<?> list(ConstrainedReactionsComponent component, int index) {
		// Each list sits in a JScrollPane, so the list is the viewport's view.
		return (JList<?>) ((JScrollPane) component.getComponent(index)).getViewport().getView();
	}

	/**
	 * Child 1 is the button panel: button 0 adds and button 1 removes.
	 */
	private static void press(ConstrainedReactionsComponent component, int button) {
		((JButton) ((JPanel) component.getComponent(1)).getComponent(button)).doClick();
	}

	@Test
	public void addsReactionsAsConstraintsAndRemovesThemBack() {
		ConstrainedReactionsComponent component = new ConstrainedReactionsComponent();
		// TreeSet sorts the names as "T", "Test", "X", so index 0 below is "T".
		component.initializationData(new TreeSet<String>(Arrays.asList("Test", "T", "X")));
		component.constraintValue.setText("10");
		component.senseComboBox.setSelectedItem("<");
		list(component, 0).setSelectedIndex(0);
		press(component, 0);
		// The text "10" comes back as the double 10.0 in the entry "T < 10.0".
		assertEquals(Arrays.asList("T < 10.0"), component.getSelectedElements());
		ConstrainedReaction reaction = component.getSelectedConstrainedReactions().get(0);
		assertEquals("T <", reaction.getReactionID() + " " + reaction.getSense());
		assertEquals(10.0, reaction.getValue(), 0);

		list(component, 2).setSelectedIndex(0);
		press(component, 1);
		assertTrue(component.getSelectedElements().isEmpty());
		// Removing puts "T" back, so all three names are available again.
		assertEquals(3, list(component, 0).getModel().getSize());
	}

	@Test
	public void aValueThatIsNotANumberGivesOne() {
		ConstrainedReactionsComponent component = new ConstrainedReactionsComponent();
		component.constraintValue.setText("ten");
		assertEquals(1.0, component.getConstraintValue(), 0);
	}

	@Test
	public void setModelListsTheReactionsAndIsEnabledOnlyWithAProject() {
		ConstrainedReactionsComponent component = new ConstrainedReactionsComponent();
		Project project = OptKnockOperationTest.loadProject();
		component.setModel(project.getModelBox());
		// Reactions are listed, R_BIOMASS first, yet the component stays disabled while no project
		// is on the clipboard.
		assertFalse(component.isEnabled());
		assertEquals("R_BIOMASS", list(component, 0).getModel().getElementAt(0));

		Core.getInstance().getClipboard().putItem(project, "project");
		component.setModel(project.getModelBox());
		assertTrue(component.isEnabled());
	}
}
