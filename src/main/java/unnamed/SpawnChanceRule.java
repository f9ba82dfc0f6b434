/*
 * Randomly picks chunk coordinates for an entrance-room structure, taking its probability from an
 * optional options map. isChunkLoaded makes the random choice and createChunk builds the piece at
 * the chosen coordinates.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class SpawnChanceRule extends ChunkSourceBase
{
    private double chance;
    private PowerLevelBlock cropBlock;
    
    public SpawnChanceRule() {
        this.chance = 0.004;
    }
    
    @Override
    public final boolean isChunkLoaded(final int n, final int n2) {
        // Both rolls must pass: one under chance, and an 80-sided roll under the larger coordinate
        // magnitude. At (10, -30) the second roll passes 30 times in 80; at the origin it never
        // passes, and from 80 out it always does.
        return this.random.nextDouble() < this.chance && this.random.nextInt(80) < Math.max(Math.abs(n), Math.abs(n2));
    }
    
    @Override
    public final AbstractWorldFeature createChunk(final int n, final int n2) {
        return new EntranceRoomPiece(this.world, this.random, n, n2);
    }
    
    @Override
    public final String getProviderName() {
        return StringTable4.constants[662];
    }
    
    public SpawnChanceRule(final Map map) {
        this();
        // Only the one matching key is read, and its value is parsed with the current 0.004 as the
        // fallback.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey().equals(StringTable4.constants[663])) {
                this.chance = MathHelper.parseDoubleOrDefault((String) entry.getValue(), this.chance);
            }
        }
    }
}
