/*
 * Builds and runs an options screen: a two-column grid of option controls, paired navigation
 * buttons below it and a done button. initGui lays out the controls from the ReplayTickCounter
 * table, and each press goes through handleButtonAction with a step direction, +1 from
 * onComponentSelected and -1 from onHit for one option. Option buttons change the shared
 * GameOptions and refresh their own label, while navigation buttons save options and open a
 * subscreen that gets this screen as its parent. drawScreen draws the title and footers, then the
 * components, then a tooltip.
 */
package unnamed;

import java.util.List;

public final class OptionsScreen5 extends ClickableRegion
{
	private WidgetScreen parentScreen;
	private DecodeError buttonAnchor;
	private NodeIterator mouseHelper;
	private String title;
	private GameOptions settings;

	/**
	 * Options in grid order, two per row: an entry's index parity picks the column and index / 2
	 * picks the row. A null entry is skipped but still keeps its slot, so later controls do not
	 * move.
	 */
	private static ActionListener2[] ReplayTickCounter = { ActionListener2.FIRST_ROW_LEFT, ActionListener2.FIRST_ROW_RIGHT, ActionListener2.SECOND_ROW_LEFT, ActionListener2.SECOND_ROW_RIGHT, ActionListener2.THIRD_ROW_LEFT, ActionListener2.THIRD_ROW_RIGHT, ActionListener2.FOURTH_ROW_LEFT, ActionListener2.FOURTH_ROW_RIGHT, ActionListener2.FIFTH_ROW_LEFT, ActionListener2.FIFTH_ROW_RIGHT, ActionListener2.SIXTH_ROW_LEFT, ActionListener2.SIXTH_ROW_RIGHT };

	private TooltipRenderer buttonHandler;
	private FogOfWarMap soundHandler;

	public static int getPosX(final ButtonWidget2 guibutton)
	{
		return guibutton.height;
	}

	/**
	 * Sets a first title that initGui replaces. The parent screen is kept so the done button can
	 * return to it.
	 */
	public OptionsScreen5(final WidgetScreen guiscreen, final GameOptions gamesettings)
	{
		this.title = LiteralStrings.strings[1010];
		this.buttonHandler = new TooltipRenderer(this, new TooltipLineProvider());
		this.parentScreen = guiscreen;
		this.settings = gamesettings;
	}

	@Override
	public final void onHit(final ButtonWidget2 guibutton)
	{
		if (guibutton.buttonId == ActionListener2.FOURTH_ROW_LEFT.ordinal())
		{
			this.handleButtonAction(guibutton, -1);
			return;
		}
	}

	public static int getPosY(final ButtonWidget2 guibutton)
	{
		return guibutton.width;
	}

	@Override
	public final void initGui()
	{
		this.title = TaskHub.format(LiteralStrings.strings[1011]);
		this.components.clear();
		for (int i = 0; i < ReplayTickCounter.length; ++i)
		{
			final ActionListener2 enumoptions;
			if ((enumoptions = ReplayTickCounter[i]) == null)
			{
				continue;
			}
			// For screenWidth 320, index 3 gives x = 160 - 155 + 160 = 165, which is the right
			// column.
			final int n = this.screenWidth / 2 - 155 + i % 2 * 160;
			// For screenHeight 240, index 3 gives y = 40 + 21 * 1 - 12 = 49, so rows are 21 pixels
			// apart.
			final int n2 = this.screenHeight / 6 + 21 * (i / 2) - 12;
			final ActionListener2 enumoptions2 = enumoptions;
			ActionListener2 enumoptions3 = enumoptions;
			// sliders get no label text, the other options show their current value
			if (enumoptions.isFloat)
			{
				this.components.add(new TerrainLayer(enumoptions.ordinal(), n, n2, enumoptions));
			}
			else
			{
				this.components.add(new TileObject(enumoptions.ordinal(), n, n2, enumoptions, this.settings.formatOptionLabel(enumoptions)));
			}
		}
		// The row right after the full grid. With 12 entries that is six rows down, y =
		// screenHeight / 6 + 114, whether or not any entries were null.
		final int n3 = this.screenHeight / 6 + 21 * (ReplayTickCounter.length / 2) - 12;
		final int l = this.screenWidth / 2 - 155;
		// Navigation ids 201 to 231 are at least 200, so handleButtonAction never treats them as
		// option buttons.
		this.components.add(new Button2(231, l, n3, LanguageLoader.translate(LiteralStrings.strings[1012])));
		this.components.add(new Button2(202, this.screenWidth / 2 - 155 + 160, n3, LanguageLoader.translate(LiteralStrings.strings[1013])));
		final int n4 = n3 + 21;
		this.components.add(new Button2(201, this.screenWidth / 2 - 155, n4, LanguageLoader.translate(LiteralStrings.strings[1014])));
		this.components.add(new Button2(212, this.screenWidth / 2 - 155 + 160, n4, LanguageLoader.translate(LiteralStrings.strings[1015])));
		final int n5 = n4 + 21;
		this.components.add(new Button2(211, this.screenWidth / 2 - 155, n5, LanguageLoader.translate(LiteralStrings.strings[1016])));
		this.components.add(new Button2(222, this.screenWidth / 2 - 155 + 160, n5, LanguageLoader.translate(LiteralStrings.strings[1017])));
		// Done button, id 200, centred and placed at a fixed offset rather than under the last
		// navigation row.
		this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168 + 11, TaskHub.format(StringTable2.strings[743])));
	}

	private void handleButtonAction(final ButtonWidget2 guibutton, final int n)
	{
		// Disabled buttons and the FIFTH_ROW_RIGHT option do nothing at all, not even saving.
		if (!guibutton.enabled)
		{
			return;
		}
		if (guibutton.buttonId == ActionListener2.FIFTH_ROW_RIGHT.ordinal())
		{
			return;
		}
		// Takes the value before any change, so a change made by this press can be detected
		// further down.
		final int guiScale = this.settings.maxDivisor;
		// Ids below 200 are option ordinals. The label is rebuilt through byId, so it shows the
		// value after handleButton applied the step n.
		if (guibutton.buttonId < 200 && guibutton instanceof Button2)
		{
			final Button2 button2;
			this.settings.handleButton((button2 = (Button2)guibutton).listener, n);
			guibutton.text = this.settings.formatOptionLabel(ActionListener2.byId(guibutton.buttonId));
		}
		// Saves and goes back to the screen given to the constructor.
		if (guibutton.buttonId == 200)
		{
			this.minecraft.gameSettings.saveOptions();
			this.minecraft.displayScreen(this.parentScreen);
		}
		// the layout depends on this setting, so rebuild the screen when it changes
		if (this.settings.maxDivisor != guiScale)
		{
			// Works out a fresh scaled size from the raw display size and applies it to this
			// screen, so controls are placed for the new value.
			final DownscaleCalculator scaledResolution = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
			final DownscaleCalculator downscaledResolution2 = scaledResolution;
			final DownscaleCalculator downscaledResolution3 = scaledResolution;
			final int width = scaledResolution.width;
			final DownscaleCalculator downscaledResolution4 = downscaledResolution2;
			final int height = downscaledResolution2.height;
			this.setWorldAndResolution(this.minecraft, width, height);
		}
		if (guibutton.buttonId == 201)
		{
			this.minecraft.gameSettings.saveOptions();
			// Each navigation id saves options first and then opens a subscreen with this screen
			// as its parent.
			this.minecraft.displayScreen(new RpcOptionsScreen(this, this.settings));
		}
		if (guibutton.buttonId == 202)
		{
			this.minecraft.gameSettings.saveOptions();
			this.minecraft.displayScreen(new MenuScreen2(this, this.settings));
		}
		if (guibutton.buttonId == 211)
		{
			this.minecraft.gameSettings.saveOptions();
			this.minecraft.displayScreen(new OptionsScreen(this, this.settings));
		}
		if (guibutton.buttonId == 212)
		{
			this.minecraft.gameSettings.saveOptions();
			this.minecraft.displayScreen(new PackSelectionScreen(this, this.settings));
		}
		if (guibutton.buttonId == 222)
		{
			this.minecraft.gameSettings.saveOptions();
			this.minecraft.displayScreen(new OptionsMenuScreen(this, this.settings));
		}
		if (guibutton.buttonId == 231)
		{
			// refuses to open while a conflicting setting is active
			Config.updateState();
			Config.updateChecks();
			if (Config.hasConflict())
			{
				Config.showMessage(LanguageLoader.translate(LiteralStrings.strings[1020]), LanguageLoader.translate(LiteralStrings.strings[1021]));
			}
			else if (Config.getStatus().conflicting)
			{
				Config.showMessage(LanguageLoader.translate(LiteralStrings.strings[1022]), LanguageLoader.translate(LiteralStrings.strings[1023]));
			}
			else
			{
				this.minecraft.gameSettings.saveOptions();
				this.minecraft.displayScreen(new OptionsScreen9(this));
			}
		}
	}

	@Override
	public final void onComponentSelected(final ButtonWidget2 guibutton)
	{
		this.handleButtonAction(guibutton, 1);
	}

	@Override
	public final void drawScreen(final int mouseX, final int mouseY, final float f)
	{
		this.drawDefaultBackground();
		this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 15, 16777215);
		// The bottom-left text starts as the Config footer. It may be replaced by a table entry
		// picked by comparing s, and a later match overrides an earlier one.
		String text = Config.getFooterText();
		final String s;
		if ((s = StringTable5.strings[0]).equals(StringTable5.strings[1]))
		{
			text = StringTable5.strings[2];
		}
		if (s.equals(StringTable5.strings[0]))
		{
			text = StringTable5.strings[3];
		}
		if (s.equals(LiteralStrings.strings[966]))
		{
			text = StringTable5.strings[4];
		}
		this.drawString(this.fontRenderer, text, 2, this.screenHeight - 10, 8421504);
		final String format = StringTable2.strings[674];
		final int n = this.fontRenderer.getStringWidth(format);
		// Right-aligned with a 2-pixel margin. For screenWidth 320 and a text width of 50, x =
		// 268.
		this.drawString(this.fontRenderer, format, this.screenWidth - n - 2, this.screenHeight - 10, 8421504);
		super.drawScreen(mouseX, mouseY, f);
		// Called after super.drawScreen, so the tooltip is drawn after the components.
		this.buttonHandler.tryShowTooltip(mouseX, mouseY, this.components);
	}
}
