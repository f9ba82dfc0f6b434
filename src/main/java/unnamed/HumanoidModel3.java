/*
 * Defines a humanoid model with thin, 30-unit-long arms and legs, and poses it on each call to
 * addBox. The constructor builds the parts once. addBox runs the parent's posing first. It then
 * halves and clamps the limb swings and applies the sneaking arm pose when isSneaking is set. Next
 * it fixes part positions and copies the head's transform to the hat. Finally it offsets the head
 * when isRiding is set.
 */
package unnamed;

public final class HumanoidModel3 extends ModelPart2
{
    private IndexStringCallable headPart;
    public boolean isRiding;
    private EnvironmentInfo bodyPart;
    private PotionEffectHud leftLegPart;
    private CaveBlock rightLegPart;
    private TreeGenerator leftArmPart;
    public boolean isSneaking;

    public HumanoidModel3()
    {
        super(0.0F, -14.0F, 64, 32);
        this.hat = new ModelRenderer(this, 0, 16);
        hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
        hat.setPosition(0.0F, -14.0F, 0.0F);
        this.body = new ModelRenderer(this, 32, 16);
        body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, 0.0F);
        body.setPosition(0.0F, -14.0F, 0.0F);
        this.rightArm = new ModelRenderer(this, 56, 0);
        // Arms and legs are all 2x30x2 boxes with texture offset 56,0, so the four limbs share one
        // texture region.
        rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, 0.0F);
        rightArm.setPosition(-3.0F, -12.0F, 0.0F);
        this.leftArm = new ModelRenderer(this, 56, 0);
        // The left limbs reuse the right limbs' texture region with the mirrored flag set.
        leftArm.mirrored = true;
        leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, 0.0F);
        leftArm.setPosition(5.0F, -12.0F, 0.0F);
        this.rightLeg = new ModelRenderer(this, 56, 0);
        rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, 0.0F);
        rightLeg.setPosition(-2.0F, -2.0F, 0.0F);
        this.leftLeg = new ModelRenderer(this, 56, 0);
        leftLeg.mirrored = true;
        leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, 0.0F);
        leftLeg.setPosition(2.0F, -2.0F, 0.0F);
    }

    @Override
    public final void addBox(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        super.addBox(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        
        // The head is forced visible on every call, whatever the parent left.
        this.head.visible = true;

        // The body is reset to upright at its constructed height each time.
        this.body.rotationX = 0.0F;
        this.body.positionY = -14.0F;
        this.body.positionZ = -0.0F;
        this.rightLeg.rotationX = this.rightLeg.rotationX;
        this.leftLeg.rotationX = this.leftLeg.rotationX;
        // Halving happens before clamping. A parent value of 1.2 becomes 0.6 and is then clamped
        // to 0.4, while 0.6 becomes 0.3 and is kept.
        this.rightArm.rotationX = (float)(this.rightArm.rotationX * 0.5D);
        this.leftArm.rotationX = (float)(this.leftArm.rotationX * 0.5D);
        this.rightLeg.rotationX = (float)(this.rightLeg.rotationX * 0.5D);
        this.leftLeg.rotationX = (float)(this.leftLeg.rotationX * 0.5D);

        // Limit the swing of the long limbs to +/-0.4
        if (this.rightArm.rotationX > 0.4F)
        {
           this.rightArm.rotationX = 0.4F;
        }

        if (this.leftArm.rotationX > 0.4F)
        {
           this.leftArm.rotationX = 0.4F;
        }

        if (this.rightArm.rotationX < -0.4F)
        {
           this.rightArm.rotationX = -0.4F;
        }

        if (this.leftArm.rotationX < -0.4F)
        {
           this.leftArm.rotationX = -0.4F;
        }

        if (this.rightLeg.rotationX > 0.4F)
        {
           this.rightLeg.rotationX = 0.4F;
        }

        if (this.leftLeg.rotationX > 0.4F)
        {
           this.leftLeg.rotationX = 0.4F;
        }

        if (this.rightLeg.rotationX < -0.4F)
        {
           this.rightLeg.rotationX = -0.4F;
        }

        if (this.leftLeg.rotationX < -0.4F)
        {
           this.leftLeg.rotationX = -0.4F;
        }

        // This comes after the clamps, so sneaking sets both arms to -0.5, outside the ±0.4 range.
        if (this.isSneaking)
        {
           this.rightArm.rotationX = -0.5F;
           this.leftArm.rotationX = -0.5F;
           this.rightArm.rotationZ = 0.05F;
           this.leftArm.rotationZ = -0.05F;
        }

        this.rightArm.positionZ = 0.0F;
        this.leftArm.positionZ = 0.0F;
        this.rightLeg.positionZ = 0.0F;
        this.leftLeg.positionZ = 0.0F;
        // The legs are posed at -5 here, not at the -2 used in the constructor.
        this.rightLeg.positionY = -5.0F;
        this.leftLeg.positionY = -5.0F;
        this.head.positionZ = -0.0F;
        this.head.positionY = -13.0F;
        // The hat overlay follows the head
        this.hat.positionX = this.head.positionX;
        this.hat.positionY = this.head.positionY;
        this.hat.positionZ = this.head.positionZ;
        this.hat.rotationX = this.head.rotationX;
        this.hat.rotationY = this.head.rotationY;
        this.hat.rotationZ = this.head.rotationZ;

        if (this.isRiding)
        {
            // The hat was already copied from the head, so only the head moves here. For example,
            // the head goes from -13 to -18 while the hat stays at -13.
            this.head.positionY -= 5.0F;
        }
    }
}
