// Stand-in for the workbench's exception for an element a project's list cannot take.
package org.valvator.core.datatypes.project;

public class InvalidElementListException extends Exception {

	public InvalidElementListException(String message) {
		super(message);
	}
}
