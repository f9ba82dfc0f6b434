/*
 * Holds five private references and declares no methods or constructor.
 */
package unnamed;

public final class ParticleHolder extends Object {
	
	private TextureDownloadJob textureJob;
	
	private GameProfileListType position;
	
	private EntryMapDeserializer world;
	
	private ShapeState color;
	
	private BoundsPacket bounds;
}
