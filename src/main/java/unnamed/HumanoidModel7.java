/*
 * Builds a figure from flat and thin boxes and poses it each frame from one shared angle before
 * drawing. addBoxAt first calls addBox to set rotations and x positions, then renders every part
 * with the same final argument. leftArm keeps its fixed rotation because addBox never touches it.
 */
package unnamed;

public final class HumanoidModel7 extends ModelPartBase {

    private ModelRenderer rightArm;
    private BushBlock neck;
    private ModelRenderer body;
    private ModelRenderer head;
    private ModelRenderer leftArm;
    private Frustum frustum;
    private ModelRenderer rightLeg;
    private ModelRenderer leftLeg;
    private ModelRenderer hat;

    public HumanoidModel7() {
        // A depth of 0 makes these boxes flat panels.
        this.head = new ModelRenderer(this).setTextureOffset(0, 0).addBoxNoInflate(-6.0f, -5.0f, 0.0f, 6, 10, 0);
        this.rightArm = new ModelRenderer(this).setTextureOffset(16, 0).addBoxNoInflate(0.0f, -5.0f, 0.0f, 6, 10, 0);
        this.body = new ModelRenderer(this).setTextureOffset(0, 10).addBoxNoInflate(0.0f, -4.0f, -0.99f, 5, 8, 1);
        this.rightLeg = new ModelRenderer(this).setTextureOffset(12, 10).addBoxNoInflate(0.0f, -4.0f, -0.01f, 5, 8, 1);
        // leftLeg and hat use identical boxes and texture offsets; they differ only in which
        // argument drives their rotation in addBox.
        this.leftLeg = new ModelRenderer(this).setTextureOffset(24, 10).addBoxNoInflate(0.0f, -4.0f, 0.0f, 5, 8, 0);
        this.hat = new ModelRenderer(this).setTextureOffset(24, 10).addBoxNoInflate(0.0f, -4.0f, 0.0f, 5, 8, 0);
        this.leftArm = new ModelRenderer(this).setTextureOffset(12, 0).addBoxNoInflate(-1.0f, -5.0f, 0.0f, 2, 10, 0);
        // Pushes head and rightArm one unit apart along z, on opposite sides of the origin.
        this.head.setPosition(0.0f, 0.0f, -1.0f);
        this.rightArm.setPosition(0.0f, 0.0f, 1.0f);
        // A fixed quarter turn of 1.5707964 radians, since addBox never resets leftArm.
        this.leftArm.rotationY = 1.5707964f;
    }

    @Override
    public final void addBox(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final Entity entity) {
        // The factor is 1.25 shifted by a tenth of the table value at n*0.02, so it drifts slowly
        // as n grows; n4 then scales it into the shared angle n7.
        final float sinTable = MathHelper.sinTable(n * 0.02f) * 0.1f + 1.25f;
        final float n7 = sinTable * n4;
        // Adding 3.1415927 turns head half a turn from the other parts.
        this.head.rotationY = n7 + 3.1415927f;
        this.rightArm.rotationY = -n7;
        this.body.rotationY = n7;
        this.rightLeg.rotationY = -n7;
        // Blends linearly from n7 at n2 = 0 to -n7 at n2 = 1; for example, n7 = 1.3 and n2 = 0.5
        // give 1.3 - 1.3 = 0.
        this.leftLeg.rotationY = n7 - n7 * 2.0f * n2;
        this.hat.rotationY = n7 - n7 * 2.0f * n3;
        ModelRenderer modelRenderer = this.body;
        final float n8 = n7;
        // Four parts take their x position from the same table value of n7, so they shift
        // together.
        modelRenderer.positionX = MathHelper.sinTable(n8);
        ModelRenderer modelRenderer2 = this.rightLeg;
        final float n9 = n7;
        modelRenderer2.positionX = MathHelper.sinTable(n9);
        ModelRenderer modelRenderer3 = this.leftLeg;
        final float n10 = n7;
        modelRenderer3.positionX = MathHelper.sinTable(n10);
        ModelRenderer modelRenderer4 = this.hat;
        final float n11 = n7;
        modelRenderer4.positionX = MathHelper.sinTable(n11);
    }

    @Override
    public final void addBoxAt(final Entity entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6) {
        // Posing must come first so that each render call sees this frame's angles.
        this.addBox(n, n2, n3, n4, n5, n6, entity);
        this.head.renderWithChildren(n6);
        this.rightArm.renderWithChildren(n6);
        this.leftArm.renderWithChildren(n6);
        this.body.renderWithChildren(n6);
        this.rightLeg.renderWithChildren(n6);
        this.leftLeg.renderWithChildren(n6);
        this.hat.renderWithChildren(n6);
    }
}
