// Stand-in for the AIBench operation annotation: the host reads it to list the operation.
package es.uvigo.ei.aibench.core.operation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Operation {
	String name();

	String description() default "";

	boolean enabled() default true;
}
