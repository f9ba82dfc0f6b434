/*
 * Structure start that places a cave generator piece two blocks into the given chunk, lets it add
 * more pieces to the shared children list, then calls refresh and expand.
 */
package unnamed;

import java.util.Random;

public class EntranceRoomPiece extends AbstractWorldFeature {
   private PortalRoomPiece roomLayout;
   private ResettableFloatOption exitSide;
   private UiWidget roomOrigin;

   public EntranceRoomPiece() {
   }

   public EntranceRoomPiece(AbstractWorld world, Random random, int chunkX, int chunkZ) {
      super(chunkX, chunkZ);
      // Shifting by 4 converts chunk to block coordinates, so chunk 3 gives 48 + 2 = 50.
      CaveGenerator start = new CaveGenerator(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
      super.children.add(start);
      start.populate(start, super.children, random);
      refresh();
      expand(random, 10);
   }
}
