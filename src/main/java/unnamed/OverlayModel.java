/*
 * Builds and poses a small winged figure on a 64 by 64 texture. The constructor creates a head
 * with two ears and a body whose children are two arm panels, each carrying a wing panel.
 * Rendering the head and the body therefore draws every box. addBoxAt casts the entity to
 * SeasonalFlyer and picks either a fixed, inverted resting pose or a flying pose animated by age,
 * then renders.
 */
package unnamed;

public final class OverlayModel extends ModelPartBase
{
    private ModelRenderer leftArm;
    private ModelRenderer rightWing;
    private RandomizedStructure structure;
    private ModelRenderer rightArm;
    private ModelRenderer leftWing;
    private OverlayWidget widget;
    private ItemHolder holder;
    private ModelRenderer head;
    private ModelRenderer body;

    @Override
    public final void addBoxAt(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale)
    {
        SeasonalFlyer flyer;
        if ((flyer = (SeasonalFlyer)entity).isResting())
        {
            // Angles arrive in degrees, and dividing by 57.295776 (180/π) gives radians, so a
            // pitch of 90 becomes about 1.571.
            head.rotationX = pitch / 57.295776F;
            // While resting, the head turns half a turn on Z and mirrors yaw as π minus the angle,
            // and the body is flipped by π on X.
            head.rotationY = 3.1415927F - yaw / 57.295776F;
            head.rotationZ = 3.1415927F;

            head.setPosition(0.0F, -2.0F, 0.0F);

            leftArm.setPosition(-3.0F, 0.0F, 3.0F);
            rightArm.setPosition(3.0F, 0.0F, 3.0F);
            body.rotationX = 3.1415927F;

            // Fixed resting angles are about -9 degrees on X and -72 degrees on Y for the left
            // arm, and -99 degrees for the left wing; the right side copies them with Y negated.
            leftArm.rotationX = -0.15707964F;
            leftArm.rotationY = -1.2566371F;

            leftWing.rotationY = -1.7278761F;

            rightArm.rotationX = leftArm.rotationX;
            rightArm.rotationY = -leftArm.rotationY;
            rightWing.rotationY = -leftWing.rotationY;
        }
        else
        {
            head.rotationX = pitch / 57.295776F;
            head.rotationY = yaw / 57.295776F;
            head.rotationZ = 0.0F;

            head.setPosition(0.0F, 0.0F, 0.0F);

            leftArm.setPosition(0.0F, 0.0F, 0.0F);
            rightArm.setPosition(0.0F, 0.0F, 0.0F);
            // The body leans forward by π/4, plus a slow sway of 0.15 times the table value taken
            // at a tenth of age.
            body.rotationX = (0.7853982F + MathHelper.cosTable(age * 0.1F) * 0.15F);
            body.rotationY = 0.0F;

            // The arms swing about Y with amplitude π/4 and the wings follow at half that angle,
            // e.g. a table value of 1 gives arms at 0.785 rad and wings at 0.393 rad.
            leftArm.rotationY = (MathHelper.cosTable(age * 1.3F) * 3.1415927F * 0.25F);
            rightArm.rotationY = -leftArm.rotationY;
            leftWing.rotationY = (leftArm.rotationY * 0.5F);
            rightWing.rotationY = (-leftArm.rotationY * 0.5F);
        }

        // Only the head and body render directly; the ears, arms and wings draw as their children.
        head.renderWithChildren(scale);
        body.renderWithChildren(scale);
    }

    public OverlayModel()
    {
        textureWidth = 64;
        textureHeight = 64;

        head = new ModelRenderer(this, 0, 0);
        head.addBoxNoInflate(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        ModelRenderer leftEar;
        (leftEar = new ModelRenderer(this, 24, 0)).addBoxNoInflate(-4.0F, -6.0F, -2.0F, 3, 4, 1);
        head.addChild(leftEar);
        ModelRenderer rightEar;
        (rightEar = new ModelRenderer(this, 24, 0)).mirrored = true;
        rightEar.addBoxNoInflate(1.0F, -6.0F, -2.0F, 3, 4, 1);
        head.addChild(rightEar);

        body = new ModelRenderer(this, 0, 16);
        body.addBoxNoInflate(-3.0F, 4.0F, -3.0F, 6, 12, 6);
        // A second 10 by 6 by 1 box below the body's main block uses the texture region at (0,
        // 34).
        body.setTextureOffset(0, 34).addBoxNoInflate(-5.0F, 16.0F, 0.0F, 10, 6, 1);

        leftArm = new ModelRenderer(this, 42, 0);
        leftArm.addBoxNoInflate(-12.0F, 1.0F, 1.5F, 10, 16, 1);
        leftWing = new ModelRenderer(this, 24, 16);
        // Each wing pivots at the outer edge of its arm box, x = -12 here and 12 on the right, so
        // it hinges on the arm's far side.
        leftWing.setPosition(-12.0F, 1.0F, 1.5F);
        leftWing.addBoxNoInflate(-8.0F, 1.0F, 0.0F, 8, 12, 1);

        rightArm = new ModelRenderer(this, 42, 0);
        rightArm.mirrored = true;
        rightArm.addBoxNoInflate(2.0F, 1.0F, 1.5F, 10, 16, 1);
        rightWing = new ModelRenderer(this, 24, 16);
        rightWing.mirrored = true;
        rightWing.setPosition(12.0F, 1.0F, 1.5F);
        rightWing.addBoxNoInflate(0.0F, 1.0F, 0.0F, 8, 12, 1);

        body.addChild(leftArm);
        body.addChild(rightArm);
        leftArm.addChild(leftWing);
        rightArm.addChild(rightWing);
    }
}
