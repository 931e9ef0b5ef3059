// Stand-in for mew's reaction: metabolite coefficients (negative consumed, positive produced) and flux bounds.
package pt.uminho.ceb.biosystems.mew.core.model.components;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reaction {

	private LinkedHashMap<String, Double> stoichiometry;
	private double lowerBound;
	private double upperBound;

	public Map<String, Double> getStoichiometry() {
		return stoichiometry;
	}

	public double getLowerBound() {
		return lowerBound;
	}

	public double getUpperBound() {
		return upperBound;
	}
}
