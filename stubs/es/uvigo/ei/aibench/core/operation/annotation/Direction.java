// Stand-in for the AIBench port direction.
package es.uvigo.ei.aibench.core.operation.annotation;

public enum Direction {
	INPUT
}
