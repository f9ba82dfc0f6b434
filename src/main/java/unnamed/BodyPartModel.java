/*
 * Model with a single 8x8x8 cube whose rotation follows yaw and pitch given in degrees. addBox
 * defers to the base class first and then converts the angles. addBoxAt applies them and renders
 * the cube with its children at the given scale.
 */
package unnamed;

public final class BodyPartModel extends ModelPartBase
{
	private Registration partHolder;
	private EncryptedLoginPacket partPose;
	/**
	 * Model renderer for the body part
	 */
	private ModelRenderer box;
	private PlayerInfoPacket pose3;

	public BodyPartModel()
	{
		// Default skin offset is (0, 35) on a 64x64 texture.
		this(0, 35, 64, 64);
		return;
	}

	@Override
	public final void addBox(float x, float y, float z, float yaw, float pitch, float scale, Entity entity)
	{
		super.addBox(x, y, z, yaw, pitch, scale, entity);
		// 57.295776 is 180/π, so a yaw of 90 becomes about 1.5708 radians.
		this.box.rotationY = yaw / 57.295776F;
		this.box.rotationX = pitch / 57.295776F;
		return;
	}

	@Override
	public final void addBoxAt(Entity entity, float x, float y, float z, float yaw, float pitch, float scale)
	{
		addBox(x, y, z, yaw, pitch, scale, entity);
		this.box.renderWithChildren(scale);
		return;
	}

	public BodyPartModel(int skinX, int skinY, int textureWidth, int textureHeight)
	{
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.box = new ModelRenderer(this, skinX, skinY);
		// The cube spans -4 to 4 on x and z and -8 to 0 on y around its pivot at the origin.
		this.box.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
		this.box.setPosition(0.0F, 0.0F, 0.0F);
		return;
	}
}
