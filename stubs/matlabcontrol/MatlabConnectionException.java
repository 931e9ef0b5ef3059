// Stand-in for the matlabcontrol exception of that name (checked).
package matlabcontrol;

public class MatlabConnectionException extends Exception {
}
