// Stand-in for mew's exception for a MATLAB installation that cannot be found.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.exceptions;

public class MatlabNotFoundException extends Exception {
}
