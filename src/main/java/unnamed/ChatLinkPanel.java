/*
 * A scrollable list panel whose title is a formatted string-table entry; construction passes
 * everything to ScrollableList.
 */
package unnamed;

import java.util.List;

public final class ChatLinkPanel extends ScrollableList
{
    @Override
    public final String getTitle()
    {
        return TaskHub.format(StringConstants2.constantStrings[923]);
    }

    public ChatLinkPanel(DisplayWindow window, int var2, int var3, List entries)
    {
        super(window, var2, var3, entries);
    }
}
