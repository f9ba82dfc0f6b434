/*
 * Sheep-style model with a repositioned head and body whose head height and pitch follow the
 * entity each frame: render samples the head drop and pitch for the partial tick, and addBox later
 * applies the saved pitch.
 */
package unnamed;

public final class ModelBodyPart extends CreatureModel2
{
    private float swing;
    private ActionSwitchMap textureBox;
    private ChunkFeatureGenerator textureOffset;
    private ChannelOutputStream offsetHolder;
    private InputField textureSource;
    private ScrollableSlotList modelTexture;

    @Override
    public final void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
        super.render(entity, limbSwing, limbSwingAmount, partialTicks);
        // Drop 0 gives 6, the rest height set in the constructor, and drop 1 lowers it to 15.
        this.head.positionY = 6.0F + ((SheepEntity)entity).getHeadDrop(partialTicks) * 9.0F;
        // Kept in a field because addBox receives no sheep to query.
        this.swing = ((SheepEntity)entity).getHeadPitch(partialTicks);
    }

    @Override
    public final void addBox(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity)
    {
        super.addBox(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // Set after the super call so the stored pitch replaces any head rotation computed there.
        this.head.rotationX = this.swing;
    }

    public ModelBodyPart()
    {
        super(12, 0.0F);
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
        this.head.setPosition(0.0F, 6.0F, -8.0F);
        this.body = new ModelRenderer(this, 28, 8);
        this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
        this.body.setPosition(0.0F, 5.0F, 2.0F);
    }
}
