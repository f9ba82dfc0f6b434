/*
 * Structure piece that records its biome source, depth and a shared list, and decides from the
 * biome at its own x and z whether the spot suits generation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GenerationState extends RoomStructurePiece {
    public boolean suitable;
    public int depth;
    public TypeRecord option;
    public List children;
    private StringTruncator truncator;
    private PathNavigator navigator;
    public BiomeSource biomeSource;
    private GeneralUtils utils;
    public List entries;
    public List cooldownOwner;
    /**
     * The no-argument form sets up only the two lists, so suitable stays false, depth stays 0 and
     * biomeSource stays null.
     */
    public GenerationState() {
        super();
        this.children = new ArrayList();
        this.entries = new ArrayList();
    }

    public GenerationState(final BiomeSource biomeSource, final int type, final Random random, final int x, final int z, final List cooldownOwner, final int depth) {
        super(null, 0, random, x, z);
        this.children = new ArrayList();
        this.entries = new ArrayList();
        this.biomeSource = biomeSource;
        this.cooldownOwner = cooldownOwner;
        this.depth = depth;
        final Biome biome = biomeSource.getBiome(x, z);
        // True only for the two biomes compared here; any other biome at (x, z) leaves the piece
        // unsuitable.
        this.suitable = (biome == Biome.biome2 || biome == Biome.biome17);
    }
}
