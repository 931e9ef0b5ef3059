// Stand-in for mew's time utilities.
package pt.uminho.ceb.biosystems.mew.utilities.java;

public class TimeUtils {

	/**
	 * For example, 3723004 gives "1h 2m 3s 4ms".
	 */
	public static String formatMillis(long millis) {
		return (millis / 3600000) + "h " + (millis / 60000 % 60) + "m " + (millis / 1000 % 60) + "s " + (millis % 1000) + "ms";
	}
}
