// Stand-in for mew's environmental conditions: reaction ID to its {lower, upper} flux bounds.
package pt.uminho.ceb.biosystems.mew.core.model.components;

import java.util.LinkedHashMap;

public class EnvironmentalConditions extends LinkedHashMap<String, double[]> {

	public int getNumberOfEnvironmentalConditions() {
		return size();
	}
}
