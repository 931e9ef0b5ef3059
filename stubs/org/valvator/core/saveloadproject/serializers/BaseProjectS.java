// Stand-in for the workbench's builder of a saved project.
package org.valvator.core.saveloadproject.serializers;

public class BaseProjectS extends SerializationBuilder {
}
