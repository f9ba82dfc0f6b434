/*
 * Edits one waypoint's name, coordinates, enabled flag and colour, then hands the result to the
 * parent list screen or, with no parent, adds it to the handler from game.getHandler() and closes.
 * initGui must run before drawing or input, because it builds the text fields, buttons and slot
 * list the other methods use. Picking a colour and toggling the flag change the waypoint at once,
 * while name and coordinates are written only on save. A boolean switches mouse input between the
 * form and a centred 256 by 256 picker image, whose pixel under the click becomes the colour.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.Random;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class ColorPickerScreen extends ScreenClearer {

	public ContainerProvider game;
	
	private ItemContainer2 colorApplier;
	
	private WaypointListScreen parentScreen;
	
	public Waypoint2 editedWaypoint;
	
	public NamedValue2 selectedDimension = null;
	
	private TextBox nameField, zField, xField, yField;
	
	private TextField3 hexField;
	
	private Random random;
	
	private EventBus keyState;
	
	/**
	 * Colour captured in the constructor, copied back on cancel or Escape.
	 */
	private float redValue, greenValue, blueValue;
	
	/**
	 * Enabled flag captured in the constructor and restored with the colour.
	 */
	private boolean enabledSnapshot;
	
	private Object blueField;
	
	private Button2 enabledButton;
	
	private ChunkPair optionsHolder;
	
	private IconProvider pickerImageSource;
	
	/**
	 * While true, clicks go only to the picker image and the form ignores them.
	 */
	private boolean pickingColor = false;
	
	/**
	 * Created in initGui with this screen and drawn each frame before the labels.
	 */
	public SelectionListEntry slotList;
	
	private RandomRoomPiece pressedKeys;
	
	/**
	 * Reset to null at the start of every drawScreen and painted last if set again during that
	 * frame.
	 */
	private String tooltip;
	
	/**
	 * Static so code holding the screen can set the tooltip while it draws. The value only lasts
	 * for the current frame because drawScreen clears it first.
	 */
	public static String setTooltip(ColorPickerScreen screen, String tooltip) {
		screen.tooltip = tooltip;
		return tooltip;
	}
	
	/**
	 * Snapshots the colour and enabled flag from the waypoint. Picking and the enabled toggle write
	 * straight into editedWaypoint, and cancel or Escape copy this snapshot back.
	 */
	public ColorPickerScreen(ContainerProvider game, WaypointListScreen parent, Waypoint2 waypoint) {
		this.tooltip = null;
		new Random();
		this.game = game;
		// Gets the waypoint only when Save is pressed with no parent screen.
		this.colorApplier = game.getHandler();
		// Supplies the BufferedImage that mouseClicked samples in picking mode.
		this.pickerImageSource = game.getRecipes();
		this.parentScreen = parent;
		this.editedWaypoint = waypoint;
		this.redValue = this.editedWaypoint.red;
		this.greenValue = this.editedWaypoint.green;
		this.blueValue = this.editedWaypoint.blue;
		this.enabledSnapshot = this.editedWaypoint.enabled;
	}
	
	@Override
    public final void onGuiClosed() {
        // Undoes the key repeat that initGui turns on.
        Keyboard.enableRepeatEvents(false);
    }

	@Override
	public final void initGui() {
		Keyboard.enableRepeatEvents(true);
		// Clearing first lets initGui run again without duplicating buttons. Index 0 must stay
		// Save, because keyTyped reads components.get(0) for Enter and for validation.
		this.components.clear();
		this.components.add(new Button2(0, this.screenWidth / 2 - 155, this.screenHeight / 6 + 168, 150, 20, GeneralUtils.translate(StringTable5.strings[727])));
		this.components.add(new Button2(1, this.screenWidth / 2 + 5, this.screenHeight / 6 + 168, 150, 20, GeneralUtils.translate(Strings.strings[211])));
		// Each call rebuilds the fields from the waypoint, so text typed since the last save is
		// not kept across a re-init.
		this.nameField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, this.screenHeight / 6 + 13, 200, 20);
	    this.nameField.setFocused(true);
	    this.nameField.setText(this.editedWaypoint.name);
	    // The three 56-wide boxes sit 72 pixels apart: z at -100, x at -28 and y at +44 from the
	    // centre, matching the labels in drawScreen.
	    this.zField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, this.screenHeight / 6 + 41 + 13, 56, 20);
	    this.zField.setMaxLength(128);
	    this.zField.setText(Strings.strings[3] + this.editedWaypoint.getZ());
	    this.xField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 28, this.screenHeight / 6 + 41 + 13, 56, 20);
	    this.xField.setMaxLength(128);
	    this.xField.setText(Strings.strings[3] + this.editedWaypoint.getX());
	    this.yField = new TextBox(this.fontRenderer, this.screenWidth / 2 + 44, this.screenHeight / 6 + 41 + 13, 56, 20);
	    this.yField.setMaxLength(128);
	    this.yField.setText(Strings.strings[3] + this.editedWaypoint.y);
	    // This label only lasts until the first drawScreen, which rewrites it every frame from the
	    // current flag.
	    this.components.add(this.enabledButton = new Button2(2, this.screenWidth / 2 - 101, this.screenHeight / 6 + 82 + 6, 100, 20, StringTable5.strings[728] + (this.editedWaypoint.enabled ? StringTable5.strings[729] : StringTable5.strings[730])));
	    // Save starts enabled on the name text alone. Full validation of the coordinate fields
	    // happens only in keyTyped.
	    this.components.get(0).enabled = this.nameField.text.length() > 0;
	    this.slotList = new SelectionListEntry(this);
	}
	
	@Override
    public final void onComponentSelected(ButtonWidget2 button) {
		// Disabled buttons are ignored, so keyTyped's validity check is what keeps Save from
		// running.
		if (button.enabled) {
			if (button.buttonId == 2) {
				// The flag flips on the waypoint itself; the new label appears on the next frame.
				this.editedWaypoint.enabled = !this.editedWaypoint.enabled;
			}
			if (button.buttonId == 1) {
				// Cancel puts back the snapshot, undoing any picked colour and enabled toggle,
				// before the parent is told with false.
				this.editedWaypoint.red = this.redValue;
				this.editedWaypoint.green = this.greenValue;
				this.editedWaypoint.blue = this.blueValue;
				this.editedWaypoint.enabled = this.enabledSnapshot;
				if (this.parentScreen != null) {
					this.parentScreen.onStateChanged(false, 0);
				}
				else {
					// With no parent, the renderer is reset only when the resetOnClose setting
					// holds a true Boolean, and then the screen closes.
					if ((Boolean) ((Setting)ClientContext.getInstance().settings.resetOnClose).value){
						this.minecraft.sceneRenderer.reset();
					}
					this.minecraft.displayScreen((WidgetScreen)null);
				}
			}
			if (button.buttonId == 0) {
				this.editedWaypoint.name = this.nameField.text;
				// Coordinates are scaled by 8 when the value is -1
				this.editedWaypoint.z = DisplayWindow.getInstance().context.dimension == -1 ? Integer.parseInt(this.zField.text) << 3 : Integer.parseInt(this.zField.text);
				this.editedWaypoint.x = DisplayWindow.getInstance().context.dimension == -1 ? Integer.parseInt(this.xField.text) << 3 : Integer.parseInt(this.xField.text);
				// y is never scaled, whatever the dimension value.
				this.editedWaypoint.y = Integer.parseInt(this.yField.text);
				if (this.parentScreen != null) {
					this.parentScreen.onStateChanged(true, 0);
				}
				else {
					// With no parent, the waypoint is handed to the handler here, before the
					// screen closes.
					this.colorApplier.addItem(this.editedWaypoint);
					if ((Boolean) ((Setting)ClientContext.getInstance().settings.resetOnClose).value){
						DisplayWindow.getInstance().sceneRenderer.reset();
					}
					this.minecraft.displayScreen((WidgetScreen)null);
				}
			}
		}
    }

	@Override
	public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (!this.pickingColor) {
			super.mouseClicked(mouseX, mouseY, mouseButton);
			this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
			this.zField.mouseClicked(mouseX, mouseY, mouseButton);
			this.xField.mouseClicked(mouseX, mouseY, mouseButton);
			this.yField.mouseClicked(mouseX, mouseY, mouseButton);
			// Clicking the color preview opens the picker image
			if (mouseX >= this.screenWidth / 2 + 85 && mouseX <= this.screenWidth / 2 + 101
					&& mouseY >= this.screenHeight / 6 + 82 + 11 && mouseY <= this.screenHeight / 6 + 82 + 21) {
				this.pickingColor = true;
			}
		}
		else {
			// Sample the picker image under the cursor
			if (mouseX >= this.screenWidth / 2 - 128 && mouseX < this.screenWidth / 2 + 128
					&& mouseY >= this.screenHeight / 2 - 128 && mouseY < this.screenHeight / 2 + 128) {
				BufferedImage image = this.pickerImageSource.getImage();
				// Subtracting the square's top-left corner gives pixel coordinates from 0 to 255.
				int rgb = image.getRGB(mouseX - (this.screenWidth / 2 - 128), mouseY - (this.screenHeight / 2 - 128));
				// Each 8-bit channel is scaled to 0..1 for glColor4f; for example 0xFF8040 gives
				// red 1.0, green 128/255 ≈ 0.502 and blue 64/255 ≈ 0.251.
				this.editedWaypoint.red = (rgb >> 16 & 0xff) / 255.0F;
				this.editedWaypoint.green = (rgb >> 8 & 0xff) / 255.0F;
				this.editedWaypoint.blue = (rgb & 0xff) / 255.0F;
				this.pickingColor = false;
			}
		}
	}

	@Override
    public final void keyTyped(char typedChar, int keyCode) {
		// Every field gets every key, before Tab, Enter and Escape are handled here.
		this.nameField.keyTyped(typedChar, keyCode);
		this.zField.keyTyped(typedChar, keyCode);
		this.xField.keyTyped(typedChar, keyCode);
		this.yField.keyTyped(typedChar, keyCode);

        // Tab cycles focus name -> z -> x -> y field -> name. When no field
        // is focused, Tab changes nothing.
        if (typedChar == '\t') {
            if (this.nameField.focused) {
                this.nameField.setFocused(false);
                this.zField.setFocused(true);
                this.xField.setFocused(false);
                this.yField.setFocused(false);
            }
            else if (this.zField.focused) {
                this.nameField.setFocused(false);
                this.zField.setFocused(false);
                this.xField.setFocused(true);
                this.yField.setFocused(false);
            }
            else if (this.xField.focused) {
                this.nameField.setFocused(false);
                this.zField.setFocused(false);
                this.xField.setFocused(false);
                this.yField.setFocused(true);
            }
            else if (this.yField.focused) {
                this.nameField.setFocused(true);
                this.zField.setFocused(false);
                this.xField.setFocused(false);
                this.yField.setFocused(false);
            }
        }

        if (typedChar == '\r') {
            // This runs before the validity check below, so Save's enabled state comes from the
            // previous key or from initGui.
            this.onComponentSelected(this.components.get(0));
        }

        // Save is enabled only if the name text is non-empty and all three coordinate fields parse
        // as int. Empty text, a lone sign or a value outside the int range disables it.
        boolean valid = this.nameField.text.length() > 0;

        // For example "12" passes, while "-" or "2147483648" throws and disables Save.
        try {
            Integer.parseInt(this.zField.text);
        }
        catch (NumberFormatException e) {
            valid = false;
        }
        
        try {
            Integer.parseInt(this.xField.text);
        }
        catch (NumberFormatException e) {
            valid = false;
        }
        
        try {
            Integer.parseInt(this.yField.text);
        }
        catch (NumberFormatException e) {
            valid = false;
        }

        this.components.get(0).enabled = valid;

        // Key code 1 is LWJGL's Escape. The snapshot is restored before the key reaches the
        // superclass.
        if (keyCode == 1) {
            this.editedWaypoint.red = this.redValue;
            this.editedWaypoint.green = this.greenValue;
            this.editedWaypoint.blue = this.blueValue;
            this.editedWaypoint.enabled = this.enabledSnapshot;
        }
        
        super.keyTyped(typedChar, keyCode);
    }

	@Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.clearScreen();
        // Cleared before anything draws, so only a setTooltip call made during this frame shows.
        this.tooltip = null;
        this.enabledButton.text = GeneralUtils.translate(StringTable5.strings[731]) + Strings.strings[113] + (this.editedWaypoint.enabled ? GeneralUtils.translate(LiteralStrings.strings[595]) : GeneralUtils.translate(LiteralStrings.strings[596]));
        this.drawBackground();

        this.slotList.drawScreen(mouseX, mouseY);
        // The title depends on the parent's pendingJoin flag and uses the second string when there
        // is no parent.
        this.drawCenteredString(this.fontRenderer, this.parentScreen != null && this.parentScreen.pendingJoin ? GeneralUtils.translate(StringTable5.strings[732]) : GeneralUtils.translate(StringTable5.strings[733]), this.screenWidth / 2, 20, 16777215);
        this.drawString(this.fontRenderer, GeneralUtils.translate(StringTable5.strings[734]), this.screenWidth / 2 - 100, this.screenHeight / 6, 10526880);
        this.drawString(this.fontRenderer, GeneralUtils.translate(Strings.strings[103]), this.screenWidth / 2 - 100, this.screenHeight / 6 + 41, 10526880);
        this.drawString(this.fontRenderer, GeneralUtils.translate(Strings.strings[517]), this.screenWidth / 2 - 28, this.screenHeight / 6 + 41, 10526880);
        this.drawString(this.fontRenderer, GeneralUtils.translate(Strings.strings[834]), this.screenWidth / 2 + 44, this.screenHeight / 6 + 41, 10526880);
        this.drawString(this.fontRenderer, GeneralUtils.translate(StringTable5.strings[735]), this.screenWidth / 2 + 10, this.screenHeight / 6 + 82 + 11, 10526880);
        this.nameField.render();
        this.zField.render();
        this.xField.render();
        this.yField.render();
        // The preview is tinted by the current colour through glColor4f over the quad drawn next.
        GL11.glColor4f(this.editedWaypoint.red, this.editedWaypoint.green, this.editedWaypoint.blue, 1.0F);
        TextureUtil.bindTexture(-1);
        this.drawTexturedQuad(this.screenWidth / 2 + 85, this.screenHeight / 6 + 82 + 11, 0.0F, 0.0F, 16, 10);
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (this.pickingColor) {
        	// White is set first so the picker image is not tinted by the waypoint colour left
        	// from the preview.
        	GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            TextureUtil.submit(new ResourceLocation(StringTable5.strings[736]));
            // Drawn after super.drawScreen so the picker covers the buttons.
            this.drawTexturedQuad(this.screenWidth / 2 - 128, this.screenHeight / 2 - 128, 0.0F, 0.0F, 256, 256);
        }
        
        if (this.tooltip != null) {
            // The box starts 12 pixels right of and above the cursor, padded by 3 pixels around
            // text 8 pixels tall.
            int x = mouseX + 12;
            int y = mouseY - 12;
            final String text = this.tooltip;
            this.drawGradientRect(x - 3, y - 3, x + this.fontRenderer.getStringWidth(text) + 3, y + 8 + 3, -1073741824, -1073741824);
            this.fontRenderer.drawStringWithShadow(text, (float)x, (float)y, -1);
        }
    }
	
	@Override
	public final void update() {
		// Called each update so each of the four fields gets its tick.
		this.nameField.tick();
        this.zField.tick();
        this.xField.tick();
        this.yField.tick();
	}
	
	public final void toggleSelectedDimension() {
		// A removal needs more than one entry and an id other than the current dimension. So the
		// list never empties, and the current value is never removed. selectedDimension must be set before
		// this is called.
		if (this.editedWaypoint.dimensions.size() > 1 && this.editedWaypoint.dimensions.contains(this.selectedDimension.index) && this.selectedDimension.index != DisplayWindow.getInstance().context.dimension) {
			// The boxed Integer makes the call match by value; on a List, an int argument would
			// select removal by position.
			this.editedWaypoint.dimensions.remove(new Integer(this.selectedDimension.index));
		}
		else if (!this.editedWaypoint.dimensions.contains(this.selectedDimension.index)) {
			this.editedWaypoint.dimensions.add(new Integer(this.selectedDimension.index));
		}
	}
}
