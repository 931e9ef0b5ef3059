/*
 * Checks two things. OptimizationBasicParametersPanel must validate its time limit and product
 * target and report each change to the dialog set by setMainGUI. GDLSSpecificPanel must read its
 * spinners.
 */
package org.valvator.cobra.gui.subcomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;
import org.valvator.cobra.operations.OptKnockOperationTest;
import org.valvator.core.populate.AbstractOperationGUIValvator;
import org.valvator.core.populate.IValvaTorGUIListener;

public class ParameterPanelsTest {

	private static void typeTimeLimit(OptimizationBasicParametersPanel panel, String text) {
		panel.timeLimitTextField.setText(text);
		// setText fires no key events, so each key listener is called by hand. The event always
		// carries the key 0, yet "10" yields 10, so the limit comes from the field's text.
		for (KeyListener listener : panel.timeLimitTextField.getKeyListeners())
			listener.keyReleased(new KeyEvent(panel.timeLimitTextField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
	}

	@Test
	public void validationReachesTheOperationDialog() {
		OptimizationBasicParametersPanel panel = new OptimizationBasicParametersPanel();
		final List<Boolean> heard = new ArrayList<Boolean>();
		panel.setMainGUI(new AbstractOperationGUIValvator() {
			// Records the panel's validity on each report, so the last entry is the state after
			// the latest change.
			public void fireListener(IValvaTorGUIListener listener) {
				heard.add(listener.isListenerValid());
			}
		});
		// The test model gives six reactions, and R_BIOMASS is selected first.
		panel.setFluxes(OptKnockOperationTest.loadProject().getModelBox());
		assertEquals("R_BIOMASS", panel.getProductTargetCombo().getSelectedItem());
		assertEquals(6, panel.getProductTargetCombo().getItemCount());
		assertTrue(panel.isListenerValid());

		typeTimeLimit(panel, "0");
		assertFalse(panel.isListenerValid());
		assertEquals(Collections.singleton("Time limit cannot be zero"), panel.getErrorsMsgList());
		assertFalse(heard.get(heard.size() - 1));
		typeTimeLimit(panel, "10");
		assertTrue(panel.isListenerValid());
		assertEquals(10, panel.getTimeLimit());

		((JTextField) panel.getProductTargetCombo().getEditor().getEditorComponent()).setText("R_NONE");
		// The editor text "R_NONE" names no model reaction, so the panel turns invalid.
		assertFalse(panel.isListenerValid());
		assertEquals(Collections.singleton("Select a valid reaction"), panel.getErrorsMsgList());
		assertFalse(heard.get(heard.size() - 1));
	}

	@Test
	public void gdlsPanelReadsItsSpinners() {
		GDLSSpecificPanel panel = new GDLSSpecificPanel();
		panel.iterationSizeSpinner.setValue(120);
		// Only the iteration size was set; the other two spinners still give 1.
		assertEquals(1, panel.getNeighborhoodSize());
		assertEquals(1, panel.getSearchPath());
		assertEquals(120, panel.getIterationSize());
	}
}
