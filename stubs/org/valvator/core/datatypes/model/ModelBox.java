// Stand-in for the workbench's model box: the model of a project.
package org.valvator.core.datatypes.model;

public class ModelBox<T> {

	private T model;

	public ModelBox(T model) {
		this.model = model;
	}

	public T getModel() {
		return model;
	}
}
