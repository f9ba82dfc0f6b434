/*
 * Holds two private references, with no constructor or methods.
 */
package unnamed;

public final class ModelPair {
	private ScanningAnimal scanning;
	private CorridorPiece corridor;
}
