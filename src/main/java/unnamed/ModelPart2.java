package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelPart2 extends ModelPartBase
{
    private CreatureModel frontLeg;
    private int cachedViewDist;
    public ModelRenderer cape;
    public boolean isSneak;
    public ModelRenderer leftArm;
    private ModelRenderer ears;
    public ModelRenderer leftLeg;
    public ModelRenderer head;
    public ModelRenderer body;
    public ModelRenderer rightLeg;
    private AppController anchor;
    public int heldItem;
    private BaseRecord customEnabled;
    public ModelRenderer hat;
    public ModelRenderer rightArm;
    public boolean armsRaised;

    public ModelPart2(float n, float n2, int textureWidth, int textureHeight)
    {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.cape = new ModelRenderer(this, 0, 0);
        this.cape.addBox(-5.0f, 0.0f, -1.0f, 10, 16, 1, n);
        this.ears = new ModelRenderer(this, 24, 0);
        this.ears.addBox(-3.0f, -6.0f, -1.0f, 6, 6, 1, n);
        this.head = new ModelRenderer(this, 0, 0);
        this.head.addBox(-4.0f, -8.0f, -4.0f, 8, 8, 8, n);
        this.head.setPosition(0.0f, n2 + 0.0f, 0.0f);
        this.hat = new ModelRenderer(this, 32, 0);
        this.hat.addBox(-4.0f, -8.0f, -4.0f, 8, 8, 8, n + 0.5f);
        this.hat.setPosition(0.0f, n2 + 0.0f, 0.0f);
        this.body = new ModelRenderer(this, 16, 16);
        this.body.addBox(-4.0f, 0.0f, -2.0f, 8, 12, 4, n);
        this.body.setPosition(0.0f, n2 + 0.0f, 0.0f);
        this.rightArm = new ModelRenderer(this, 40, 16);
        this.rightArm.addBox(-3.0f, -2.0f, -2.0f, 4, 12, 4, n);
        this.rightArm.setPosition(-5.0f, n2 + 2.0f, 0.0f);
        this.leftArm = new ModelRenderer(this, 40, 16);
        this.leftArm.mirrored = true;
        this.leftArm.addBox(-1.0f, -2.0f, -2.0f, 4, 12, 4, n);
        this.leftArm.setPosition(5.0f, n2 + 2.0f, 0.0f);
        this.rightLeg = new ModelRenderer(this, 0, 16);
        this.rightLeg.addBox(-2.0f, 0.0f, -2.0f, 4, 12, 4, n);
        this.rightLeg.setPosition(-1.9f, n2 + 12.0f, 0.0f);
        this.leftLeg = new ModelRenderer(this, 0, 16);
        this.leftLeg.mirrored = true;
        this.leftLeg.addBox(-2.0f, 0.0f, -2.0f, 4, 12, 4, n);
        this.leftLeg.setPosition(1.9f, n2 + 12.0f, 0.0f);
        this.frontLeg = new CreatureModel();
    }
    
    public ModelPart2(final float n) {
        this(n, 0.0f, 64, 32);
    }
    
    @Override
    public void addBox(final float n, float rotationX, final float n2, final float rotationY, final float rotationX2, final float n3, final Entity entity) {
        // Angles arrive in degrees; dividing by 57.295776 (degrees per radian) gives radians, so
        // 90 becomes about 1.571.
        this.head.rotationY = rotationY / 57.295776f;
        this.head.rotationX = rotationX2 / 57.295776f;
        this.hat.rotationY = this.head.rotationY;
        this.hat.rotationX = this.head.rotationX;
        // 0.6662 sets the walk-cycle rate, and the added pi puts the right arm half a cycle behind
        // the left arm, so each arm swings opposite its own leg.
        this.rightArm.rotationX = MathHelper.cosTable(n * 0.6662f + 3.1415927f) * 2.0f * rotationX * 0.5f;
        this.leftArm.rotationX = MathHelper.cosTable(n * 0.6662f) * 2.0f * rotationX * 0.5f;
        this.rightArm.rotationZ = 0.0f;
        this.leftArm.rotationZ = 0.0f;
        this.rightLeg.rotationX = MathHelper.cosTable(n * 0.6662f) * 1.4f * rotationX;
        this.leftLeg.rotationX = MathHelper.cosTable(n * 0.6662f + 3.1415927f) * 1.4f * rotationX;
        this.rightLeg.rotationY = 0.0f;
        this.leftLeg.rotationY = 0.0f;
        // Legs are assigned rather than added to here, so the walk swing is dropped for them,
        // while the arms keep it and only gain a -pi/5 offset.
        if (this.hasDisplayList) {
            final ModelRenderer rightArm = this.rightArm;
            rightArm.rotationX += -0.62831855f;
            final ModelRenderer leftArm = this.leftArm;
            leftArm.rotationX += -0.62831855f;
            this.rightLeg.rotationX = -1.2566371f;
            this.leftLeg.rotationX = -1.2566371f;
            this.rightLeg.rotationY = 0.31415927f;
            this.leftLeg.rotationY = -0.31415927f;
        }
        // Halves the walk swing and tilts the arm forward by pi/10 per unit of heldItem, e.g.
        // heldItem 1 gives -0.314 rad.
        if (this.heldItem != 0) {
            this.rightArm.rotationX = this.rightArm.rotationX * 0.5f - 0.31415927f * this.heldItem;
        }
        this.rightArm.rotationY = 0.0f;
        this.leftArm.rotationY = 0.0f;
        // only while a swing is in progress
        if (this.scale > -9990.0f) {
            final float scale = this.scale;
            // Twist peaks at 0.2 rad; the sqrt moves the peak earlier in the swing than a linear
            // progress would.
            this.body.rotationY = MathHelper.sinTable(MathHelper.sqrtFloat(scale) * 3.1415927f * 2.0f) * 0.2f;
            // Puts the shoulders on a 5-unit circle around the body axis so the arms follow the
            // body twist.
            this.rightArm.positionZ = MathHelper.sinTable(this.body.rotationY) * 5.0f;
            this.rightArm.positionX = -MathHelper.cosTable(this.body.rotationY) * 5.0f;
            this.leftArm.positionZ = -MathHelper.sinTable(this.body.rotationY) * 5.0f;
            this.leftArm.positionX = MathHelper.cosTable(this.body.rotationY) * 5.0f;
            final ModelRenderer rightArm2 = this.rightArm;
            rightArm2.rotationY += this.body.rotationY;
            final ModelRenderer leftArm2 = this.leftArm;
            leftArm2.rotationY += this.body.rotationY;
            final ModelRenderer leftArm3 = this.leftArm;
            leftArm3.rotationX += this.body.rotationY;
            final float n4 = 1.0f - scale;
            // Eases out: at progress 0.5, n4 is 0.5 and n5 is 1 - 0.0625 = 0.9375.
            final float n5 = 1.0f - n4 * n4 * n4 * n4;
            final float sinTable = MathHelper.sinTable(n5 * 3.1415927f);
            // This term raises the arm further the lower the head is pitched.
            final float cosTable = MathHelper.sinTable(scale * 3.1415927f) * -(this.head.rotationX - 0.7f) * 0.75f;
            final ModelRenderer rightArm3 = this.rightArm;
            rightArm3.rotationX -= sinTable * 1.2 + cosTable;
            final ModelRenderer rightArm4 = this.rightArm;
            rightArm4.rotationY += this.body.rotationY * 2.0f;
            this.rightArm.rotationZ = MathHelper.sinTable(scale * 3.1415927f) * -0.4f;
        }
        if (this.isSneak) {
            this.body.rotationX = 0.5f;
            final ModelRenderer rightArm5 = this.rightArm;
            rightArm5.rotationX += 0.4f;
            final ModelRenderer leftArm4 = this.leftArm;
            leftArm4.rotationX += 0.4f;
            this.rightLeg.positionZ = 4.0f;
            this.leftLeg.positionZ = 4.0f;
            this.rightLeg.positionY = 9.0f;
            this.leftLeg.positionY = 9.0f;
            this.head.positionY = 1.0f;
            this.hat.positionY = 1.0f;
        }
        else {
            // The parts keep their fields between calls, so every sneak offset is reset here, or a
            // crouch would stay after sneaking ends.
            this.body.rotationX = 0.0f;
            this.rightLeg.positionZ = 0.1f;
            this.leftLeg.positionZ = 0.1f;
            this.rightLeg.positionY = 12.0f;
            this.leftLeg.positionY = 12.0f;
            this.head.positionY = 0.0f;
            this.hat.positionY = 0.0f;
        }
        final ModelRenderer rightArm6 = this.rightArm;
        // cos * 0.05 + 0.05 stays within 0..0.1, so the idle sway only moves the arms outward,
        // mirrored per side.
        rightArm6.rotationZ += MathHelper.cosTable(n2 * 0.09f) * 0.05f + 0.05f;
        final ModelRenderer leftArm5 = this.leftArm;
        leftArm5.rotationZ -= MathHelper.cosTable(n2 * 0.09f) * 0.05f + 0.05f;
        final ModelRenderer rightArm7 = this.rightArm;
        rightArm7.rotationX += MathHelper.sinTable(n2 * 0.067f) * 0.05f;
        final ModelRenderer leftArm6 = this.leftArm;
        leftArm6.rotationX -= MathHelper.sinTable(n2 * 0.067f) * 0.05f;
        // Assigns rather than adds, which drops walk, swing and sneak arm poses: -pi/2 points both
        // arms forward along the head's aim. The sway is then applied again because it was
        // overwritten.
        if (this.armsRaised) {
            this.rightArm.rotationZ = 0.0f;
            this.leftArm.rotationZ = 0.0f;
            this.rightArm.rotationY = -0.1f + this.head.rotationY;
            this.leftArm.rotationY = 0.1f + this.head.rotationY + 0.4f;
            this.rightArm.rotationX = -1.5707964f + this.head.rotationX;
            this.leftArm.rotationX = -1.5707964f + this.head.rotationX;
            final ModelRenderer rightArm8 = this.rightArm;
            rightArm8.rotationX = rightArm8.rotationX;
            final ModelRenderer leftArm7 = this.leftArm;
            leftArm7.rotationX = leftArm7.rotationX;
            final ModelRenderer rightArm9 = this.rightArm;
            rightArm9.rotationZ += MathHelper.cosTable(n2 * 0.09f) * 0.05f + 0.05f;
            final ModelRenderer leftArm8 = this.leftArm;
            leftArm8.rotationZ -= MathHelper.cosTable(n2 * 0.09f) * 0.05f + 0.05f;
            final ModelRenderer rightArm10 = this.rightArm;
            rightArm10.rotationX += MathHelper.sinTable(n2 * 0.067f) * 0.05f;
            final ModelRenderer leftArm9 = this.leftArm;
            leftArm9.rotationX -= MathHelper.sinTable(n2 * 0.067f) * 0.05f;
        }
    }
    
    public final void renderCape(final float n) {
        // Always draws at 1/16 scale; the argument is not used.
        this.cape.renderWithChildren(0.0625f);
    }
    
    public final void renderEars(final float n) {
        // Ears take the head's current rotation so they turn with it. Call this only after
        // setRotationAngles for the frame.
        this.ears.rotationY = this.head.rotationY;
        this.ears.rotationX = this.head.rotationX;
        this.ears.positionX = 0.0f;
        this.ears.positionY = 0.0f;
        this.ears.renderWithChildren(0.0625f);
    }
    
    public ModelPart2() {
        this(0.0f);
    }
    
    @Override
    public final void addBoxAt(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        this.addBox(n, n2, n3, n4, n5, n6, entity);
        if (entity instanceof AbstractSkinPlayer) {
            ClientContext.getInstance().eventBus.post(new LocatedBlockState(RenderPhase.RENDER_PRE, (AbstractSkinPlayer)entity, this, n6));
        }
        if (this.visible) {
            // Each push/pop keeps its scale and translate from reaching the parts drawn later.
            GL11.glPushMatrix();
            GL11.glScalef(0.75f, 0.75f, 0.75f);
            GL11.glTranslatef(0.0f, 16.0f * n6, 0.0f);
            this.head.renderWithChildren(n6);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(0.5f, 0.5f, 0.5f);
            // The translate is applied after scaling, so 24 * n6 moves the half-scale group in
            // scaled units.
            GL11.glTranslatef(0.0f, 24.0f * n6, 0.0f);
            this.body.renderWithChildren(n6);
            this.rightArm.renderWithChildren(n6);
            this.leftArm.renderWithChildren(n6);
            this.rightLeg.renderWithChildren(n6);
            this.leftLeg.renderWithChildren(n6);
            this.hat.renderWithChildren(n6);
            GL11.glPopMatrix();
        }
        else {
            this.head.renderWithChildren(n6);
            this.body.renderWithChildren(n6);
            this.rightArm.renderWithChildren(n6);
            this.leftArm.renderWithChildren(n6);
            this.rightLeg.renderWithChildren(n6);
            this.leftLeg.renderWithChildren(n6);
            this.hat.renderWithChildren(n6);
            // Wings are drawn only when the arms aren't raised, the player record's kind matches, and
            // the setting is on.
            if (!this.armsRaised && entity instanceof AbstractSkinPlayer && ((AbstractSkinPlayer)entity).playerRecord != null && ((AbstractSkinPlayer)entity).playerRecord.kind.equalsIgnoreCase(AttributeNames.names[828]) && (boolean)ClientContext.getInstance().state.messageTimestampToggle.value) {
                final float weight = ((AbstractSkinPlayer)entity).playerRecord.weight;
                DisplayWindow.getInstance().textureManager.bindTexture(((AbstractSkinPlayer)entity).playerRecord.model);
                GL11.glPushMatrix();
                GL11.glScaled(weight, weight, weight);
                GL11.glRotatef(15.0f, 1.0f, 0.0f, 0.0f);
                GL11.glTranslatef(0.0f, 0.5f, 0.25f);
                // flap phase over a two-second cycle
                final float angle = System.currentTimeMillis() % 2000L / 2000.0f * 3.1415927f * 2.0f;
                // drawn once per side, the second time mirrored on x
                for (int side = 0; side < 2; side++) {
                    // 2884 is GL_CULL_FACE. Culling stays on for both passes.
                    GL11.glEnable(GL11.GL_CULL_FACE);
                    this.frontLeg.body.rotationX = -0.125f - (float)Math.cos(angle) * 0.2f;
                    this.frontLeg.body.rotationY = 0.75f;
                    this.frontLeg.body.rotationZ = (float)(Math.sin(angle) + 0.125) * 0.8f;
                    // The tip runs 2 rad ahead of the wing's phase, so it lags into the next flap.
                    this.frontLeg.head.rotationZ = (float)(Math.sin(angle + 2.0f) + 0.5) * 0.75f;
                    this.frontLeg.body.renderWithChildren(n6);
                    // Mirroring on x reverses winding, so after the first pass the front faces
                    // (1028) are culled instead of the back ones.
                    GL11.glScalef(-1.0f, 1.0f, 1.0f);
                    if (side == 0) {
                        GL11.glCullFace(1028);
                    }
                }
                GL11.glPopMatrix();
                // Restores back-face culling (1029) and turns culling off again, so later draws
                // aren't affected.
                GL11.glCullFace(1029);
                GL11.glDisable(GL11.GL_CULL_FACE);
            }
        }
        if (entity instanceof AbstractSkinPlayer) {
            ClientContext.getInstance().eventBus.post(new LocatedBlockState(RenderPhase.RENDER_POST, (AbstractSkinPlayer)entity, this, n6));
            // setRotationAngles never sets these fields, so they are zeroed after the post
            // listeners have run to keep values set during the event out of the next frame.
            final ModelRenderer rightLeg = this.rightLeg;
            final ModelRenderer leftLeg = this.leftLeg;
            final float n7 = 0.0f;
            leftLeg.rotationZ = n7;
            rightLeg.rotationZ = n7;
            final ModelRenderer leftLeg2 = this.leftLeg;
            final ModelRenderer rightLeg2 = this.rightLeg;
            final float n8 = 0.0f;
            rightLeg2.pivotX = n8;
            leftLeg2.pivotX = n8;
            this.body.rotationZ = 0.0f;
        }
    }
}
