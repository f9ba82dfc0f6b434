/*
 * Builds a four-legged model out of boxes and drives its head from sheep state. render reads the
 * head drop and head pitch from the entity: it moves the head down at once and keeps the pitch in
 * swingProgress. The addBox override then copies that pitch onto the head's X rotation, so render
 * must run before it for the current pitch to show.
 */
package unnamed;

public final class HumanoidModel5 extends CreatureModel2 {

    private ByteTag head4;
    private MenuScreen5 rightHand;
    private BeaconContainer leftLeg2;
    private ServiceRegistry rightLeg2;
    private float swingProgress;
    private ResourceHolder4 aimState;

    @Override
    public final void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float bobAmount) {
        super.render(entity, limbSwing, limbSwingAmount, bobAmount);
        // The cast throws unless the entity is a SheepEntity. A head drop of 0 keeps the head at
        // its built height of 6.0, and a drop of 1 lowers it to 15.0.
        head.positionY = 6.0F + ((SheepEntity) entity).getHeadDrop(bobAmount) * 9.0F;
        swingProgress = ((SheepEntity) entity).getHeadPitch(bobAmount);
    }

    public HumanoidModel5() {
        super(12, 0.0F);
        head = new ModelRenderer(this, 0, 0);
        head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
        head.setPosition(0.0F, 6.0F, -8.0F);
        body = new ModelRenderer(this, 28, 8);
        body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
        body.setPosition(0.0F, 5.0F, 2.0F);
        leftArm = new ModelRenderer(this, 0, 16);
        leftArm.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, 0.5F);
        leftArm.setPosition(-3.0F, 12.0F, 7.0F);
        rightArm = new ModelRenderer(this, 0, 16);
        rightArm.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, 0.5F);
        rightArm.setPosition(3.0F, 12.0F, 7.0F);
        leftLeg = new ModelRenderer(this, 0, 16);
        leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, 0.5F);
        leftLeg.setPosition(-3.0F, 12.0F, -5.0F);
        rightLeg = new ModelRenderer(this, 0, 16);
        rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, 0.5F);
        rightLeg.setPosition(3.0F, 12.0F, -5.0F);
    }

    @Override
    public final void addBox(float repeatX, float repeatY, float repeatZ, float offsetX, float offsetY, float offsetZ, Entity entity) {
        super.addBox(repeatX, repeatY, repeatZ, offsetX, offsetY, offsetZ, entity);
        // Before the first render call, swingProgress is still its default 0.0F, so the head is
        // not tilted.
        head.rotationX = swingProgress;
    }

}
