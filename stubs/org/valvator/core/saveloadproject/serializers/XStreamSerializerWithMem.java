// Stand-in for the workbench's XStream serializer; it keeps what it has read.
package org.valvator.core.saveloadproject.serializers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.thoughtworks.xstream.XStream;

public class XStreamSerializerWithMem {

	private final XStream xstream = new XStream();
	private final Map<File, Object> memory = new HashMap<File, Object>();

	public XStreamSerializerWithMem() {
		xstream.allowTypesByWildcard(new String[] { "org.valvator.**", "pt.uminho.ceb.biosystems.mew.**" });
	}

	public Object read(File file) {
		if (!memory.containsKey(file))
			memory.put(file, xstream.fromXML(file));
		return memory.get(file);
	}
}
