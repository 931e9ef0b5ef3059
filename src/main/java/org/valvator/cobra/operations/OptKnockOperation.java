/*
 * Runs a COBRA OptKnock strain optimization through a MATLAB-backed control center as an AIBench
 * operation. The framework fills the inputs through port setters ordered 1 to 9, and the last one,
 * setConstrainedReactionList, starts run() and turns any failure into a workbench error chosen by
 * exception type. run copies the stored inputs into a CobraStrainOptimizationConfiguration. It
 * attaches an FBA setup that maximizes biomass and a yield objective with a minimum-biomass bound,
 * executes it, and adds the RK solution set with timing statistics to the project. main reads a
 * project from a saved workspace and runs a similar configuration with fixed values, outside the
 * workbench.
 */
package org.valvator.cobra.operations;

import es.uvigo.ei.aibench.core.operation.annotation.Direction;
import es.uvigo.ei.aibench.core.operation.annotation.Operation;
import es.uvigo.ei.aibench.core.operation.annotation.Port;
import es.uvigo.ei.aibench.workbench.Workbench;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import matlabcontrol.MatlabConnectionException;
import matlabcontrol.MatlabInvocationException;

import org.valvator.core.datatypes.model.ModelBox;
import org.valvator.core.datatypes.project.InvalidElementListException;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.operations.GenericOperation;
import org.valvator.core.saveloadproject.GenericSaveLoadManager;
import org.valvator.core.saveloadproject.serializers.BaseProjectS;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;
import org.valvator.optimization.datatypes.StrainOptimizationResultDatatype;
import org.valvator.optimization.problemdata.OptimizationSummaryData;
import org.valvator.optimization.serializers.StrainOptimizationSerializer;
import org.valvator.simulation.datatypes.EnvironmentalConditionsDataType;
import org.valvator.simulation.datatypes.ReferenceFluxDistributionDatatype;
import org.valvator.simulation.datatypes.algorithm.fva.FVASolutionDataType;
import org.valvator.simulation.datatypes.algorithm.fva.FluxLimitsSolutionDataType;
import org.valvator.simulation.datatypes.criticality.CriticalGenesDataType;
import org.valvator.simulation.datatypes.criticality.CriticalReactionsDataType;
import org.valvator.simulation.datatypes.simulation.SteadyStateSimulationResultBox;
import org.valvator.simulation.saveload.serializers.CriticalGenesSerializer;
import org.valvator.simulation.saveload.serializers.CriticalReactionsSerializer;
import org.valvator.simulation.saveload.serializers.EConditionsSerializator;
import org.valvator.simulation.saveload.serializers.FVASolutionSerializer;
import org.valvator.simulation.saveload.serializers.FluxLimitsSolutionSerializer;
import org.valvator.simulation.saveload.serializers.ReferenceFluxDistributionSerializer;
import org.valvator.simulation.saveload.serializers.SimulationResultSerializer;

import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components.ConstrainedReaction;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.configuration.CobraStrainOptimizationConfiguration;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.connection.matlab.CommandExecutionException;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.controlcenters.CobraStrainOptimizationControlCenter;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.exceptions.MatlabNotFoundException;
import pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.formulations.cobra.CobraMethods;
import pt.uminho.ceb.biosystems.mew.core.model.components.EnvironmentalConditions;
import pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel.ISteadyStateModel;
import pt.uminho.ceb.biosystems.mew.core.simulation.components.ReactionChangesList;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.IObjectiveFunction;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.objectivefunctions.ofs.YieldMinimumBiomassObjectiveFunction;
import pt.uminho.ceb.biosystems.mew.core.strainoptimization.optimizationresult.solutionset.RKSolutionSet;
import pt.uminho.ceb.biosystems.mew.utilities.datastructures.map.indexedhashmap.IndexedHashMap;
import pt.uminho.ceb.biosystems.mew.utilities.java.TimeUtils;

@Operation(name="COBRA OptKnock", 
		description="Run COBRA Optknock Optimization",
		enabled=false
)
public class OptKnockOperation {

	/**
	 * Holds the steady-state model; run casts its model to ISteadyStateModel for the
	 * configuration, and again for the objective, the FBA setup and the summary's model ID.
	 */
	protected ModelBox modelBox;
	private Project project;
	private String productTarget;
	/**
	 * Minimum biomass value, passed both to the configuration and to the yield objective.
	 */
	private double minGrowth;
	/**
	 * Upper bound on knockouts; it goes into the configuration and is read back from there for the
	 * summary.
	 */
	private Integer maxKOs;
	/**
	 * Passed to the configuration unchanged; its unit is decided by the library.
	 */
	private Integer timeLimit;
	/**
	 * Null stands for no environmental conditions and is passed on as null to both the
	 * configuration and the FBA method setup.
	 */
	private EnvironmentalConditions envConditions;
	/**
	 * Only the key set is used: its reaction IDs become the candidate knockouts.
	 */
	private ReactionChangesList selectedKnockouts;
	private List<ConstrainedReaction> constrainedReactionList;
	private OptimizationSummaryData summaryData;
	
	@Port(name="Project", direction=Direction.INPUT, order=1)
	public void setProject(Project project) {
		this.project = project;
	}
	
	@Port(name="modelBox", direction=Direction.INPUT, order=2)
	public void setModelBox(ModelBox modelBox) {
		this.modelBox = modelBox;
	}
	
	@Port(name="productTarget", direction=Direction.INPUT, order=3)
	public void setproductTarget(String productTarget) {
		this.productTarget = productTarget;
	}
	
	@Port(name="minGrowth", direction=Direction.INPUT, order=4)
	public void setMinGrowth(double minGrowth) {
		this.minGrowth = minGrowth;
	}
	
	@Port(name="maxKOs", direction=Direction.INPUT, order=5)
	public void setMaxKOs(Integer maxKOs) {
		this.maxKOs = maxKOs;
	}
	
	@Port(name="timeLimit", direction=Direction.INPUT, order=6)
	public void setTimeLimit(Integer timeLimit) {
		this.timeLimit = timeLimit;
	}
	
	@Port(name="environmentalConditions", direction=Direction.INPUT, order=7)
	public void setEnvConditions(EnvironmentalConditionsDataType envConditions) {
		// Unwraps the datatype, so a missing input leaves the field null instead of failing here.
		this.envConditions = (envConditions == null?null:envConditions.getEnvironmentalConditions());
	}
	
	@Port(name="selectedKnockouts", direction=Direction.INPUT, order=8)
	public void setSelectedKnockouts(ReactionChangesList selectedKnockouts) {
		this.selectedKnockouts = selectedKnockouts;
	}
	
	@Port(name="constrainedReactionList", direction=Direction.INPUT, order=9)
	public void setConstrainedReactionList(List<ConstrainedReaction> constrainedReactionList) {
		// With port order 9 this is the last input set, so the optimization starts only once every
		// other field has been assigned.
		this.constrainedReactionList = constrainedReactionList;
		try {
			run();
		} catch (Exception e) {
			if(e instanceof MatlabNotFoundException)
				Workbench.getInstance().error(e.getMessage());
			else if(e instanceof MatlabConnectionException)
				Workbench.getInstance().error("A problem occur while connection with MATLAB\n" +
						"Please make sure all configurations are correct.");
			// A NullPointerException, for example from a null knockout or constrained list, is
			// reported as a bad-parameter error. Exceptions of any other type are reported with
			// their own message.
			else if(e instanceof CommandExecutionException || e instanceof MatlabInvocationException || e instanceof NullPointerException)
				Workbench.getInstance().error("A problem occur while sending the command to MATLAB\n" +
					"Please make sure all the input parameters are correct.");
			else
				Workbench.getInstance().error("A problem occur while running the optimization\n" + e);
			
			// Printed for every caught exception, after the error dialog.
			e.printStackTrace();
		} 
	}
	
	private void run() throws Exception{
		// Start of the span reported as "Optimization took" in the statistics.
		long timestart = System.currentTimeMillis();
		
		System.out.println("::::productTarget:::: " + productTarget);
		System.out.println("::::minGrowth:::: " + minGrowth);
		System.out.println("::::maxKOs:::: " + maxKOs);
		System.out.println("::::timeLimit:::: " + timeLimit);
		if(envConditions != null)
			System.out.println("::::environmentalConditions:::: " + envConditions.getNumberOfEnvironmentalConditions());
		else
			System.out.println("::::environmentalConditions:::: Empty");
		if(selectedKnockouts != null && selectedKnockouts.isEmpty())
			System.out.println("NO Possible KOs were selected");
		// Each key is a reaction ID that may be knocked out.
		for (String reaction : selectedKnockouts.keySet())
			System.out.println("------Possible KO: " + reaction);
		System.out.println();
		if(constrainedReactionList != null){
			for (ConstrainedReaction constrainedReaction : constrainedReactionList)
				System.out.println("------Constrained Reactions: " + constrainedReaction.getReactionID());
		}

		// A new control center is created for each run; it performs the MATLAB call in execute.
		CobraStrainOptimizationControlCenter cobraCC = new CobraStrainOptimizationControlCenter();

		CobraStrainOptimizationConfiguration config = new CobraStrainOptimizationConfiguration();	
		config.setEnvironmentalConditions(envConditions );
		config.setModel((ISteadyStateModel) modelBox.getModel());
		config.setOptimizationAlgorithm(CobraMethods.COBRAOPTKNOCK);
		// The "RK" strategy matches the RKSolutionSet cast after execute and the "RK" label in the
		// summary.
		config.setOptimizationStrategy("RK");
		config.setProductFlux(productTarget);
		config.setMinGrowth(minGrowth);
		config.setMaxModifications(maxKOs);
		config.setTimeLimit(timeLimit);
		// The candidate IDs are copied into a new HashSet owned by the configuration.
		config.setSelectedReactions(new HashSet<String>(selectedKnockouts.keySet()));
		// LinkedHashSet keeps the list order and drops repeated entries, so a reaction listed
		// twice is constrained once.
		config.setConstrainedReactions(new LinkedHashSet<ConstrainedReaction>(constrainedReactionList));

		ISteadyStateModel model = (ISteadyStateModel) modelBox.getModel(); 
		// The objective scores a solution by the product flux, tied to the model's biomass flux
		// and the minimum growth; the last argument is left null.
		YieldMinimumBiomassObjectiveFunction objective = new YieldMinimumBiomassObjectiveFunction(model.getBiomassFlux(),
			productTarget, minGrowth, null);
	
		// Maps each objective to the ID of the simulation method that evaluates it; here the
		// single yield objective is evaluated with COBRA FBA.
		IndexedHashMap<IObjectiveFunction, String> objMap = new IndexedHashMap<IObjectiveFunction, String>();
		objMap.put(objective, CobraMethods.COBRAFBA);
		
		// FBA objective: biomass flux with coefficient 1.0, maximized because isMaximization is
		// set to true below.
		Map<String, Double> of = new HashMap<String, Double>();
		of.put(model.getBiomassFlux(), 1.0);
		
		Map<String, Object> methodConf = new HashMap<String, Object>();
		methodConf.put("methodID", CobraMethods.COBRAFBA);
		methodConf.put("model", model);
		methodConf.put("isMaximization", true);
		methodConf.put("objectiveFunction", of);
		methodConf.put("environmentalConditions", envConditions);
	
		// Keyed by the same method ID used as the value in objMap, so the objective's method name
		// resolves to this setup.
		Map<String, Map<String, Object>> simulationConfiguration = new HashMap<String, Map<String,Object>>();
		simulationConfiguration.put(CobraMethods.COBRAFBA, methodConf);
	
		// The library reads both maps from the configuration under these property keys.
		config.setProperty("generic.simulation.configuration", simulationConfiguration);
		config.setProperty("generic.mapof2sim", objMap);
		
		// Blocks until the optimization finishes; if execute returns another solution-set type,
		// the ClassCastException reaches the setter's generic error branch.
		RKSolutionSet<CobraStrainOptimizationConfiguration> solutionSet = (RKSolutionSet<CobraStrainOptimizationConfiguration>)cobraCC.execute(config);

		long timeend = System.currentTimeMillis();
		long timetotal = timeend-timestart;
		
		// The creation stamp uses the current local time at the end of the run, not the start.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    	Calendar cal = Calendar.getInstance();
		String optimizationCreation = "Optimization created in: "+ dateFormat.format(cal.getTime());
		String optimizationTime = "Optimization took: " + TimeUtils.formatMillis(timetotal);
		String numberOfSolutions =  "Number of solutions after optimization: ";
		// Counts the solutions in the returned set, for example "Number of solutions after
		// optimization: 3" for three results.
		numberOfSolutions += String.valueOf(solutionSet.getResultList().size());
		timestart = System.currentTimeMillis();
		timeend = System.currentTimeMillis();
		timetotal = timeend-timestart;

		// Statistics keep this order: creation time, duration, solution count.
		List<String> statistics = new ArrayList<String>();
		statistics.add(optimizationCreation);
		statistics.add(optimizationTime);
		statistics.add(numberOfSolutions);
		
		// The summary takes its algorithm, simulation setup, objectives and modification limit
		// from the configuration getters, so it shows the values the configuration holds.
		OptimizationSummaryData summaryData = new OptimizationSummaryData(model.getId(), "RK", 
				config.getOptimizationAlgorithm(), config.getSimulationConfiguration(), config.getObjectiveFunctionsMap(), 
				config.getMaxModifications(), null, false, false, false, statistics);

		String id = "RK_Optimization";
		// Every run produces a result with the same ID.
		StrainOptimizationResultDatatype resultDatatype = new StrainOptimizationResultDatatype(id, project, solutionSet, summaryData);

		try {
			// An InvalidElementListException only raises a "No solution!" warning and is not
			// rethrown, so the operation ends without an error dialog.
			GenericOperation.addOptimizationResult(project, StrainOptimizationResultDatatype.class, resultDatatype, "Evolutionary");
		} catch(InvalidElementListException e) {
			Workbench.getInstance().warn("No solution!");
			e.printStackTrace();
		}
	}
	
	  public static void main(String[] args) throws Exception {
		  // Builds a save/load manager and registers one serializer per datatype, so a stored
		  // project and its simulation and optimization results can be read back.
		  GenericSaveLoadManager manager = new GenericSaveLoadManager(new XStreamSerializerWithMem());
		  
		  manager.registerBuilder(Project.class, new BaseProjectS());
		  manager.registerBuilder(EnvironmentalConditionsDataType.class, new EConditionsSerializator());
		  manager.registerBuilder(SteadyStateSimulationResultBox.class, new SimulationResultSerializer());
		  manager.registerBuilder(CriticalGenesDataType.class, new CriticalGenesSerializer());
		  manager.registerBuilder(CriticalReactionsDataType.class, new CriticalReactionsSerializer());
		  manager.registerBuilder(FluxLimitsSolutionDataType.class, new FluxLimitsSolutionSerializer());
		  manager.registerBuilder(FVASolutionDataType.class, new FVASolutionSerializer()); 
		  manager.registerBuilder(ReferenceFluxDistributionDatatype.class, new ReferenceFluxDistributionSerializer());
		  //...und die Optimierungen
		  manager.registerBuilder(StrainOptimizationResultDatatype.class, new StrainOptimizationSerializer());
		  
		  manager.setWorkspace("/home/user/Desktop/EclipseProjects/OptFlux/serialization4optflux/workspaces/coreSimOptWSDestiny");
		  
		  // Takes the first project the manager returns; an empty workspace makes next() throw
		  // NoSuchElementException.
		  Project p = manager.getAllProjects().iterator().next();
		  
		  ISteadyStateModel model = (ISteadyStateModel) p.getModelBox().getModel();

		  CobraStrainOptimizationControlCenter cobraCC = new CobraStrainOptimizationControlCenter();
			
			CobraStrainOptimizationConfiguration config = new CobraStrainOptimizationConfiguration();	
			String productTarget = "R_EX_succ_e";
			double minGrowth = 0.05;
			
			// Unlike run, this passes no environmental conditions or candidate reactions and sets
			// neither a strategy nor constrained reactions.
			config.setEnvironmentalConditions(null);
			config.setModel(model);
			config.setOptimizationAlgorithm(CobraMethods.COBRAOPTKNOCK);
			config.setProductFlux(productTarget);
			config.setMinGrowth(minGrowth);
			// Fixed inputs: at most 6 knockouts, a time limit of 3600 and a minimum growth of 0.05
			// on the succinate exchange target.
			config.setMaxModifications(6);
			config.setTimeLimit(3600);
			config.setSelectedReactions(null);

			YieldMinimumBiomassObjectiveFunction objective = new YieldMinimumBiomassObjectiveFunction(model.getBiomassFlux(),
					productTarget, minGrowth, null);

			IndexedHashMap<IObjectiveFunction, String> objMap = new IndexedHashMap<IObjectiveFunction, String>();
			// The literal "FBA" is used as the method ID in the objective map, in methodID and as
			// the simulation map key, so the three entries match one another.
			objMap.put(objective, "FBA");
			
			Map<String, Double> of = new HashMap<String, Double>();
			of.put(model.getBiomassFlux(), 1.0);
			
			Map<String, Object> methodConf = new HashMap<String, Object>();
			methodConf.put("methodID", "FBA");
			methodConf.put("model", model);
			methodConf.put("isMaximization", true);
			methodConf.put("objectiveFunction", of);
			methodConf.put("environmentalConditions", null);
		
			Map<String, Map<String, Object>> simulationConfiguration = new HashMap<String, Map<String,Object>>();
			simulationConfiguration.put("FBA", methodConf);
		
			config.setProperty("generic.simulation.configuration", simulationConfiguration);
			config.setProperty("generic.mapof2sim", objMap);
			
			// Runs the optimization with this fixed configuration; the cast expects an RK solution
			// set as in run.
			RKSolutionSet<CobraStrainOptimizationConfiguration> solutionSet = (RKSolutionSet<CobraStrainOptimizationConfiguration>)cobraCC.execute(config);

	 }
}
