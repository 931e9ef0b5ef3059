// Stand-in for mew's listener of a searchable combo: told "valid" or "invalid" as the typed text changes.
package pt.uminho.ceb.biosystems.mew.guiutilities.gui.components.searchableCombo;

public interface IValidatedComboSearch {

	void changedStatus(String newStatus);
}
