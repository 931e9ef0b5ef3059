/*
 * Collects the three integer parameters of a GDLS run, namely neighborhood size, number of search
 * paths and maximum iterations, through bounded spinners stacked in one column, each under its
 * label. The getters read the spinners' current values, so callers get whatever the user last set,
 * kept within each model's bounds.
 */
package org.valvator.cobra.gui.subcomponents;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * GDLS Panel
 */
public class GDLSSpecificPanel extends JPanel {

	/**
	 * Each spinner uses an integer SpinnerNumberModel, which keeps values within its bounds; the
	 * getters depend on those values being Integer.
	 */
	protected JSpinner neighborhoodSizeSpinner;
	protected JSpinner searchPathSpinner;
	protected JSpinner iterationSizeSpinner;

	/**
	 * Default constructor
	 */
	public GDLSSpecificPanel() {
		this.initGUI();
	}

	/**
	 * Initializes the graphical user interface
	 */
	private void initGUI() {
		// Six rows in one column: each label sits in an even row and its spinner in the row below.
		GridBagLayout layout = new GridBagLayout();
		layout.rowHeights = new int[] { 0, 0, 0, 0, 0, 0 };
		layout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
		layout.columnWidths = new int[] { 0 };
		layout.columnWeights = new double[] { 0.0 };
		this.setLayout(layout);

		JLabel neighborhoodSizeLabel = new JLabel("Neighborhood Size:");
		// Starts at 1 and allows 1 to 100 in steps of 1; the search-path spinner uses the same
		// bounds.
		SpinnerNumberModel neighborhoodSizeModel = new SpinnerNumberModel(1, 1, 100, 1);
		neighborhoodSizeSpinner = new JSpinner(neighborhoodSizeModel);
		this.add(neighborhoodSizeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		// Spinner rows get weighty 1.0 and label rows 0.0, so extra vertical space goes to the
		// spinner rows while labels keep their height.
		this.add(neighborhoodSizeSpinner, new GridBagConstraints(0, 1, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));

		JLabel searchPathsLabel = new JLabel("Number of Search Paths:");
		SpinnerNumberModel searchPathsModel = new SpinnerNumberModel(1, 1, 100, 1);
		searchPathSpinner = new JSpinner(searchPathsModel);
		this.add(searchPathsLabel, new GridBagConstraints(0, 2, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(searchPathSpinner, new GridBagConstraints(0, 3, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));
		
		JLabel iterationSizeLabel = new JLabel("Maximum Number of Iterations:");
		// Starts at 70 and allows 1 to 500 iterations in steps of 1.
		SpinnerNumberModel iterationSizeModel = new SpinnerNumberModel(70, 1, 500, 1);
		iterationSizeSpinner = new JSpinner(iterationSizeModel);
		this.add(iterationSizeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 10), 0, 0));
		this.add(iterationSizeSpinner, new GridBagConstraints(0, 5, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(5, 0, 5, 10), 0, 0));
		
		
		this.setBorder(BorderFactory.createTitledBorder(null, "GDLS Parameters",
				TitledBorder.LEADING, TitledBorder.BELOW_TOP));

	}
	
	
	/**
	 * @return neighborhood size
	 */
	public int getNeighborhoodSize() {
		// The cast unboxes the Integer held by the integer model; a model storing another Number
		// type would throw ClassCastException here.
		return (int) neighborhoodSizeSpinner.getValue();
	}
	
	/**
	 * @return number of search path
	 */
	public int getSearchPath() {
		return (int) searchPathSpinner.getValue();
	}
	
	/**
	 * @return number of iterations
	 */
	public int getIterationSize() {
		return (int) iterationSizeSpinner.getValue();
	}

	public static void main (String args[]) {
		// Standalone demo that shows the panel in a packed dialog.
		JDialog dialog = new JDialog();
		
		GDLSSpecificPanel gdlsPanel = new GDLSSpecificPanel();
		
		dialog.add(gdlsPanel);
		
		dialog.pack();
		dialog.setVisible(true);
	}
}
