/*
 * Builds an eleven-part model (head, neck, body and eight legs) and poses it each frame. The
 * constructor places every part. addBoxAt first calls addBox, which sets the head angles and the
 * legs' resting and swinging rotations from the movement inputs, then renders each part with its
 * children in a fixed order. Legs come in left and right pairs that share one pose term with
 * opposite signs.
 */
package unnamed;

public final class SpiderModel extends ModelPartBase
{
   /**
    * The head is created here rather than in the constructor, so the constructor body only sizes
    * and places it.
    */
   private ModelRenderer head = new ModelRenderer(this, 32, 4);
   private ResourceStreamHandler resourceHandler;
   private ModelRenderer neck;
   private ModelRenderer body;
   private ModelRenderer rightMidBackLeg;
   private ChunkFeatureGenerator featureGenerator;
   private ModelRenderer leftBackLeg;
   private NamedValue leftWingTip;
   private ModelRenderer rightBackLeg;
   private ModelRenderer leftMidBackLeg;
   private ModelRenderer leftFrontLeg;
   private ScreenCanvas frontLeg;
   private AbstractCombatEntity combatEntity;
   private ModelRenderer rightFrontLeg;
   private ModelRenderer rightMidFrontLeg;
   private ModelRenderer leftMidFrontLeg;


    /**
     * Sets the models various rotation angles then renders the model.
     */
    @Override
   public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float netHeadPitch, float scale)
    {
        // Posing runs first so every part renders with this frame's rotations; note the entity
        // moves from the first argument to the last.
        addBox(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, netHeadPitch, scale, entity);
        head.renderWithChildren(scale);
        neck.renderWithChildren(scale);
        body.renderWithChildren(scale);
        rightFrontLeg.renderWithChildren(scale);
        leftFrontLeg.renderWithChildren(scale);
        rightMidFrontLeg.renderWithChildren(scale);
        leftMidFrontLeg.renderWithChildren(scale);
        rightMidBackLeg.renderWithChildren(scale);
        leftMidBackLeg.renderWithChildren(scale);
        rightBackLeg.renderWithChildren(scale);
        leftBackLeg.renderWithChildren(scale);
    }

    public SpiderModel()
    {
        // Every part's pivot sits at height 15, and head, neck and body are strung along z at -3,
        // 0 and 9.
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
        this.head.setPosition(0.0F, 15.0F, -3.0F);
        this.neck = new ModelRenderer(this, 0, 0);
        this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
        this.neck.setPosition(0.0F, 15.0F, 0.0F);
        this.body = new ModelRenderer(this, 0, 12);
        this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
        this.body.setPosition(0.0F, 15.0F, 9.0F);
        this.rightFrontLeg = new ModelRenderer(this, 18, 0);
        // Right legs span x from -15 to 1 around their pivot, so they reach out to the negative
        // side; left legs span -1 to 15 and reach the other way.
        this.rightFrontLeg.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        // Leg pivots stand at x -4 and 4 and step back along z from 2 for the front pair to -1 for
        // the back pair.
        this.rightFrontLeg.setPosition(-4.0F, 15.0F, 2.0F);
        this.leftFrontLeg = new ModelRenderer(this, 18, 0);
        this.leftFrontLeg.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.leftFrontLeg.setPosition(4.0F, 15.0F, 2.0F);
        this.rightMidFrontLeg = new ModelRenderer(this, 18, 0);
        this.rightMidFrontLeg.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.rightMidFrontLeg.setPosition(-4.0F, 15.0F, 1.0F);
        this.leftMidFrontLeg = new ModelRenderer(this, 18, 0);
        this.leftMidFrontLeg.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.leftMidFrontLeg.setPosition(4.0F, 15.0F, 1.0F);
        this.rightMidBackLeg = new ModelRenderer(this, 18, 0);
        this.rightMidBackLeg.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.rightMidBackLeg.setPosition(-4.0F, 15.0F, 0.0F);
        this.leftMidBackLeg = new ModelRenderer(this, 18, 0);
        this.leftMidBackLeg.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.leftMidBackLeg.setPosition(4.0F, 15.0F, 0.0F);
        this.rightBackLeg = new ModelRenderer(this, 18, 0);
        this.rightBackLeg.addBox(-15.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.rightBackLeg.setPosition(-4.0F, 15.0F, -1.0F);
        this.leftBackLeg = new ModelRenderer(this, 18, 0);
        this.leftBackLeg.addBox(-1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
        this.leftBackLeg.setPosition(4.0F, 15.0F, -1.0F);
    }

    /**
     * Sets the model's various rotation angles. limbSwing drives the swing of the legs over time and
     * limbSwingAmount scales how far they swing.
     */
    @Override
   public final void addBox(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float netHeadPitch, float scale, Entity entity)
    {
        // Yaw and pitch arrive in degrees, and both divisors equal 180/π; for example, a yaw of 90
        // becomes about 1.571 radians.
        this.head.rotationY = netHeadYaw / 57.295776F;
        this.head.rotationX = netHeadPitch / (180F / (float)Math.PI);
        // The base pose is reset on every call, so the swing terms below add to fixed values
        // instead of piling up across frames. Front and back pairs tilt by π/4 and middle pairs by
        // a smaller angle, with each left leg mirroring its right partner.
        this.rightFrontLeg.rotationZ = -((float)Math.PI / 4F);
        this.leftFrontLeg.rotationZ = ((float)Math.PI / 4F);
        this.rightMidFrontLeg.rotationZ = -0.58119464F;
        this.leftMidFrontLeg.rotationZ = 0.58119464F;
        this.rightMidBackLeg.rotationZ = -0.58119464F;
        this.leftMidBackLeg.rotationZ = 0.58119464F;
        this.rightBackLeg.rotationZ = -((float)Math.PI / 4F);
        this.leftBackLeg.rotationZ = ((float)Math.PI / 4F);
        this.rightFrontLeg.rotationY = ((float)Math.PI / 4F);
        this.leftFrontLeg.rotationY = -((float)Math.PI / 4F);
        this.rightMidFrontLeg.rotationY = 0.3926991F;
        this.leftMidFrontLeg.rotationY = -0.3926991F;
        // From the back-middle pair on, the right-side yaw flips sign, fanning the front and rear
        // legs in opposite directions.
        this.rightMidBackLeg.rotationY = -0.3926991F;
        this.leftMidBackLeg.rotationY = 0.3926991F;
        this.rightBackLeg.rotationY = -((float)Math.PI / 4F);
        this.leftBackLeg.rotationY = ((float)Math.PI / 4F);
        // The four phases 0, π, π/2 and 3π/2 keep each pair out of step with the others. The
        // cosine runs at twice the lift rate and peaks at 0.4 times limbSwingAmount. Taking
        // cosTable as cosine, limbSwing 0 and limbSwingAmount 1 give f6 = -0.4, f7 = 0.4, and f8
        // and f9 near 0.
        float f6 = -(MathHelper.cosTable(limbSwing * 0.6662F * 2.0F + 0.0F) * 0.4F) * limbSwingAmount;
        float f7 = -(MathHelper.cosTable(limbSwing * 0.6662F * 2.0F + (float)Math.PI) * 0.4F) * limbSwingAmount;
        float f8 = -(MathHelper.cosTable(limbSwing * 0.6662F * 2.0F + ((float)Math.PI / 2F)) * 0.4F) * limbSwingAmount;
        float f9 = -(MathHelper.cosTable(limbSwing * 0.6662F * 2.0F + ((float)Math.PI * 3F / 2F)) * 0.4F) * limbSwingAmount;
        // Lift terms use the absolute sine, so they never go negative; with the same inputs, f10
        // and f11 are 0 and f12 and f13 are 0.4.
        float f10 = Math.abs(MathHelper.sinTable(limbSwing * 0.6662F + 0.0F) * 0.4F) * limbSwingAmount;
        float f11 = Math.abs(MathHelper.sinTable(limbSwing * 0.6662F + (float)Math.PI) * 0.4F) * limbSwingAmount;
        float f12 = Math.abs(MathHelper.sinTable(limbSwing * 0.6662F + ((float)Math.PI / 2F)) * 0.4F) * limbSwingAmount;
        float f13 = Math.abs(MathHelper.sinTable(limbSwing * 0.6662F + ((float)Math.PI * 3F / 2F)) * 0.4F) * limbSwingAmount;
        // Adding on the right and subtracting on the left keeps each pair mirrored. When
        // limbSwingAmount is zero, all eight terms are zero and the legs keep the base pose.
        this.rightFrontLeg.rotationY += f6;
        this.leftFrontLeg.rotationY -= f6;
        this.rightMidFrontLeg.rotationY += f7;
        this.leftMidFrontLeg.rotationY -= f7;
        this.rightMidBackLeg.rotationY += f8;
        this.leftMidBackLeg.rotationY -= f8;
        this.rightBackLeg.rotationY += f9;
        this.leftBackLeg.rotationY -= f9;
        this.rightFrontLeg.rotationZ += f10;
        this.leftFrontLeg.rotationZ -= f10;
        this.rightMidFrontLeg.rotationZ += f11;
        this.leftMidFrontLeg.rotationZ -= f11;
        this.rightMidBackLeg.rotationZ += f12;
        this.leftMidBackLeg.rotationZ -= f12;
        this.rightBackLeg.rotationZ += f13;
        this.leftBackLeg.rotationZ -= f13;
    }
}
