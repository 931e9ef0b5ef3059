// Stand-in for the optimization plug-in's result: a solution set and its summary, in a project.
package org.valvator.optimization.datatypes;

import org.valvator.core.datatypes.project.Project;
import org.valvator.optimization.problemdata.OptimizationSummaryData;

import pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset.RKSolutionSet;

public class StrainOptimizationResultDatatype {

	private final String id;
	private final Project project;
	private final RKSolutionSet<?> solutionSet;
	private final OptimizationSummaryData summaryData;

	public StrainOptimizationResultDatatype(String id, Project project, RKSolutionSet<?> solutionSet,
			OptimizationSummaryData summaryData) {
		this.id = id;
		this.project = project;
		this.solutionSet = solutionSet;
		this.summaryData = summaryData;
	}

	public String getId() {
		return id;
	}

	public RKSolutionSet<?> getSolutionSet() {
		return solutionSet;
	}

	public OptimizationSummaryData getSummaryData() {
		return summaryData;
	}
}
