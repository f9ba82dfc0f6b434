package unnamed;
import com.jagrosh.discordipc.IPCClient;


import java.util.Random;

public class ChunkRegionStart extends AbstractWorldFeature {
	private EntityRegistry structureBounds;
	private Object ipcClient;
	private BlobFeature generatorSettings;

	public ChunkRegionStart() {
	}

	public ChunkRegionStart(final AbstractWorld world, final Random random,
			final int chunkX, final int chunkZ) {
		super(chunkX, chunkZ);
		final Biome biome = world
				.getBiome((chunkX << 4) + 8, (chunkZ << 4) + 8);
		// Each start gets exactly one child piece, and every biome not named here (the two dry
		// biomes among the generator's valid biomes) gets RoomLayoutPiece.
		if (biome == Biome.biome21 || biome == Biome.biome22) {
			final SmallStructurePiece templePiece = new SmallStructurePiece(random,
					chunkX << 4, chunkZ << 4);
			this.children.add(templePiece);
		} else if (biome == Biome.biome6) {
			final MountainTemplePiece mountainPiece = new MountainTemplePiece(random,
					chunkX << 4, chunkZ << 4);
			this.children.add(mountainPiece);
		} else {
			final RoomLayoutPiece roomPiece = new RoomLayoutPiece(
					random, chunkX << 4,
					chunkZ << 4);
			this.children.add(roomPiece);
		}
		// Runs only after the child has been added.
		this.refresh();
	}
}
