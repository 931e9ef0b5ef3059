// Stand-in for mew's exception for a MATLAB command that failed.
package pt.uminho.ceb.biosystems.mew.core.matlab.integrationplatform.connection.matlab;

public class CommandExecutionException extends Exception {
}
