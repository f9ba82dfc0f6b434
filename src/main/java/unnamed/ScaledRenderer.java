/*
 * Renders an entity at 70% size: the constructor shrinks the shadow by the same 0.7 that preRender
 * applies as a GL scale on every axis, and both texture lookups return one shared resource.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledRenderer extends OverlayRenderer {

    private static ResourceLocation palette = new ResourceLocation(StringConstants2.constantStrings[656]);
    private TileMapLoader model7;
    private PathNode parts;

    public ScaledRenderer() {
        this.shadowSize *= 0.7f;
    }

    @Override
    public final void preRender(LivingEntity entity, float entityLivingPartialTicks) {
        GL11.glScalef(0.7f, 0.7f, 0.7f);
    }

    @Override
    public final ResourceLocation getTextureLocation(WanderingMob2 octopusEntity) {
        return palette;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return palette;
    }
}
