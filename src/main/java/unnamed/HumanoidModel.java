/*
 * Poses and draws a golem body built from six boxed parts. render sets the arm angles from the
 * attack timer, the anger timer or walking motion. addBox turns the head and swings the legs.
 * addBoxAt runs addBox and then draws each part.
 */
package unnamed;

public final class HumanoidModel extends ModelPartBase {

    public ModelRenderer rightArm;

    private ExperienceBottleEntity crest;

    private ModelRenderer rightLeg;

    private ModelRenderer body;

    private ModelRenderer leftLeg;

    private OwnedLevelData cloak;

    private PlantFeature tail;

    private HumanoidModel pose;

    private ModelRenderer leftArm;

    private Object animator;

    private ScatterFeature ear;

    public ModelRenderer head = new ModelRenderer(this).setTextureSize(128, 128);

    @Override
    public void render(LivingEntity living, float limbSwing, float limbSwingAmount,
                                    float partialTicks)
    {
        final IronGolemEntity entity;
        // The cast requires the entity to be an IronGolemEntity. Any other LivingEntity throws
        // ClassCastException.
        if ((entity = (IronGolemEntity)living).attackTimer > 0)
        {
            // attackTimer - partialTicks is at least 0 here, because attackTimer is at least 1 and
            // partialTicks is normally below 1. The result keeps both arms between -3.5 and -0.5.
            rightArm.rotationX = -2F + 1.5F * triangleWave(entity.attackTimer - partialTicks, 10F);
            leftArm.rotationX = -2F + 1.5F * triangleWave(entity.attackTimer - partialTicks, 10F);
        } else
            if (entity.angerTimer3 > 0)
            {
                // Only the right arm moves, by a small ±0.025 around -0.8, while the left arm
                // rests at 0.
                rightArm.rotationX = -0.8F + 0.025F * triangleWave(entity.angerTimer3, 70F);
                leftArm.rotationX = 0.0F;
            } else
            {
                // The opposite signs put the arms in counter-phase, and a limbSwingAmount of 0
                // leaves both arms at 0.
                rightArm.rotationX = (-0.2F + 1.5F * triangleWave(limbSwing, 13F)) * limbSwingAmount;
                leftArm.rotationX = (-0.2F - 1.5F * triangleWave(limbSwing, 13F)) * limbSwingAmount;
            }
    }

    // Triangle wave in [-1, 1] with the given period
    private static float triangleWave(float value, float period)
    {
        // For value 0 and period 10 this gives (5 - 2.5) / 2.5 = 1, and for value 5 it gives -1.
        // Java % keeps the sign of value, so -2 gives 1.8, outside the stated range.
        return (Math.abs(value % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
    }

    public HumanoidModel()
    {
        this(0.0F);
    }

    @Override
    public void addBox(float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float headYaw, float headPitch, float scale, Entity entity)
    {
        // Converts degrees to radians, since 57.295776 is 180/π.
        head.rotationY = headYaw / 57.295776F;
        head.rotationX = headPitch / 57.295776F;

        // The legs use the same 13-tick wave as the walking arms, in opposite phase.
        rightLeg.rotationX = -1.5F * triangleWave(limbSwing, 13F) * limbSwingAmount;
        leftLeg.rotationX = 1.5F * triangleWave(limbSwing, 13F) * limbSwingAmount;
        rightLeg.rotationY = 0.0F;
        leftLeg.rotationY = 0.0F;
    }

    public HumanoidModel(float size)
    {
        // The no-argument constructor chains through here, which gives a size of 0 and a yOffset
        // of -7.
        this(size, -7F);
    }

    public HumanoidModel(float size, float yOffset)
    {
        // head is built by its field initializer, which runs before this body, so it is ready to
        // use here.
        head.setPosition(0.0F, 0.0F + yOffset, -2F);

        head.setTextureOffset(0, 0).
                addBox(-4F, -12F, -5.5F, 8, 10, 8, size);

        head.setTextureOffset(24, 0).
                addBox(-1F, -5F, -7.5F, 2, 4, 2, size);

        body = new ModelRenderer(this).setTextureSize(128, 128);
        body.setPosition(0.0F, 0.0F + yOffset, 0.0F);

        body.setTextureOffset(0, 40).
                addBox(-9F, -2F, -6F, 18, 12, 11, size);

        body.setTextureOffset(0, 70).
                addBox(-4.5F, 10F, -3F, 9, 5, 6, size + 0.5F);

        rightArm = new ModelRenderer(this).setTextureSize(128, 128);

        // The arms are fixed at -7 and ignore yOffset, while the head, body and legs shift with
        // it.
        rightArm.setPosition(0.0F, -7F, 0.0F);
        rightArm.setTextureOffset(60, 21).
                addBox(-13F, -2.5F, -3F, 4, 30, 6, size);

        leftArm = new ModelRenderer(this).setTextureSize(128, 128);

        leftArm.setPosition(0.0F, -7F, 0.0F);
        leftArm.setTextureOffset(60, 58).
                addBox(9F, -2.5F, -3F, 4, 30, 6, size);

        rightLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
        rightLeg.setPosition(-4F, 18F + yOffset, 0.0F);
        rightLeg.setTextureOffset(37, 0).addBox(-3.5F, -3F, -3F, 6, 16, 5, size);

        leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(128, 128);
        // The left leg mirrors the right leg's box and gets its own texture offset.
        leftLeg.mirrored = true;

        leftLeg.setTextureOffset(60, 0).setPosition(5F, 18F + yOffset, 0f);
        leftLeg.addBox(-3.5F, -3F, -3F, 6, 16, 5, size);

    }

    @Override
    public void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount,
                       float ageInTicks, float headYaw, float headPitch, float scale)
    {
        // Poses the parts first so that the draws below use the current angles.
        addBox(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        head.renderWithChildren(scale);
        body.renderWithChildren(scale);
        rightLeg.renderWithChildren(scale);
        leftLeg.renderWithChildren(scale);
        rightArm.renderWithChildren(scale);
        leftArm.renderWithChildren(scale);
    }


}
