/*
 * Draws a menu panel in the upper middle of the screen: a framed rectangle with a swinging logo
 * and a title texture, above two buttons, or demo buttons in demo mode. update advances
 * animationPhase and turns it into logoAngle, which drawScreen reads on each frame. initGui adds
 * its buttons before calling the parent setup. keyTyped swallows key code 1 while this screen is
 * current.
 */
package unnamed;
import com.jagrosh.discordipc.entities.Callback;

import org.lwjgl.opengl.GL11;

public final class MainMenuScreen4 extends ProfileTitleScreen {
	/**
	 * ProgressTimer of logo rotation
	 */
	private double animationPhase;

	/**
	 * Angle of logo
	 */
	private float logoAngle = 0.0F;

	/**
	 * Texture of the logo.
	 */
	private ResourceLocation logoTexture = new ResourceLocation(Strings.table[0x38D]);

	/**
	 * Texture of the title.
	 */
	private ResourceLocation titleTexture = new ResourceLocation(Strings.table[0x38E]);
	
	private EnvironmentSettings parentScreen;

	/**
	 * Draw the main menu screen
	 */
	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		super.drawScreen(mouseX, mouseY, partialTicks);
		QuadBatch tessellator = QuadBatch.INSTANCE;
		GL11.glPushMatrix();
		GL11.glTranslatef(0.0F, 20.0F, 0.0F);
		// Fills the 142-wide panel; the next four calls add 2-pixel strips on the left, right,
		// bottom and top to frame it.
		DrawUtils.drawRect(this.screenWidth / 2.0F - 71.0F, this.screenHeight / 4.0F - 40.0F, this.screenWidth / 2.0F + 71.0F, this.screenHeight / 4.0F + 110.0F, -1342177281);
		DrawUtils.drawRect(this.screenWidth / 2.0F - 73.0F, this.screenHeight / 4.0F - 42.0F, this.screenWidth / 2.0F - 71.0F, this.screenHeight / 4.0F + 112.0F, 1073741823);
		DrawUtils.drawRect(this.screenWidth / 2.0F + 71.0F, this.screenHeight / 4.0F - 42.0F, this.screenWidth / 2.0F + 73.0F, this.screenHeight / 4.0F + 112.0F, 1073741823);
		DrawUtils.drawRect(this.screenWidth / 2.0F - 71.0F, this.screenHeight / 4.0F + 110.0F, this.screenWidth / 2.0F + 71.0F, this.screenHeight / 4.0F + 112.0F, 1073741823);
		DrawUtils.drawRect(this.screenWidth / 2.0F - 71.0F, this.screenHeight / 4.0F - 42.0F, this.screenWidth / 2.0F + 71.0F, this.screenHeight / 4.0F - 40.0F, 1073741823);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
		GL11.glPushMatrix();
		GL11.glScalef(0.65F, 0.65F, 0.65F);
		GL11.glPushMatrix();
		// Dividing by 0.65 cancels the scale above, so the logo's corner lands at screen position
		// (width/2 - 26, height/4 - 26).
		GL11.glTranslatef((screenWidth / 2 - 26.0F) / 0.65F, (screenHeight / 4 - 26.0F) / 0.65F, 0.0F);
		// rotate the logo around its centre
		GL11.glTranslatef(40.0F, 40.0F, 40.0F);
		GL11.glRotatef(this.logoAngle, 0.0F, 0.0F, 1.0F);
		GL11.glTranslatef(-40.0F, -40.0F, -40.0F);
		RenderHelper.drawTextureAt(this.logoTexture, 40.0F, 0.0F, 0.0F);
		GL11.glPopMatrix();
		RenderHelper.drawTextureAt(this.titleTexture, 40.0F, (screenWidth / 2 - 26.0F) / 0.65F, (screenHeight / 4 - 25.349998F) / 0.65F);
		GL11.glPopMatrix();
		GL11.glPopMatrix();
		// Resets the batch colour to -1 so later drawing is not tinted by the colour set above.
		tessellator.setColorRgb(-1);
		// Runs after all matrices are popped, so it works in unscaled screen coordinates.
		super.dispatchMouseMove(mouseX, mouseY);
	}

	/**
	 * Advances the logo swing animation.
	 */
	@Override
	public final void update() {
		super.update();
		// The step is 2π/100, so the swing repeats every 100 updates.
		animationPhase += 0.06283185307179587D;
		// Maps sin's range of -1..1 onto 0..180 degrees; for example, a phase of π/2 gives (1/2 +
		// 0.5) * 180 = 180.
		this.logoAngle = (float)((Math.sin(animationPhase) / 2.0D + 0.5D) * 180.0D);
	}

	/**
	 * Initialize menu buttons
	 */
	@Override
	public final void initGui() {
		int buttonY = this.screenHeight / 4 + 48;
		PanoramaMenuScreen screen = this;
		// The demo plays or resets its one world in place of the world and server lists.
		if (this.minecraft.demo) {
			this.addDemoButtons(buttonY + 24);
		} else {
		this.components.add(new GuiToggleButton(1, screen.screenWidth / 2 - 65, buttonY + 24, 130, 24, TaskHub.format(JsonKeys.stringTable[0x31E])));
		screen.components.add(new GuiToggleButton(2, screen.screenWidth / 2 - 65, buttonY + 52, 130, 24, TaskHub.format(JsonKeys.stringTable[0x31F])));
		}
		// The parent setup runs after this screen's buttons have been added.
		super.initGui();
	}

	/**
	 * Ignores the Escape key while this screen is the current screen.
	 */
	@Override
	public final void keyTyped(char typedChar, int keyCode) {
		if (keyCode == 1 && DisplayWindow.getInstance().currentScreen instanceof MainMenuScreen4) {
			return;
		} else {
			super.keyTyped(typedChar, keyCode);
		}
	}
}
