package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public class CustomSelectionScreen extends AbstractInventoryGui {
	private static ResourceLocation backgroundTexture = new ResourceLocation(StringTable.strings[67]);
	private static Logger logger = LogManager.getLogger();

	private BeaconTileEntity spreader;
	private boolean initialized;
	private VillageRoadPiece doneButton;
	private OwnedLevelData levelData;

	public CustomSelectionScreen(PlayerInventory levelData, BeaconTileEntity spreader) {
		super(new BeaconContainer(levelData, spreader));
		this.spreader = spreader;
		this.guiWidth = 230;
		this.guiHeight = 219;
	}

	@Override
	public final void initGui() {
		super.initGui();
		// Both buttons sit at guiTop + 107 (321 / 3). The options button is at guiLeft + 190 (570
		// / 3).
		this.components.add(this.doneButton = new VillageRoadPiece(this, -1, this.guiLeft + 164, this.guiTop + 321 / 3));
		this.components.add(new SelectionCancelButton(this, -2, this.guiLeft + 570 / 3, this.guiTop + 321 / 3));
		// The flag lets the next update build the level buttons. The done button stays off until
		// update checks the selection.
		this.initialized = true;
		this.doneButton.enabled = false;
	}

	/**
	 * Adds the level buttons once the spreader has a level, and updates whether the done button is enabled.
	 */
	@Override
	public final void update() {
		super.update();

		if (this.initialized && this.spreader.levels >= 0) {
			// Clearing the flag stops later resizes from adding duplicate level buttons until
			// initGui runs again.
			this.initialized = false;

			for (int row = 0; row <= 2; ++row) {
				int count = BeaconTileEntity.levelGroups[row].length;
				// Buttons are 22 wide with 2 pixel gaps, so three buttons span 3 * 22 + 2 * 2 =
				// 70, and the row is centred on guiLeft + 76.
				int totalWidth = count * 22 + ((count - 1) << 1);

				for (int column = 0; column < count; ++column) {
					int level = BeaconTileEntity.levelGroups[row][column].id;
					SpreadButton2 button;
					// The id keeps the row above bit 8 and the level in the low byte, so a level
					// outside 0..255 would not decode back correctly.
					this.components.add(button = new SpreadButton2(this, (row << 8) | level, this.guiLeft + 76 + column * 24 - totalWidth / 2, this.guiTop + 22 + row * 25, level, row));
					// Rows at or past the spreader's level are shown but disabled.
					if (row >= this.spreader.levels) {
						button.enabled = false;
					} else if (level == this.spreader.primaryEffect) {
						button.selected = true;
					}
				}
			}

			// This is one slot more than the group holds, to make room for the fade rate button
			// added below.
			int slots = BeaconTileEntity.levelGroups[3].length + 1;
			int rowWidth = slots * 22 + ((slots - 1) << 1);

			for (int column = 0; column < slots - 1; ++column) {
				int level = BeaconTileEntity.levelGroups[3][column].id;
				SpreadButton2 button;
				this.components.add(button = new SpreadButton2(this, 768 | level, this.guiLeft + 167 + column * 24 - rowWidth / 2, this.guiTop + 47, level, 3));
				if (3 >= this.spreader.levels) {
					button.enabled = false;
				} else if (level == this.spreader.secondaryEffect) {
					button.selected = true;
				}
			}

			// the last slot of the fourth row holds the current fade rate
			if (this.spreader.primaryEffect > 0) {
				SpreadButton2 currentButton;
				this.components.add(currentButton = new SpreadButton2(this, 768 | this.spreader.primaryEffect, this.guiLeft + 167 + (slots - 1) * 24 - rowWidth / 2, this.guiTop + 47, this.spreader.primaryEffect, 3));
				if (3 >= this.spreader.levels) {
					currentButton.enabled = false;
				} else if (this.spreader.primaryEffect == this.spreader.secondaryEffect) {
					currentButton.selected = true;
				}
			}
		}

		// Done needs a level at index 0 and a positive fade rate.
		this.doneButton.enabled = this.spreader.peekEntry(0) != null && this.spreader.primaryEffect > 0;
	}

	/**
	 * Handles a clicked button: -2 closes the screen, -1 sends both selected values to the server and closes the
	 * screen, and a level button applies its value and rebuilds the buttons.
	 */
	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		if (button.buttonId == -2) {
			this.minecraft.displayScreen((WidgetScreen) null);
		} else if (button.buttonId == -1) {
			String channel = StringConstants.stringTable[86];
			ByteBuf buffer = Unpooled.buffer();

			try {
				// The payload is two ints, primaryEffect then secondaryEffect, so this order defines the
				// format.
				buffer.writeInt(this.spreader.primaryEffect);
				buffer.writeInt(this.spreader.secondaryEffect);
				this.minecraft.getActiveState().sendPacket(new CustomPayloadPacket(channel, buffer));
			} catch (Exception e) {
				logger.error(StringTable.strings[64], e);
			} finally {
				// The buffer is released on every path, including a failed send, and the screen
				// closes either way.
				buffer.release();
			}

			this.minecraft.displayScreen((WidgetScreen) null);
		} else if (button instanceof SpreadButton2) {
			SpreadButton2 spreadButton;
			if ((spreadButton = (SpreadButton2) button).selected) {
				// Clicking the button that is already selected changes nothing and skips the
				// rebuild.
				return;
			}

			// the row is stored in the high byte of the id, the level in the low byte
			int buttonId = button.buttonId;
			int value = buttonId & 255;
			int row;
			if ((row = buttonId >> 8) < 3) {
				this.spreader.setPrimaryEffect(value);
			} else {
				this.spreader.setSecondaryEffect(value);
			}

			// initGui must run before update, because it sets the flag update needs to rebuild
			// the level buttons.
			this.components.clear();
			this.initGui();
			this.update();
		}
	}

	@Override
	public final void drawBackground(float stateProgress, int mouseX, int mouseY) {
		// Resets the colour so the background texture is drawn untinted.
		GL11.glColor4f(1F, 1F, 1F, 1F);
		this.minecraft.renderer2.bindTexture(backgroundTexture);
		int left = (this.screenWidth - this.guiWidth) / 2;
		int top = (this.screenHeight - this.guiHeight) / 2;
		this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
		// The raised z level draws the four icons above the background, and it is reset
		// afterwards.
		this.itemRenderer.zLevel = 100.0F;
		this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, new ItemStack(Items.firstIconItem), left + 42, top + 109);
		this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, new ItemStack(Items.secondIconItem), left + 42 + 22, top + 109);
		this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, new ItemStack(Items.thirdIconItem), left + 42 + 44, top + 109);
		this.itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, new ItemStack(Items.fourthIconItem), left + 42 + 66, top + 109);
		this.itemRenderer.zLevel = 0.0F;
	}

	/**
	 * Draws the two section titles and passes the mouse position, relative to the gui, to the first hovered button.
	 */
	@Override
	public final void drawForeground(int mouseX, int mouseY) {
		Lighting.disableLighting();
		drawCenteredString(this.fontRenderer, TaskHub.format(StringTable.strings[65]), 62, 10, 14737632);
		drawCenteredString(this.fontRenderer, TaskHub.format(StringTable.strings[66]), 169, 10, 14737632);

		for (ButtonWidget2 button : this.components) {
			if (button.hovered) {
				// Only the first hovered button gets the position, in gui-relative coordinates.
				button.onMouseMoved(mouseX - this.guiLeft, mouseY - this.guiTop);
				break;
			}
		}

		Lighting.setupLightingView();
	}

	public static ResourceLocation getBackgroundTexture() {
		return backgroundTexture;
	}

	public static void drawText(CustomSelectionScreen screen, String text, int x, int y) {
		screen.drawHoveringText(text, x, y);
	}

	public static void drawShadowText(CustomSelectionScreen screen, String text, int x, int y) {
		screen.drawHoveringText(text, x, y);
	}

	public static void drawLabel(CustomSelectionScreen screen, String text, int x, int y) {
		screen.drawHoveringText(text, x, y);
	}
}
