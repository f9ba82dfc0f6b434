/*
 * Draws a ChasingCreature with a quadruped model and one fixed texture, inside its own GL matrix
 * push and pop so its transforms do not reach later draws. While the creature's step count is
 * above the partial tick it is rocked about the X axis by an amount scaled by its alert timer and
 * state count.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class EntityModelRenderer extends BlockEntityRenderer
{
	private ModelPartBase modelHelper;
	private static ResourceLocation defaultModel;
	private SessionState sessionState;
	private ExplosionData explosionData;

	@Override
	public final ResourceLocation getEntityTexture(Entity entity)
	{
		return defaultModel;
	}

	public EntityModelRenderer()
	{
		super();
		shadowSize = 0.5f;
		modelHelper = new QuadrupedModel();
	}

	@Override
	public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
	{
		// The cast means this renderer may only be given ChasingCreature entities.
		ChasingCreature creature = (ChasingCreature) entity;
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glRotatef(180f - yaw, 0.0f, 1.0f, 0.0f);
		float stepsLeft = creature.getStepCount() - partialTicks;
		float swingAmount;
		// A negative remaining alert time is clamped to 0, which cancels the tilt.
		if((swingAmount = creature.getAlertTimer() - partialTicks) < 0.0f) {
			swingAmount = 0.0f;
		}
		if(stepsLeft > 0.0f) {
			// Example: step count 5, alert timer 3, partial tick 0.5 give stepsLeft 4.5 and
			// swingAmount 2.5, so the angle is sinTable(4.5) times 1.125 times the state count.
			GL11.glRotatef(MathHelper.sinTable(stepsLeft) * stepsLeft * swingAmount / 10f * creature.getStateCount(), 1.0f, 0.0f, 0.0f);
		}
		GL11.glScalef(0.75f, 0.75f, 0.75f);
		GL11.glScalef(1.3333334f, 1.3333334f, 1.3333334f);
		this.bindEntityTexture(creature);
		// Mirrors X and Y before the model is drawn.
		GL11.glScalef(-1.0f, -1.0f, 1.0f);
		this.modelHelper.addBoxAt(creature, 0.0f, 0.0f, -0.1f, 0.0f, 0.0f, 0.0625f);
		GL11.glPopMatrix();
	}

	static {
		defaultModel = new ResourceLocation(StringTable.strings[987]);
	}
}
