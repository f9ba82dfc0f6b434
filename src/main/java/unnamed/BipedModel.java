/*
 * Extends ModelPart2 with a fixed pose for both arms and a head built in one of two layouts. The
 * addBox override runs the parent first and then overwrites the arm rotations, so any arm angles
 * the parent set are replaced. The constructor's boolean picks a 32- or 64-tall texture sheet and
 * whether the head gets one box or two.
 */
package unnamed;

public final class BipedModel extends ModelPart2 {

    private Slime hatLayer;
    private BaseHandle jacketLayer;
    private LongHashMap sleeveLayer;

    @Override
    public final void addBox(float f, float f1, float f2, float f3, float f4, float f5, Entity iii) {
        super.addBox(f, f1, f2, f3, f4, f5, iii);
        // f6 is sinTable of scale times pi, and f7 uses the eased curve 1-(1-scale)^2 instead;
        // scale 0.5 gives f7 the argument 0.75 times pi.
        float f6 = MathHelper.sinTable(this.scale * 3.1415927F);
        float f7 = MathHelper.sinTable((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * 3.1415927F);
        this.rightArm.rotationZ = 0.0F;
        this.leftArm.rotationZ = 0.0F;
        this.rightArm.rotationY = -(0.1F - f6 * 0.6F);
        this.leftArm.rotationY = 0.1F - f6 * 0.6F;
        // -1.5707964 is minus pi/2, a quarter turn about x for both arms before the scale-based
        // lift is subtracted.
        this.rightArm.rotationX = -1.5707964F;
        this.leftArm.rotationX = -1.5707964F;
        this.rightArm.rotationX -= f6 * 1.2F - f7 * 0.4F;
        this.leftArm.rotationX -= f6 * 1.2F - f7 * 0.4F;
        // The f2-driven terms have opposite signs for the two arms, so they sway as mirror images.
        this.rightArm.rotationZ += MathHelper.cosTable(f2 * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotationZ -= MathHelper.cosTable(f2 * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotationX += MathHelper.sinTable(f2 * 0.067F) * 0.05F;
        this.leftArm.rotationX -= MathHelper.sinTable(f2 * 0.067F) * 0.05F;
    }


    public BipedModel(float f, float f1, boolean z) {
        super(f, 0.0F, 64, z ? 32 : 64);
        if (z) {
            this.head = new ModelRenderer(this, 0, 0);
            this.head.addBox(-4F, -10F, -4F, 8, 6, 8, f);
            this.head.setPosition(0.0F, 0.0F + f1, 0.0F);
            // Returning here skips the two-box head layout below.
            return;
        }
        this.head = new ModelRenderer(this);
        this.head.setPosition(0.0F, 0.0F + f1, 0.0F);
        // The 64-tall layout adds a second, small 2x4x2 box at z -6, in front of the main head
        // box.
        this.head.setTextureOffset(0, 32).addBox(-4F, -10F, -4F, 8, 10, 8, f);
        this.head.setTextureOffset(24, 32).addBox(-1F, -3F, -6F, 2, 4, 2, f);
    }


    public BipedModel() {
        this(0.0F, 0.0F, false);
    }

}
