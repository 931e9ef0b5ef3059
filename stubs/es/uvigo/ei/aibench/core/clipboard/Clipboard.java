// Stand-in for the AIBench clipboard: the items the host's operations have produced.
package es.uvigo.ei.aibench.core.clipboard;

import java.util.ArrayList;
import java.util.List;

public class Clipboard {

	private final List<ClipboardItem> items = new ArrayList<ClipboardItem>();

	public void putItem(Object data, String name) {
		items.add(new ClipboardItem(data, name));
	}

	public List<ClipboardItem> getItemsByClass(Class<?> type) {
		List<ClipboardItem> found = new ArrayList<ClipboardItem>();
		for (ClipboardItem item : items)
			if (type.isInstance(item.data))
				found.add(item);
		return found;
	}
}
