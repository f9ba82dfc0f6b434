/*
 * Subclasses implement moveTo for a tile entity at given coordinates and partial tick; setHandler
 * must supply the RenderManager before dispatch binds a texture through it.
 */
package unnamed;

public abstract class AbstractRelay {
   public RenderManager handler;
   private AbstractRelay hook;

   public final void dispatch(ResourceLocation location) {
      TextureManager2 target;
      // No texture is bound while the handler has no texture engine.
      if ((target = this.handler.textureEngine) != null) {
         target.bindTexture(location);
      }

   }

   public void onEvent(AbstractWorld world) {
   }

   public abstract void moveTo(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks);

   public void setHandler(RenderManager handler) {
      this.handler = handler;
   }
}
