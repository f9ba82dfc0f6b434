/*
 * Abstract base for a model part that holds a cube list, a visibility flag, a texture size and a
 * name-to-UV map. The render and box-adding hooks are empty so subclasses can override them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ModelPartBase {
   public float scale;
   public boolean visible;
   public int textureWidth;
   public int textureHeight;
   public List cubeList;
   public ClassRef owner;
   private StatusFormatter pose;
   public boolean hasDisplayList;
   private Map namedBoxes;

   public void render(LivingEntity entity, float swing, float swingAmount, float partialTicks) {
   }

   public void addBox(float x, float y, float z, float width, float height, float depth, Entity entity) {
   }

   public void addBoxAt(Entity entity, float x, float y, float z, float width, float height, float depth) {
   }

   /**
    * Adding a name that already exists replaces the earlier entry, because the map keeps one value
    * per key.
    */
   public final void addNamedBox(String name, int u, int v) {
      this.namedBoxes.put(name, new IndexedEntry(u, v));
   }

   /**
    * Returns null for a name that was never added, as HashMap.get does.
    */
   public final IndexedEntry getNamedBox(String name) {
      return (IndexedEntry)this.namedBoxes.get(name);
   }

   public ModelPartBase() {
      this.cubeList = new ArrayList();
      this.visible = true;
      this.namedBoxes = new HashMap();
      // The texture size defaults to 64 by 32 until a subclass changes it.
      this.textureWidth = 64;
      this.textureHeight = 32;
   }
}
