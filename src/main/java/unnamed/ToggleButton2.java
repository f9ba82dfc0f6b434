/*
 * Draws a settings row with a title, a boolean value and two arrow icons, and flips the value when
 * either half of the value area is clicked. mouseClicked toggles the setting at once, records the
 * old text in label and sets phase to start a slide. Each later drawScreen frame advances
 * progress, sliding the old text out and the new text in, then returns to idle.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ToggleButton2 extends GuiComponent
{
	private PackSlotWidget blockColorIndex;
	/**
	 * 0 idle,
	 * 1 sliding after the left arrow was clicked,
	 * 2 sliding after the right arrow was clicked.
	 */
	private int phase = 0;
	private ExperienceDropper cooldownOwner;
	private TileObject cloudTexture;
	private float progress = 0;
	private ResourceLocation nodes = new ResourceLocation(StringTable3.literals[4]);
	private ResourceLocation leftWingTip;
	/**
	 * Holds the value text from before the toggle, drawn as the outgoing text while sliding.
	 */
	private String label;
	{
		leftWingTip = new ResourceLocation(StringTable3.literals[5]);
	}
	
	public ToggleButton2(Setting setting, float scale)
	{
		super(scale);
		this.setting = setting;
		height = 12;
	}
	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		// Both hit areas share the edge at width-48 and use strict bounds, so that exact column
		// hovers neither. With x 0, width 200 and guiScale 1, the right area spans mouseX 152 to
		// 190 and the left area 108 to 152.
		int overRight = (mouseX > ((x + width - 48f) * guiScale) && (mouseX < ((x + width - 10f) * guiScale)) && (mouseY > ((y + yOffset) * guiScale)) && (mouseY < ((y + 10f + yOffset) * guiScale)))?1:0;
		int overLeft = (mouseX > ((x + width - 92f) * guiScale) && (mouseX < ((x + width - 48f) * guiScale)) && (mouseY > ((y + yOffset) * guiScale)) && (mouseY < ((y + 10f + yOffset) * guiScale)))?1:0;
			// The title tint changes while either area is hovered, and reserved20 picks which pair
			// of tints is used.
			ClientContext.getInstance().fontRenderer.drawString(setting.title.toUpperCase(), x + 10, y + 2, (overRight == 1 || overLeft == 1)?(OptionsMenu.reserved20.getBooleanValue()?ColorConstants.sandTint:ColorConstants.ironTint):(OptionsMenu.reserved20.getBooleanValue()?ColorConstants.diamondTint:ColorConstants.quartzTint));
		if (phase == 0)
			ClientContext.getInstance().fontRenderer.drawCenteredString(setting.getBooleanValue()?Strings.values[88]:Strings.values[499], x + width - 48, y + 2, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.diamondTint:ColorConstants.quartzTint);
		else
		{
			// Both sliding texts reach width-48 when progress hits 50. Difficulty 1 moves right (new
			// text starts at width-98), phase 2 moves left (new text starts at width+2).
			boolean fromLeft = phase == 1;
			ClientContext.getInstance().fontRenderer.drawCenteredString(label, x + width - 48f - (fromLeft?-progress:progress), y + 2, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.diamondTint:ColorConstants.quartzTint);
			if (fromLeft)
				ClientContext.getInstance().fontRenderer.drawCenteredString(setting.getBooleanValue()?Strings.values[88]:Strings.values[499], x + width - 98 + progress, y + 2, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.diamondTint:ColorConstants.quartzTint);
			else
				ClientContext.getInstance().fontRenderer.drawCenteredString(setting.getBooleanValue()?Strings.values[88]:Strings.values[499], x + width + 2 - progress, y + 2, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.diamondTint:ColorConstants.quartzTint);
			// This check runs after drawing, so the frame at progress 50 shows both texts in their
			// final place before the row goes idle.
			if (progress >= 50)
			{
				phase = 0;
				progress = 0;
			}
			else
			{
				// The step comes from computeZoomLevel on a value that grows with progress, and
				// the sum is clamped so progress never passes 50.
				float step = EditorScreen.computeZoomLevel(50 + progress * 15);
					if (this.progress + step >= 50)
						progress = 50;
					else
						progress += step;
			}
			// masks covering the sliding labels on both sides
			DrawUtils.drawRect(x + width - 130, y + 2, x + width - 72, y + 12, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.quartzTint:ColorConstants.lapisTint);
			DrawUtils.drawRect(x + width - 22, y + 2, x + width + 4, y + 12, OptionsMenu.reserved20.getBooleanValue()?ColorConstants.quartzTint:ColorConstants.lapisTint);
		}
		// reserved20 makes the arrows white or black, and alpha is 0.8 for the hovered arrow and
		// 0.45 otherwise.
		float f = OptionsMenu.reserved20.getBooleanValue()?1f:0f;
		GL11.glColor4f(f, f, f, overLeft == 1?0.8f:0.45f);
		RenderHelper.drawTextureAt(nodes, 4, x + width - 82f, y + 3f);
		GL11.glColor4f(f, f, f, overRight == 1?0.8f:0.45f);
		RenderHelper.drawTextureAt(leftWingTip, 4, x + width - 22f, y + 3f);
	}
	@Override
	public final void mouseClicked(int mouseX, int mouseY, int button)
	{
		int overLeft = (mouseX > ((x + width - 92f) * guiScale) && (mouseX < ((x + width - 48f) * guiScale)) && (mouseY > ((y + yOffset) * guiScale)) && (mouseY < ((y + 10f + yOffset) * guiScale)))?1:0;
		int overRight = (mouseX > ((x + width - 48f) * guiScale) && (mouseX < ((x + width - 10f) * guiScale)) && (mouseY > ((y + yOffset) * guiScale)) && (mouseY < ((y + 10f + yOffset) * guiScale)))?1:0;
		// Any mouse button counts, and clicks during a slide are ignored because phase must be 0.
		if (overLeft == 1 || overRight == 1)
			if (phase == 0)
			{
				phase = overLeft == 1?1:2;
				progress = 0;
				// The text is captured before setValue flips the setting, so label keeps the
				// outgoing text while drawScreen reads the new value for the incoming one.
				label = setting.getBooleanValue()?Strings.values[88]:Strings.values[499];
				DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.values[105]), 1f));
				setting.setValue(!setting.getBooleanValue(),true);
				// Turning notifyToggle off also disables the notification manager, and this branch
				// never turns it back on.
				if (setting == ClientContext.getInstance().state.notifyToggle && !ClientContext.getInstance().state.notifyToggle.getBooleanValue())
					ClientContext.getInstance().modules.notificationManager.setEnabled(false);
			}
	}
}
