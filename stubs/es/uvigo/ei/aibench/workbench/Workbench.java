// Stand-in for the AIBench workbench: the host shows these messages in dialogs; here they go to System.err.
package es.uvigo.ei.aibench.workbench;

public class Workbench {

	private static final Workbench INSTANCE = new Workbench();

	public static Workbench getInstance() {
		return INSTANCE;
	}

	public void error(String message) {
		System.err.println("ERROR: " + message);
	}

	public void warn(String message) {
		System.err.println("WARNING: " + message);
	}
}
