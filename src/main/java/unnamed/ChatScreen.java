package unnamed;

public final class ChatScreen extends ChatInputScreen {
	private SettingsStore settings;
	private GeneratorException generatorError;
	private ValueSlider slider;

	private void openMenu() {
		minecraft.player.connection.sendPacket(new BlockEntityData(minecraft.player, 3));
	}

	@Override
	public final void keyTyped(char character, int keyCode) {
		// Key code 1 takes the same path as button 1.
		if (keyCode == 1) {
			openMenu();
			return;
		}
		// 28 and 156 are the two Enter keys
		if (keyCode != 28 && keyCode != 156) {
			super.keyTyped(character, keyCode);
			return;
		} else {
			// Blank or whitespace-only input is not sent, but the field is still cleared and the
			// chat scrolled back.
			String command = this.inputField.text.trim();
			if (!command.isEmpty()) {
				this.sendMessage(command);
			}
			this.inputField.setText(StringTable2.strings[3]);
			minecraft.ingameGui.chatGui.resetScroll();
			return;
		}
	}

	@Override
	public final void onInput(Button2 button) {
		if (button.buttonId == 1) {
			openMenu();
			return;
		}
		super.onInput(button);
	}

	@Override
	public final void initButtons() {
		super.initButtons();
		this.components.add(new Button2(1, screenWidth / 2 - 100, screenHeight - 40, TaskHub.format(StringTable2.strings[961])));
	}
}
