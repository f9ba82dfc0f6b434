/*
 * Armor-style model on a 64 by 32 texture whose arms and legs are rebuilt as thin 2 by 12 by 2
 * boxes, and which crouches when the mob's variant is 1.
 */
package unnamed;

public final class HeadwearModel extends ArmorModel2
{

    public HeadwearModel()
    {
        this(0.0F);
    }

    public HeadwearModel(float f)
    {
        // The same f is passed to every limb box, so one value sizes all four limbs.
        super(f, 0.0F, 64, 32);
        rightArm = new ModelRenderer(this, 40, 16);
        rightArm.addBox(-1F, -2F, -1F, 2, 12, 2, f);
        rightArm.setPosition(-5F, 2.0F, 0.0F);
        leftArm = new ModelRenderer(this, 40, 16);
        // Left limbs reuse the right limbs' texture region mirrored, so one texture area serves
        // both sides.
        leftArm.mirrored = true;
        leftArm.addBox(-1F, -2F, -1F, 2, 12, 2, f);
        leftArm.setPosition(5F, 2.0F, 0.0F);
        rightLeg = new ModelRenderer(this, 0, 16);
        rightLeg.addBox(-1F, 0.0F, -1F, 2, 12, 2, f);
        rightLeg.setPosition(-2F, 12F, 0.0F);
        leftLeg = new ModelRenderer(this, 0, 16);
        leftLeg.mirrored = true;
        leftLeg.addBox(-1F, 0.0F, -1F, 2, 12, 2, f);
        leftLeg.setPosition(2.0F, 12F, 0.0F);
    }

    @Override
    public final void render(LivingEntity entity, float f, float f1, float f2)
    {
        // Sneak is recomputed on every render from the variant; an entity that is not an
        // AggressiveMob makes this cast throw ClassCastException.
        isSneak = ((AggressiveMob)entity).getVariant() == 1;
        super.render(entity, f, f1, f2);
    }

    @Override
    public final void addBox(float f, float f1, float f2, float f3, float f4, float f5, Entity entity)
    {
        super.addBox(f, f1, f2, f3, f4, f5, entity);
    }

    private RenderHelper renderHelper;
    private Object modelCache;
    private GlState textureState;
}
