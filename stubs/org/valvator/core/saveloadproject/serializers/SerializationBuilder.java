// Stand-in for the workbench's builder of a saved item: rebuilds one stored item from its file.
package org.valvator.core.saveloadproject.serializers;

import java.io.File;

public class SerializationBuilder {

	public Object build(File file, XStreamSerializerWithMem serializer) {
		return serializer.read(file);
	}
}
