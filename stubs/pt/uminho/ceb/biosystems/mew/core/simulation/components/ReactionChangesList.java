// Stand-in for mew's list of reaction changes: reaction ID to its value.
package pt.uminho.ceb.biosystems.mew.core.simulation.components;

import java.util.LinkedHashMap;

public class ReactionChangesList extends LinkedHashMap<String, Double> {
}
