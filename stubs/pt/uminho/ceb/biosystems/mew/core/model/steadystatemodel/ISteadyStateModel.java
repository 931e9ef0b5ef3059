// Stand-in for mew's steady-state metabolic model: reactions by ID, with a biomass flux.
package pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel;

import java.util.Map;

import pt.uminho.ceb.biosystems.mew.core.model.components.Reaction;

public interface ISteadyStateModel {

	String getId();

	String getBiomassFlux();

	int getNumberOfReactions();

	String getReactionId(int index);

	Map<String, Reaction> getReactions();
}
