/*
 * Poses and draws a model of eight ModelRenderer parts. render() casts the entity to Wolf and
 * resets each part's Y and Z position. It then applies offsets for sneaking, flag 3, sitting or
 * standing, and stores the case it picked in poseState. addBox() reads poseState to set the head
 * angles and swing the legs and tail tip. addBoxAt() calls addBox() and then draws, so the drawn
 * pose is the one from the last render() call.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelCat extends ModelPartBase {
    private ModelRenderer body;
    private ModelRenderer frontRightLeg;
    private ModelRenderer frontLeftLeg;
    private ModelRenderer mane;
    // Pose picked in render(); state 3 leaves the limb angles as set there
    private int poseState = 1;
    private ModelRenderer tail;
    private ModelRenderer tailTip;
    private ModelRenderer head;
    private ModelRenderer backRightLeg;
    private ModelRenderer backLeftLeg;

    /**
     * Sets joint angles only and draws nothing. Head pitch and yaw arrive in degrees and are
     * divided by 57.295776 (degrees per radian) to give radians, so 90 becomes about 1.5708.
     */
    @Override
    public final void addBox(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        this.head.rotationX = headPitch / 57.295776F;
        this.head.rotationY = headYaw / 57.295776F;
        // Sitting keeps the body at pi/4 and the fixed leg angles that render() wrote, so only the
        // head follows the look angles.
        if (this.poseState == 3) {
            ;
        } else {
            // Every other pose stands the body up at pi/2, which replaces any sitting angle left
            // from an earlier frame, because render() never resets body.rotationX.
            this.body.rotationX = 1.5707964F;
            // In pose 2, each left/right pair is offset by only 0.3, so those legs move nearly in
            // step, while front and back are pi apart. The tail tip swings by up to 0.1*pi around
            // 0.55*pi.
            if (this.poseState == 2) {
                this.frontLeftLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F) * limbSwingAmount;
                this.frontRightLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F + 0.3F) * limbSwingAmount;
                this.backLeftLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F + 3.1415927F + 0.3F) * limbSwingAmount;
                this.backRightLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F + 3.1415927F) * limbSwingAmount;
                this.tailTip.rotationX = 1.7278761F + 0.31415927F * MathHelper.cosTable(limbSwing) * limbSwingAmount;
            } else {
                // Standing and sneaking move diagonal pairs together: front-left with back-right
                // at phase 0, and the other two at phase pi. Each angle is scaled by
                // limbSwingAmount, so an amount of zero leaves every leg at 0.
                this.frontLeftLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F) * limbSwingAmount;
                this.frontRightLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F + 3.1415927F) * limbSwingAmount;
                this.backLeftLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F + 3.1415927F) * limbSwingAmount;
                this.backRightLeg.rotationX = MathHelper.cosTable(limbSwing * 0.6662F) * limbSwingAmount;
                // Standing swings the tail tip by up to pi/4, and sneaking (state 0) by up to
                // 0.15*pi.
                if (this.poseState == 1) {
                    this.tailTip.rotationX = 1.7278761F + 0.7853982F * MathHelper.cosTable(limbSwing) * limbSwingAmount;
                } else {
                    this.tailTip.rotationX = 1.7278761F + 0.47123894F * MathHelper.cosTable(limbSwing) * limbSwingAmount;
                }
            }
        }
    }

    /**
     * Refreshes the angles through addBox() and then draws. Both branches draw the same eight
     * parts and differ only in matrix setup.
     */
    @Override
    public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.addBox(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        // When visible is set, the head is drawn at three-quarter size and the body and limbs at
        // half size. Each group sits inside its own push/pop pair, so its scale and translation do
        // not leak into the other group or into later drawing.
        if (this.visible) {
            GL11.glPushMatrix();
            GL11.glScalef(0.75F, 0.75F, 0.75F);
            GL11.glTranslatef(0.0F, 10.0F * scale, 4.0F * scale);
            this.head.renderWithChildren(scale);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glScalef(0.5F, 0.5F, 0.5F);
            GL11.glTranslatef(0.0F, 24.0F * scale, 0.0F);
            this.body.renderWithChildren(scale);
            this.frontLeftLeg.renderWithChildren(scale);
            this.frontRightLeg.renderWithChildren(scale);
            this.backLeftLeg.renderWithChildren(scale);
            this.backRightLeg.renderWithChildren(scale);
            this.tail.renderWithChildren(scale);
            this.tailTip.renderWithChildren(scale);
            GL11.glPopMatrix();
        } else {
            // Otherwise every part is drawn with whatever matrix the caller already has.
            this.head.renderWithChildren(scale);
            this.body.renderWithChildren(scale);
            this.tail.renderWithChildren(scale);
            this.tailTip.renderWithChildren(scale);
            this.frontLeftLeg.renderWithChildren(scale);
            this.frontRightLeg.renderWithChildren(scale);
            this.backLeftLeg.renderWithChildren(scale);
            this.backRightLeg.renderWithChildren(scale);
        }
    }

    /**
     * Rebuilds the pose on every call. Positions go back to the constructor's values first, so the
     * offsets below apply once per frame instead of piling up. A living entity that is not a Wolf
     * makes the cast throw ClassCastException.
     */
    @Override
    public final void render(LivingEntity living, float limbSwing, float limbSwingAmount, float partialTicks) {
        Wolf wolf = (Wolf)living;
        this.body.positionY = 12.0F;
        this.body.positionZ = -10.0F;
        this.head.positionY = 15.0F;
        this.head.positionZ = -9.0F;
        this.tail.positionY = 15.0F;
        this.tail.positionZ = 8.0F;
        this.tailTip.positionY = 20.0F;
        this.tailTip.positionZ = 14.0F;
        this.backRightLeg.positionY = this.backLeftLeg.positionY = 13.8F;
        this.backRightLeg.positionZ = this.backLeftLeg.positionZ = -5.0F;
        this.frontRightLeg.positionY = this.frontLeftLeg.positionY = 18.0F;
        this.frontRightLeg.positionZ = this.frontLeftLeg.positionZ = 5.0F;
        this.tail.rotationX = 0.9F;
        // Sneaking is checked first and wins over the other cases. Worked example: tail Y becomes
        // 15+1=16, and tail tip Y becomes 20-4=16 with Z 14+2=16; both tail parts are set to pi/2.
        if (wolf.isSneaking()) {
            this.body.positionY += 1.0F;
            this.head.positionY += 2.0F;
            this.tail.positionY = this.tail.positionY + 1.0F;
            this.tailTip.positionY -= 4.0F;
            this.tailTip.positionZ += 2.0F;
            this.tail.rotationX = 1.5707964F;
            this.tailTip.rotationX = 1.5707964F;
            this.poseState = 0;
        } else if (wolf.getFlag(3)) {
            this.tailTip.positionY = this.tail.positionY;
            this.tailTip.positionZ += 2.0F;
            this.tail.rotationX = 1.5707964F;
            this.tailTip.rotationX = 1.5707964F;
            this.poseState = 2;
        } else if (wolf.isSitting()) {
            this.body.rotationX = 0.7853982F;
            this.body.positionY -= 4.0F;
            this.body.positionZ += 5.0F;
            this.head.positionY -= 3.3F;
            ++this.head.positionZ;
            this.tail.positionY += 8.0F;
            this.tail.positionZ -= 2.0F;
            this.tailTip.positionY += 2.0F;
            this.tailTip.positionZ -= 0.8F;
            this.tail.rotationX = 1.7278761F;
            this.tailTip.rotationX = 2.670354F;
            this.backRightLeg.rotationX = this.backLeftLeg.rotationX = -0.15707964F;
            this.backRightLeg.positionY = this.backLeftLeg.positionY = 15.8F;
            this.backRightLeg.positionZ = this.backLeftLeg.positionZ = -7.0F;
            this.frontRightLeg.rotationX = this.frontLeftLeg.rotationX = -1.5707964F;
            this.frontRightLeg.positionY = this.frontLeftLeg.positionY = 21.0F;
            this.frontRightLeg.positionZ = this.frontLeftLeg.positionZ = 1.0F;
            this.poseState = 3;
        } else {
            // In the default case, standing selects the diagonal gait with the wider tail swing.
            this.poseState = 1;
        }

    }

    /**
     * Registers four named texture entries on the model, then builds each part at the Y and Z that
     * render() restores. The legs' X offsets of ±1.1 and ±1.2 are set only here, since render()
     * never changes X.
     */
    public ModelCat() {
        super();
        super.addNamedBox(LiteralStrings.strings[130], 0, 0);
        super.addNamedBox(LiteralStrings.strings[131], 0, 24);
        super.addNamedBox(LiteralStrings.strings[132], 0, 10);
        super.addNamedBox(LiteralStrings.strings[133], 6, 10);
        // The head is assembled from four named boxes, while the other parts use single boxes with
        // the integer pair passed to the ModelRenderer constructor.
        this.head = new ModelRenderer(this, ClientStrings.stringTable[408]);
        this.head.addNamedBox(ClientStrings.stringTable[422], -2.5F, -2.0F, -3.0F, 5, 4, 5);
        this.head.addNamedBox(LiteralStrings.strings[134], -1.5F, 0.0F, -4.0F, 3, 2, 2);
        this.head.addNamedBox(LiteralStrings.strings[135], -2.0F, -3.0F, 0.0F, 1, 1, 2);
        this.head.addNamedBox(LiteralStrings.strings[136], 1.0F, -3.0F, 0.0F, 1, 1, 2);
        this.head.setPosition(0.0F, 15.0F, -9.0F);
        this.body = new ModelRenderer(this, 20, 0);
        this.body.addBox(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
        this.body.setPosition(0.0F, 12.0F, -10.0F);
        this.tail = new ModelRenderer(this, 0, 15);
        this.tail.addBoxNoInflate(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        // This matches the 0.9 that render() writes back on every call.
        this.tail.rotationX = 0.9F;
        this.tail.setPosition(0.0F, 15.0F, 8.0F);
        this.tailTip = new ModelRenderer(this, 4, 15);
        this.tailTip.addBoxNoInflate(-0.5F, 0.0F, 0.0F, 1, 8, 1);
        this.tailTip.setPosition(0.0F, 20.0F, 14.0F);
        // The front legs share one box shape and integer pair and differ only in X position; the
        // back legs do the same with a box 10 high.
        this.frontLeftLeg = new ModelRenderer(this, 8, 13);
        this.frontLeftLeg.addBoxNoInflate(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        this.frontLeftLeg.setPosition(1.1F, 18.0F, 5.0F);
        this.frontRightLeg = new ModelRenderer(this, 8, 13);
        this.frontRightLeg.addBoxNoInflate(-1.0F, 0.0F, 1.0F, 2, 6, 2);
        this.frontRightLeg.setPosition(-1.1F, 18.0F, 5.0F);
        this.backLeftLeg = new ModelRenderer(this, 40, 0);
        this.backLeftLeg.addBoxNoInflate(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        this.backLeftLeg.setPosition(1.2F, 13.8F, -5.0F);
        this.backRightLeg = new ModelRenderer(this, 40, 0);
        this.backRightLeg.addBoxNoInflate(-1.0F, 0.0F, 0.0F, 2, 10, 2);
        this.backRightLeg.setPosition(-1.2F, 13.8F, -5.0F);
    }
}
