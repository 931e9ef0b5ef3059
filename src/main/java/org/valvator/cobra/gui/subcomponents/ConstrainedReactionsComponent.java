/*
 * Offers a two-list picker of a model's reaction IDs in which each chosen ID is stored as a text
 * constraint of the form "ID sense value", built from a sense combo box and a value field placed
 * beside the lists. setModel fills the available list from an ISteadyStateModel's reactions and
 * enables the component only when the clipboard holds a Project. convert and deconvert map between
 * bare IDs and constraint strings, and getSelectedConstrainedReactions parses the chosen strings
 * into ConstrainedReaction objects. convert reads the current sense and value each time it runs,
 * so an entry keeps whatever they held when it was built.
 */
package org.valvator.cobra.gui.subcomponents;

import es.uvigo.ei.aibench.core.Core;
import es.uvigo.ei.aibench.core.clipboard.ClipboardItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.valvator.core.datatypes.model.ModelBox;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.gui.selectionpanels.TwoListSelection;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;

/**
 * Reactions component
 */
public class ConstrainedReactionsComponent extends
		TwoListSelection<String, String> implements ActionListener {
    
    JTextField constraintValue;
    JComboBox senseComboBox;
    ISteadyStateModel model;
	/**
	 * Set to true whenever the value field fails to parse as a double; the shown methods only ever
	 * set it to true, never back to false.
	 */
	boolean constraintValueNaN = false;
	
   /**
    * Default Constructor
    */
    public ConstrainedReactionsComponent() {

	// Registers this object with the base class so that actionPerformed below is called for its
	// events, including the "add" command.
	this.addActionListener(this);

	this.transformComponent();
    }
    
    private void transformComponent() {
	
	constraintValue = new JTextField();
	senseComboBox = new JComboBox(getSenseComboBoxValues());
	((JLabel) senseComboBox.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
	
	// Stacks the value field (row 0) over the sense combo box (row 1); both stretch sideways
	// through weightx 1.0 and HORIZONTAL fill.
	JPanel valueSensePanel = new JPanel();
	GridBagLayout layout = new GridBagLayout();
	layout.rowHeights = new int[] { 0, 0 };
	layout.rowWeights = new double[] { 0.0, 0.0 };
	valueSensePanel.setLayout(layout);
	
	GridBagConstraints gbc_1 = new GridBagConstraints();
	gbc_1.gridy = 0;
	gbc_1.weightx = 1.0;
	gbc_1.fill = GridBagConstraints.HORIZONTAL;
	
	JPanel textFieldPanel = new JPanel();
	GridBagLayout layout2 = new GridBagLayout();
	layout2.rowHeights = new int[] { 0, 0 };
	layout2.rowWeights = new double[] { 0.0 };
	textFieldPanel.setLayout(layout2);
	
	textFieldPanel.add(constraintValue, new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 0), 0, 0));
	
	textFieldPanel.setBorder(BorderFactory.createTitledBorder(null, "Constraint Value", TitledBorder.LEADING,
		TitledBorder.BELOW_TOP));
	
	valueSensePanel.add(textFieldPanel, gbc_1);

	GridBagConstraints gbc_2 = new GridBagConstraints();
	gbc_2.gridy = 1;
	gbc_2.weightx = 1.0;
	gbc_2.fill = GridBagConstraints.HORIZONTAL;
	
	senseComboBox.setBorder(BorderFactory.createTitledBorder(null, "Constraint Sense", TitledBorder.LEADING,
		TitledBorder.BELOW_TOP));
	
	valueSensePanel.add(senseComboBox, gbc_2);
	
	// Places the stacked value/sense panel in grid column 1, row 0 of this component, with 10
	// pixels of bottom inset.
	this.add(valueSensePanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
		GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
		new Insets(0, 0, 10, 0), 0, 0));

	this.setBorder(BorderFactory.createTitledBorder(null, "Select Reactions Constraints", TitledBorder.LEADING,
		TitledBorder.BELOW_TOP));
    }
    
    private String[] getSenseComboBoxValues() {
	// Sense symbols offered, in display order; the selected one becomes the middle token of each
	// converted entry.
	String values[] = { ">", "=", "<" };
	
	return values;
	
    }
    
    @Override
    protected String convert(String reactionID) {
	
	// Example: ID "R1" with sense ">" and field text "0.5" gives "R1 > 0.5"; if the field text is
	// not a number, getConstraintValue falls back to 1.0, giving "R1 > 1.0".
	return reactionID + " " + this.senseComboBox.getSelectedItem() + " " + getConstraintValue(); 
    }

    @Override
    protected String deconvert(String entry) {
	// Takes the text before the first space, so "R1 > 0.5" returns "R1"; this relies on reaction
	// IDs containing no spaces, since an ID with a space would be cut short.
	return entry.split(" ")[0];
    }
    
    private boolean isConstraintValueNaN() {
	// Only whether parsing succeeds matters here; the parsed value is discarded.
	try {
	    Double.valueOf(this.constraintValue.getText());
	} catch (NumberFormatException exception) {
	    constraintValueNaN = true;
	}
	
	return constraintValueNaN;
    }
    
    public double getConstraintValue() {
	// Value returned when the field text cannot be parsed, e.g. an empty field yields 1.0 and also
	// sets constraintValueNaN.
	double expvalue = 1.0;
	
	try {
	    expvalue = Double.valueOf(this.constraintValue.getText());
	} catch (NumberFormatException exception) {
	    constraintValueNaN = true;
	}
	
	return expvalue;
    }
	
	public void setModel(ModelBox modelBox) {
		
		List<ClipboardItem> citems;
		// Clipboard Project items are fetched only to decide below whether the component is
		// enabled.
		citems = Core.getInstance().getClipboard().getItemsByClass(Project.class);
		
		model = (ISteadyStateModel) modelBox.getModel();
		
		// Collects reaction IDs by index from 0 to getNumberOfReactions() - 1.
		String[] words = new String[model.getNumberOfReactions()];
		for(int i = 0; i < model.getNumberOfReactions(); i++){
			words[i] = model.getReactionId(i);
		}
		
		// The TreeSet sorts the IDs alphabetically and drops duplicates before they fill the
		// available list.
		Set<String> list = new TreeSet<String>((Arrays.asList(words)));
		this.initializationData(list);

		// With no Project on the clipboard the component is disabled even though its lists have
		// been filled.
		if (citems.size() != 0) {
			this.setEnabled(true);
		} else {
			this.setEnabled(false);
		}

		this.updateUI();
	}
    
    /**
     * Lets callers fill the available list directly from a set of IDs instead of a model.
     */
    public void initializationInfo(Set<String> data){
    	this.initializationData(data);
    }
    

	public List<ConstrainedReaction> getSelectedConstrainedReactions() {

		List<ConstrainedReaction> selectedConstrainedReactions = new LinkedList<ConstrainedReaction>();
		// Each selected entry is a string built by convert, turned into one ConstrainedReaction by
		// parseConstrainedReaction.
		for(String string : getSelectedElements()){
			 selectedConstrainedReactions.add(ConstrainedReaction.parseConstrainedReaction(string));
		}
		
		return selectedConstrainedReactions;
	}

    @Override
    public void actionPerformed(ActionEvent e) {
	// The base class handles the event before the "add" command is checked.
	super.actionPerformed(e);
	if(e.getActionCommand().equals("add"))
	{
		getSelectedConstrainedReactions();
	}
    }
    
    public static void main (String args[]) {
	// Standalone demo: shows the component in a dialog with three sample IDs and no model, so
	// setModel is not called and the enabled state is left untouched.
	JDialog dialog = new JDialog();
	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	
	JPanel panel = new JPanel();
	GridBagLayout grid = new GridBagLayout();
	grid.rowHeights = new int[] {0}; 
	grid.rowWeights = new double[] {0.0}; 
	grid.columnWidths = new int[] {0};  
	grid.columnWeights = new double[] {0.0};
	panel.setLayout(grid);
	
	ConstrainedReactionsComponent comp = new ConstrainedReactionsComponent();
	comp.initializationData(new TreeSet<String>() {{add("Test");add("T");add("X");}});

	
	panel.add(comp, new GridBagConstraints(0, 0, 1, 1, 1.0,
		1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		new Insets(0, 0, 0, 0), 0, 0));

	
	dialog.add(panel);
			
	dialog.pack();
	dialog.setVisible(true);
    }

}
