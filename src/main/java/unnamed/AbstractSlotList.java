/*
 * A scrolling list whose rows are drawn and hit-tested by RegionVisitor objects that subclasses
 * supply through getEntry. Drawing gives each row its position, the list's row width, the mouse
 * position and whether the mouse is over that row. clickEntry turns a click into row-local
 * coordinates and clears enabled when a row accepts it, while mouseClicked sets enabled back to
 * true. Selection highlighting is always off.
 */
package unnamed;

public abstract class AbstractSlotList extends ScrollableSlotList
{
	private RegionVisitor regionVisitor;
	private MenuScreen5 menuScreen;
	private ArrayLengthSummary lengthSummary;

	@Override
	public final void drawSlot(final int slot, final int x, final int y, final int yOffset, final QuadBatch tessellator, final int n5, final int n6)
	{
		// The last argument is true only for the row under the mouse at n5, n6.
		getEntry(slot).visitRegion(slot, x, y, getRowWidth(), yOffset, n5, n6, getSlotAt(n5, n6) == slot);
	}

	@Override
	public boolean isSlotSelected(final int n)
	{
		return false;
	}

	public final boolean mouseClicked(final int n, final int n2, final int n3)
	{
		for(int i = 0; i < getItemCount(); ++i)
		{
			getRowWidth();
			getEntry(i).visitPoint(n, n2);
		}
		enabled = true;
		return false;
	}

	@Override
	public final void onSlotClicked(final int n, final boolean b, final int n2, final int n3)
	{
	}

	public abstract RegionVisitor getEntry(final int p0);

	public AbstractSlotList(final DisplayWindow minecraftClient, final int n, final int n2, final int n3, final int n4, final int n5)
	{
		super(minecraftClient, n, n2, n3, n4, n5);
	}

	@Override
	public final void updateLayout()
	{
	}

	public final boolean clickEntry(final int n, final int n2, final int n3)
	{
		if(isWithinBounds(n2))
		{
			final int slotIndexAt = getSlotAt(n, n2);
			if(slotIndexAt >= 0)
			{
				// Entry origin relative to the list, passed on as local click coordinates
				final int n4 = left + this.width / 2 - getRowWidth() / 2 + 2;
				// Row top is the list top plus a 4 pixel margin, minus the scroll, plus the rows
				// above it. For example, top 32, scroll 10, row 3 with height 20 and offset 0
				// gives 32 + 4 - 10 + 60 = 86, so a click at y 90 reaches the row as local y 4.
				final int n5 = top + 4 - (int)scrollAmount + slotIndexAt * slotHeight + contentOffset;
				if(getEntry(slotIndexAt).testRegion(slotIndexAt, n, n2, n - n4, n2 - n5))
				{
					enabled = false;
					return true;
				}
			}
		}
		return false;
	}
}
