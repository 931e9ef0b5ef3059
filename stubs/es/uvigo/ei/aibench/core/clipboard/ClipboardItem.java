// Stand-in for an AIBench clipboard entry: one datum and its name.
package es.uvigo.ei.aibench.core.clipboard;

public class ClipboardItem {

	final Object data;
	final String name;

	ClipboardItem(Object data, String name) {
		this.data = data;
		this.name = name;
	}
}
