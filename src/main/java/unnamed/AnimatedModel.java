/*
 * Builds a layered 64x128-textured model and sways its head per entity. The constructor hangs
 * extra parts off the inherited head and body: one small box on the head, and on the body a neck
 * carrying a three-level chain in which each child tilts twice as far as its parent. The addBox
 * override calls the parent first, then puts the head back at the origin and recomputes its
 * rotation from the entity's tick count. A child entity gets a fixed head pose instead.
 */
package unnamed;

public final class AnimatedModel extends ArmorModel {
  private SettingsPanel head2;
  /**
   * Uses the same 64x128 texture sheet that the constructor passes to the parent, so texture
   * offsets line up.
   */
  private ModelRenderer body2 = (new ModelRenderer(this)).setTextureSize(64, 128);
  private SoundResourceLoader limbs;
  private GeneralUtils ears;
  public boolean isChild;
  private ModelRenderer neck;

  
  @Override
  public final void addBox(float x, float y, float z, float sizeX, float sizeY, float sizeZ, Entity entity) {
    super.addBox(x, y, z, sizeX, sizeY, sizeZ, entity);
    ModelRenderer headPart = this.head;
    ModelRenderer headPart1 = this.head;
    // The head is put back at the origin on every call, so the child offsets set below do not
    // carry over when isChild is false.
    this.head.positionZ = 0.0F;
    headPart1.positionY = 0.0F;
    headPart.positionX = 0.0F;
    // Gives each entity a sway speed from its id's last digit. For example, id 23 gives 0.03, and
    // at tick 100 the argument is 3.0. An id ending in 0 gives 0, so the argument stays at zero.
    float i = 0.01F * (entity.entityId % 10);
    // Swings at most 4.5 degrees around X (2.5 around Z below), turned into radians by multiplying
    // by pi/180.
    this.head.rotationX = MathHelper.sinTable(entity.ticksExisted * i) * 4.5F * 3.1415927F / 180.0F;
    this.head.rotationY = 0.0F;
    this.head.rotationZ = MathHelper.cosTable(entity.ticksExisted * i) * 2.5F * 3.1415927F / 180.0F;
    if (this.isChild) {
      this.head.rotationX = -0.9F;
      this.head.positionZ = -0.09375F;
      this.head.positionY = 0.1875F;
    }
  }

  
  public AnimatedModel(float scale) {
    super(scale, 0.0F, 64, 128);
    this.body2.setPosition(0.0F, -2.0F, 0.0F);
    // The negative inflate of -0.25 shrinks this 1x1x1 box below its nominal size.
    this.body2.setTextureOffset(0, 0).addBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
    this.head.addChild(this.body2);
    this.neck = (new ModelRenderer(this)).setTextureSize(64, 128);
    this.neck.setPosition(-5.0F, -10.03125F, -5.0F);
    // The neck uses the texture rows from 64 down, the lower half of the sheet.
    this.neck.setTextureOffset(0, 64).addBoxNoInflate(0.0F, 0.0F, 0.0F, 10, 2, 10);
    this.body.addChild(this.neck);
    ModelRenderer part1 = (new ModelRenderer(this)).setTextureSize(64, 128);
    part1.setPosition(1.75F, -4.0F, 2.0F);
    part1.setTextureOffset(0, 76).addBoxNoInflate(0.0F, 0.0F, 0.0F, 7, 4, 7);
    // These are -3 and 1.5 degrees in radians. Each nested part doubles them, and because it is a
    // child the rotation adds to its parent's.
    part1.rotationX = -0.05235988F;
    part1.rotationZ = 0.02617994F;
    this.neck.addChild(part1);
    ModelRenderer part3 = (new ModelRenderer(this)).setTextureSize(64, 128);
    part3.setPosition(1.75F, -4.0F, 2.0F);
    part3.setTextureOffset(0, 87).addBoxNoInflate(0.0F, 0.0F, 0.0F, 4, 4, 4);
    part3.rotationX = -0.10471976F;
    part3.rotationZ = 0.05235988F;
    part1.addChild(part3);
    ModelRenderer part5 = (new ModelRenderer(this)).setTextureSize(64, 128);
    part5.setPosition(1.75F, -2.0F, 2.0F);
    part5.setTextureOffset(0, 95).addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
    part5.rotationX = -0.20943952F;
    part5.rotationZ = 0.10471976F;
    part3.addChild(part5);
  }
}
