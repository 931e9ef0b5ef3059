// Stand-in for the simulation plug-in's builder of saved items of that kind.
package org.valvator.simulation.saveload.serializers;

import org.valvator.core.saveloadproject.serializers.SerializationBuilder;

public class SimulationResultSerializer extends SerializationBuilder {
}
