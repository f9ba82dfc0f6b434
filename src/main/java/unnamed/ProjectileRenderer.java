package unnamed;

/**
 * The renderer RenderManager keeps for CameraRotator. CameraRotator is an arm pose, not a tile
 * entity, so getRenderer never hands this renderer a tile entity and moveTo has nothing to draw.
 */
public final class ProjectileRenderer extends AbstractRelay {

   @Override
   public final void moveTo(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks) {
   }
}
