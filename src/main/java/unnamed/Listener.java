/*
 * Declares the callbacks an implementer receives for block lifecycle and entity events; spawn
 * returns a ChunkRenderList built from a world, a list and four ints.
 */
package unnamed;

import java.util.List;

public interface Listener {
   void onUpdate();

   void onPlace();

   void onBreak();

   void onInteract();

   void onCollide(DisplayListRenderer2 renderer, LivingEntity entity);

   void onNeighborChanged();

   ChunkRenderList spawn(AbstractWorld world, List list, int first, int second, int third, int fourth);

   boolean canPass(DisplayListRenderer2 renderer, LivingEntity entity, boolean flag);

   void onReset();
}
