// Stand-in for the workbench's listener of an operation dialog: a panel that reports its validity.
package org.valvator.core.populate;

import java.util.Set;

public interface IValvaTorGUIListener {

	Set<String> getErrorsMsgList();

	boolean isListenerValid();

	void setMainGUI(AbstractOperationGUIValvator abstractGUI);
}
