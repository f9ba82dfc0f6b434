/*
 * Builds a squid-like model of twelve 2x8x2 tentacle boxes around an 8x8x8 head. addBox places the
 * tentacles in three rings of four, each ring with its own radius, height and spin. It also turns
 * the head by yaw and pitch. addBoxAt calls addBox first, then renders the head and every
 * tentacle.
 */
package unnamed;
import com.google.gson.reflect.TypeToken;

public final class ModelSquidTentacles extends ModelPartBase {

	private SettingsGroup bodyPart;

	private ModelRenderer tentaclePart;

	private ModelRenderer[] tentacles = new ModelRenderer[12];

	private SelectableOptionTrigger tentacleModel;

	private TypeToken tentacleRenderer;

	private PeriodicUpdater tentacleAnimator;

	private ModelRenderer head;

	public ModelSquidTentacles() {
		for (int i = 0; i < tentacles.length; ++i) {
			// All tentacles share the texture offset 0,16, while the head uses 0,0.
			tentacles[i] = new ModelRenderer(this, 0, 16);
			tentacles[i].addBoxNoInflate(0.0F, 0.0F, 0.0F, 2, 8, 2);
		}

		head = new ModelRenderer(this, 0, 0);
		head.addBoxNoInflate(-4.0F, -4.0F, -4.0F, 8, 8, 8);
	}

	@Override
	public final void addBoxAt(Entity piece, float swing, float timeSinceHit, float idleTime, float yaw, float pitch, float scale) {
		// Positions must be set before rendering, or the parts would be drawn with the previous
		// frame's layout.
		addBox(swing, timeSinceHit, idleTime, yaw, pitch, scale, piece);
		head.renderWithChildren(scale);

		for (int i = 0; i < tentacles.length; ++i) {
			tentacles[i].renderWithChildren(scale);
		}

	}

	@Override
	public final void addBox(float piece, float timeSinceHit, float idleTime, float yaw, float pitch, float scale, Entity entity) {
		// Top ring, radius 9, spins by -0.1π per unit of idleTime. Each tentacle sits 1 radian
		// further round than the one before.
		float angle = idleTime * 3.1415927F * -0.1F;

		int i;
		for (i = 0; i < 4; ++i) {
			// The bob phase depends on the index, so the tentacles do not move up and down
			// together.
			tentacles[i].positionY = -2.0F + MathHelper.cosTable(((float) i * 2.0F + idleTime) * 0.25F);
			tentacles[i].positionX = MathHelper.cosTable(angle) * 9.0F;
			tentacles[i].positionZ = MathHelper.sinTable(angle) * 9.0F;
			angle += 1.0F;
		}

		// Middle ring, radius 7, starts at π/4 and turns the opposite way at 0.03π per unit of
		// idleTime.
		angle = 0.7853982F + idleTime * 3.1415927F * 0.03F;

		for (i = 4; i < 8; ++i) {
			tentacles[i].positionY = 2.0F + MathHelper.cosTable(((float) i * 2.0F + idleTime) * 0.25F);
			tentacles[i].positionX = MathHelper.cosTable(angle) * 7.0F;
			tentacles[i].positionZ = MathHelper.sinTable(angle) * 7.0F;
			angle += 1.0F;
		}

		// Bottom ring, radius 5, sits near y 11. It starts at 0.15π and uses a faster bob with its
		// own index spacing.
		angle = 0.47123894F + idleTime * 3.1415927F * -0.05F;

		for (i = 8; i < 12; ++i) {
			tentacles[i].positionY = 11.0F + MathHelper.cosTable(((float) i * 1.5F + idleTime) * 0.5F);
			tentacles[i].positionX = MathHelper.cosTable(angle) * 5.0F;
			tentacles[i].positionZ = MathHelper.sinTable(angle) * 5.0F;
			angle += 1.0F;
		}

		// degrees to radians
		head.rotationY = yaw / 57.295776F;
		head.rotationX = pitch / 57.295776F;
	}
}
