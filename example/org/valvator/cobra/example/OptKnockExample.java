/*
 * Runs OptKnock from the command line. Every reaction of the first project's model becomes a
 * knockout candidate with value 0.0, and each trailing argument becomes a ConstrainedReaction. All
 * of it reaches OptKnockOperation through its setters. Only after the last setter does the loop
 * read the project's results, and it prints every StrainOptimizationResultDatatype the project
 * holds, older ones included.
 */
package org.valvator.cobra.example;

import es.uvigo.ei.aibench.core.Core;

import java.util.ArrayList;
import java.util.List;

import org.valvator.cobra.operations.OptKnockOperation;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.saveloadproject.GenericSaveLoadManager;
import org.valvator.core.saveloadproject.serializers.BaseProjectS;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;
import org.valvator.optimization.datatypes.StrainOptimizationResultDatatype;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.core.simulation.components.ReactionChangesList;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset.RKSolutionSet;

/**
 * Does the host's part for the COBRA OptKnock operation: reads a workspace, puts its first project on
 * the clipboard, sets the operation's ports in order and prints the result stored in the project.
 * Arguments: workspace, product flux, minimum growth, maximum knockouts, time limit (seconds), then
 * any constrained reactions as "id sense value", such as "R_SUCC < 5".
 */
public class OptKnockExample {

	public static void main(String[] args) {
		// Same loading steps as OptKnockOperationTest.loadProject. Only the first project of the
		// workspace is used, and get(0) fails if the workspace yields none.
		GenericSaveLoadManager manager = new GenericSaveLoadManager(new XStreamSerializerWithMem());
		manager.registerBuilder(Project.class, new BaseProjectS());
		manager.setWorkspace(args[0]);
		Project project = manager.getAllProjects().get(0);
		// Components look for the project on the shared clipboard. ConstrainedReactionsComponent,
		// for one, stays disabled until a project is there.
		Core.getInstance().getClipboard().putItem(project, "project");

		ReactionChangesList candidates = new ReactionChangesList();
		// The cast needs a steady-state model in the model box; each of its reaction ids becomes a
		// candidate.
		for (String reactionId : ((ISteadyStateModel) project.getModelBox().getModel()).getReactions().keySet())
			candidates.put(reactionId, 0.0);
		List<ConstrainedReaction> constrained = new ArrayList<ConstrainedReaction>();
		// Arguments from index 5 on are constraints; with exactly five arguments the list stays
		// empty.
		for (int i = 5; i < args.length; i++)
			constrained.add(ConstrainedReaction.parseConstrainedReaction(args[i]));

		OptKnockOperation operation = new OptKnockOperation();
		operation.setProject(project);
		operation.setModelBox(project.getModelBox());
		operation.setproductTarget(args[1]);
		// Numeric text that does not parse throws NumberFormatException at these calls.
		operation.setMinGrowth(Double.parseDouble(args[2]));
		operation.setMaxKOs(Integer.valueOf(args[3]));
		operation.setTimeLimit(Integer.valueOf(args[4]));
		operation.setEnvConditions(null);
		// Must not be null: the tests show that a null candidate list reports an error and stores
		// no result.
		operation.setSelectedKnockouts(candidates);
		operation.setConstrainedReactionList(constrained);

		for (Object element : project.getElements(StrainOptimizationResultDatatype.class)) {
			StrainOptimizationResultDatatype result = (StrainOptimizationResultDatatype) element;
			System.out.println("Result " + result.getId() + ":");
			for (String line : result.getSummaryData().getStatistics())
				System.out.println("  " + line);
			for (RKSolutionSet.Solution solution : result.getSolutionSet().getResultList())
				System.out.println("  knockouts " + solution.getKnockouts() + ", fitness " + solution.getFitnessValues());
		}
	}
}
