/*
 * Holds a named entry with prefix, suffix, display value, label and visible/enabled flags, and
 * reports every change to its owning Scoreboard by passing itself to onNodeAliasChanged. The
 * string setters throw IllegalArgumentException on null before storing or notifying, so prefix,
 * value and suffix are never set to null through them. resolveName wraps a name between prefix and
 * suffix, and decorateOrPlain applies that wrapping only when a component is given.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Widget extends NamedComponent
{
    public String prefix;
    /**
     * Notified by every setter, so it must be non-null before any setter is called.
     */
    private Scoreboard owner;
    private StateTable group;
    public String value;
    public boolean visible;
    public Set<String> changeListeners;
    public boolean enabled;
    public String label;
    public String suffix;

    public final void setVisible(boolean visible)
    {
        this.visible = visible;
        owner.onNodeAliasChanged(this);
    }

    /**
     * isActive reports the visible flag and isValid reports the enabled flag.
     */
    @Override
    public final boolean isActive()
    {
        return visible;
    }

    public final void setValue(String value)
    {
        if(value == null)
        {
            throw new IllegalArgumentException(StringConstants2.constantStrings[653]);
        } else
        {
            this.value = value;
            owner.onNodeAliasChanged(this);
            return;
        }
    }

    @Override
    public final String resolveName(String name)
    {
        // For example, prefix "[" and suffix "]" turn "x" into "[x]".
        return (new StringBuilder()).append(prefix).append(name).append(suffix).toString();
    }

    public final void setPrefix(String prefix)
    {
        if(prefix == null)
        {
            throw new IllegalArgumentException(StringConstants2.constantStrings[654]);
        } else
        {
            this.prefix = prefix;
            owner.onNodeAliasChanged(this);
            return;
        }
    }

    @Override
    public final boolean isValid()
    {
        return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        owner.onNodeAliasChanged(this);
    }

    /**
     * A null component leaves the name unchanged.
     */
    public static String decorateOrPlain(NamedComponent component, String name)
    {
        return component != null ? component.resolveName(name) : name;
    }

    @Override
    public final String getDisplayName()
    {
        return label;
    }

    public final void setSuffix(String suffix)
    {
        if(suffix == null)
        {
            throw new IllegalArgumentException(StringConstants2.constantStrings[655]);
        } else
        {
            this.suffix = suffix;
            owner.onNodeAliasChanged(this);
            return;
        }
    }

    /**
     * The constructor does not notify the owner; value starts equal to label, and prefix and
     * suffix start as the same table string.
     */
    public Widget(Scoreboard owner, String label)
    {
        changeListeners = new HashSet();
        prefix = StringTable2.strings[3];
        suffix = StringTable2.strings[3];
        enabled = true;
        visible = true;
        this.owner = owner;
        this.label = label;
        value = label;
    }
}
