// Stand-in for mew's names of the COBRA Toolbox methods.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.formulations.cobra;

public class CobraMethods {

	public static final String COBRAOPTKNOCK = "COBRA_OPTKNOCK";
	public static final String COBRAFBA = "COBRA_FBA";
}
