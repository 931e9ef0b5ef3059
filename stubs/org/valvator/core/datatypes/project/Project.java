// Stand-in for the workbench's project: its model and the elements, such as results, added to it.
package org.valvator.core.datatypes.project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.valvator.core.datatypes.model.ModelBox;

public class Project {

	private String name;
	private ModelBox<?> modelBox;
	private LinkedHashMap<Class<?>, ArrayList<Object>> elements;

	public ModelBox<?> getModelBox() {
		return modelBox;
	}

	public void addElement(Class<?> type, Object element) {
		if (!elements.containsKey(type))
			elements.put(type, new ArrayList<Object>());
		elements.get(type).add(element);
	}

	public List<Object> getElements(Class<?> type) {
		return elements.containsKey(type) ? elements.get(type) : Collections.emptyList();
	}
}
