// Stand-in for the optimization plug-in's summary of a run: its settings and statistics.
package org.valvator.optimization.problemdata;

import java.util.List;
import java.util.Map;

public class OptimizationSummaryData {

	private final String modelId;
	private final String strategy;
	private final String algorithm;
	private final Map<String, Map<String, Object>> simulationConfiguration;
	private final Map<?, String> objectiveFunctions;
	private final Integer maxModifications;
	private final Object algorithmSettings;
	private final boolean variableSize;
	private final boolean overUnder;
	private final boolean geneBased;
	private final List<String> statistics;

	public OptimizationSummaryData(String modelId, String strategy, String algorithm,
			Map<String, Map<String, Object>> simulationConfiguration, Map<?, String> objectiveFunctions,
			Integer maxModifications, Object algorithmSettings, boolean variableSize, boolean overUnder,
			boolean geneBased, List<String> statistics) {
		this.modelId = modelId;
		this.strategy = strategy;
		this.algorithm = algorithm;
		this.simulationConfiguration = simulationConfiguration;
		this.objectiveFunctions = objectiveFunctions;
		this.maxModifications = maxModifications;
		this.algorithmSettings = algorithmSettings;
		this.variableSize = variableSize;
		this.overUnder = overUnder;
		this.geneBased = geneBased;
		this.statistics = statistics;
	}

	public List<String> getStatistics() {
		return statistics;
	}
}
