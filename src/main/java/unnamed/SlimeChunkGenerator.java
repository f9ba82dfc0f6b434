/*
 * Marks at most one position in each 16-by-16 cell, seeded from the world's uid so the result
 * repeats for the same world. It builds chunks with a MazeBuilder that shares the same random and
 * holds four spawn entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlimeChunkGenerator extends ChunkSourceBase {
   private ValueComparator worldInfo;
   public List spawnEntries = new ArrayList();
   private Object seedProvider;

   @Override
   public final String getProviderName() {
      return StringTable.strings[677];
   }

   @Override
   public final AbstractWorldFeature createChunk(int x, int z) {
      return new MazeBuilder(this.world, random, x, z);
   }

   @Override
   public final boolean isChunkLoaded(int x, int z) {
      int i3 = x >> 4;
      int i4 = z >> 4;
      // Shift binds tighter than ^, so the cell z is shifted before mixing; one value is
      // discarded, and the call order fixes the result.
      random.setSeed((long)(i3 ^ i4 << 4) ^ this.world.worldInfo.getUid());
      random.nextInt();
      // One cell in three is marked, at a spot 4 to 11 inside it on each axis; e.g. x = 37 lies in
      // cell 2, with candidates 36 to 43.
      return random.nextInt(3) != 0?false:x == (i3 << 4) + 4 + random.nextInt(8) && z == (i4 << 4) + 4 + random.nextInt(8);
   }

   public SlimeChunkGenerator() {
      this.spawnEntries.add(new ClassRef2(FlyingEntity.class, 10, 2, 3));
      this.spawnEntries.add(new ClassRef2(WanderingSoundMob.class, 5, 4, 4));
      this.spawnEntries.add(new ClassRef2(AggressiveMob.class, 10, 4, 4));
      this.spawnEntries.add(new ClassRef2(WanderBehavior.class, 3, 4, 4));
   }
}
