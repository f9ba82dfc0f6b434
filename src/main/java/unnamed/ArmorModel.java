/*
 * Builds a model from nine boxes over six parts, then poses and renders it. addBoxAt first calls
 * addBox to set rotations from its float arguments, then renders body, torso, leftLeg, rightArm
 * and shoulders with p6. Head is reached only as a child of body. Each rotation that addBox
 * touches is overwritten on every call, so those poses never carry over between frames.
 */
package unnamed;

public class ArmorModel extends ModelPartBase
{
  private ModelRenderer shoulders;
  public ModelRenderer head;
  public ModelRenderer body;
  private Object cape;
  private ModelRenderer rightArm;
  private ModelRenderer torso;
  private ModelRenderer leftLeg;

  /**
   * Uses a 64 by 64 texture and no vertical offset.
   */
  public ArmorModel(float p1) {
    this(p1, 0.0F, 64, 64);
  }

  @Override
  public final void addBoxAt(Entity entity, float p1, float p2, float p3, float p4, float p5, float p6) {
    // Posing has to come first so the renders below use this call's rotations.
    addBox(p1, p2, p3, p4, p5, p6, entity);
    this.body.renderWithChildren(p6);
    this.torso.renderWithChildren(p6);
    this.leftLeg.renderWithChildren(p6);
    this.rightArm.renderWithChildren(p6);
    this.shoulders.renderWithChildren(p6);
  }

  @Override
  public void addBox(float p1, float p2, float p3, float p4, float p5, float p6, Entity entity) {
    // Angles come in degrees; the shoulders are held in a fixed pose
    this.body.rotationY = (p4 / 57.295776F);
    this.body.rotationX = (p5 / 57.295776F);
    this.shoulders.positionY = 3.0F;
    this.shoulders.positionZ = -1.0F;
    this.shoulders.rotationX = -0.75F;
    // Swing is cosTable of p1 times 1.4 * 0.5 = 0.7 * p2, so p2 = 0 holds both parts still.
    // rightArm's argument is shifted by π from leftLeg's.
    this.leftLeg.rotationX = (MathHelper.cosTable(p1 * 0.6662F) * 1.4F * p2 * 0.5F);
    this.rightArm.rotationX = (MathHelper.cosTable(p1 * 0.6662F + 3.1415927F) * 1.4F * p2 * 0.5F);
    this.leftLeg.rotationY = 0.0F;
    this.rightArm.rotationY = 0.0F;
  }

  /**
   * p1 inflates every box, p2 shifts each part's pivot vertically, and p3 and p4 set the texture
   * size of every part.
   */
  public ArmorModel(float p1, float p2, int p3, int p4) {
    this.body = new ModelRenderer(this).setTextureSize(p3, p4);
    this.body.setPosition(0.0F, 0.0F + p2, 0.0F);
    this.body.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, p1);
    this.head = new ModelRenderer(this).setTextureSize(p3, p4);
    this.head.setPosition(0.0F, 0.0F + p2 - 2.0F, 0.0F);
    this.head.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, p1);
    // Head is drawn only through body's renderWithChildren call in addBoxAt.
    this.body.addChild(this.head);
    this.torso = new ModelRenderer(this).setTextureSize(p3, p4);
    this.torso.setPosition(0.0F, 0.0F + p2, 0.0F);
    this.torso.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, p1);
    // This longer box covers the same area and is inflated by a further 0.5, so it encloses the
    // first.
    this.torso.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, p1 + 0.5F);
    this.shoulders = new ModelRenderer(this).setTextureSize(p3, p4);
    this.shoulders.setPosition(0.0F, 0.0F + p2 + 2.0F, 0.0F);
    // The two 4x8x4 boxes span x -8..-4 and 4..8, symmetric about the centre, and share one
    // texture region.
    this.shoulders.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, p1);
    this.shoulders.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, p1);
    this.shoulders.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, p1);
    this.leftLeg = new ModelRenderer(this, 0, 22).setTextureSize(p3, p4);
    this.leftLeg.setPosition(-2.0F, 12.0F + p2, 0.0F);
    this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, p1);
    this.rightArm = new ModelRenderer(this, 0, 22).setTextureSize(p3, p4);
    // Shares leftLeg's texture region at 0, 22 and is flagged mirrored. Its pivot sits at x = 2
    // against leftLeg's -2.
    this.rightArm.mirrored = true;
    this.rightArm.setPosition(2.0F, 12.0F + p2, 0.0F);
    this.rightArm.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, p1);
  }
}
