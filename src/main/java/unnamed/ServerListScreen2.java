/*
 * Shows a list of saved servers and servers found on the local network, lets the user join, add,
 * edit, delete and reorder entries, and shows a different screen for each action. Button presses
 * and key presses set one pending flag and push a child screen that holds the shared
 * pendingServer; when that screen reports back through onStateChanged, the flag decides whether to
 * save, add, overwrite, remove or join. initGui loads the saved list and starts the discovery
 * thread only once, and update copies newly announced servers into the list on each tick. Closing
 * the screen stops discovery and disconnects any live connections.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;

public class ServerListScreen2 extends WidgetScreen implements StateListener2 {

	private static Logger LOGGER = LogManager.getLogger();
	private ConfigHolder6 screenStack;
	/**
	 * Set while the confirmation from button 2 is open; if confirmed, onStateChanged removes the
	 * selected entry.
	 */
	private boolean awaitingReturn;
	/**
	 * Set while the screen from button 4 is open; if confirmed, onStateChanged joins pendingServer
	 * without saving it.
	 */
	private boolean pendingPush;
	public ComponentGroup2 entryList;
	private ButtonWidget2 deleteButton;
	private Waypoint name;
	private MulticastListenerThread pingThread;
	private WidgetScreen parentScreen;
	private RegionFolderLoader regionLoader;
	private ButtonWidget2 joinButton;
	private ConnectionTracker serverDataHolder;
	private FormState formState;
	/**
	 * Set while the screen from button 3 is open; if confirmed, onStateChanged appends
	 * pendingServer to the saved list.
	 */
	private boolean pendingEdit;
	public String tooltipText;
	public ServerConnector serverEntries = new ServerConnector();
	private ButtonWidget2 cloudListId;
	/**
	 * Working copy that buttons 4, 3 and 7 hand to their child screens; onStateChanged reads it
	 * back after that screen returns.
	 */
	private RequestEntry pendingServer;
	private boolean initialized;
	/**
	 * Set while the screen from button 7 is open; if confirmed, onStateChanged copies
	 * pendingServer back over the selected entry.
	 */
	private boolean pendingDelete;
	public FileBackedList serverList;
	private Object listHolder;

	private void openChildScreen() {
		this.minecraft.displayScreen(new ServerListScreen2(this.parentScreen));
	}
	
	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		// Disabled buttons are ignored, so keyTyped can route Enter through here and rely on
		// selectEntry's enable state.
		if (button.enabled) {
			RegionVisitor navItem = this.entryList.selectedIndex < 0 ? null
					: this.entryList.getEntry(this.entryList.selectedIndex);
			
			// The entry is removed only later, in onStateChanged, once the confirmation screen
			// reports back with the awaitingReturn flag set.
			if (button.buttonId == 2 && navItem instanceof PlayerSkinLayer) {
				PlayerSkinLayer nav = (PlayerSkinLayer) navItem;
				RequestEntry skinData = nav.skinData;
				if (skinData.requestUrl != null) {
					this.awaitingReturn = true;
					this.minecraft.displayScreen(new ButtonScreen2(this,
							TaskHub.format(Strings.values[212]),
							Strings.values[213] + skinData.requestUrl
									+ Strings.values[214]
									+ TaskHub.format(Strings.values[215]),
							TaskHub.format(Strings.values[216]),
							TaskHub.format(Strings.values[211]),
							this.entryList.selectedIndex));
				}
				
			} else if (button.buttonId == 1) {
				this.connectSelected();
				
			} else if (button.buttonId == 4) {
				this.pendingPush = true;
				this.minecraft.displayScreen(new MenuScreen6(this,
						this.pendingServer = new RequestEntry(
								TaskHub.format(Strings.values[217]),
								Strings.values[3])));
				
			} else if (button.buttonId == 3) {
				this.pendingEdit = true;
				this.minecraft.displayScreen(new ConfigScreen(this,
						this.pendingServer = new RequestEntry(
								TaskHub.format(Strings.values[217]),
								Strings.values[3])));
				
			} else if (button.buttonId == 7 && navItem instanceof PlayerSkinLayer) {
				// Edits a copy rather than the live entry, so cancelling leaves the saved data
				// untouched.
				this.pendingDelete = true;
				RequestEntry skinData = ((PlayerSkinLayer) navItem).skinData;
				this.pendingServer = new RequestEntry(skinData.requestUrl,
						skinData.title);
				this.pendingServer.copyFrom(skinData);
				this.minecraft.displayScreen(
						new ConfigScreen(this, this.pendingServer));
				
			} else if (button.buttonId == 0) {
				// With no ready world and either a finished state or no resolver, the parent
				// screen is bypassed for a fresh PanoramaMenuScreen screen.
				if (!this.minecraft.isWorldReady() && (this.minecraft.isFinished
						|| this.minecraft.resolver == null)) {
					this.minecraft.displayScreen(new PanoramaMenuScreen());
				} else {
					this.minecraft.displayScreen(this.parentScreen);
				}
				
			} else if (button.buttonId == 8) {
				// Replaces this screen with a fresh one on the same parent, which rebuilds the
				// list and restarts discovery.
				this.openChildScreen();
			}
		}
	}

	@Override
	public final void initGui() {
		Keyboard.enableRepeatEvents(true);
		this.components.clear();
		// Later calls, after a resize or a return from a child screen, keep the loaded list, its
		// selection and the running discovery thread.
		if (!this.initialized) {
			this.initialized = true;
			this.serverList = new FileBackedList(this.minecraft);
			this.serverList.load();
			this.serverDataHolder = new ConnectionTracker();
			// If the discovery thread fails to start, the screen still works with the saved list
			// only.
			try {
				(this.pingThread = new MulticastListenerThread(
						this.serverDataHolder)).start();
			} catch (Exception ex) {
				LOGGER.warn(Strings.values[204] + ex.getMessage());
			}
			
			this.entryList = new ComponentGroup2(this, this.minecraft,
					screenWidth, screenHeight, 32, screenHeight - 64, 36);
			this.entryList.rebuild(this.serverList);
		
		} else {
			// Re-layout the existing list for the new screen size
			this.entryList.width = screenWidth;
			this.entryList.height = screenHeight;
			this.entryList.top = 32;
			this.entryList.bottom = screenHeight - 64;
			this.entryList.left = 0;
			this.entryList.right = screenWidth;
		}
		
		// Layout for a 400-wide screen, centre 200: the row at height-52 has join at 46, button 4
		// at 150 and button 3 at 254; the row at height-28 has 7 at 46, 2 at 126, 8 at 204 and 0
		// at 280.
		ServerListScreen2 self = this;
		// Insertion order matters: keyTyped reads components.get(2), which is the join button
		// added third.
		this.components.add(self.cloudListId = new ButtonWidget2(7,
				self.screenWidth / 2 - 154, self.screenHeight - 28, 70, 20,
				TaskHub.format(Strings.values[205])));
		self.components.add(self.deleteButton = new ButtonWidget2(2,
				self.screenWidth / 2 - 74, self.screenHeight - 28, 70, 20,
				TaskHub.format(Strings.values[206])));
		self.components.add(self.joinButton = new ButtonWidget2(1,
				self.screenWidth / 2 - 154, self.screenHeight - 52, 100, 20,
				TaskHub.format(Strings.values[207])));
		self.components.add(new ButtonWidget2(4, self.screenWidth / 2 - 50,
				self.screenHeight - 52, 100, 20, TaskHub.format(Strings.values[208])));
		self.components.add(new ButtonWidget2(3, self.screenWidth / 2 + 4 + 50,
				self.screenHeight - 52, 100, 20, TaskHub.format(Strings.values[209])));
		self.components.add(new ButtonWidget2(8, self.screenWidth / 2 + 4,
				self.screenHeight - 28, 70, 20, TaskHub.format(Strings.values[210])));
		self.components.add(new ButtonWidget2(0, self.screenWidth / 2 + 4 + 76,
				self.screenHeight - 28, 75, 20, TaskHub.format(Strings.values[211])));
		
		// Runs after the buttons are rebuilt because selectEntry writes the enable state onto
		// these new instances.
		this.selectEntry(this.entryList.selectedIndex);
	}

	public ServerListScreen2(WidgetScreen parent) {
		this.parentScreen = parent;
	}

	/**
	 * True only when nav is past the first slot and the slot above it is a saved entry; any
	 * exception from the lookup yields false.
	 */
	public final boolean hasPreviousEntry(PlayerSkinLayer nav) {
		try {
			int index = this.entryList.indexOf(nav);
			RegionVisitor entry = index < 0 ? null
					: this.entryList.getEntry(index - 1);
			return index > 0 && entry != null
					&& entry instanceof PlayerSkinLayer;
		} catch (Exception ex) {
			return false;
		}
	}

	@Override
	public final void update() {
		super.update();
		// When the tracker has new announcements, the list's children are replaced wholesale by
		// one NamedValueEntry per discovered server, and the tracker is reset so the same batch is
		// not applied twice.
		if (this.serverDataHolder.isAnnounced()) {
			List<NamedValue> discovered = this.serverDataHolder.getEntries();
			this.serverDataHolder.reset();
			this.entryList.children.clear();
			for (NamedValue value : discovered) {
				this.entryList.children.add(new NamedValueEntry(this.entryList.parent, value));
			}
		}
		
		// Locks the same list that onGuiClosed walks. Live connections are flushed each tick;
		// dropped ones are removed, and their listener is told the reason if one was recorded.
		synchronized (this.serverEntries.connections) {
			Iterator<NetConnection> iterator = this.serverEntries.connections
					.iterator();
			
			while (iterator.hasNext()) {
				NetConnection connection;
				if ((connection = iterator.next()).isConnected()) {
					connection.flushAndSync();
					
				} else {
					iterator.remove();
					if (connection.disconnectReason != null) {
						connection.listener.onDisconnect(connection.disconnectReason);
					}
				}
			}
		}
	}

	public final void joinServer(RequestEntry server) {
		// Leaving an existing session first: the world gets a final tick and is then cleared
		// before a new connection screen is shown.
		if (this.minecraft.connectionInfo != null
				&& this.minecraft.world != null) {
			this.minecraft.world.onTick();
			this.minecraft.setWorld((ClientWorld) null);
		}

		OptionsMenu buttoList = ClientContext.getInstance().state;
		Iterator<String[]> pathToInject = buttoList.keyEntries.iterator();

		// Entries matching a configured rule open a confirmation screen first
		while (pathToInject.hasNext()) {

			// Each rule is an array: [0] is the name pattern, [1] is passed to the warning screen,
			// and [2] is compared with Boolean.enabledValue to give a flag. The first matching
			// rule wins.
			String pathToKill[] = pathToInject.next();
			// Case-insensitive check, e.g. the rule "abc" matches the title "ABC Server" by
			// prefix; the second test builds a pattern around the rule text for matches anywhere
			// else.
			if (server.title.toLowerCase()
					.startsWith(pathToKill[0].toLowerCase())
					|| server.title.toLowerCase().matches(
							Strings.values[219]
									+ pathToKill[0].toLowerCase()
									+ Strings.values[219])) {

				this.minecraft.displayScreen(new CountdownConfirmScreen(this,
						server, pathToKill[1],
						pathToKill[2].equals(String.valueOf(
								Boolean.TRUE))));
				return;
			}
		}
		// Reached only when no rule matched, so every join goes through either the warning screen
		// or straight to ConnectingScreen.
		this.minecraft.displayScreen(new ConnectingScreen(this, this.minecraft, server));
	
	}
	public final void connectSelected() {
		// Text entries and an empty selection fall through all branches, so nothing happens;
		// discovered servers become a new RequestEntry built from their name and label.
		RegionVisitor entry = this.entryList.selectedIndex < 0 ? null
				: this.entryList.getEntry(this.entryList.selectedIndex);
		
		if (entry instanceof PlayerSkinLayer) {
			this.joinServer(((PlayerSkinLayer) entry).skinData);
		
		} else if (entry instanceof PlayerSkinLayer) {
			this.joinServer(((PlayerSkinLayer) entry).skinData);

		} else if (entry instanceof NamedValueEntry) {
			NamedValue value = ((NamedValueEntry) entry).entry;
			this.joinServer(new RequestEntry(value.name, value.label, true));
		}
	}

	@Override
	public final void onStateChanged(boolean confirmed, int id) {
		// Captured before any branch changes the list, so the removal and overwrite branches act
		// on the entry the user picked.
		RegionVisitor selected = this.entryList.selectedIndex < 0 ? null
				: this.entryList.getEntry(this.entryList.selectedIndex);
		
		// The flags are tested in a fixed order and each is cleared before acting. Only one is
		// ever set at a time, because each button sets one and replaces this screen.
		if (this.awaitingReturn) {
			this.awaitingReturn = false;
			if (confirmed) {
				if (selected instanceof PlayerSkinLayer) {
					this.serverList.entries
							.remove(this.entryList.selectedIndex);
					this.serverList.save();
					// The selection is dropped before the rebuild because the old index may now
					// point past the end or at a different entry.
					this.entryList.selectedIndex = -1;
					this.entryList.rebuild(this.serverList);
				}
			}
			
			this.minecraft.displayScreen(this);
			
		} else if (this.pendingPush) {
			this.pendingPush = false;
			if (confirmed) {
				// The new entry is used for this connection only and never saved; joinServer shows
				// the next screen, so this screen is not redisplayed.
				this.joinServer(this.pendingServer);
			} else {
				this.minecraft.displayScreen(this);
			}
			
		} else if (this.pendingEdit) {
			this.pendingEdit = false;
			
			if (confirmed) {
				this.serverList.entries.add(this.pendingServer);
				this.serverList.save();
				this.entryList.selectedIndex = -1;
				this.entryList.rebuild(this.serverList);
			}
			
			this.minecraft.displayScreen(this);
			
		} else if (this.pendingDelete) {
			this.pendingDelete = false;
			
			if (confirmed) {
				if ((selected instanceof PlayerSkinLayer)
						|| (selected instanceof PlayerSkinLayer)) {
					RequestEntry data = ((PlayerSkinLayer) selected).skinData;
					data.requestUrl = this.pendingServer.requestUrl;
					data.title = this.pendingServer.title;
					data.copyFrom(this.pendingServer);
					this.serverList.save();
					this.entryList.rebuild(this.serverList);
				}
			}
			
			this.minecraft.displayScreen(this);
		}
	}

	@Override
	public final void mouseReleased(int mouseX, int mouseY, int button) {
		super.mouseReleased(mouseX, mouseY, button);
		this.entryList.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Cleared each frame so a tooltip shows only if something sets it during this frame's list
		// render or super.drawScreen.
		this.tooltipText = null;
		this.drawBackground();
		this.entryList.render(mouseX, mouseY);
		this.drawCenteredString(this.fontRenderer, TaskHub.format(Strings.values[218]),
				this.screenWidth / 2, 20, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
		if (this.tooltipText != null) {
			// The tooltip text is split on a separator into separate lines before drawing.
			this.drawHoveringText(
					Lists.newArrayList(Splitter.on(Strings.values[106]).split(this.tooltipText)),
					mouseX, mouseY);
		}
	}

	public final boolean hasNextEntry(PlayerSkinLayer nav) {
		int index = this.entryList.indexOf(nav);
		RegionVisitor entry = index < 0 ? null
				: this.entryList.getEntry(index + 1);
		// The mirror of hasPreviousEntry, without the exception guard.
		return index >= 0 && entry instanceof PlayerSkinLayer;
	}

	@Override
	public final void mouseClicked(int mouseX, int mouseY, int button) {
		super.mouseClicked(mouseX, mouseY, button);
		this.entryList.clickEntry(mouseX, mouseY, button);
	}

	/**
	 * Resets all three selection-dependent buttons, then re-enables them. Any non-text entry
	 * enables join; only saved entries also enable buttons 7 and 2, so discovered servers can be
	 * joined but not edited or deleted.
	 */
	public final void selectEntry(int index) {
		this.entryList.selectedIndex = index;
		RegionVisitor entry = index < 0 ? null : this.entryList.getEntry(index);
		this.joinButton.enabled = false;
		this.cloudListId.enabled = false;
		this.deleteButton.enabled = false;
		if (entry != null && !(entry instanceof TextRenderer)) {
			this.joinButton.enabled = true;
			if (entry instanceof PlayerSkinLayer) {
				this.cloudListId.enabled = true;
				this.deleteButton.enabled = true;
			}
		}
	}

	@Override
	public final void onGuiClosed() {
		Keyboard.enableRepeatEvents(false);
		// Interrupting and nulling the thread lets a later initGui on another instance start its
		// own.
		if (this.pingThread != null) {
			this.pingThread.interrupt();
			this.pingThread = null;
		}

		synchronized (this.serverEntries.connections) {
			Iterator<NetConnection> iterator = this.serverEntries.connections
					.iterator();

			while (iterator.hasNext()) {
				NetConnection connection;
				// Only live connections are disconnected and removed; ones already down stay in
				// the list.
				if ((connection = iterator.next()).isConnected()) {
					iterator.remove();
					connection.disconnect(
							new PlainTextNode(StringTable5.strings[738]));
				}
			}
		}
	}

	@Override
	public final void keyTyped(char typedChar, int keyCode) {
		RegionVisitor selected = (this.entryList.selectedIndex < 0) ? null
				: this.entryList.getEntry(this.entryList.selectedIndex);
		
		// LWJGL key codes: 63 is F5 (rebuild screen), 200 Up, 208 Down, 28 Return and 156 keypad
		// Enter. Keys other than F5 are handled only while an entry is selected.
		if (keyCode == 63) {
			this.openChildScreen();
			return;
			
		} else if (this.entryList.selectedIndex >= 0) {
			if (keyCode == 200) {
				// Shift+Up moves a saved entry one slot up in the saved list, keeps it selected,
				// scrolls one row and rebuilds. For example, index 3 swaps with 2 and the
				// selection becomes 2.
				if (isShiftKeyDown()) {
					if (this.entryList.selectedIndex > 0
							&& selected instanceof PlayerSkinLayer) {
						this.serverList.swap(this.entryList.selectedIndex,
								this.entryList.selectedIndex - 1);
						this.selectEntry(this.entryList.selectedIndex - 1);
						this.entryList.scrollBy(-this.entryList.slotHeight);
						this.entryList.rebuild(this.serverList);
					}
				} else if (this.entryList.selectedIndex > 0) {
					this.selectEntry(this.entryList.selectedIndex - 1);
					this.entryList.scrollBy(-this.entryList.slotHeight);
					// A text row is skipped by stepping once more; if it is at the top, the
					// selection is cleared instead.
					if (this.entryList
							.getEntry(
									this.entryList.selectedIndex) instanceof TextRenderer) {
						if (this.entryList.selectedIndex > 0) {
							this.selectEntry(this.entryList.selectedIndex - 1);
							this.entryList
									.scrollBy(-this.entryList.slotHeight);
						} else {
							this.selectEntry(-1);
						}
					}
				} else {
					this.selectEntry(-1);
				}
				return;
			} else if (keyCode == 208) {
				if (isShiftKeyDown()) {
					// The swap is bounded by the saved list's size, while plain movement below is
					// bounded by the displayed item count.
					if (this.entryList.selectedIndex < this.serverList.size()
							- 1) {
						this.serverList.swap(this.entryList.selectedIndex,
								this.entryList.selectedIndex + 1);
						this.selectEntry(this.entryList.selectedIndex + 1);
						this.entryList.scrollBy(this.entryList.slotHeight);
						this.entryList.rebuild(this.serverList);
					}
				} else if (this.entryList.selectedIndex < this.entryList
						.getItemCount() - 1) {
					this.selectEntry(this.entryList.selectedIndex + 1);
					this.entryList.scrollBy(this.entryList.slotHeight);
					if (this.entryList
							.getEntry(
									this.entryList.selectedIndex) instanceof TextRenderer) {
						if (this.entryList.selectedIndex < this.entryList
								.getItemCount() - 1) {
							this.selectEntry(this.entryList.selectedIndex + 1);
							this.entryList.scrollBy(this.entryList.slotHeight);
						} else {
							this.selectEntry(-1);
						}
					}
				} else {
					this.selectEntry(-1);
				}
				return;
			} else if (keyCode == 28 || keyCode == 156) {
				// Acts as if the join button was pressed, honouring its enabled state.
				this.onComponentSelected(this.components.get(2));
				return;
			}
		}
		super.keyTyped(typedChar, keyCode);
	}
}
