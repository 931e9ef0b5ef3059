// Stand-in for the simulation plug-in's data type of that name; only its class is used here.
package org.valvator.simulation.datatypes.criticality;

public class CriticalGenesDataType {
}
