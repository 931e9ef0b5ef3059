// Stand-in for mew's reaction-knockout solution set: each solution's knockouts and fitness values.
package pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset;

import java.util.ArrayList;
import java.util.List;

public class RKSolutionSet<T> {

	private final List<Solution> resultList = new ArrayList<Solution>();

	public List<Solution> getResultList() {
		return resultList;
	}

	public static class Solution {

		private final List<String> knockouts;
		private final List<Double> fitnessValues;

		public Solution(List<String> knockouts, List<Double> fitnessValues) {
			this.knockouts = knockouts;
			this.fitnessValues = fitnessValues;
		}

		public List<String> getKnockouts() {
			return knockouts;
		}

		public List<Double> getFitnessValues() {
			return fitnessValues;
		}
	}
}
