// Stand-in for the workbench's shared operation helpers.
package org.valvator.core.operations;

import org.valvator.core.datatypes.project.InvalidElementListException;
import org.valvator.core.datatypes.project.Project;

public class GenericOperation {

	/**
	 * Stores the result among the project's elements of the given type.
	 */
	public static void addOptimizationResult(Project project, Class<?> type, Object result, String listName)
			throws InvalidElementListException {
		if (!type.isInstance(result))
			throw new InvalidElementListException(listName + " cannot take " + result);
		project.addElement(type, result);
	}
}
