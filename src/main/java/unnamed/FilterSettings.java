/*
 * Holds an enabled flag, a visible flag and an item list, all public and set by the constructor;
 * the list reference is stored as passed in.
 */
package unnamed;

import java.util.List;

public class FilterSettings implements PanelListener
{
	private Object handler;
	private ItemSource source;
	private Object textWrapper;
	private IdTag tagIndex;
	public boolean enabled;
	public boolean visible;
	public List items;
	
	public FilterSettings(final boolean enabled, final boolean visible, final List items)
	{
		this.enabled = enabled;
		this.visible = visible;
		this.items = items;
	}
}
