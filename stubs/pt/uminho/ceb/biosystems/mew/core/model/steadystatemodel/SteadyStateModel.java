// Stand-in for mew's steady-state model, as the workspace serializer stores it.
package pt.uminho.ceb.biosystems.mew.core.model.steadystatemodel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import pt.uminho.ceb.biosystems.mew.core.model.components.Reaction;

public class SteadyStateModel implements ISteadyStateModel {

	private String id;
	private String biomassFlux;
	private LinkedHashMap<String, Reaction> reactions;

	public String getId() {
		return id;
	}

	public String getBiomassFlux() {
		return biomassFlux;
	}

	public int getNumberOfReactions() {
		return reactions.size();
	}

	public String getReactionId(int index) {
		return new ArrayList<String>(reactions.keySet()).get(index);
	}

	public Map<String, Reaction> getReactions() {
		return reactions;
	}
}
