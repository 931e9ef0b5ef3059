// Stand-in for the workbench's operation dialog; the host hands in the concrete dialog.
package org.valvator.core.populate;

public abstract class AbstractOperationGUIValvator {

	/**
	 * Re-reads the listener's validity and error messages.
	 */
	public abstract void fireListener(IValvaTorGUIListener listener);
}
