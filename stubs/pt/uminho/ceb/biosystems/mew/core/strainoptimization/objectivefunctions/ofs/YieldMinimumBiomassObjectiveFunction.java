// Stand-in for mew's product yield objective that asks for a minimum growth.
package pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.ofs;

import java.util.Map;

import pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.IObjectiveFunction;

public class YieldMinimumBiomassObjectiveFunction implements IObjectiveFunction {

	private final String biomassFlux;
	private final String productFlux;
	private final double minBiomass;
	private final String substrateFlux;

	public YieldMinimumBiomassObjectiveFunction(String biomassFlux, String productFlux, double minBiomass, String substrateFlux) {
		this.biomassFlux = biomassFlux;
		this.productFlux = productFlux;
		this.minBiomass = minBiomass;
		this.substrateFlux = substrateFlux;
	}

	/**
	 * The product flux, divided by the substrate uptake when a substrate is named; 0 when growth is
	 * below the minimum.
	 */
	public double evaluate(Map<String, Double> fluxes) {
		if (fluxes.get(biomassFlux) < minBiomass)
			return 0;
		double product = fluxes.get(productFlux);
		return substrateFlux == null ? product : product / Math.abs(fluxes.get(substrateFlux));
	}
}
