/*
 * Draws one list row for a CooldownLabel and handles clicks on it. onHover paints the row: a
 * status square, the title and remaining text, a pulsing orange overlay while the message log
 * holds a non-empty list under the module's label, and, while hovering, a red strip at the right
 * edge whose width follows progressTimer. handleMouseEvent uses the same timer, so a click on the
 * rightmost 20 pixels acts only once that timer reports finished. A click elsewhere in the row
 * opens or reuses a MenuScreen3 for the module.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class TextureManager extends UiWidget {

	private PitchedWorldBase worldBase;

	private EntityTargetSelector targetSelector;

	private final static ResourceLocation iconTexture = new ResourceLocation(StringTable.table[696]);
	public CooldownLabel module;

	private final static ResourceLocation removeIcon = new ResourceLocation(StringTable.table[695]);

	private FileLister fileLister;
	private ProgressTimer progressTimer;
	private CosineEase fadeAnimation;
	private OptionsScreen3 optionsScreen;
	private QueuedLogger queuedLogger;

	private TargetSeekingTask seekTask;

	public TextureManager(CooldownLabel module) {
		this.module = module;
		this.fadeAnimation = new CosineEase(1500);
		this.progressTimer = new ProgressTimer(200);
		// onHover restarts this fade when it has not started and stops it by clearing startTime.
		this.fadeAnimation.repeat = true;
	}

	@Override
	public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean pressed) {
		// Releases are ignored, so each click acts once, on press.
		if (!pressed) {
			return false;
		}
		boolean hoveringPanelButton = contains(mouseX, mouseY) && mouseX > x + width - 20 && pressed;
		if (hoveringPanelButton && progressTimer.isFinished()) {
			this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.table[105]), 1.0F));
			// Sends the label, adds this row to the click GUI's module panel entries and removes
			// the label from the message log's entries.
			ClientContext.getInstance().connection.sendPacket(new StringTag3(module.label));
			ClickGuiScreen.getInstance().modulePanel.entries.add(this);
			ClientContext.getInstance().messageLog.entries.remove(module.label);
			return true;
		}
		if (!hoveringPanelButton && contains(mouseX, mouseY)) {
			this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.table[105]), 1.0F));
			ClickGuiScreen clickGui = ClickGuiScreen.getInstance();
			CooldownLabel mod = module;
			ClickGuiScreen gui = clickGui;
			try {
				MenuScreen3 clientList = null;
				// If several MenuScreen3 widgets exist, the last one in the list is used.
				for (UiWidget widget : gui.widgets) {
					if (widget instanceof MenuScreen3) {
						clientList = (MenuScreen3) widget;
					}
				}
				if (clientList == null) {
					gui.renderer = new MenuScreen3(mod);
					gui.widgets.add(gui.renderer);
					gui.renderer.setBounds(170, 30, 245, 150);
				} else {
					// Moves the existing menu to the end of the widget list and points it at this
					// module, so no second menu is created.
					gui.widgets.remove(gui.widgets.indexOf(clientList));
					gui.widgets.add(clientList);
					clientList.parent = mod;
				}
			} catch (Exception e) {
				// A failure here is only printed, and the label is still archived below.
				e.printStackTrace();
			}
			ClientContext.getInstance().messageLog.archive(module.label);
			return true;
		}
		return super.handleMouseEvent(mouseX, mouseY, button, pressed);
	}

	@Override
	public final void onHover(float mouseX, float mouseY, boolean hovering) {
		if (hovering && contains(mouseX, mouseY)) {
			DrawUtils.drawRect(x, y, x + width, y + height, 0xFF2E2E2E);
		}
		GL11.glPushMatrix();
		MessageLog messageLog = ClientContext.getInstance().messageLog;
		if (messageLog.sourceLists.containsKey(module.label)) {
			List list = messageLog.sourceLists.get(module.label);
			if (list != null && list.size() > 0) {
				if (!this.fadeAnimation.hasStarted()) {
					this.fadeAnimation.reset();
				}
				// Alpha is 0.65 * (0.154 + progress), so progress 0 gives about 0.10 and progress
				// 1 gives about 0.75.
				DrawUtils.drawRect(x, y, x + width, y + height,
						new Color(0.89f, 0.54f, 0.05f,
								0.65f * (0.154f + this.fadeAnimation.getProgress()))
								.getRGB());
				ClientContext.getInstance().fontRenderer.drawString(StringTable.table[694], x + width - 15,
						y + 6, -1);
			} else if (this.fadeAnimation.hasStarted() && this.fadeAnimation.isFinished()) {
				this.fadeAnimation.startTime = 0;
				this.fadeAnimation.completedRepeats = 1;
			}
		}
		DrawUtils.drawRect(x, y - .5f, x + width, y, 0xAF151515);
		DrawUtils.drawRect(x, y + height, x + width, y + height + .5f, 0xAF151515);
		// Inactive modules get a grey square, and active ones get the color for their state.
		DrawUtils.drawRect(x + 4, y + 3, x + 20, y + 19,
				module.active ? CooldownLabel.colorFor(module.state) : 0xFF373737);
		// Titles with the Action2 prefix get an extra icon, which moves the text 16 pixels right.
		if (module.title.startsWith(Action2.prefix.toString())) {
			GL11.glColor4f(1, 1, 1, 1);
			RenderHelper.drawTextureAt(iconTexture, 6.5f, x + 24, y + 4);
			ClientContext.getInstance().fontRenderer.drawString(module.title, x + 40, y + 2, -1);
			ClientContext.getInstance().activeState.drawString(module.describeRemaining(), x + 40, y + 11,
					0xFFACACAC);
		} else {
			ClientContext.getInstance().fontRenderer.drawString(module.title, x + 24, y + 2, -1);
			ClientContext.getInstance().activeState.drawString(module.describeRemaining(), x + 24, y + 11,
					0xFFACACAC);
		}
		GL11.glColor4f(1, 1, 1, 1);
		ClientContext context = ClientContext.getInstance();
		String iconKey = Action2.iconKey(module.title);
		RenderHelper.drawTextureAt(context.iconFor(iconKey), 7.0f, x + 5, y + 4);
		final boolean hoveringModuleRemoveIndicator = hovering && contains(mouseX, mouseY)
				&& mouseX > x + width - 20;
		// At scale 1 the strip starts 20.5 pixels left of the right edge, and at scale 0 it has no
		// width.
		final float scale = progressTimer.setReversed(hoveringModuleRemoveIndicator);
		float removeButtonLeft = this.x + this.width - 20.5f * scale;
		if (hovering) {
			DrawUtils.drawRect(removeButtonLeft, y, x + width, y + height, 0xFFFF3333);
			GL11.glColor4f(1, 1, 1, 0.9f);
			RenderHelper.drawTexturedRect(removeIcon, removeButtonLeft + 4.0f, y + 5, 12, 12);
		}
		GL11.glPopMatrix();
	}
}
