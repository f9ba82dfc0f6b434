/*
 * An abstract list widget drawing FileEntry2 rows for a ResourcePackScreen. Each row shows an
 * optional 32x32 icon when listNamesToggle is on, a truncated name, and, when listCountsToggle is
 * on, up to two wrapped source-name lines. Text starts 36 px right of left with an icon, or 2 px
 * without.
 */
package unnamed;

import java.util.List;

public abstract class ScrollingListWidget extends ScrollableListWidget
{
    private Object cooldownOwner;
    private ColorCode colorCode;
    public ResourcePackScreen module;
    private IdComparator comparator;
    public DisplayWindow display;
    private StringConstants2 constants;
    private SlotUpdatePacket slotPacket;
    public List<FileEntry2> entries;

    @Override
    public int getEntryCount()
    {
        // This size is also the bound drawEntry checks before reading an entry.
        return this.entries.size();
    }

    @Override
    public void drawEntry(int index, int slotX, int slotY, int slotHeight, int mouseX, int mouseY, boolean hovered)
    {
        // Out-of-range indices draw nothing.
        if ((index < 0 || index >= this.getEntryCount()))
        {
            return;
        }

        FileEntry2 entry = (FileEntry2)this.entries.get(index);
        ClientContext minecraft = ClientContext.getInstance();
        Setting flag = minecraft.state.listNamesToggle;
        // The setting value is cast to Boolean and unboxed, so a null value would throw.
        boolean iconsShown = (Boolean)flag.value;

        if (iconsShown)
        {
            entry.visit(this.display.renderer2);
            // The icon sits at left+2 and is 32 px wide, so text at left+36 leaves a 2 px gap.
            DrawUtils.drawScaledTexture(this.left + 2, slotY + 1, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        }

        // Packet2 gets width - 46 pixels of room.
        this.display.fontRenderer2.drawString(StringTruncator.truncateToWidth(entry.getName(), this.width - 46), this.left + (iconsShown ? 36.0F : 2.0F), (float)(slotY + 2), -1, true);
        Setting flag1 = ClientContext.getInstance().state.listCountsToggle;

        if ((Boolean)flag1.value)
        {
            // With a width of 200 the wrap allows 154 px per line.
            List<String> list1 = this.display.fontRenderer2.listFormattedStringToWidth(entry.getSourceName(), this.width - 46);

            // at most two description lines are drawn
            for (int i = 0; i < list1.size(); ++i)
            {
                String s = (String)list1.get(i);

                // When wrapping produced more than two lines, the second, last shown line is
                // passed through truncateToWidth.
                if (i == 1 && list1.size() > 2)
                {
                    s = StringTruncator.truncateToWidth(s, this.width - 46);
                }

                // Line i is drawn at slotY+13+10*i, so at slotY+13 and slotY+23.
                this.display.fontRenderer2.drawString(s, this.left + (iconsShown ? 36.0F : 2.0F), (float)(slotY + 13 + 10 * i), -5592406, true);

                if (i == 1)
                {
                    break;
                }
            }
        }
    }

    @Override
    public final void updateScrollState()
    {
        ClientContext minecraft = ClientContext.getInstance();
        // Fills the list bounds with the current panel colour.
        DrawUtils.drawListBackground(this.left, this.top, this.right, this.bottom, minecraft.state.panelColor.getColor());
    }

    public ScrollingListWidget(ResourcePackScreen screen, int var2, int var3, int var4, int var5, int var6, String title, List<FileEntry2> entries)
    {
        // screen.minecraft serves both as the base widget's first argument and as the display used
        // for drawing.
        super(screen.minecraft, var2, var3, var4, var5, var6, title);
        this.module = screen;
        this.display = screen.minecraft;
        this.entries = entries;
    }
}
