/*
 * Model part whose addBox first applies the superclass pose, then points both arms straight
 * forward. It adds a swing driven by the scale field and a slow sway driven by the time argument.
 */
package unnamed;

public class ArmorModel2 extends ModelPart2 {

	public ArmorModel2() {
		this(0.0F, false);
	}

	public ArmorModel2(float scale, boolean isSlim) {
		// A slim model gets texture height 32, any other gets 64; width is 64 either way.
		super(scale, 0.0F, 64, isSlim ? 32 : 64);
	}

	public ArmorModel2(float scale, float offset, int textureWidth,
			int textureHeight) {
		super(scale, offset, textureWidth, textureHeight);
	}

	@Override
	public void addBox(float animationTime, float angle, float time,
			float yaw, float pitch, float scale,
			Entity entity) {
		super.addBox(animationTime, angle, time, yaw,
				pitch, scale, entity);
		// f7 is sinTable of scale times pi, and f8 uses 1 minus (1 - scale) squared. For scale
		// 0.5, f8's argument is 0.75 pi.
		float f7 = MathHelper
				.sinTable(this.scale * (float) Math.PI);
		float f8 = MathHelper
				.sinTable((1.0F - (1.0F - this.scale)
						* (1.0F - this.scale))
						* (float) Math.PI);
		this.rightArm.rotationY = 0.0F;
		this.leftArm.rotationY = 0.0F;
		this.rightArm.rotationZ = -(0.1F - f7 * 0.6F);
		this.leftArm.rotationZ = 0.1F - f7 * 0.6F;
		// Both arms start at -pi/2 about X, then lose a further f7*1.2 - f8*0.4.
		this.rightArm.rotationX = -(float) Math.PI / 2F;
		this.leftArm.rotationX = -(float) Math.PI / 2F;
		this.rightArm.rotationX -= f7 * 1.2F - f8 * 0.4F;
		this.leftArm.rotationX -= f7 * 1.2F - f8 * 0.4F;
		// The Y offsets have opposite signs and so do the X offsets, so the two arms sway as
		// mirror images over time.
		this.rightArm.rotationY += MathHelper
				.cosTable(time * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotationY -= MathHelper
				.cosTable(time * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotationX += MathHelper.sinTable(time * 0.067F)
				* 0.05F;
		this.leftArm.rotationX -= MathHelper.sinTable(time * 0.067F)
				* 0.05F;
	}

	private ModelPartBase leftArm2;
	private FileResourceProvider rightArm2;
}
