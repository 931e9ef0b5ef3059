// Stand-in for the optimization plug-in's builder of saved strain-optimization results.
package org.valvator.optimization.serializers;

import org.valvator.core.saveloadproject.serializers.SerializationBuilder;

public class StrainOptimizationSerializer extends SerializationBuilder {
}
