/*
 * Scrolling list of saved entries drawn for its owning screen, reading the entries, selection and
 * buttons through the screen's static accessors. Each slot draws three lines: a name that falls
 * back to a numbered default, the entry name with its formatted time, and a mode label. Clicking
 * stores the selection, enables the four action buttons only for an in-range index, and launches
 * the entry when the click flag is also set.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

public final class SlotListEntry extends ScrollableSlotList
{
	private CropBlockRegistry slotBackground;
    private VersionRecord version;
    private FileListScreen owner;
    
    public SlotListEntry(FileListScreen screen)
	{
        // The last argument, 36, matches the per-slot height that getContentHeight multiplies by.
        super(screen.minecraft, screen.screenWidth, screen.screenHeight, 32, screen.screenHeight - 64, 36);
        owner = screen;
    }

    public final void drawSlot(int id, int x, int y, int slotHeight, QuadBatch tessellator, int mouseX, int mouseY)
    {
        SectionResult saveentry = (SectionResult)FileListScreen.getEntries(owner).get(id);
        String name;

        // A null or empty path falls back to the default prefix plus the one-based index, so slot
        // 0 is shown as number 1.
        if((name = saveentry.path) == null || MathHelper.isEmpty(name))
        	name = FileListScreen.getDefaultPrefix(owner) + StringTable2.strings[113] + (id + 1);

        // totalTime is passed to Date as milliseconds since the epoch before the screen's
        // formatter turns it into text.
        String s = saveentry.name + StringTable2.strings[791] + FileListScreen.getDateFormat(owner).format(new Date(saveentry.totalTime));
        s = s + StringTable2.strings[22];
        // This default only reaches the label for entries that have children, where the entry
        // title is placed before it.
        String s2 = StringTable2.strings[3];

        // A world that needs no conversion (hasChildren) takes its label from its game mode's id
        // index; hardcore (isLeaf) replaces that label, and cheats (isRoot) append to it.
        if(!saveentry.hasChildren)
        {
            String[] entryNames = FileListScreen.getLabels(owner);
            s2 = entryNames[(saveentry.node).id];

            if(saveentry.isLeaf)
            	s2 = Action2.prefix + LanguageLoader.translate(LiteralStrings.strings[137]) + Action2.suffix;

            if(saveentry.isRoot)
	        	s2 = s2 + StringTable2.strings[56] + LanguageLoader.translate(LiteralStrings.strings[138]);
        }
        else
        	s2 = FileListScreen.getEntryTitle(owner) + StringTable2.strings[113] + s2;

        FileListScreen.drawString(owner.fontRenderer, name, x + 2, y + 1, 16777215);
        FileListScreen.drawString(owner.fontRenderer, s, x + 2, y + 12, 8421504);
        FileListScreen.drawString(owner.fontRenderer, s2, x + 2, y + 12 + 10, 8421504);
    }

    public final int getContentHeight()
    {
        // Each entry adds 36 pixels, so 5 entries give a content height of 180.
        return FileListScreen.getEntries(owner).size() * 36;
    }
    
    public final void onSlotClicked(int index, boolean flag, int mouseX, int mouseY)
    {
        FileListScreen.setSelectedIndex(owner, index);
        // An index of -1 or one past the end leaves all four buttons disabled.
        boolean flag1 = FileListScreen.getSelectedIndex(owner) >= 0 && FileListScreen.getSelectedIndex(owner) < getItemCount();
        FileListScreen.getApplyButton(owner).enabled = flag1;
        FileListScreen.getDeleteButton(owner).enabled = flag1;
        FileListScreen.getRenameButton(owner).enabled = flag1;
        FileListScreen.getOpenButton(owner).enabled = flag1;

        // Launching needs both the click flag and a valid index.
        if(flag && flag1)
        {
            owner.launchEntry(index);
        }
    }

    @Override
    public final int getItemCount()
    {
        return FileListScreen.getEntries(owner).size();
    }

    @Override
    public final boolean isSlotSelected(int i)
    {
    	if(i == FileListScreen.getSelectedIndex(owner))
    		return true;
        else
        	return false;
    }

    public final void updateLayout()
    {
        owner.drawBackground();
    }
}
