/*
 * Runs OptKnockOperation end to end on the first project of a saved workspace. optimize loads the
 * project anew, sets the ports with a fixed product, knockout count and time limit, and returns
 * the project. result then demands exactly one stored StrainOptimizationResultDatatype. The cases
 * cover a found knockout, growth minimums that no solution meets, an environmental bound, a null
 * candidate list that only reports an error, and main, which finds its workspace by reading the
 * operation's source. loadProject is public because the panel tests load the same model through
 * it.
 */
package org.valvator.cobra.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.saveloadproject.GenericSaveLoadManager;
import org.valvator.core.saveloadproject.serializers.BaseProjectS;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;
import org.valvator.optimization.datatypes.StrainOptimizationResultDatatype;
import org.valvator.simulation.datatypes.EnvironmentalConditionsDataType;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.model.components.EnvironmentalConditions;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.core.simulation.components.ReactionChangesList;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset.RKSolutionSet;

public class OptKnockOperationTest {

	/**
	 * A relative path, resolved against the working directory, so the tests must run from the
	 * folder that holds workspaces.
	 */
	static final String WORKSPACE = "workspaces/coreSimOptWSDestiny";

	public static Project loadProject() {
		GenericSaveLoadManager manager = new GenericSaveLoadManager(new XStreamSerializerWithMem());
		manager.registerBuilder(Project.class, new BaseProjectS());
		manager.setWorkspace(WORKSPACE);
		return manager.getAllProjects().get(0);
	}

	/** Sets the nine ports in order, with all model reactions as candidates unless told otherwise. */
	private static Project optimize(double minGrowth, EnvironmentalConditionsDataType conditions, boolean candidates,
			String... constrained) {
		// Each call builds a new manager and loads the project from disk again.
		Project project = loadProject();
		ReactionChangesList knockouts = new ReactionChangesList();
		for (String id : ((ISteadyStateModel) project.getModelBox().getModel()).getReactions().keySet())
			knockouts.put(id, 0.0);
		List<ConstrainedReaction> constrainedList = new ArrayList<ConstrainedReaction>();
		for (String text : constrained)
			constrainedList.add(ConstrainedReaction.parseConstrainedReaction(text));
		OptKnockOperation operation = new OptKnockOperation();
		operation.setProject(project);
		operation.setModelBox(project.getModelBox());
		operation.setproductTarget("R_EX_succ_e");
		operation.setMinGrowth(minGrowth);
		operation.setMaxKOs(2);
		operation.setTimeLimit(60);
		operation.setEnvConditions(conditions);
		// Without candidates the operation gets null, not an empty list.
		operation.setSelectedKnockouts(candidates ? knockouts : null);
		operation.setConstrainedReactionList(constrainedList);
		return project;
	}

	private static StrainOptimizationResultDatatype result(Project project) {
		List<Object> results = project.getElements(StrainOptimizationResultDatatype.class);
		// Fails when a run stores no result, or when the project already held one.
		assertEquals(1, results.size());
		return (StrainOptimizationResultDatatype) results.get(0);
	}

	@Test
	public void storesTheKnockoutThatCouplesSuccinateToGrowth() {
		StrainOptimizationResultDatatype result = result(optimize(0.1, null, true));
		assertEquals("RK_Optimization", result.getId());
		assertEquals("Number of solutions after optimization: 1", result.getSummaryData().getStatistics().get(2));
		RKSolutionSet.Solution solution = result.getSolutionSet().getResultList().get(0);
		assertEquals(Arrays.asList("R_RESP"), solution.getKnockouts());
		assertEquals(Arrays.asList(10.0), solution.getFitnessValues());
	}

	@Test
	public void growthBelowTheMinimumLeavesNoSolution() {
		// A minimum of 15 leaves the solution set empty, yet result still finds one stored result,
		// so a run without solutions stores it too. A minimum of 6 with the constraint "R_SUCC <
		// 5" also finds none.
		assertEquals(0, result(optimize(15, null, true)).getSolutionSet().getResultList().size());
		assertEquals(0, result(optimize(6, null, true, "R_SUCC < 5")).getSolutionSet().getResultList().size());
	}

	@Test
	public void environmentalConditionsBoundTheSimulations() {
		EnvironmentalConditions conditions = new EnvironmentalConditions();
		// Bounding R_EX_glc_e with the pair {0, 4} lowers the fitness from 10.0, as seen without
		// conditions, to 4.0.
		conditions.put("R_EX_glc_e", new double[] { 0, 4 });
		StrainOptimizationResultDatatype result = result(optimize(0.1, new EnvironmentalConditionsDataType(conditions), true));
		assertEquals(Arrays.asList(4.0), result.getSolutionSet().getResultList().get(0).getFitnessValues());
	}

	@Test
	public void nullCandidatesReportAnErrorAndStoreNothing() {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		// System.err is captured and restored in finally, so a failed assertion cannot leave it
		// redirected; the message is checked only after restoring.
		PrintStream systemErr = System.err;
		System.setErr(new PrintStream(err, true));
		try {
			assertEquals(0, optimize(0.1, null, false).getElements(StrainOptimizationResultDatatype.class).size());
		} finally {
			System.setErr(systemErr);
		}
		assertTrue(err.toString().contains("ERROR: A problem occur while sending the command to MATLAB"));
	}

	@Test
	public void mainOptimizesTheFirstProjectOfItsWorkspace() throws Exception {
		// The README's copy step.
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/org/valvator/cobra/operations/OptKnockOperation.java")), "UTF-8");
		// Takes the literal passed to setWorkspace in the operation's source. The greedy (.*) runs
		// to the last "\")" on that line, so a later one there would widen the match.
		Matcher folder = Pattern.compile("setWorkspace\\(\"(.*)\"\\)").matcher(source);
		assertTrue(folder.find());
		Path project = Files.createDirectories(Paths.get(folder.group(1), "toy"));
		// REPLACE_EXISTING lets the test run again over an earlier copy.
		Files.copy(Paths.get(WORKSPACE, "toy", "Project.xml"), project.resolve("Project.xml"), StandardCopyOption.REPLACE_EXISTING);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream systemOut = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// main gets no arguments and reads the workspace named in its own code.
			OptKnockOperation.main(new String[0]);
		} finally {
			System.setOut(systemOut);
		}
		assertTrue(out.toString().contains("Solution found: knockouts [R_RESP], growth 10.0, product flux 10.0"));
	}
}
