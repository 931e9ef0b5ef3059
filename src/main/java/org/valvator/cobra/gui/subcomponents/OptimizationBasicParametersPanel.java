/*
 * Gathers the basic optimization inputs, namely a product reaction chosen from a searchable combo,
 * minimum growth, maximum knockouts and a time limit, in a two-row grid, and reports its validity
 * to a main GUI. Validation is kept as a set of error messages plus a flag: fireInvalidPanel adds
 * a message, fireValidPanel removes it, and each notifies the registered
 * AbstractOperationGUIValvator if setMainGUI has been called. Two sources feed it: the combo's
 * status callback changedStatus and key releases in the time-limit field. setFluxes loads the
 * combo with the model's reaction IDs.
 */
package org.valvator.cobra.gui.subcomponents;

import es.uvigo.ei.aibench.core.Core;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import org.valvator.core.datatypes.model.ModelBox;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.populate.AbstractOperationGUIValvator;
import org.valvator.core.populate.IValvaTorGUIListener;

import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.guiutilities.gui.components.searchableCombo.IValidatedComboSearch;
import pt.uminho.ceb.biosystems.mew.guiutilities.gui.components.searchableCombo.SearchableComboBox;

/**
 * Optimization Panel
 */
public class OptimizationBasicParametersPanel extends JPanel implements
		ActionListener, IValvaTorGUIListener, IValidatedComboSearch {

	/**
	 * These messages double as keys in allErrors, so each source adds and removes one fixed
	 * string.
	 */
	protected static final String SELECT_REACTION_MSG = "Select a valid reaction";
	protected static final String TIME_LIMIT_MSG = "Time limit cannot be zero";

	/**
	 * Kept in step with allErrors: true exactly when no message is held, since only the clearing
	 * branch of fireValidPanel sets it back to true.
	 */
	protected boolean isValid = true;

	protected Set<String> allErrors;
	private AbstractOperationGUIValvator abstractGUI;
	
	// //////////////////////////////// CONTROLS //////////////////////////////////
	SearchableComboBox productTargetCombo;
	JSpinner minGrowthSpinner;
	JSpinner numKOsSpinner;
	JTextField timeLimitTextField;
	

	// //////////////////////////////// END CONTROLS //////////////////////////////////
	/**
	 * Default Constructor
	 */
	public OptimizationBasicParametersPanel() {
		this.initGUI();

		this.productTargetCombo.addActionListener(this);
		// Routes the combo's validation status to changedStatus.
		this.productTargetCombo.addValidatedComboSearchListener(this);

		this.addTimeLimitKeyListener();
		allErrors = new TreeSet<String>();
	}

	/**
	 * Initializes the graphical user interface
	 */
	private void initGUI() {

		// ////////////////////////////////// LAYOUT //////////////////////////////////

		GridBagLayout layout = new GridBagLayout();
		// Two rows of four columns, each row holding two label/control pairs; only the controls
		// get weightx 1.0, so they take the extra width.
		layout.rowHeights = new int[] { 0, 0 };
		layout.rowWeights = new double[] { 0.0, 0.0 };
		layout.columnWidths = new int[] { 0, 0, 0, 0 };
		layout.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0 };
		this.setLayout(layout);

		// ////////////////////////////////// END LAYOUT //////////////////////////////////
		// ////////////////////////////////// ELEMENTS //////////////////////////////////

		JLabel productTargetLabel = new JLabel("Product Flux:");
		productTargetCombo = new SearchableComboBox();
		
		productTargetCombo.setPreferredSize(new Dimension(190, 25));
		
		JLabel minGrowthLabel = new JLabel("Minimum Growth:");
		// Starts at 0.10 and allows 0.0 to 100.0 in steps of 0.05; the double arguments make the
		// model hold Double values, which the cast in getMinGrowth relies on.
		SpinnerNumberModel minGrowthModel = new SpinnerNumberModel(0.10, 0.0, 100.0, 0.05);
		minGrowthSpinner = new JSpinner();
		minGrowthSpinner.setModel(minGrowthModel);

		JSpinner.NumberEditor editor = (JSpinner.NumberEditor) minGrowthSpinner.getEditor();
		DecimalFormat format = editor.getFormat();
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		// The second call overrides the first, so the format ends with '.' as decimal separator;
		// getDecimalFormatSymbols returns a copy, hence the symbols are set back on the format
		// afterwards.
		symbols.setDecimalSeparator(',');
		symbols.setDecimalSeparator('.');
		format.setDecimalFormatSymbols(symbols);
		
		JLabel numKOsLabel = new JLabel("Maximum Knockouts:");

		// Starts at 3 and allows 1 to 100 knockouts.
		SpinnerNumberModel numKOsModel = new SpinnerNumberModel(3, 1, 100, 1);
		numKOsSpinner = new JSpinner(numKOsModel);

		JLabel timeLimitLabel = new JLabel("Time Limit (min):");
		// Initial text 3600 matches the value getTimeLimit returns when parsing fails.
		timeLimitTextField = new JTextField("3600");
		
		// ////////////////////////////////// END ELEMENTS //////////////////////////////////
		// ////////////////////////////////// ADDING //////////////////////////////////
		
		this.add(productTargetLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(productTargetCombo, new GridBagConstraints(1, 0, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));

		this.add(minGrowthLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(minGrowthSpinner, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 10), 0, 0));

		this.add(numKOsLabel, new GridBagConstraints(0, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(numKOsSpinner, new GridBagConstraints(1, 1, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));

		this.add(timeLimitLabel, new GridBagConstraints(2, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(timeLimitTextField, new GridBagConstraints(3, 1, 1, 1, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));

		this.setBorder(BorderFactory.createTitledBorder(null, "Optimization Basic Parameters", TitledBorder.LEADING,
				TitledBorder.BELOW_TOP));

		// ////////////////////////////////// END ADDING //////////////////////////////////
	}

	protected void addTimeLimitKeyListener() {
		this.timeLimitTextField.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
				// Re-validates on every key release: only a value of exactly 0 is invalid, while
				// negative numbers and non-numeric text, which getTimeLimit turns into 3600, count
				// as valid.
				if (getTimeLimit() == 0) {
					fireInvalidPanel(TIME_LIMIT_MSG);
				}
				else {
					fireValidPanel(TIME_LIMIT_MSG);
				}

			}
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
	}

	/**
	 * @return time limit
	 */
	public int getTimeLimit() {
		try {
			// Example: "120" returns 120, while "", "12.5" or "abc" throw NumberFormatException
			// and yield 3600.
			return Integer.parseInt(timeLimitTextField.getText());
		}
		catch (NumberFormatException e) {
			return 3600;
		}
	}

	/**
	 * @return minimum growth
	 */
	public double getMinGrowth() {
		return (double) minGrowthSpinner.getValue();
	}

	/**
	 * @return number of knockouts
	 */
	public int getNumKOs() {
		return (int) numKOsSpinner.getValue();
	}

	public void setFluxes(ModelBox<?> modelBox) {
		Core.getInstance().getClipboard().getItemsByClass(Project.class);

		// Clears old entries so reactions from a previously set model do not linger.
		this.productTargetCombo.removeAllItems();
		
		// Reaction IDs are sorted, and the first in sort order becomes the initial selection; an
		// empty reaction map makes first() throw NoSuchElementException.
		TreeSet<String> reactionsIDs = new TreeSet<String>(((ISteadyStateModel) modelBox.getModel()).getReactions().keySet());
		this.productTargetCombo.setNewValues(reactionsIDs, reactionsIDs.first());
	}

	public SearchableComboBox getProductTargetCombo() {
		return productTargetCombo;
	}

	@Override
	public Set<String> getErrorsMsgList() {
		return allErrors;
	}

	@Override
	public boolean isListenerValid() {
		return isValid;
	}

	@Override
	public void setMainGUI(AbstractOperationGUIValvator abstractGUI) {
		this.abstractGUI = abstractGUI;
	}

	// //////////////////////////////// VALIDATIONS //////////////////////////////////

	public void changedStatus(String newStatus) {
		// Any status other than "valid" marks the panel invalid with the reaction message.
		if (newStatus.equals("valid")) {
			fireValidPanel(SELECT_REACTION_MSG);
		}
		else {
			fireInvalidPanel(SELECT_REACTION_MSG);
		}
	}

	protected void fireValidPanel(String errorMsg) {
		// Example: errors {reaction, time}; fixing the time leaves {reaction} and the panel stays
		// invalid; a later valid reaction status then hits this branch, clears the set and
		// restores validity.
		if (allErrors.size() == 1 && allErrors.contains(errorMsg)) {
			this.isValid = true;
			allErrors.clear();
		}
		else {
			allErrors.remove(errorMsg);
		}

		// The main GUI is notified on every call, whether or not the state changed.
		if (this.abstractGUI != null) {
			this.abstractGUI.fireListener(this);
		}
	}

	protected void fireInvalidPanel(String errorMsg) {
		// Because allErrors is a set, repeated invalid keystrokes keep a single copy of the
		// message.
		this.isValid = false;
		allErrors.add(errorMsg);

		if (this.abstractGUI != null) {
			this.abstractGUI.fireListener(this);
		}
	}

	// //////////////////////////////// END VALIDATIONS //////////////////////////////////

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
	// //////////////////////////////// MAIN //////////////////////////////////
	
	public static void main(String args[]) {
		// Standalone demo; setFluxes is not called, so no model's reactions are loaded.
		JDialog dialog = new JDialog();
		
		OptimizationBasicParametersPanel optBParam = new OptimizationBasicParametersPanel();
		
		dialog.add(optBParam);
		
		dialog.pack();
		dialog.setVisible(true);
	}
	// //////////////////////////////// END MAIN //////////////////////////////////
}
