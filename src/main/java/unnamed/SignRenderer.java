/*
 * Draws a sign tile entity with OpenGL. It moves to the block centre and turns by the sign's
 * stored value, then draws the board model, and the model's text part only for standing signs.
 * Last it writes the sign's lines on the face. The outer push and pop keep all these transforms
 * local to this sign.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SignRenderer extends AbstractRelay {
	private static ResourceLocation signTexture = new ResourceLocation(ClientStrings.stringTable[878]);
	private SignModel model = new SignModel();

	@Override
	public final void moveTo(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks) {
		SignBlock sign = (SignBlock)tileEntity;

		GL11.glPushMatrix();

		Block3 block = sign.getBlock();

		float rotation;

		if(block == Blocks.STANDING_SIGN) {
			GL11.glTranslatef((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
			// Standing signs treat the value as one of 16 steps around the circle, so a value of 4
			// gives 4*360/16 = 90 degrees.
			rotation = (float)(sign.getLightValue() * 360) / 16.0F;
			GL11.glRotatef(-rotation, 0.0F, 1.0F, 0.0F);
			this.model.text.visible = true;
		} else {
			rotation = 0.0F;

			int facing = sign.getLightValue();

			// For wall signs 2 gives 180, 4 gives 90 and 5 gives -90 degrees, and any other value
			// keeps 0.
			if(facing == 2) {
				rotation = 180.0F;
			}

			if(facing == 4) {
				rotation = 90.0F;
			}

			if(facing == 5) {
				rotation = -90.0F;
			}

			GL11.glTranslatef((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
			GL11.glRotatef(-rotation, 0.0F, 1.0F, 0.0F);
			// Moves the board 0.3125 down and 0.4375 back from the block centre.
			GL11.glTranslatef(0.0F, -0.3125F, -0.4375F);
			this.model.text.visible = false;
		}

		dispatch(signTexture);

		GL11.glPushMatrix();

		// The negative y and z scales flip the model, and the pop below removes this scale before
		// the text is drawn.
		GL11.glScalef(0.6666667F, -0.6666667F, -0.6666667F);

		this.model.board.renderWithChildren(0.0625F);
		this.model.text.renderWithChildren(0.0625F);

		GL11.glPopMatrix();

		FontRenderer fontRenderer = handler.viewport;

		// Places the text slightly in front of the board and scales it down with y flipped.
		GL11.glTranslatef(0.0F, 0.33333334F, 0.046666667F);
		GL11.glScalef(0.011111112F, -0.011111112F, 0.011111112F);
		GL11.glNormal3f(0.0F, 0.0F, -0.011111112F);
		// Depth writing stays off while the text is drawn, and afterwards it is turned back on and
		// the colour is reset to opaque white.
		GL11.glDepthMask(false);

		for(int line = 0; line < sign.lines.length; ++line) {
			String text = sign.lines[line];

			// The line being edited gets markers around it
			if(line == sign.editLine) text = ClientStrings.stringTable[485] + text + ClientStrings.stringTable[877];

			// Packet2 is centred on both axes, so four lines sit at y -20, -10, 0 and 10.
			fontRenderer.drawStringPlain(text, -fontRenderer.getStringWidth(text) / 2, line * 10 - sign.lines.length * 5, 0);
		}

		GL11.glDepthMask(true);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}
}
