package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public final class SafeTooltipTree extends JTree
{

	/**
	 * Returns the tooltip for the given mouse event, or a fallback text if the lookup throws.
	 */
	@Override
	public final String getToolTipText(final MouseEvent event) {
		try {
			return super.getToolTipText(event);
		}
		catch (final Exception ex) {
			return StringTable2.strings[3];
		}
	}
}
