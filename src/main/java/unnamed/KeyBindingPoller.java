/*
 * On each tick, detects the tick when window.world changes from non-null to null, and if the hints
 * toggle is on, reflects over every RegisteredItem field of GameOptions in the window's
 * gameSettings. Each binding whose key is held down is set active and pressed again, unless its
 * ownerId matches listed string-table entries or is excluded by the sound or delay toggles.
 */
package unnamed;

import java.lang.reflect.Field;

import org.lwjgl.input.Keyboard;

public final class KeyBindingPoller {
	private DisplayWindow window;
	private Object keyBindings;
	private boolean wasInWorld;

	public KeyBindingPoller() {
		ClientContext hub = ClientContext.getInstance();
		hub.eventBus.register(TickEvent.class, this::onKeyEvent);
		this.window = DisplayWindow.getInstance();
	}

	public final void onKeyEvent(TickEvent event) {
		boolean inWorld = this.window.world != null;
		OptionsMenu menu = ClientContext.getInstance().state;
		if (!inWorld && this.wasInWorld && menu.hintsToggle.getBooleanValue()) {
			Class c;
			Field[] declaredFields = (c = GameOptions.class).getDeclaredFields();
			Field[] fields;
			int length = (fields = declaredFields).length;

			for (int i = 0; i < length; ++i) {
				Field field;
				if ((field = fields[i]).getType().equals(RegisteredItem.class)) {
					field.setAccessible(true);

					try {
						RegisteredItem item = (RegisteredItem) field.get(this.window.gameSettings);
						boolean flag = true;
						if (menu.hintsSoundToggle.getBooleanValue() && item.ownerId.equalsIgnoreCase(ClientStrings.stringTable[46])) {
							flag = false;
						}

						boolean flag2 = true;
						if (menu.hintsDelayToggle.getBooleanValue() && item.ownerId.equalsIgnoreCase(ClientStrings.stringTable[47])) {
							flag2 = false;
						}

						if (!item.ownerId.equalsIgnoreCase(ClientStrings.stringTable[48]) && !item.ownerId.equalsIgnoreCase(ClientStrings.stringTable[49]) && !item.ownerId.equalsIgnoreCase(ClientStrings.stringTable[50]) && flag && flag2 && item.registryId > 0 && Keyboard.isKeyDown(item.registryId)) {
							RegisteredItem.setActive(item.registryId, true);
							RegisteredItem.press(item.registryId);
						}
					} catch (Exception error) {
						error.printStackTrace();
					}
				}
			}
		}

		// Updated after the check so that the next tick compares against this one.
		this.wasInWorld = inWorld;
	}
}
