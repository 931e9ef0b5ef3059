// Stand-in for the simulation plug-in's environmental conditions data type.
package org.valvator.simulation.datatypes;

import pt.uminho.ceb.biosystems.mew.core.model.components.EnvironmentalConditions;

public class EnvironmentalConditionsDataType {

	private final EnvironmentalConditions environmentalConditions;

	public EnvironmentalConditionsDataType(EnvironmentalConditions environmentalConditions) {
		this.environmentalConditions = environmentalConditions;
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		return environmentalConditions;
	}
}
