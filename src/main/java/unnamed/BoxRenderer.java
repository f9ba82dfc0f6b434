/*
 * Draws an entity's bounding box as an opaque white, untextured cuboid through the shared
 * QuadBatch. doRender works out an offset from the render position and the entity's position, then
 * emits six faces of four vertices each, each face after its outward normal. It then resets the
 * offset and restores texturing and the matrix stack. getEntityTexture returns null, so no texture
 * is given for this renderer.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BoxRenderer extends BlockEntityRenderer
{
    private WhitelistCommand command;
    private ScrollableSlotList2 cooldownOwner;
    private WanderingSoundMob mob;
    private SimpleRegistryEntry cloudTexture;
    private SortableEntryList RenderConfig;
    private NativeFileIo fileIo;
    private NonPersistentAction activeState;
    
    @Override
    public final void doRender(final Entity entity, final double x, final double y, final double z, final float degrees, final float degree_angle) {
        GL11.glPushMatrix();
        final BoundingBox2 entityBox = entity.boundingBox;
        // Render position minus world position: x 2.0 and posX 100.0 give -98.0, the shift handed
        // to setOffset so the box's world coordinates land at the render position.
        double xPos = x - entity.posX;
        double yPos = y - entity.posY;
        double zPos = z - entity.posZ;
        BoundingBox2 boundingBox = entityBox;
        final float alpha = 1.0f;
        final float red = 1.0f;
        final float green = 1.0f;
        final float blue = 1.0f;
        // 3553 is the OpenGL texture-2D capability; turning it off lets the faces show the plain
        // color set below.
        GL11.glDisable(3553);
        QuadBatch tessellatorInstance;
        final QuadBatch tessellator = tessellatorInstance = QuadBatch.INSTANCE;
        // Set before begin, and all four components are 1.0, so the box is fully opaque white.
        GL11.glColor4f(red, green, blue, alpha);
        // 7 is the OpenGL quads mode value, matching the groups of four vertices that follow.
        tessellatorInstance.begin(7);
        tessellator.setOffset(xPos, yPos, zPos);
        // Each face's normal is set before its four vertices; this one points to -Z, for the face
        // at minZ.
        tessellator.setNormal(0.0f, 0.0f, -1.0f);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        // The remaining faces follow the same pattern: +Z at maxZ, -Y at minY, +Y at maxY, -X at
        // minX, +X at maxX.
        tessellator.setNormal(0.0f, 0.0f, 1.0f);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.setNormal(0.0f, -1.0f, 0.0f);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        tessellator.setNormal(0.0f, 1.0f, 0.0f);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        tessellator.setNormal(-1.0f, 0.0f, 0.0f);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.maxY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.minX, boundingBox.minY, boundingBox.minZ);
        tessellator.setNormal(1.0f, 0.0f, 0.0f);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.minZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ);
        tessellator.addVertex(boundingBox.maxX, boundingBox.minY, boundingBox.maxZ);
        // QuadBatch.INSTANCE is static and shared, so the offset is zeroed before finish and later
        // users of the batch do not start from this shift.
        tessellator.setOffset(0.0, 0.0, 0.0);
        tessellator.finish();
        // Turns texturing back on after the draw, undoing the disable above.
        GL11.glEnable(3553);
        GL11.glPopMatrix();
    }
    
    /**
     * Returns null for every entity.
     */
    @Override
    public final ResourceLocation getEntityTexture(final Entity entity) {
        return null;
    }
}
