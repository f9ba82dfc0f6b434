package unnamed;

import org.lwjgl.opengl.GL11;

public final class MobRenderer extends BlockEntityRenderer {

	private static ResourceLocation modelTexture = new ResourceLocation(StringTable.strings[310]);

	private BodyPartModel model = new BodyPartModel();

	private LeafBlock leafBlock;

	private SectionHolder sectionHolder;

	private Button2 button;

	@Override
	public final ResourceLocation getEntityTexture(Entity target) {
		return modelTexture;
	}

	@Override
	public final void doRender(Entity renderEntity, double x, double y, double z, float alpha, float partialTicks) {
		PositionedEntity target = (PositionedEntity) renderEntity;

		GL11.glPushMatrix();                           //Begin Matrix
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT);

		GL11.glDisable(GL11.GL_CULL_FACE);             //Disable Cull Face
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glEnable(32826);                          //Enable Rescale Normal
		GL11.glScalef(-1.0f, -1.0f, 1.0f);
		GL11.glEnable(GL11.GL_ALPHA_TEST);             //Enable Alpha Test

		// Applied after the flip, so the target's transform works in flipped coordinates; the
		// model then draws at 0.0625, one sixteenth of a unit.
		this.bindEntityTexture(target);

		//render the model
		this.model.addBoxAt(target, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f);

		// The matrix, cull face, rescale normal and alpha test are restored to their prior state.
		GL11.glPopAttrib();
		GL11.glPopMatrix();                            //End Matrix
	}
}
