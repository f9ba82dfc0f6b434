/*
 * Renders a creature with one of two textures, chosen by a watched byte, and squashes and
 * stretches it as its charge builds. preRender turns the interpolated charge into a factor v that
 * falls from 1 toward 0. It scales height with v and width and depth with 1/v.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ZoomCameraEffect extends LivingEntityRenderer
{
    private ScreenHolder screen;
    private CosineEase easing;
    private static ResourceLocation zoomLocation;
    private Object typeMap;
    private static ResourceLocation zoomLocationAlt;
    private Renderer renderer;
    private Object shader;
    
    public ZoomCameraEffect() {
        super(new PillarModel(), 0.5f);
    }
    
    @Override
    public final ResourceLocation getEntityTexture(final Entity entity) {
        // A nonzero byte at watcher index 16 selects the alternate texture.
        return (((WanderingCreature)entity).dataWatcher.getByte(16) != 0) ? ZoomCameraEffect.zoomLocationAlt : ZoomCameraEffect.zoomLocation;
    }
    
    @Override
    public final void preRender(final LivingEntity entity2, final float n) {
        float n2;
        // Interpolates between the last and current charge time by the partial tick, divides by 20
        // and clamps negatives to 0.
        if ((n2 = (((WanderingCreature)entity2).heading + (((WanderingCreature)entity2).chargeTicks - ((WanderingCreature)entity2).heading) * n) / 20.0f) < 0.0f) {
            n2 = 0.0f;
        }
        // Example: n2 = 1 gives v = 1/3, so x and z scale by (8 + 3) / 2 = 5.5 and y by (1/3 + 8)
        // / 2 ≈ 4.17. With n2 = 0, all three axes scale by 4.5.
        final float v2 = 1.0f / (n2 * n2 * n2 * n2 * n2 * 2.0f + 1.0f);
        GL11.glScalef((8.0f + 1.0f / v2) / 2.0f, (v2 + 8.0f) / 2.0f, (8.0f + 1.0f / v2) / 2.0f);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }
    
    static {
        zoomLocation = new ResourceLocation(StringTable.strings[441]);
        zoomLocationAlt = new ResourceLocation(StringTable.strings[442]);
    }
}
