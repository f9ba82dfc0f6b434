package unnamed;

import java.util.Random;

import org.lwjgl.input.Keyboard;

public class RecordScreen extends WidgetScreen {

	public RecordScreen(WidgetScreen parent) {
		this.BoxBounds = StringTable2.values[3];
		this.bottom = TaskHub.format(LiteralStrings.strings[582]);
		this.name = parent;
	}

	public String stateName = LiteralStrings.strings[581];
	private String sanitizedName;
	private TextBox primaryField;
	private TextBox secondaryField;
	private WidgetScreen name;
	private String settingsPath;
	private String modeFileName;
	private ButtonWidget2 endOverride;
	private ButtonWidget2 exitButton;
	private ButtonWidget2 lanButton;
	private ButtonWidget2 gameModeButton;
	public String BoxBounds;
	public String bottom;
	public int modeIndex;
	public boolean syncEnabled;
	private boolean linked;
	private static String[] reservedNames = new String[]{LiteralStrings.strings[607], LiteralStrings.strings[608],
			LiteralStrings.strings[609], LiteralStrings.strings[610], LiteralStrings.strings[611],
			LiteralStrings.strings[612], LiteralStrings.strings[613], LiteralStrings.strings[614],
			LiteralStrings.strings[615], LiteralStrings.strings[616], LiteralStrings.strings[617],
			LiteralStrings.strings[618], LiteralStrings.strings[619], LiteralStrings.strings[620],
			LiteralStrings.strings[621], LiteralStrings.strings[622], LiteralStrings.strings[623],
			LiteralStrings.strings[624], LiteralStrings.strings[625], LiteralStrings.strings[626],
			LiteralStrings.strings[627], LiteralStrings.strings[628], LiteralStrings.strings[629],
			LiteralStrings.strings[630]};
	private boolean connecting;
	private ButtonWidget2 cacheButton;
	public String activeState = StringTable2.values[3];
	public boolean biomeTint = true;
	private ButtonWidget2 syncButton;
	private boolean lanEnabled;
	private boolean busy;
	private boolean syncTouched;
	private LongTag lastTag;
	private ButtonWidget2 reloadButton;
	private VineRenderer cloudTexFlag;

	// Wraps reserved names and appends a suffix until no existing entry has the name
	private static String uniqueName(FileStore store, String baseName) {
		// replaceAll takes its first argument as a regular expression.
		String result = baseName.replaceAll(LiteralStrings.strings[597], StringTable2.values[670]);
		String[] names;
		int count = (names = reservedNames).length;

		int i;
		for (i = 0; i < count; ++i) {
			String reserved = names[i];
			// Matching ignores case, and a wrapped name is still compared with the remaining
			// reserved entries.
			if (result.equalsIgnoreCase(reserved)) {
				result = StringTable2.values[670] + result + StringTable2.values[670];
			}
		}

		// Each pass appends one more suffix, so the name keeps growing until the store has no
		// entry for it.
		while (store.getEntry(result) != null) {
			result = result + StringTable2.values[710];
		}

		return result;
	}

	@Override
	public final void onGuiClosed() {
		// Undoes the enableRepeatEvents(true) from initGui.
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public final void update() {
		this.primaryField.tick();
		this.secondaryField.tick();
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawBackground();
		this.drawCenteredString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[583]), this.screenWidth / 2,
				20, -1);
		if (this.linked) {
			this.drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[600]), this.screenWidth / 2 - 100,
					47, -6250336);
			this.drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[601]), this.screenWidth / 2 - 100,
					85, -6250336);
			this.drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[602]), this.screenWidth / 2 - 150,
					122, -6250336);
			this.drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[603]), this.screenWidth / 2 - 150,
					172, -6250336);
			this.secondaryField.render();
			ModeType mode;
			// The mode label is drawn just below the cache button and limited to its width.
			if ((mode = ModeType.byId[this.modeIndex]).special) {
				FontRenderer font = this.fontRenderer;
				mode = ModeType.byId[this.modeIndex];
				font.drawStringAt(TaskHub.format(mode.getDisplayName() + StringConstants2.constantStrings[929]),
						this.cacheButton.xPosition + 2, this.cacheButton.yPosition + 22, this.cacheButton.getWidth(), 10526880);
			}
		} else {
			this.drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[604]), this.screenWidth / 2 - 100,
					47, -6250336);
			this.drawString(this.fontRenderer,
					TaskHub.format(LiteralStrings.strings[605]) + StringTable2.values[113] + this.sanitizedName,
					this.screenWidth / 2 - 100, 85, -6250336);
			this.primaryField.render();
			this.drawString(this.fontRenderer, this.settingsPath, this.screenWidth / 2 - 100, 137, -6250336);
			this.drawString(this.fontRenderer, this.modeFileName, this.screenWidth / 2 - 100, 149, -6250336);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public final void mouseClicked(int mouseX, int mouseY, int button) {
		super.mouseClicked(mouseX, mouseY, button);
		if (this.linked) {
			this.secondaryField.mouseClicked(mouseX, mouseY, button);
		} else {
			this.primaryField.mouseClicked(mouseX, mouseY, button);
		}

	}

	@Override
	public final void initGui() {
		Keyboard.enableRepeatEvents(true);
		this.components.clear();
		this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 155, this.screenHeight - 28, 150, 20,
				TaskHub.format(LiteralStrings.strings[583])));
		this.components.add(new ButtonWidget2(1, this.screenWidth / 2 + 5, this.screenHeight - 28, 150, 20,
				TaskHub.format(StringTable2.values[211])));
		this.components.add(this.endOverride = new ButtonWidget2(2, this.screenWidth / 2 - 75, 115, 150, 20,
				TaskHub.format(LiteralStrings.strings[584])));
		this.components.add(this.exitButton = new ButtonWidget2(3, this.screenWidth / 2 - 75, 187, 150, 20,
				TaskHub.format(LiteralStrings.strings[585])));
		this.components.add(this.gameModeButton = new ButtonWidget2(4, this.screenWidth / 2 - 155, 100, 150, 20,
				TaskHub.format(LiteralStrings.strings[586])));
		this.gameModeButton.visible = false;
		this.components.add(this.lanButton = new ButtonWidget2(7, this.screenWidth / 2 + 5, 151, 150, 20,
				TaskHub.format(LiteralStrings.strings[587])));
		this.lanButton.visible = false;
		this.components.add(this.cacheButton = new ButtonWidget2(5, this.screenWidth / 2 + 5, 100, 150, 20,
				TaskHub.format(LiteralStrings.strings[588])));
		this.cacheButton.visible = false;
		this.components.add(this.syncButton = new ButtonWidget2(6, this.screenWidth / 2 - 155, 151, 150, 20,
				TaskHub.format(LiteralStrings.strings[589])));
		this.syncButton.visible = false;
		this.components.add(this.reloadButton = new ButtonWidget2(8, this.screenWidth / 2 + 5, 120, 150, 20,
				TaskHub.format(LiteralStrings.strings[590])));
		this.reloadButton.visible = false;
		this.primaryField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 60, 200, 20);
		this.primaryField.setFocused(true);
		this.primaryField.setText(this.bottom);
		this.secondaryField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 60, 200, 20);
		this.secondaryField.setText(this.BoxBounds);
		// The new buttons start hidden, so this reapplies visibility for the current view before
		// the derived name and labels are rebuilt from the kept state.
		this.refreshMode(this.linked);
		this.sanitizeName();
		this.refreshLabels();
	}

	private void refreshLabels() {
		this.endOverride.text = TaskHub.format(LiteralStrings.strings[584]) + StringTable2.values[113]
				+ TaskHub.format(LiteralStrings.strings[592] + this.stateName);
		this.settingsPath = TaskHub.format(LiteralStrings.strings[592] + this.stateName + LiteralStrings.strings[593]);
		this.modeFileName = TaskHub.format(LiteralStrings.strings[592] + this.stateName + LiteralStrings.strings[594]);
		this.gameModeButton.text = TaskHub.format(LiteralStrings.strings[586]) + StringTable2.values[113];
		if (this.biomeTint) {
			this.gameModeButton.text = this.gameModeButton.text + TaskHub.format(LiteralStrings.strings[595]);
		} else {
			this.gameModeButton.text = this.gameModeButton.text + TaskHub.format(LiteralStrings.strings[596]);
		}

		this.lanButton.text = TaskHub.format(LiteralStrings.strings[587]) + StringTable2.values[113];
		// Uses the same condition that sets options.visible at connect, so the label matches what
		// is sent.
		if (this.lanEnabled && !this.busy) {
			this.lanButton.text = this.lanButton.text + TaskHub.format(LiteralStrings.strings[595]);
		} else {
			this.lanButton.text = this.lanButton.text + TaskHub.format(LiteralStrings.strings[596]);
		}

		this.cacheButton.text = TaskHub.format(LiteralStrings.strings[588]) + StringTable2.values[113] + TaskHub.format(
				ModeType.byId[this.modeIndex].getDisplayName());
		this.syncButton.text = TaskHub.format(LiteralStrings.strings[589]) + StringTable2.values[113];
		// Uses the same condition that sets options.solid at connect.
		if (this.syncEnabled && !this.busy) {
			this.syncButton.text = this.syncButton.text + TaskHub.format(LiteralStrings.strings[595]);
		} else {
			this.syncButton.text = this.syncButton.text + TaskHub.format(LiteralStrings.strings[596]);
		}

	}

	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		ModeType mode;
		if (button.enabled) {
			if (button.buttonId == 1) {
				// name holds the parent screen passed to the constructor.
				minecraft.displayScreen(this.name);
			} else if (button.buttonId == 0) {
				minecraft.displayScreen((WidgetScreen) null);
				// Nothing in this class clears connecting, so only the first press of button 0 per
				// screen instance reaches connect. The screen is still closed on later presses,
				// since setTransport runs before this check.
				if (this.connecting) {
					return;
				}

				this.connecting = true;
				// The random seed is kept when the seed field is empty or parses to 0. Any other
				// number is used as is, and non-numeric text falls back to its hashCode, so "12"
				// gives 12 and "abc" gives 96354.
				long seed = (new Random()).nextLong();
				String seedText;
				if (!MathHelper.isEmpty(seedText = this.secondaryField.text)) {
					try {
						long parsed;
						if ((parsed = Long.parseLong(seedText)) != 0L) {
							seed = parsed;
						}
					} catch (NumberFormatException e) {
						seed = (long) seedText.hashCode();
					}
				}

				// The third name of the mode cycle (string 599, the one that turns sync on) is
				// creative; the first two play as survival, the second one hardcore through busy.
				ArgumentHolder arguments = this.stateName.equals(LiteralStrings.strings[599]) ? ArgumentHolder.PRIVILEGED : ArgumentHolder.DEFAULT;
				WorldSettings options;
				(options = new WorldSettings(seed, arguments, this.biomeTint, this.busy, ModeType.byId[this.modeIndex])).label = this.activeState;
				if (this.lanEnabled && !this.busy) {
					options.visible = true;
				}

				if (this.syncEnabled && !this.busy) {
					options.solid = true;
				}

				this.minecraft
						.connect(this.sanitizedName, this.primaryField.text.trim(), options);
			} else if (button.buttonId == 3) {
				this.toggleLinked();
			} else if (button.buttonId == 2) {
				// Button 2 cycles stateName from string 581 to 598 to 599 and back to 581. Any
				// other value also restarts at 581. Unless button 6 has been pressed, each step
				// also sets syncEnabled: off, then on, then off.
				if (this.stateName.equals(LiteralStrings.strings[581])) {
					if (this.syncTouched == false) {
						this.syncEnabled = false;
					}

					this.busy = false;
					this.stateName = LiteralStrings.strings[598];
					// In the 598 state busy stays true. That disables the sync and LAN buttons,
					// shows both with string 596, and keeps options.visible and options.solid
					// unset at connect.
					this.busy = true;
					this.syncButton.enabled = false;
					this.lanButton.enabled = false;
					this.refreshLabels();
				} else if (this.stateName.equals(LiteralStrings.strings[598])) {
					if (this.syncTouched == false) {
						this.syncEnabled = true;
					}

					this.busy = false;
					this.stateName = LiteralStrings.strings[599];
					this.refreshLabels();
					this.busy = false;
					this.syncButton.enabled = true;
					this.lanButton.enabled = true;
				} else {
					if (this.syncTouched == false) {
						this.syncEnabled = false;
					}

					this.stateName = LiteralStrings.strings[581];
					this.refreshLabels();
					this.syncButton.enabled = true;
					this.lanButton.enabled = true;
					this.busy = false;
				}

				this.refreshLabels();
			} else if (button.buttonId == 4) {
				this.biomeTint = !this.biomeTint;
				this.refreshLabels();
			} else if (button.buttonId == 7) {
				this.lanEnabled = !this.lanEnabled;
				this.refreshLabels();
			} else if (button.buttonId == 5) {
				++this.modeIndex;
				if (this.modeIndex >= ModeType.byId.length) {
					this.modeIndex = 0;
				}

				// Skip missing or disabled modes, wrapping around
				while (ModeType.byId[this.modeIndex] == null || !(mode = ModeType.byId[this.modeIndex]).enabled) {
					++this.modeIndex;
					if (this.modeIndex >= ModeType.byId.length) {
						this.modeIndex = 0;
					}
				}

				// Changing mode drops the previous activeState. refreshMode then reapplies the
				// reload button's visibility, since that depends on the mode being ONLINE.
				this.activeState = StringTable2.values[3];
				this.refreshLabels();
				this.refreshMode(this.linked);
			} else if (button.buttonId == 6) {
				this.syncTouched = true;
				this.syncEnabled = !this.syncEnabled;
				this.refreshLabels();
			} else if (button.buttonId == 8) {
				this.minecraft.displayScreen(new ListScreen(this, this.activeState));
			}

		}
	}

	private void sanitizeName() {
		this.sanitizedName = this.primaryField.text.trim();
		char[] forbidden;
		int count = (forbidden = FileNameUtil.forbiddenChars).length;

		for (int i = 0; i < count; ++i) {
			char c = forbidden[i];
			// Every forbidden character becomes '_'. The result then goes through uniqueName
			// against the client's file store.
			this.sanitizedName = this.sanitizedName.replace(c, '_');
		}

		// A name that is empty after trimming falls back to the default before the uniqueness
		// check.
		if (MathHelper.isEmpty(this.sanitizedName)) {
			this.sanitizedName = LiteralStrings.strings[591];
		}

		FileStore store;
		this.sanitizedName = uniqueName((store = this.minecraft.resolver2), this.sanitizedName);
	}

	private void refreshMode(boolean value) {
		this.linked = value;
		this.endOverride.visible = !this.linked;
		this.gameModeButton.visible = this.linked;
		this.lanButton.visible = this.linked;
		this.cacheButton.visible = this.linked;
		this.syncButton.visible = this.linked;
		// The reload button appears only in the linked view and only for the ALT mode.
		this.reloadButton.visible = this.linked && ModeType.byId[this.modeIndex] == ModeType.ALT;
		if (this.linked) {
			this.exitButton.text = TaskHub.format(StringTable2.values[743]);
		} else {
			this.exitButton.text = TaskHub.format(LiteralStrings.strings[585]);
		}

	}

	private void toggleLinked() {
		this.refreshMode(!this.linked);
	}

	@Override
	public final void keyTyped(char typedChar, int keyCode) {
		// Only the field of the current view takes keys. Its text is copied into bottom or
		// BoxBounds so that initGui can restore it when the widgets are rebuilt.
		if (this.primaryField.focused && !this.linked) {
			this.primaryField.keyTyped(typedChar, keyCode);
			this.bottom = this.primaryField.text;
		} else if (this.secondaryField.focused && this.linked) {
			this.secondaryField.keyTyped(typedChar, keyCode);
			this.BoxBounds = this.secondaryField.text;
		}

		// Enter or keypad enter triggers the first button
		if (keyCode == 28 || keyCode == 156) {
			this.onComponentSelected(this.components.get(0));
		}

		(this.components.get(0)).enabled = this.primaryField.text.length() > 0;
		// Recomputed on every key so the derived name drawn under the field matches the current
		// text.
		this.sanitizeName();
	}
}
