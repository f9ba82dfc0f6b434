/*
 * Shows a screen with four buttons that edits a title, which cycles among three values, and a
 * boolean flag, and then applies both. initGui builds the buttons and keeps two of them,
 * onComponentSelected changes state by button id and refreshes those two labels, and drawScreen
 * paints two headings before the buttons. The confirm button passes the title, resolved through
 * ArgumentHolder.byName, and the flag to openToLan and prints the result to chat.
 */
package unnamed;

public final class PresetConfigScreen extends WidgetScreen {

	private String title;

	private Object unicodeRenderer;

	private boolean toggled;

	private Button2 labelButton;

	private Button2 modeButton;

	private ClusterFeature2 feature;

	private WidgetScreen parentScreen;

	private ColorPickerWidget colorPicker;

	private GameProfileSource profileSource;

	private UrlHolder urlHolder;

	private NoiseTexture noiseTexture;

	private void updateButtonLabels() {
		// Rebuilds both labels from scratch on each call, so repeated clicks never stack text. It
		// dereferences labelButton and modeButton, so initGui must have run first.
		this.labelButton.text = TaskHub.format(LiteralStrings.strings[584])
				+ Strings.strings[113]
				+ TaskHub.format(LiteralStrings.strings[592] + this.title);
		this.modeButton.text = TaskHub.format(LiteralStrings.strings[589])
				+ Strings.strings[113];
		if (this.toggled)
			this.modeButton.text = this.modeButton.text
			+ TaskHub.format(LiteralStrings.strings[595]);
		else
			this.modeButton.text = this.modeButton.text
			+ TaskHub.format(LiteralStrings.strings[596]);
	}

	@Override
	public final void onComponentSelected(final ButtonWidget2 button) {
		if (button.buttonId == 102) {
			this.minecraft.displayScreen(this.parentScreen);
			return;
		}
		// Starting from the constructor's value, the order is strings[581], strings[599],
		// stringTable[818] and back again; any other title also resets to strings[581].
		if (button.buttonId == 104) {
			// cycles through the three title values
			if (this.title.equals(LiteralStrings.strings[581]))
				this.title = LiteralStrings.strings[599];
			else if (this.title.equals(LiteralStrings.strings[599]))
				this.title = StringConstants.stringTable[818];
			else
				this.title = LiteralStrings.strings[581];
			updateButtonLabels();
			return;
		}
		if (button.buttonId == 103) {
			this.toggled = !this.toggled;
			updateButtonLabels();
			return;
		}
		if (button.buttonId == 101) {
			// Closes this screen before calling openToLan with the current title and flag.
			this.minecraft.displayScreen((WidgetScreen) null);
			final DisplayWindow minecraftRef = this.minecraft;
			final String s = minecraftRef.activeLayer.openToLan(
					ArgumentHolder.byName(this.title), this.toggled);
			AbstractTreeNode iChatComponent;
			// A non-null result is embedded in the formatted message, while null yields the plain
			// message instead.
			if (s != null)
				iChatComponent = new FormattedText(ClientStrings.stringTable[283], s);
			else
				iChatComponent = new PlainTextNode(ClientStrings.stringTable[284]);
			minecraftRef.dispatcher.chatGui.printMessageWithId(
					(FluentNodeList) iChatComponent, 0);
		}
	}

	public PresetConfigScreen(final WidgetScreen screen) {
		this.title = LiteralStrings.strings[581];
		this.parentScreen = screen;
	}

	@Override
	public final void drawScreen(final int mouseX, final int mouseY,
								 final float partialTicks) {
		drawBackground();
		// Headings are centered at y 50 and 82 in color 16777215 (0xFFFFFF); super.drawScreen runs
		// last so the components draw over the background.
		this.drawCenteredString(this.fontRenderer,
				TaskHub.format(StringConstants2.constantStrings[925]),
				this.screenWidth / 2, 50, 16777215);
		this.drawCenteredString(this.fontRenderer,
				TaskHub.format(StringTable.strings[585]),
				this.screenWidth / 2, 82, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public final void initGui() {
		// Clearing first keeps buttons from piling up if initGui runs again.
		this.components.clear();
		// Each pair is two 150-wide buttons with a 10-pixel gap around the center; with
		// screenWidth 320 the left one spans x 5 to 155 and the right one x 165 to 315.
		this.components.add(new Button2(101, this.screenWidth / 2 - 155,
				this.screenHeight - 28, 150, 20,
				TaskHub.format(StringTable.strings[584])));
		this.components.add(new Button2(102, this.screenWidth / 2 + 5,
				this.screenHeight - 28, 150, 20,
				TaskHub.format(Strings.strings[211])));
		this.components.add(this.labelButton = new Button2(104,
				this.screenWidth / 2 - 155, 100, 150, 20,
				TaskHub.format(LiteralStrings.strings[584])));
		this.components.add(this.modeButton = new Button2(103,
				this.screenWidth / 2 + 5, 100, 150, 20,
				TaskHub.format(LiteralStrings.strings[589])));
		updateButtonLabels();
	}
}
