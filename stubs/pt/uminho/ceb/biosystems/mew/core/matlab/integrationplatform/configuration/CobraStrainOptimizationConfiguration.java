// Stand-in for mew's COBRA strain-optimization configuration: every setting is a property.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.model.components.EnvironmentalConditions;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.IObjectiveFunction;

@SuppressWarnings("unchecked")
public class CobraStrainOptimizationConfiguration {

	private final Map<String, Object> properties = new HashMap<String, Object>();

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public void setEnvironmentalConditions(EnvironmentalConditions environmentalConditions) {
		setProperty("environmentalConditions", environmentalConditions);
	}

	public EnvironmentalConditions getEnvironmentalConditions() {
		return (EnvironmentalConditions) properties.get("environmentalConditions");
	}

	public void setModel(ISteadyStateModel model) {
		setProperty("model", model);
	}

	public ISteadyStateModel getModel() {
		return (ISteadyStateModel) properties.get("model");
	}

	public void setOptimizationAlgorithm(String algorithm) {
		setProperty("optimizationAlgorithm", algorithm);
	}

	public String getOptimizationAlgorithm() {
		return (String) properties.get("optimizationAlgorithm");
	}

	public void setOptimizationStrategy(String strategy) {
		setProperty("optimizationStrategy", strategy);
	}

	public void setProductFlux(String productFlux) {
		setProperty("productFlux", productFlux);
	}

	public String getProductFlux() {
		return (String) properties.get("productFlux");
	}

	public void setMinGrowth(double minGrowth) {
		setProperty("minGrowth", minGrowth);
	}

	public double getMinGrowth() {
		return (Double) properties.get("minGrowth");
	}

	public void setMaxModifications(Integer maxModifications) {
		setProperty("maxModifications", maxModifications);
	}

	public Integer getMaxModifications() {
		return (Integer) properties.get("maxModifications");
	}

	/**
	 * In seconds.
	 */
	public void setTimeLimit(Integer timeLimit) {
		setProperty("timeLimit", timeLimit);
	}

	public Integer getTimeLimit() {
		return (Integer) properties.get("timeLimit");
	}

	/**
	 * The candidate knockouts; null means every reaction of the model.
	 */
	public void setSelectedReactions(Set<String> selectedReactions) {
		setProperty("selectedReactions", selectedReactions);
	}

	public Set<String> getSelectedReactions() {
		return (Set<String>) properties.get("selectedReactions");
	}

	public void setConstrainedReactions(Set<ConstrainedReaction> constrainedReactions) {
		setProperty("constrainedReactions", constrainedReactions);
	}

	public Set<ConstrainedReaction> getConstrainedReactions() {
		return (Set<ConstrainedReaction>) properties.get("constrainedReactions");
	}

	/**
	 * Simulation method key to that method's settings ("model", "isMaximization",
	 * "objectiveFunction", "environmentalConditions").
	 */
	public Map<String, Map<String, Object>> getSimulationConfiguration() {
		return (Map<String, Map<String, Object>>) properties.get("generic.simulation.configuration");
	}

	/**
	 * Each objective to the simulation method key it is evaluated with.
	 */
	public Map<IObjectiveFunction, String> getObjectiveFunctionsMap() {
		return (Map<IObjectiveFunction, String>) properties.get("generic.mapof2sim");
	}
}
