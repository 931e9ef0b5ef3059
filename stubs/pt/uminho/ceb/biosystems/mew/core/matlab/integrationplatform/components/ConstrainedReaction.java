// Stand-in for mew's constrained reaction: a reaction ID, a sense (">", "=", "<") and a value.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.components;

public class ConstrainedReaction {

	private final String reactionID;
	private final String sense;
	private final double value;

	private ConstrainedReaction(String reactionID, String sense, double value) {
		this.reactionID = reactionID;
		this.sense = sense;
		this.value = value;
	}

	/**
	 * Reads "id sense value", for example "R1 < 10.0".
	 */
	public static ConstrainedReaction parseConstrainedReaction(String text) {
		String[] parts = text.split(" ");
		return new ConstrainedReaction(parts[0], parts[1], Double.parseDouble(parts[2]));
	}

	public String getReactionID() {
		return reactionID;
	}

	public String getSense() {
		return sense;
	}

	public double getValue() {
		return value;
	}
}
