// Stand-in for mew's control center that runs OptKnock through MATLAB and the COBRA Toolbox: here
// OptKnock is computed for small models by enumerating knockout sets with flux balance analysis.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.controlcenters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NoFeasibleSolutionException;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.configuration.CobraStrainOptimizationConfiguration;
import pt.uminho.ceb.biosystems.mew.core.model.components.EnvironmentalConditions;
import pt.uminho.ceb.biosystems.mew.core.model.components.Reaction;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.IObjectiveFunction;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset.RKSolutionSet;

public class CobraStrainOptimizationControlCenter {

	private static final double TOLERANCE = 1e-9;

	/**
	 * Tries the knockout sets of the candidates, smallest first, until the time limit runs out, and
	 * keeps the one with the highest product flux whose growth reaches the minimum. The kept solution
	 * gets a fitness value for each objective of "generic.mapof2sim".
	 */
	@SuppressWarnings("unchecked")
	public Object execute(CobraStrainOptimizationConfiguration config) {
		ISteadyStateModel model = config.getModel();
		String biomass = model.getBiomassFlux();
		List<String> candidates = new ArrayList<String>(config.getSelectedReactions() == null
				? model.getReactions().keySet() : config.getSelectedReactions());
		Collections.sort(candidates);
		long deadline = System.currentTimeMillis() + 1000L * config.getTimeLimit();
		List<String> best = null;
		double bestProduct = TOLERANCE;
		for (int size = 1; size <= Math.min(config.getMaxModifications(), candidates.size()); size++) {
			for (int[] index = firstCombination(size); index != null && System.currentTimeMillis() < deadline;
					index = nextCombination(index, candidates.size())) {
				List<String> knockouts = new ArrayList<String>();
				for (int i : index)
					knockouts.add(candidates.get(i));
				Map<String, Double> fluxes = fba(model, config.getEnvironmentalConditions(), config.getConstrainedReactions(),
						knockouts, Collections.singletonMap(biomass, 1.0), true);
				if (fluxes != null && fluxes.get(biomass) >= config.getMinGrowth() - TOLERANCE
						&& fluxes.get(config.getProductFlux()) > bestProduct) {
					best = knockouts;
					bestProduct = fluxes.get(config.getProductFlux());
					System.out.println("Solution found: knockouts " + knockouts + ", growth " + fluxes.get(biomass)
							+ ", product flux " + bestProduct);
				}
			}
		}
		RKSolutionSet<CobraStrainOptimizationConfiguration> solutionSet = new RKSolutionSet<CobraStrainOptimizationConfiguration>();
		if (best != null) {
			List<Double> fitnessValues = new ArrayList<Double>();
			if (config.getObjectiveFunctionsMap() != null) {
				for (Map.Entry<IObjectiveFunction, String> objective : config.getObjectiveFunctionsMap().entrySet()) {
					Map<String, Object> settings = config.getSimulationConfiguration().get(objective.getValue());
					fitnessValues.add(objective.getKey().evaluate(fba((ISteadyStateModel) settings.get("model"),
							(EnvironmentalConditions) settings.get("environmentalConditions"), null, best,
							(Map<String, Double>) settings.get("objectiveFunction"), (Boolean) settings.get("isMaximization"))));
				}
			}
			System.out.println("Fitness values of " + best + ": " + fitnessValues);
			solutionSet.getResultList().add(new RKSolutionSet.Solution(best, fitnessValues));
		}
		return solutionSet;
	}

	private static int[] firstCombination(int size) {
		int[] index = new int[size];
		for (int i = 0; i < size; i++)
			index[i] = i;
		return index;
	}

	/**
	 * The next set of indices in lexicographic order, or null after the last one.
	 */
	private static int[] nextCombination(int[] index, int n) {
		int i = index.length - 1;
		while (i >= 0 && index[i] == n - index.length + i)
			i--;
		if (i < 0)
			return null;
		index[i]++;
		for (int j = i + 1; j < index.length; j++)
			index[j] = index[j - 1] + 1;
		return index;
	}

	/**
	 * Flux balance analysis: bounds from the model, then the environmental conditions, then the
	 * constrained reactions, with the knocked-out reactions fixed at 0. Returns the fluxes by
	 * reaction ID, or null when no flux distribution meets the bounds.
	 */
	private static Map<String, Double> fba(ISteadyStateModel model, EnvironmentalConditions conditions,
			Collection<ConstrainedReaction> constrainedReactions, Collection<String> knockouts,
			Map<String, Double> objective, boolean maximize) {
		List<String> ids = new ArrayList<String>(model.getReactions().keySet());
		int n = ids.size();
		double[] lower = new double[n];
		double[] upper = new double[n];
		Map<String, double[]> balances = new LinkedHashMap<String, double[]>();
		for (int i = 0; i < n; i++) {
			Reaction reaction = model.getReactions().get(ids.get(i));
			lower[i] = reaction.getLowerBound();
			upper[i] = reaction.getUpperBound();
			for (Map.Entry<String, Double> coefficient : reaction.getStoichiometry().entrySet()) {
				if (!balances.containsKey(coefficient.getKey()))
					balances.put(coefficient.getKey(), new double[n]);
				balances.get(coefficient.getKey())[i] = coefficient.getValue();
			}
		}
		if (conditions != null) {
			for (Map.Entry<String, double[]> condition : conditions.entrySet()) {
				int i = ids.indexOf(condition.getKey());
				lower[i] = condition.getValue()[0];
				upper[i] = condition.getValue()[1];
			}
		}
		if (constrainedReactions != null) {
			for (ConstrainedReaction constrained : constrainedReactions) {
				int i = ids.indexOf(constrained.getReactionID());
				if (!constrained.getSense().equals("<"))
					lower[i] = constrained.getValue();
				if (!constrained.getSense().equals(">"))
					upper[i] = constrained.getValue();
			}
		}
		for (String knockout : knockouts)
			lower[ids.indexOf(knockout)] = upper[ids.indexOf(knockout)] = 0;

		List<LinearConstraint> constraints = new ArrayList<LinearConstraint>();
		for (double[] balance : balances.values())
			constraints.add(new LinearConstraint(balance, Relationship.EQ, 0));
		for (int i = 0; i < n; i++) {
			double[] unit = new double[n];
			unit[i] = 1;
			constraints.add(new LinearConstraint(unit, Relationship.GEQ, lower[i]));
			constraints.add(new LinearConstraint(unit, Relationship.LEQ, upper[i]));
		}
		double[] coefficients = new double[n];
		for (Map.Entry<String, Double> term : objective.entrySet())
			coefficients[ids.indexOf(term.getKey())] = term.getValue();
		try {
			double[] point = new SimplexSolver().optimize(new LinearObjectiveFunction(coefficients, 0),
					new LinearConstraintSet(constraints), maximize ? GoalType.MAXIMIZE : GoalType.MINIMIZE,
					new NonNegativeConstraint(false)).getPoint();
			Map<String, Double> fluxes = new HashMap<String, Double>();
			for (int i = 0; i < n; i++)
				fluxes.put(ids.get(i), point[i]);
			return fluxes;
		} catch (NoFeasibleSolutionException e) {
			return null;
		}
	}
}
