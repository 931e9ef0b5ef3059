// Stand-in for mew's strain-optimization objective: the fitness of a simulated flux distribution.
package pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions;

import java.util.Map;

public interface IObjectiveFunction {

	double evaluate(Map<String, Double> fluxes);
}
