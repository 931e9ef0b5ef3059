// Stand-in for the AIBench core: holds the clipboard shared by operations and views.
package es.uvigo.ei.aibench.core;

import es.uvigo.ei.aibench.core.clipboard.Clipboard;

public class Core {

	private static final Core INSTANCE = new Core();

	private final Clipboard clipboard = new Clipboard();

	public static Core getInstance() {
		return INSTANCE;
	}

	public Clipboard getClipboard() {
		return clipboard;
	}
}
