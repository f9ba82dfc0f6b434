/*
 * Lists the entries that resolver2 reports, sorted, and lets the user launch, delete, rename,
 * inspect or add one. initGui loads the list, builds six buttons that start disabled and hands ids
 * 4 and 5 to a SlotListEntry. That list reads and changes the selection and button state through
 * the static accessors. onComponentSelected acts on selectedIndex according to the pressed
 * button's id. Delete opens a confirmation dialog with this screen as listener, and onStateChanged
 * then flushes the store, reloads the list and shows this screen again.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileListScreen extends WidgetScreen implements StateListener2
{
	private DateFormat dateFormat;
	/**
	 * Set by launchEntry before it connects; nothing in this class clears it, so each instance
	 * starts at most one launch.
	 */
	private boolean busy;

	private ButtonWidget2 applyButton;
	private List entries;
	private String title;
	private String[] labels;
	private String heading;
	private SlotListEntry slotList;

	private ImmovableEntity immovable;

	private static Logger LOGGER;
	/**
	 * Lets onStateChanged act only on the answer to a delete dialog opened from this screen.
	 */
	private boolean awaitingResult;
	private WidgetScreen previousScreen;
	private NameComparator comparator;

	private Notification notification;
	private ButtonWidget2 deleteButton;
	private ButtonWidget2 openButton;
	private ButtonWidget2 renameButton;
	/**
	 * Reset to -1 after every load because reloading can shift entry indices.
	 */
	private int selectedIndex;
	private String defaultPrefix;

	/**
	 * The name is placed between two fixed strings in the message. The id goes to the dialog, and
	 * onStateChanged reads its code as an entry index.
	 */
	public static ButtonScreen2 createDialog (StateListener2 listener, String name, int id)
	{
		String title = TaskHub.format(StringTable4.constants[143]);
		String message = StringTable2.strings[213] + name + StringTable2.strings[214] + TaskHub.format(StringTable4.constants[144]);
		String confirm = TaskHub.format(StringTable4.constants[145]);
		String cancel = TaskHub.format(StringTable2.strings[211]);
		ButtonScreen2 dialog;
		return dialog = new ButtonScreen2(listener, title, message, confirm, cancel, id);
	}

	static
	{
		LOGGER = LogManager.getLogger();
	}

	public FileListScreen (WidgetScreen previousScreen)
	{
		dateFormat = new SimpleDateFormat();
		heading = AttributeNames.values[764];
		labels = new String[3];
		this.previousScreen = previousScreen;
	}

	private void loadEntries () throws SaveFormatException
	{
		DisplayWindow mc;
		// Replaces the list wholesale; Collections.sort uses natural ordering, so each element
		// must be Comparable to the others.
		entries = (mc = minecraft).resolver2.listFiles2();
		Collections.sort(entries);

		selectedIndex = -1;
	}

	private String getEntryName (int index)
	{
		SectionResult result;
		return (result = (SectionResult)entries.get(index)).name;
	}

	private String getEntryPath (int index)
	{
		SectionResult result;
		String s;
		// A missing or empty path becomes the default prefix, a separator and the 1-based
		// position, so index 2 ends in "3". The method therefore never returns null.
		if ((s = (result = (SectionResult)entries.get(index)).path) == null || MathHelper.isEmpty(s))
		{
			s = TaskHub.format(StringTable4.constants[134]) + StringTable2.strings[113] + (index + 1);
		}
		return s;
	}

	@Override
	public final void initGui ()
	{
		heading = TaskHub.format(StringTable4.constants[131]);
		try
		{
			// If loading fails, the error is logged, a message screen is shown, and the method
			// returns before any widget is built.
			loadEntries();
		}
		catch (SaveFormatException e)
		{
			LOGGER.error(StringTable4.constants[132], e);
			minecraft.displayScreen(new MessageScreen(StringTable4.constants[133], e.getMessage()));
			return;
		}
		defaultPrefix = TaskHub.format(StringTable4.constants[134]);
		title = TaskHub.format(StringTable4.constants[135]);
		ArgumentHolder holder;
		// Each label is stored at its holder's id; the array has three slots, so those ids must
		// fall in 0 to 2.
		labels[(holder = ArgumentHolder.DEFAULT).id] = TaskHub.format(StringTable4.constants[136]);
		ArgumentHolder holder1;
		labels[(holder1 = ArgumentHolder.PRIVILEGED).id] = TaskHub.format(StringTable4.constants[137]);
		ArgumentHolder holder2;
		labels[(holder2 = ArgumentHolder.RESTRICTED).id] = TaskHub.format(StringTable4.constants[138]);
		slotList = new SlotListEntry(this);
		// Ids 4 and 5 are the list's own; any enabled button with an id not handled below is
		// passed to it.
		slotList.setButtonIds(4, 5);
		// Two rows sit 52 and 28 pixels above the bottom. The lower row's 72-wide buttons start at
		// -154, -76, +4 and +82 from the centre, 78 apart.
		components.add(applyButton = new ButtonWidget2(1, screenWidth / 2 - 154, screenHeight - 52, 150, 20, TaskHub.format(StringTable4.constants[139])));
		components.add(new ButtonWidget2(3, screenWidth / 2 + 4, screenHeight - 52, 150, 20, TaskHub.format(LiteralStrings.strings[583])));
		components.add(renameButton = new ButtonWidget2(6, screenWidth / 2 - 154, screenHeight - 28, 72, 20, TaskHub.format(StringTable4.constants[140])));
		components.add(deleteButton = new ButtonWidget2(2, screenWidth / 2 - 76, screenHeight - 28, 72, 20, TaskHub.format(StringTable4.constants[141])));
		components.add(openButton = new ButtonWidget2(7, screenWidth / 2 + 4, screenHeight - 28, 72, 20, TaskHub.format(StringTable4.constants[142])));
		components.add(new ButtonWidget2(0, screenWidth / 2 + 82, screenHeight - 28, 72, 20, TaskHub.format(StringTable2.strings[211])));
		// These act on the selection, so they stay off until enabled, which the slot list can do
		// through the accessors.
		applyButton.enabled = false;
		deleteButton.enabled = false;
		renameButton.enabled = false;
		openButton.enabled = false;
	}

	// Accessors used by the slot list
	public static ButtonWidget2 getOpenButton (FileListScreen screen)
	{
		return screen.openButton;
	}

	public static ButtonWidget2 getDeleteButton (FileListScreen screen)
	{
		return screen.deleteButton;
	}

	public static List getEntries (FileListScreen screen)
	{
		return screen.entries;
	}

	public static String getEntryTitle (FileListScreen screen)
	{
		return screen.title;
	}

	public static String getDefaultPrefix (FileListScreen screen)
	{
		return screen.defaultPrefix;
	}

	public static int getSelectedIndex (FileListScreen screen)
	{
		return screen.selectedIndex;
	}

	public static ButtonWidget2 getRenameButton (FileListScreen screen)
	{
		return screen.renameButton;
	}

	public static ButtonWidget2 getApplyButton (FileListScreen screen)
	{
		return screen.applyButton;
	}

	/**
	 * Returns the index so that a caller can use the assignment as an expression.
	 */
	public static int setSelectedIndex (FileListScreen screen, int index)
	{
		screen.selectedIndex = index;
		return index;
	}

	public static String[] getLabels (FileListScreen screen)
	{
		return screen.labels;
	}

	public static DateFormat getDateFormat (FileListScreen screen)
	{
		return screen.dateFormat;
	}

	@Override
	public final void onComponentSelected (ButtonWidget2 button)
	{
		if (button.enabled)
		{
			if (button.buttonId == 2)
			{
				String s;
				if ((s = getEntryPath(selectedIndex)) != null)
				{
					// Set before the dialog is shown so that its answer is handled in
					// onStateChanged.
					awaitingResult = true;
					ButtonScreen2 dialog = createDialog(this, s, selectedIndex);
					minecraft.displayScreen(dialog);
				}
			}
			else if (button.buttonId == 1)
			{
				launchEntry(selectedIndex);
			}
			else if (button.buttonId == 3)
			{
				minecraft.displayScreen(new RecordScreen(this));
			}
			else if (button.buttonId == 6)
			{
				minecraft.displayScreen(new TextInputScreen(this, getEntryName(selectedIndex)));
			}
			else if (button.buttonId == 0)
			{
				minecraft.displayScreen(previousScreen);
			}
			else if (button.buttonId == 7)
			{
				RecordScreen details = new RecordScreen(this);
				DisplayWindow mc;
				ResourceStorage storage;
				// The record is read first and the storage cleared before its fields are copied to
				// the details screen.
				SavedRecord record = (storage = (mc = minecraft).resolver2.openFile(getEntryName(selectedIndex), false)).getCurrent();
				storage.clear();
				SavedRecord record1 = record;
				RecordScreen target = details;
				details.bottom = TaskHub.format(LiteralStrings.strings[606], record1.getTitle());
				target.BoxBounds = record1.getUid() + StringTable2.strings[3];
				ModeType anchor;
				target.modeIndex = (anchor = record1.getAnchor()).id;
				target.activeState = record1.label;
				target.biomeTint = record1.isVisible();
				target.syncEnabled = record1.isLocked();
				// isActive is tested before the kind checks; if none match, stateName keeps
				// whatever RecordScreen set.
				if (record1.isActive())
				{
					target.stateName = LiteralStrings.strings[598];
				}
				else if (record1.getKind().isSurvivalOrAdventure())
				{
					target.stateName = LiteralStrings.strings[581];
				}
				else if (record1.getKind().isCreative())
				{
					target.stateName = LiteralStrings.strings[599];
				}
				minecraft.displayScreen(details);
			}
			else
			{
				slotList.handleButton(button);
			}
		}
	}

	@Override
	public final void onStateChanged (boolean ok, int code)
	{
		if (awaitingResult)
		{
			awaitingResult = false;
			if (ok)
			{
				DisplayWindow mc;
				FileStore store;
				(store = (mc = minecraft).resolver2).flush();
				store.fileExists(getEntryName(code));
				try
				{
					loadEntries();
				}
				catch (SaveFormatException e)
				{
					// If listing fails, entries keeps its old contents because the assignment
					// never happens.
					LOGGER.error(StringTable4.constants[132], e);
				}
			}
			// Shown whether or not the user confirmed.
			minecraft.displayScreen(this);
		}
	}

	public final void launchEntry (int index)
	{
		// The current screen is cleared even when busy blocks the launch.
		minecraft.displayScreen((WidgetScreen)null);
		if (!busy)
		{
			busy = true;
			String name;
			if ((name = getEntryName(index)) == null)
			{
				name = LiteralStrings.strings[591] + index;
			}
			String path;
			if ((path = getEntryPath(index)) == null)
			{
				path = LiteralStrings.strings[591] + index;
			}
			DisplayWindow mc;
			// Connects only when resolver2 reports the name as a directory; otherwise no screen is
			// shown and busy stays set.
			if ((mc = minecraft).resolver2.isDirectory2(name))
			{
				minecraft.connect(name, path, null);
			}
		}
	}

	@Override
	public final void drawScreen (int mouseX, int mouseY, float partialTicks)
	{
		slotList.render(mouseX, mouseY);
		drawCenteredString(fontRenderer, heading, screenWidth / 2, 20, 16777215);
		// Drawn last so the buttons appear over the list and heading.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
