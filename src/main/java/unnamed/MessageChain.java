/*
 * Builds a string from an optional prefix and an ordered list of parts, which toString joins with
 * a fixed separator.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class MessageChain
{
    private List parts;

    public MessageChain(Object obj)
    {
        this();
    }

    public MessageChain()
    {
        parts = Lists.newArrayList();
        prefix = null;
    }

    private String joinParts()
    {
        return StringUtils.join(parts, StringTable.strings[778]);
    }

    public final void prepend(String s)
    {
        // Inserting at index 0 means the most recently prepended part is rendered first.
        parts.add(0, s);
    }

    @Override
    public final String toString()
    {
        // Four cases: prefix and parts give prefix, separator and joined parts; prefix alone gives
        // just the prefix; parts alone follow a leading string; with neither, a fixed string is
        // returned.
        if (prefix != null)
        {
            if (!parts.isEmpty())
            {
                return prefix + StringTable2.strings[113] + joinParts();
            }
            else
            {
                return prefix;
            }
        }
        else if (!parts.isEmpty())
        {
            return StringTable.strings[779] + joinParts();
        }
        else
        {
            return StringTable.strings[780];
        }
    }

    public String prefix;
    private ConcatenatedStorage storage;
    private ReflectiveInstantiator colorCode;
    private ScrollableListPanel clickAction;
}
