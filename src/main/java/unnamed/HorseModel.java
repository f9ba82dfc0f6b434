/*
 * Poses and draws a multi-part animal model for a PetAnimal entity. render interpolates yaw, pitch
 * and several pet animation values for the partial tick, then writes a position and rotation into
 * each part, blending a default pose with one weighted by wingProgress and one weighted by
 * sitProgress. addBoxAt then draws the parts, choosing which to draw from the pet's variant type,
 * flags and riddenBy. When isFlagOff is false, addBoxAt draws three groups of parts in separately
 * scaled GL matrices. Many parts copy the final pose of neck, spine or snout so they move as one
 * rigid piece, and addBoxAt only draws the pose that render last wrote.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Each ModelRenderer field is created in the constructor, and render and addBoxAt rely on that
 * having happened.
 */
public final class HorseModel extends ModelPartBase
{
  private Object overlayPanel;
  private ModelRenderer head;
  private ModelRenderer leftTuskBase;
  private ModelRenderer leftWing;
  private CooldownGoal cooldownGoal;
  private ModelRenderer frontLeftLeg;
  private ModelRenderer spine;
  private ModelRenderer tail;
  private ModelRenderer leftHorn;
  private ModelRenderer hindLeftHoof;
  private ModelRenderer jaw;
  private ModelRenderer skull;
  private ModelRenderer leftSpike;
  private ModelRenderer rightCheek;
  private ModelRenderer frontLeftFetlock;
  private ModelRenderer hindRightLeg;
  private ModelRenderer hindRightFetlock;
  private ModelRenderer hindLeftLeg;
  private ModelRenderer rightSpike;
  private ModelRenderer rightTuskBase;
  private ModelRenderer hindLeftFetlock;
  private ModelRenderer leftEar;
  private ModelRenderer rightEar;
  private ModelRenderer rightHorn;
  private ModelRenderer rightSideFin;
  private ModelRenderer frontRightLeg;
  private ModelRenderer hindRightHoof;
  private ModelRenderer rightWing;
  private ModelRenderer frontRightHoof;
  private ModelRenderer rightWhisker;
  private ModelRenderer snout;
  private SpreadButton2 harness;
  private ModelRenderer outerShell;
  private ModelRenderer leftSideFin;
  private ModelRenderer mane;
  private ModelRenderer leftCheek;
  private ModelRenderer neck;
  private ModelRenderer frontLeftHoof;
  private ModelRenderer leftTusk;
  private ModelRenderer leftWhisker;
  private InventorySlotPacket2 bridle;
  private ModelRenderer rightTusk;
  private ModelRenderer body;

  /**
   * Writes all three rotation fields at once, giving a part its starting angles; render later
   * reassigns some of these, such as the pitch of neck and snout, while others, such as the horns'
   * roll, keep the value set here.
   */
  private static void setRotation(ModelRenderer part, float x, float y, float z)
  {
    part.rotationX = x;
    part.rotationY = y;
    part.rotationZ = z;
  }

  /**
   * Writes this frame's pose into the part fields, interpolating each per-tick value between its
   * previous and current value by partialTicks. The cast to PetAnimal means any other entity type
   * throws a ClassCastException.
   */
  @Override
  public final void render(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
  {
    super.render(entity, limbSwing, limbSwingAmount, partialTicks);
    // Both yaws go through lerpAngle so the interpolation crosses the ±180 wrap the short way;
    // pitch uses a plain linear blend.
    float bodyYaw = lerpAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
    float headYaw = lerpAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
    float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
    // yawDelta is the head's turn relative to the body, in degrees; dividing by 57.295776 (180/π)
    // converts degrees to radians, as is done for pitch here.
    float yawDelta = headYaw - bodyYaw;
    float pitchRad = pitch / 57.295776F;

    // The clamp keeps the neck turn within 20 degrees either way: a delta of 35 becomes 20, which
    // later gives neck.rotationY = 20 / 57.295776 ≈ 0.349 radians.
    if (yawDelta > 20.0F)
    {
      yawDelta = 20.0F;
    }

    if (yawDelta < -20.0F)
    {
      yawDelta = -20.0F;
    }

    // Only above a limbSwingAmount of 0.2 does the pitch gain a bob that follows limbSwing, scaled
    // by 0.15 and by limbSwingAmount.
    if (limbSwingAmount > 0.2F)
    {
      pitchRad += MathHelper.cosTable(limbSwing * 0.4F) * 0.15F * limbSwingAmount;
    }

    PetAnimal pet = (PetAnimal) entity;
    // sitProgress, wingProgress and sitAnim are the blend weights for the pose below, and wingRest
    // is the complement of wingProgress, weighting the default pose wherever only wingProgress
    // blends.
    float sitProgress = pet.getPeriodValue(partialTicks);
    float wingProgress = pet.prevWingAnim + (pet.wingAnim - pet.prevWingAnim) * partialTicks;
    float wingRest = 1.0F - wingProgress;
    float sitAnim = pet.prevSitAnim + (pet.sitAnim - pet.prevSitAnim) * partialTicks;
    // eating selects the oscillating snout yaw further down, and hasAttackTarget is only whether
    // riddenBy is set; inside the flag-4 branch it selects the tusk pose.
    boolean eating = pet.eatCooldown != 0;
    boolean hasFlag4 = pet.hasFlag(4);
    boolean hasAttackTarget = pet.riddenBy != null;
    // age is a tick count with the partial tick added, so the time-driven motions stay smooth
    // between ticks.
    float age = entity.ticksExisted + partialTicks;
    // legCos takes limbSwing scaled by 0.6662 with a phase shift of π. legSwing scales that by 0.8
    // and by limbSwingAmount, so at limbSwingAmount 0 every gait term built on it is zero.
    float legCos = MathHelper.cosTable(limbSwing * 0.6662F + 3.1415927F);
    float legSwing = legCos * 0.8F * limbSwingAmount;
    // These assignments restore the default pose at the start of each frame. The blends below read
    // a field's current value as their default term, so without this reset the previous frame's
    // blended value would be blended a second time.
    this.neck.positionY = 4.0F;
    this.neck.positionZ = -10.0F;
    this.snout.positionY = 3.0F;
    this.jaw.positionZ = 14.0F;
    this.rightWing.positionY = 3.0F;
    this.rightWing.positionZ = 10.0F;
    this.head.rotationX = 0.0F;
    // The default neck pitch is the view pitch plus π/6 (30 degrees), and the default yaw is the
    // clamped head turn.
    this.neck.rotationX = pitchRad + 0.5235988F;
    this.neck.rotationY = yawDelta / 57.295776F;
    // Each neck term mixes three poses: wingProgress weights one, sitProgress (pitch 2.18166,
    // about 125 degrees) weights another, and 1 - max(wingProgress, sitProgress) keeps the
    // default. For wingProgress 0.5 and sitProgress 0, positionY = 0.5 * -6 + 0.5 * 4 = -1. With
    // both weights nonzero the three weights sum to more than 1; for example 0.5 each gives 1.5.
    this.neck.rotationX = wingProgress * (pitchRad + 0.2617994F) + sitProgress * 2.18166F
        + (1.0F - Math.max(wingProgress, sitProgress)) * this.neck.rotationX;
    this.neck.rotationY = wingProgress * (yawDelta / 57.295776F)
        + (1.0F - Math.max(wingProgress, sitProgress)) * this.neck.rotationY;
    this.neck.positionY = wingProgress * -6.0F + sitProgress * 11.0F
        + (1.0F - Math.max(wingProgress, sitProgress)) * this.neck.positionY;
    this.neck.positionZ = -wingProgress + sitProgress * -10.0F
        + (1.0F - Math.max(wingProgress, sitProgress)) * this.neck.positionZ;
    // These parts blend only between the default and the wingProgress pose; at wingProgress 1 the
    // head pitches by -π/4.
    this.snout.positionY = wingProgress * 9.0F + wingRest * this.snout.positionY;
    this.jaw.positionZ = wingProgress * 18.0F + wingRest * this.jaw.positionZ;
    this.rightWing.positionY = wingProgress * 5.5F + wingRest * this.rightWing.positionY;
    this.rightWing.positionZ = wingProgress * 15.0F + wingRest * this.rightWing.positionZ;
    this.head.rotationX = wingProgress * -0.7853982F + wingRest * this.head.rotationX;
    // Ears, horns, skull and tail copy the neck's final position and rotation, so these copies
    // have to follow the completed neck blend.
    this.rightEar.positionY = this.neck.positionY;
    this.leftEar.positionY = this.neck.positionY;
    this.rightHorn.positionY = this.neck.positionY;
    this.leftHorn.positionY = this.neck.positionY;
    this.skull.positionY = this.neck.positionY;
    // The cheeks are attached to neck as children in the constructor. Instead of copying neck's
    // pose they get small fixed values plus a sitAnim term: at sitAnim 1 the right cheek moves to
    // z -0.98 and pitches by -0.0942, while the left moves to z 1.0 and pitches by 0.157.
    this.rightCheek.positionY = 0.02F;
    this.leftCheek.positionY = 0.0F;
    this.tail.positionY = this.neck.positionY;
    this.rightEar.positionZ = this.neck.positionZ;
    this.leftEar.positionZ = this.neck.positionZ;
    this.rightHorn.positionZ = this.neck.positionZ;
    this.leftHorn.positionZ = this.neck.positionZ;
    this.skull.positionZ = this.neck.positionZ;
    this.rightCheek.positionZ = 0.02F - sitAnim;
    this.leftCheek.positionZ = 0.0F + sitAnim;
    this.tail.positionZ = this.neck.positionZ;
    this.rightEar.rotationX = this.neck.rotationX;
    this.leftEar.rotationX = this.neck.rotationX;
    this.rightHorn.rotationX = this.neck.rotationX;
    this.leftHorn.rotationX = this.neck.rotationX;
    this.skull.rotationX = this.neck.rotationX;
    this.rightCheek.rotationX = 0.0F - 0.09424778F * sitAnim;
    this.leftCheek.rotationX = 0.0F + 0.15707964F * sitAnim;
    this.tail.rotationX = this.neck.rotationX;
    this.rightEar.rotationY = this.neck.rotationY;
    this.leftEar.rotationY = this.neck.rotationY;
    this.rightHorn.rotationY = this.neck.rotationY;
    this.leftHorn.rotationY = this.neck.rotationY;
    this.skull.rotationY = this.neck.rotationY;
    this.rightCheek.rotationY = 0.0F;
    this.leftCheek.rotationY = 0.0F;
    this.tail.rotationY = this.neck.rotationY;
    // leftWing and rightWing pitch in opposite directions at a fifth of legSwing; legSwing 0.8
    // gives 0.16 and -0.16 radians.
    this.leftWing.rotationX = legSwing / 5.0F;
    this.rightWing.rotationX = -legSwing / 5.0F;
    // As wingProgress rises, rearAngle tilts the body and front parts by up to π/12. ageCos is a
    // time-driven phase that moves the hind legs in the wingProgress pose even when the entity is
    // not moving.
    float rearAngle = 0.2617994F * wingProgress;
    float ageCos = MathHelper.cosTable(age * 0.6F + 3.1415927F);
    // Hind leg pivots slide from (9, -8) at wingProgress 0 to (-2, -2) at wingProgress 1. The left
    // side copies the right side, so the right side has to be set first.
    this.hindRightLeg.positionY = -2.0F * wingProgress + 9.0F * wingRest;
    this.hindRightLeg.positionZ = -2.0F * wingProgress + -8.0F * wingRest;
    this.hindLeftLeg.positionY = this.hindRightLeg.positionY;
    this.hindLeftLeg.positionZ = this.hindRightLeg.positionZ;
    // Each front part is placed 7 units from a pivot, along a direction taken from sinTable and
    // cosTable of rearAngle plus a gait term. The gait term is weighted by wingRest, so it fades
    // out as wingProgress reaches 1. body and frontLeftLeg pivots are private and are never
    // reassigned after the constructor, so those constructor values anchor these offsets.
    this.frontRightLeg.positionY = this.body.positionY
        + MathHelper.sinTable(rearAngle + 1.5707964F + wingRest * -legCos * 0.5F * limbSwingAmount) * 7.0F;
    this.frontRightLeg.positionZ = this.body.positionZ
        + MathHelper.cosTable(rearAngle + 4.712389F + wingRest * -legCos * 0.5F * limbSwingAmount) * 7.0F;
    this.frontLeftHoof.positionY = this.frontLeftLeg.positionY
        + MathHelper.sinTable(rearAngle + 1.5707964F + wingRest * legCos * 0.5F * limbSwingAmount) * 7.0F;
    this.frontLeftHoof.positionZ = this.frontLeftLeg.positionZ
        + MathHelper.cosTable(rearAngle + 4.712389F + wingRest * legCos * 0.5F * limbSwingAmount) * 7.0F;
    // In the wingProgress pose the hind angles follow the time phase around -π/3, with the two
    // sides in opposite phase; in the default pose they follow the gait swing, again opposite per
    // side.
    float hindRightAngle = (ageCos + -1.0471976F) * wingProgress + legSwing * wingRest;
    float hindLeftAngle = (-1.0471976F - ageCos) * wingProgress + -legSwing * wingRest;
    this.hindRightHoof.positionY = this.hindRightLeg.positionY
        + MathHelper.sinTable(hindRightAngle + 1.5707964F) * 7.0F;
    this.hindRightHoof.positionZ = this.hindRightLeg.positionZ
        + MathHelper.cosTable(hindRightAngle + 4.712389F) * 7.0F;
    this.hindLeftHoof.positionY = this.hindLeftLeg.positionY
        + MathHelper.sinTable(hindLeftAngle + 1.5707964F) * 7.0F;
    this.hindLeftHoof.positionZ = this.hindLeftLeg.positionZ
        + MathHelper.cosTable(hindLeftAngle + 4.712389F) * 7.0F;
    // body and frontLeftLeg use rearAngle plus gait terms of opposite sign, so while walking the
    // two swing against each other.
    this.body.rotationX = rearAngle + -legCos * 0.5F * limbSwingAmount * wingRest;
    // The Math.max term adds only the positive part of the opposite swing, so these parts bend
    // further one way than the other. For legCos 1 and limbSwingAmount 1 in the default pose,
    // frontRightLeg gets -0.5 - 0.5 = -1.0, while frontLeftHoof gets 0.5 - 0 = 0.5.
    this.frontRightLeg.rotationX = -0.08726646F * wingProgress
        + (-legCos * 0.5F * limbSwingAmount - Math.max(0.0F, legCos * 0.5F * limbSwingAmount)) * wingRest;
    this.frontRightHoof.rotationX = this.frontRightLeg.rotationX;
    this.frontLeftLeg.rotationX = rearAngle + legCos * 0.5F * limbSwingAmount * wingRest;
    this.frontLeftHoof.rotationX = -0.08726646F * wingProgress
        + (legCos * 0.5F * limbSwingAmount - Math.max(0.0F, -legCos * 0.5F * limbSwingAmount)) * wingRest;
    this.frontLeftFetlock.rotationX = this.frontLeftHoof.rotationX;
    this.hindRightLeg.rotationX = hindRightAngle;
    // In the wingProgress pose the hoof adds π times max(0, 0.2 + 0.2 * ageCos) to its leg's
    // angle; the max keeps this extra bend from going negative. The left hoof uses the mirrored
    // phase.
    this.hindRightHoof.rotationX = (this.hindRightLeg.rotationX
        + 3.1415927F * Math.max(0.0F, 0.2F + ageCos * 0.2F)) * wingProgress
        + (legSwing + Math.max(0.0F, legCos * 0.5F * limbSwingAmount)) * wingRest;
    this.hindRightFetlock.rotationX = this.hindRightHoof.rotationX;
    this.hindLeftLeg.rotationX = hindLeftAngle;
    this.hindLeftHoof.rotationX = (this.hindLeftLeg.rotationX
        + 3.1415927F * Math.max(0.0F, 0.2F - ageCos * 0.2F)) * wingProgress
        + (-legSwing + Math.max(0.0F, -legCos * 0.5F * limbSwingAmount)) * wingRest;
    this.hindLeftFetlock.rotationX = this.hindLeftHoof.rotationX;
    // Each follower copies its lead part's pivot only once that pivot is final: frontRightHoof
    // follows frontRightLeg, and each fetlock follows its hoof, so each pair rotates about one
    // shared point.
    this.frontRightHoof.positionY = this.frontRightLeg.positionY;
    this.frontRightHoof.positionZ = this.frontRightLeg.positionZ;
    this.frontLeftFetlock.positionY = this.frontLeftHoof.positionY;
    this.frontLeftFetlock.positionZ = this.frontLeftHoof.positionZ;
    this.hindRightFetlock.positionY = this.hindRightHoof.positionY;
    this.hindRightFetlock.positionZ = this.hindRightHoof.positionZ;
    this.hindLeftFetlock.positionY = this.hindLeftHoof.positionY;
    this.hindLeftFetlock.positionZ = this.hindLeftHoof.positionZ;

    // This branch poses the parts that addBoxAt draws for flag 4; this check does not look at
    // isFlagOff, while addBoxAt does.
    if (hasFlag4)
    {
      // spine moves from (2, 2) at wingProgress 0 to (0.5, 11) at wingProgress 1, and the spikes
      // and tusks share its pivot. leftWing takes rightWing's blended pivot only inside this
      // branch.
      this.spine.positionY = wingProgress * 0.5F + wingRest * 2.0F;
      this.spine.positionZ = wingProgress * 11.0F + wingRest * 2.0F;
      this.leftSpike.positionY = this.spine.positionY;
      this.rightSpike.positionY = this.spine.positionY;
      this.leftTuskBase.positionY = this.spine.positionY;
      this.rightTuskBase.positionY = this.spine.positionY;
      this.leftTusk.positionY = this.spine.positionY;
      this.rightTusk.positionY = this.spine.positionY;
      this.leftWing.positionY = this.rightWing.positionY;
      this.leftSpike.positionZ = this.spine.positionZ;
      this.rightSpike.positionZ = this.spine.positionZ;
      this.leftTuskBase.positionZ = this.spine.positionZ;
      this.rightTuskBase.positionZ = this.spine.positionZ;
      this.leftTusk.positionZ = this.spine.positionZ;
      this.rightTusk.positionZ = this.spine.positionZ;
      this.leftWing.positionZ = this.rightWing.positionZ;
      this.spine.rotationX = this.head.rotationX;
      this.leftSpike.rotationX = this.head.rotationX;
      this.rightSpike.rotationX = this.head.rotationX;
      this.leftSideFin.positionY = this.neck.positionY;
      this.rightSideFin.positionY = this.neck.positionY;
      this.outerShell.positionY = this.neck.positionY;
      this.leftWhisker.positionY = this.neck.positionY;
      this.rightWhisker.positionY = this.neck.positionY;
      this.leftSideFin.positionZ = this.neck.positionZ;
      this.rightSideFin.positionZ = this.neck.positionZ;
      this.outerShell.positionZ = this.neck.positionZ;
      this.leftWhisker.positionZ = this.neck.positionZ;
      this.rightWhisker.positionZ = this.neck.positionZ;
      // The side fins take the raw pitchRad rather than the neck's offset pitch, but they share
      // the neck's yaw and pivot.
      this.leftSideFin.rotationX = pitchRad;
      this.rightSideFin.rotationX = pitchRad;
      this.outerShell.rotationX = this.neck.rotationX;
      this.leftWhisker.rotationX = this.neck.rotationX;
      this.rightWhisker.rotationX = this.neck.rotationX;
      this.outerShell.rotationY = this.neck.rotationY;
      this.leftWhisker.rotationY = this.neck.rotationY;
      this.leftSideFin.rotationY = this.neck.rotationY;
      this.rightWhisker.rotationY = this.neck.rotationY;
      this.rightSideFin.rotationY = this.neck.rotationY;

      // With riddenBy set, the tusk parts hold a fixed -π/3 pitch and no roll. Otherwise they
      // swing with legSwing, using a third of it for pitch and a fifth for roll, with the roll
      // mirrored between the two sides.
      if (hasAttackTarget)
      {
        this.leftTuskBase.rotationX = -1.0471976F;
        this.leftTusk.rotationX = -1.0471976F;
        this.rightTuskBase.rotationX = -1.0471976F;
        this.rightTusk.rotationX = -1.0471976F;
        this.leftTuskBase.rotationZ = 0.0F;
        this.leftTusk.rotationZ = 0.0F;
        this.rightTuskBase.rotationZ = 0.0F;
        this.rightTusk.rotationZ = 0.0F;
      }
      else
      {
        this.leftTuskBase.rotationX = legSwing / 3.0F;
        this.leftTusk.rotationX = legSwing / 3.0F;
        this.rightTuskBase.rotationX = legSwing / 3.0F;
        this.rightTusk.rotationX = legSwing / 3.0F;
        this.leftTuskBase.rotationZ = legSwing / 5.0F;
        this.leftTusk.rotationZ = legSwing / 5.0F;
        this.rightTuskBase.rotationZ = -legSwing / 5.0F;
        this.rightTusk.rotationZ = -legSwing / 5.0F;
      }
    }

    float snoutPitch;

    // snoutPitch starts at -1.3089 (about -75 degrees) and rises by 1.5 per unit of
    // limbSwingAmount, capped at 0. limbSwingAmount 0.5 gives -0.5589, and any value above about
    // 0.873 gives 0.
    if ((snoutPitch = -1.3089F + limbSwingAmount * 1.5F) > 0.0F)
    {
      snoutPitch = 0.0F;
    }

    // While eatCooldown is nonzero, the snout yaw follows cosTable of age and the pitch is forced
    // to 0, replacing the movement-based pitch.
    if (eating)
    {
      this.snout.rotationY = MathHelper.cosTable(age * 0.7F);
      snoutPitch = 0.0F;
    }
    else
    {
      this.snout.rotationY = 0.0F;
    }

    // jaw and mane take the snout's final yaw and pivot, so all three parts move as one; mane
    // keeps an extra pitch of -0.2618 (about -15 degrees).
    this.jaw.rotationY = this.snout.rotationY;
    this.mane.rotationY = this.snout.rotationY;
    this.jaw.positionY = this.snout.positionY;
    this.mane.positionY = this.snout.positionY;
    this.jaw.positionZ = this.snout.positionZ;
    this.mane.positionZ = this.snout.positionZ;
    this.snout.rotationX = snoutPitch;
    this.jaw.rotationX = snoutPitch;
    this.mane.rotationX = snoutPitch + -0.2618F;
  }

  /**
   * Interpolates between two angles in degrees along the shorter arc: the loops bring the
   * difference into [-180, 180) before it is scaled. From 350 to 10 at progress 0.5, delta -340
   * becomes 20 and the result is 360. The result itself is not wrapped back into range.
   */
  private static float lerpAngle(float from, float to, float progress)
  {
    float delta;
    for (delta = to - from; delta < -180.0F; delta += 360.0F)
    {
    }

    while (delta >= 180.0F)
    {
      delta -= 360.0F;
    }

    return from + progress * delta;
  }

  @Override
  public final void addBoxAt(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
  {
    PetAnimal pet = (PetAnimal) entity;
    int mode = pet.getVariantType();
    float sitProgress = pet.getPeriodValue(0.0F);
    boolean notAirborne = pet.isFlagOff();
    // Flags 4 and 8 count only when isFlagOff is true, so the parts they gate are never drawn
    // inside the scaled matrices below.
    boolean hasFlag4 = notAirborne && pet.hasFlag(4);
    boolean hasFlag8 = notAirborne && pet.hasFlag(8);
    // Variant types 1 and 2 draw the rightHorn and leftHorn pair in place of the two ears.
    boolean alternateEars = mode == 1 || mode == 2;
    // flightFactor scales the three groups below when isFlagOff is false; at 1 they are drawn at
    // full size with zero translation.
    float flightFactor = pet.getFoodFraction();
    boolean hasAttackTarget = pet.riddenBy != null;

    if (hasFlag4)
    {
      this.outerShell.renderWithChildren(scale);
      this.spine.renderWithChildren(scale);
      this.leftSpike.renderWithChildren(scale);
      this.rightSpike.renderWithChildren(scale);
      this.leftTuskBase.renderWithChildren(scale);
      this.leftTusk.renderWithChildren(scale);
      this.rightTuskBase.renderWithChildren(scale);
      this.rightTusk.renderWithChildren(scale);
      this.leftWhisker.renderWithChildren(scale);
      this.rightWhisker.renderWithChildren(scale);

      // The side fins appear only when riddenBy is set, on top of flag 4.
      if (hasAttackTarget)
      {
        this.leftSideFin.renderWithChildren(scale);
        this.rightSideFin.renderWithChildren(scale);
      }
    }

    // When isFlagOff is false the model is drawn in three groups, each in its own pushed matrix.
    // Each push is matched by the pop that opens the next group or by the final pop, so the stack
    // ends balanced. At flightFactor 0.5 this first group is scaled by (0.5, 0.75, 0.5) and
    // translated by 0.95 * 0.5 = 0.475 in y.
    if (!notAirborne)
    {
      GL11.glPushMatrix();
      GL11.glScalef(flightFactor, 0.5F + flightFactor * 0.5F, flightFactor);
      GL11.glTranslatef(0.0F, 0.95F * (1.0F - flightFactor), 0.0F);
    }

    this.body.renderWithChildren(scale);
    this.frontRightLeg.renderWithChildren(scale);
    this.frontRightHoof.renderWithChildren(scale);
    this.frontLeftLeg.renderWithChildren(scale);
    this.frontLeftHoof.renderWithChildren(scale);
    this.frontLeftFetlock.renderWithChildren(scale);
    this.hindRightLeg.renderWithChildren(scale);
    this.hindRightHoof.renderWithChildren(scale);
    this.hindRightFetlock.renderWithChildren(scale);
    this.hindLeftLeg.renderWithChildren(scale);
    this.hindLeftHoof.renderWithChildren(scale);
    this.hindLeftFetlock.renderWithChildren(scale);

    // The second group is scaled uniformly by flightFactor and shifted in y by 1.35 * (1 -
    // flightFactor), which is 0.675 at flightFactor 0.5.
    if (!notAirborne)
    {
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      GL11.glScalef(flightFactor, flightFactor, flightFactor);
      GL11.glTranslatef(0.0F, 1.35F * (1.0F - flightFactor), 0.0F);
    }

    this.head.renderWithChildren(scale);
    this.snout.renderWithChildren(scale);
    this.jaw.renderWithChildren(scale);
    this.mane.renderWithChildren(scale);
    this.skull.renderWithChildren(scale);
    this.tail.renderWithChildren(scale);

    // The third group scales by 0.5 + 0.5 * flightFactor², so it never drops below half size; this
    // is 0.625 at flightFactor 0.5.
    if (!notAirborne)
    {
      GL11.glPopMatrix();
      GL11.glPushMatrix();
      float headScale;
      GL11.glScalef(headScale = 0.5F + flightFactor * flightFactor * 0.5F, headScale, headScale);

      // Above zero, sitProgress blends the shift between the second group's 1.35 y factor and a
      // 0.9 y factor with a 0.15 z shift; at flightFactor 0.5 and sitProgress 1 this gives y 0.45
      // and z 0.075.
      if (sitProgress <= 0.0F)
      {
        GL11.glTranslatef(0.0F, 1.35F * (1.0F - flightFactor), 0.0F);
      }
      else
      {
        GL11.glTranslatef(0.0F,
            0.9F * (1.0F - flightFactor) * sitProgress
            + 1.35F * (1.0F - flightFactor) * (1.0F - sitProgress),
            0.15F * (1.0F - flightFactor) * sitProgress);
      }
    }

    if (alternateEars)
    {
      this.rightHorn.renderWithChildren(scale);
      this.leftHorn.renderWithChildren(scale);
    }
    else
    {
      this.rightEar.renderWithChildren(scale);
      this.leftEar.renderWithChildren(scale);
    }

    // neck carries the two cheeks that the constructor added as its children.
    this.neck.renderWithChildren(scale);

    if (!notAirborne)
    {
      GL11.glPopMatrix();
    }

    // The wing parts are drawn after the last pop, so they are at normal scale, and only when flag
    // 8 is set.
    if (hasFlag8)
    {
      this.leftWing.renderWithChildren(scale);
      this.rightWing.renderWithChildren(scale);
    }
  }

  /**
   * Builds every part with its texture offsets, box and pivot. Several pivots here, such as neck's
   * (0, 4, -10) and snout's y of 3, are the same defaults that render resets each frame.
   */
  public HorseModel()
  {
    this.textureWidth = 128;
    this.textureHeight = 128;
    this.head = new ModelRenderer(this, 0, 34);
    this.head.addBoxNoInflate(-5.0F, -8.0F, -19.0F, 10, 10, 24);
    this.head.setPosition(0.0F, 11.0F, 9.0F);
    this.snout = new ModelRenderer(this, 44, 0);
    this.snout.addBoxNoInflate(-1.0F, -1.0F, 0.0F, 2, 2, 3);
    this.snout.setPosition(0.0F, 3.0F, 14.0F);
    setRotation(this.snout, -1.134464F, 0.0F, 0.0F);
    this.jaw = new ModelRenderer(this, 38, 7);
    this.jaw.addBoxNoInflate(-1.5F, -2.0F, 3.0F, 3, 4, 7);
    this.jaw.setPosition(0.0F, 3.0F, 14.0F);
    setRotation(this.jaw, -1.134464F, 0.0F, 0.0F);
    this.mane = new ModelRenderer(this, 24, 3);
    this.mane.addBoxNoInflate(-1.5F, -4.5F, 9.0F, 3, 4, 7);
    this.mane.setPosition(0.0F, 3.0F, 14.0F);
    setRotation(this.mane, -1.40215F, 0.0F, 0.0F);
    this.body = new ModelRenderer(this, 78, 29);
    this.body.addBoxNoInflate(-2.5F, -2.0F, -2.5F, 4, 9, 5);
    this.body.setPosition(4.0F, 9.0F, 11.0F);
    this.frontRightLeg = new ModelRenderer(this, 78, 43);
    this.frontRightLeg.addBoxNoInflate(-2.0F, 0.0F, -1.5F, 3, 5, 3);
    this.frontRightLeg.setPosition(4.0F, 16.0F, 11.0F);
    this.frontRightHoof = new ModelRenderer(this, 78, 51);
    this.frontRightHoof.addBoxNoInflate(-2.5F, 5.1F, -2.0F, 4, 3, 4);
    this.frontRightHoof.setPosition(4.0F, 16.0F, 11.0F);
    this.frontLeftLeg = new ModelRenderer(this, 96, 29);
    this.frontLeftLeg.addBoxNoInflate(-1.5F, -2.0F, -2.5F, 4, 9, 5);
    this.frontLeftLeg.setPosition(-4.0F, 9.0F, 11.0F);
    this.frontLeftHoof = new ModelRenderer(this, 96, 43);
    this.frontLeftHoof.addBoxNoInflate(-1.0F, 0.0F, -1.5F, 3, 5, 3);
    this.frontLeftHoof.setPosition(-4.0F, 16.0F, 11.0F);
    this.frontLeftFetlock = new ModelRenderer(this, 96, 51);
    this.frontLeftFetlock.addBoxNoInflate(-1.5F, 5.1F, -2.0F, 4, 3, 4);
    this.frontLeftFetlock.setPosition(-4.0F, 16.0F, 11.0F);
    this.hindRightLeg = new ModelRenderer(this, 44, 29);
    this.hindRightLeg.addBoxNoInflate(-1.9F, -1.0F, -2.1F, 3, 8, 4);
    this.hindRightLeg.setPosition(4.0F, 9.0F, -8.0F);
    this.hindRightHoof = new ModelRenderer(this, 44, 41);
    this.hindRightHoof.addBoxNoInflate(-1.9F, 0.0F, -1.6F, 3, 5, 3);
    this.hindRightHoof.setPosition(4.0F, 16.0F, -8.0F);
    this.hindRightFetlock = new ModelRenderer(this, 44, 51);
    this.hindRightFetlock.addBoxNoInflate(-2.4F, 5.1F, -2.1F, 4, 3, 4);
    this.hindRightFetlock.setPosition(4.0F, 16.0F, -8.0F);
    this.hindLeftLeg = new ModelRenderer(this, 60, 29);
    this.hindLeftLeg.addBoxNoInflate(-1.1F, -1.0F, -2.1F, 3, 8, 4);
    this.hindLeftLeg.setPosition(-4.0F, 9.0F, -8.0F);
    this.hindLeftHoof = new ModelRenderer(this, 60, 41);
    this.hindLeftHoof.addBoxNoInflate(-1.1F, 0.0F, -1.6F, 3, 5, 3);
    this.hindLeftHoof.setPosition(-4.0F, 16.0F, -8.0F);
    this.hindLeftFetlock = new ModelRenderer(this, 60, 51);
    this.hindLeftFetlock.addBoxNoInflate(-1.6F, 5.1F, -2.1F, 4, 3, 4);
    this.hindLeftFetlock.setPosition(-4.0F, 16.0F, -8.0F);
    this.neck = new ModelRenderer(this, 0, 0);
    this.neck.addBoxNoInflate(-2.5F, -10.0F, -1.5F, 5, 5, 7);
    this.neck.setPosition(0.0F, 4.0F, -10.0F);
    // neck and the parts that copy its pose start pitched by π/6, the same offset render adds to
    // the view pitch.
    setRotation(this.neck, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.rightCheek = new ModelRenderer(this, 24, 18);
    this.rightCheek.addBoxNoInflate(-2.0F, -10.0F, -7.0F, 4, 3, 6);
    this.rightCheek.setPosition(0.0F, 3.95F, -10.0F);
    setRotation(this.rightCheek, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.leftCheek = new ModelRenderer(this, 24, 27);
    this.leftCheek.addBoxNoInflate(-2.0F, -7.0F, -6.5F, 4, 2, 5);
    this.leftCheek.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.leftCheek, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    // The cheeks are attached to neck instead of being drawn on their own in addBoxAt, which is
    // why render gives them near-zero pivots of their own.
    this.neck.addChild(this.rightCheek);
    this.neck.addChild(this.leftCheek);
    this.rightEar = new ModelRenderer(this, 0, 0);
    this.rightEar.addBoxNoInflate(0.45F, -12.0F, 4.0F, 2, 3, 1);
    this.rightEar.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.rightEar, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.leftEar = new ModelRenderer(this, 0, 0);
    this.leftEar.addBoxNoInflate(-2.45F, -12.0F, 4.0F, 2, 3, 1);
    this.leftEar.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.leftEar, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.rightHorn = new ModelRenderer(this, 0, 12);
    this.rightHorn.addBoxNoInflate(-2.0F, -16.0F, 4.0F, 2, 7, 1);
    this.rightHorn.setPosition(0.0F, 4.0F, -10.0F);
    // The horns get a ±π/12 roll, and render never assigns their rotationZ, so this tilt is kept
    // in every frame.
    setRotation(this.rightHorn, (float) (Math.PI / 6.0D), 0.0F, 0.2617994F);
    this.leftHorn = new ModelRenderer(this, 0, 12);
    this.leftHorn.addBoxNoInflate(0.0F, -16.0F, 4.0F, 2, 7, 1);
    this.leftHorn.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.leftHorn, (float) (Math.PI / 6.0D), 0.0F, -0.2617994F);
    this.skull = new ModelRenderer(this, 0, 12);
    this.skull.addBoxNoInflate(-2.05F, -9.8F, -2.0F, 4, 14, 8);
    this.skull.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.skull, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.leftWing = new ModelRenderer(this, 0, 34);
    this.leftWing.addBoxNoInflate(-3.0F, 0.0F, 0.0F, 8, 8, 3);
    this.leftWing.setPosition(-7.5F, 3.0F, 10.0F);
    // Both wing parts are turned a quarter turn about Y; render changes only their pitch and
    // pivot, so this yaw stays.
    setRotation(this.leftWing, 0.0F, (float) (Math.PI / 2), 0.0F);
    this.rightWing = new ModelRenderer(this, 0, 47);
    this.rightWing.addBoxNoInflate(-3.0F, 0.0F, 0.0F, 8, 8, 3);
    this.rightWing.setPosition(4.5F, 3.0F, 10.0F);
    setRotation(this.rightWing, 0.0F, (float) (Math.PI / 2), 0.0F);
    this.spine = new ModelRenderer(this, 80, 0);
    this.spine.addBoxNoInflate(-5.0F, 0.0F, -3.0F, 10, 1, 8);
    this.spine.setPosition(0.0F, 2.0F, 2.0F);
    this.leftSpike = new ModelRenderer(this, 106, 9);
    this.leftSpike.addBoxNoInflate(-1.5F, -1.0F, -3.0F, 3, 1, 2);
    this.leftSpike.setPosition(0.0F, 2.0F, 2.0F);
    this.rightSpike = new ModelRenderer(this, 80, 9);
    this.rightSpike.addBoxNoInflate(-4.0F, -1.0F, 3.0F, 8, 1, 2);
    this.rightSpike.setPosition(0.0F, 2.0F, 2.0F);
    this.leftTusk = new ModelRenderer(this, 74, 0);
    this.leftTusk.addBoxNoInflate(-0.5F, 6.0F, -1.0F, 1, 2, 2);
    this.leftTusk.setPosition(5.0F, 3.0F, 2.0F);
    this.leftTuskBase = new ModelRenderer(this, 70, 0);
    this.leftTuskBase.addBoxNoInflate(-0.5F, 0.0F, -0.5F, 1, 6, 1);
    this.leftTuskBase.setPosition(5.0F, 3.0F, 2.0F);
    this.rightTusk = new ModelRenderer(this, 74, 4);
    this.rightTusk.addBoxNoInflate(-0.5F, 6.0F, -1.0F, 1, 2, 2);
    this.rightTusk.setPosition(-5.0F, 3.0F, 2.0F);
    this.rightTuskBase = new ModelRenderer(this, 80, 0);
    this.rightTuskBase.addBoxNoInflate(-0.5F, 0.0F, -0.5F, 1, 6, 1);
    this.rightTuskBase.setPosition(-5.0F, 3.0F, 2.0F);
    this.leftWhisker = new ModelRenderer(this, 74, 13);
    this.leftWhisker.addBoxNoInflate(1.5F, -8.0F, -4.0F, 1, 2, 2);
    this.leftWhisker.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.leftWhisker, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.rightWhisker = new ModelRenderer(this, 74, 13);
    this.rightWhisker.addBoxNoInflate(-2.5F, -8.0F, -4.0F, 1, 2, 2);
    this.rightWhisker.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.rightWhisker, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.leftSideFin = new ModelRenderer(this, 44, 10);
    // The side fins are flat boxes with zero width in x.
    this.leftSideFin.addBoxNoInflate(2.6F, -6.0F, -6.0F, 0, 3, 16);
    this.leftSideFin.setPosition(0.0F, 4.0F, -10.0F);
    this.rightSideFin = new ModelRenderer(this, 44, 5);
    this.rightSideFin.addBoxNoInflate(-2.6F, -6.0F, -6.0F, 0, 3, 16);
    this.rightSideFin.setPosition(0.0F, 4.0F, -10.0F);
    this.tail = new ModelRenderer(this, 58, 0);
    this.tail.addBoxNoInflate(-1.0F, -11.5F, 5.0F, 2, 16, 4);
    this.tail.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.tail, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
    this.outerShell = new ModelRenderer(this, 80, 12);
    // outerShell alone uses addBox with an extra 0.2 argument; it shares neck's pivot here and
    // takes neck's pose in render.
    this.outerShell.addBox(-2.5F, -10.1F, -7.0F, 5, 5, 12, 0.2F);
    this.outerShell.setPosition(0.0F, 4.0F, -10.0F);
    setRotation(this.outerShell, (float) (Math.PI / 6.0D), 0.0F, 0.0F);
  }
}
