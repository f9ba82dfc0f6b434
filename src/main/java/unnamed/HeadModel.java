/*
 * Model with one box part, set up for a texture of the given size (32x32 by default) at texture
 * offset i, i2. Rendering first passes the pose through addBox, where f4 and f5 in degrees become
 * the part's yaw and pitch. It then draws the part and its children at scale f6.
 */
package unnamed;

public final class HeadModel extends ModelPartBase
{
    private Object launchMode;
    private HeadModel texture;
    private AbstractContainer container;
    private ModelRenderer modelPart;

    public HeadModel()
    {
        this(0, 0, 32, 32);
    }

    public HeadModel(final int i, final int i2, final int i3, final int i4)
    {
        textureWidth = i3;
        textureHeight = i4;
        modelPart = new ModelRenderer(this, i, i2);
        // The box is 6 by 8 by 6 and offset so the part origin sits near its base, 2 units above
        // the bottom.
        modelPart.addBox(-3F, -6F, -3F, 6, 8, 6, 0F);
        modelPart.setPosition(0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void addBoxAt(final Entity entity, final float f, final float f2, final float f3, final float f4, final float f5, final float f6)
    {
        // Angles are applied before rendering so the part draws in the current pose.
        addBox(f, f2, f3, f4, f5, f6, entity);
        modelPart.renderWithChildren(f6);
    }

    @Override
    public final void addBox(final float f, final float f2, final float f3, final float f4, final float f5, final float f6, final Entity entity)
    {
        super.addBox(f, f2, f3, f4, f5, f6, entity);
        // degrees to radians
        modelPart.rotationY = f4 / 57.295776F;
        // For example, f5 of 90 gives 90 / 57.295776 ≈ 1.5708.
        modelPart.rotationX = f5 / 57.295776F;
    }
}
