/*
 * Shows the client's items as ToggleButton3 rows, five per page, with previous and next arrows
 * under the list once there are more than five. The constructor wraps each item once. mouseClicked
 * moves pageIndex and forwards clicks to the rows of the current page. drawScreen lays out and
 * draws those same rows from pageIndex. While the connection is down, drawScreen shows two message
 * lines instead of the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class PagedListScreen extends ProfileTitleScreen
{

	private ResourceLocation upButton;
	private ResourceLocation downButton;
	/**
	 * Zero-based page; entries pageIndex*5 to pageIndex*5+4 are shown. Only mouseClicked changes
	 * it, by one step at a time.
	 */
	private int pageIndex;
	private RenderState soundManager;
	private Notification hoverHandler;
	/**
	 * Filled only in the constructor, in getItems order, which sets row order and paging.
	 */
	private List entries;
	private ScoreboardCommand game;
	private StatusCode statusLine;
	
	public PagedListScreen()
	{
		entries = new ArrayList();
		upButton = new ResourceLocation(StringTable3.literals[4]);
		downButton = new ResourceLocation(StringTable3.literals[5]);
		pageIndex = 0;
		
		for (Object object : ClientContext.getInstance().getItems())
		{
			ItemRecord record = (ItemRecord)object;
			entries.add(new ToggleButton3(record, 1.0F));
		}
		
	}

	@Override
    public final void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        int overPrevious = 0;
        int overNext = 0;
        // the arrows below the list only exist when there is more than one page of five entries
        if(entries.size() > 5)
        {
            // ArrowEntity hit boxes use strict bounds, so the edge pixels miss. The previous arrow spans
            // w/2-40 to w/2-1, the next arrow w/2+1 to w/2+40, both between h/2+80 and h/2+100.
            // drawScreen uses the same boxes for hover.
            overPrevious = mouseX <= screenWidth / 2 - 40 || mouseX >= screenWidth / 2 - 1 || mouseY <= screenHeight / 2 + 80 || mouseY >= screenHeight / 2 + 100 ? 0 : 1;
            overNext = mouseX <= screenWidth / 2 + 1 || mouseX >= screenWidth / 2 + 40 || mouseY <= screenHeight / 2 + 80 || mouseY >= screenHeight / 2 + 100 ? 0 : 1;
            // Previous is tested first, but the two boxes are disjoint, so one click moves at most
            // one way. Next needs another page: with 12 entries, 12/5 = 2.4, so pages 0 and 1 may
            // advance but page 2 may not, as 3 is not below 2.4.
            if(pageIndex > 0 && overPrevious != 0)
            {
                pageIndex--;
                DisplayWindow minecraft = DisplayWindow.getInstance();
                // The click sound plays only when the page really changes.
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
            } else
            if(overNext != 0 && ((float)pageIndex + 1.0F) < (float)entries.size() / 5F)
            {
                pageIndex++;
                DisplayWindow minecraft = DisplayWindow.getInstance();
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
            }
        }
        // Runs after any page change, so the rows tested are those of the page just selected.
        // index counts every entry, matching drawScreen's filter.
        int index = 0;
        for(Iterator iterator = entries.iterator(); iterator.hasNext();)
        {
            Object element = iterator.next();
            ToggleButton3 entry = (ToggleButton3)element;
            index++;
            // only entries on the current page receive the click
            if(index - 1 >= pageIndex * 5 && index - 1 < (pageIndex + 1) * 5)
            {
                entry.mouseClicked(mouseX, mouseY, mouseButton);
            }
        }

    }

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);
        if(!ClientContext.getInstance().connection.isConnected())
        {
            ClientContext.getInstance().cloudListId.drawCenteredString(StringTable3.literals[6], screenWidth / 2, screenHeight / 2 - 10, -1);
            ClientContext.getInstance().cloudListId.drawCenteredString(StringTable3.literals[7], screenWidth / 2, screenHeight / 2 + 4, -1);
        } else
        {
            // The panel spans w/2-80 to w/2+80 and h/2-78 to h/2+100, which encloses the rows and
            // the arrow strip from h/2+80 to h/2+100.
            RenderHelper.drawRoundedRectFilled(screenWidth / 2 - 80, screenHeight / 2 - 78, screenWidth / 2 + 80, screenHeight / 2 + 100, 14D, 0xafffffff);
            if(entries.isEmpty())
            {
                ClientContext.getInstance().cloudListId.drawCenteredString(StringTable3.literals[8], screenWidth / 2, screenHeight / 2 + 4, 0xff9e9e9e);
            } else
            {
                // The header sits at h/2-90, above the panel, with the total entry count between
                // two table strings.
                ClientContext.getInstance().fontRenderer.drawCenteredString((new StringBuilder()).append(StringTable3.literals[9]).append(entries.size()).append(StringTable2.strings[22]).toString(), screenWidth / 2, screenHeight / 2 - 90, -1);
                // Rows stack down from h/2-72, each by its own height, so rows of different
                // heights do not overlap.
                float offsetY = 0.0F;
                int index = 0;
                for(Iterator iterator = entries.iterator(); iterator.hasNext();)
                {
                    Object element = iterator.next();
                    ToggleButton3 entry = (ToggleButton3)element;
                    index++;
                    if(index - 1 < pageIndex * 5 || index - 1 >= (pageIndex + 1) * 5)
                    {
                        continue;
                    }
                    // Bounds are set every frame before drawing, so a resized screen moves the
                    // rows. A width of 152 leaves 4 pixels on each side of the 160-wide panel.
                    entry.setBounds(screenWidth / 2 - 76, (int)((float)(screenHeight / 2 - 72) + offsetY), 152, entry.height);
                    entry.drawScreen(mouseX, mouseY, partialTicks);
                    offsetY += entry.height;
                }

                if(entries.size() > 5)
                {
                    // Same boxes as mouseClicked. The arrow tint is black at alpha 0.45 while
                    // hovered and 0.25 otherwise.
                    int hovered = mouseX <= screenWidth / 2 - 40 || mouseX >= screenWidth / 2 - 1 || mouseY <= screenHeight / 2 + 80 || mouseY >= screenHeight / 2 + 100 ? 0 : 1;
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, hovered == 0 ? 0.25F : 0.45F);
                    RenderHelper.drawTextureAt(upButton, 4.0F, screenWidth / 2 - 10, screenHeight / 2 + 84);
                    hovered = mouseX <= screenWidth / 2 + 1 || mouseX >= screenWidth / 2 + 40 || mouseY <= screenHeight / 2 + 80 || mouseY >= screenHeight / 2 + 100 ? 0 : 1;
                    GL11.glColor4f(0.0F, 0.0F, 0.0F, hovered == 0 ? 0.25F : 0.45F);
                    RenderHelper.drawTextureAt(downButton, 4.0F, screenWidth / 2 + 10, screenHeight / 2 + 84);
                }
            }
        }
        // Runs in both branches, after all drawing.
        dispatchMouseMove(mouseX, mouseY);
    }

}
