/*
 * Shows resource packs in two lists: the left list holds packs not yet selected, and the right
 * list holds the selected packs plus a trailing LoggerHolder row. initGui rebuilds both lists from
 * the repository. Button 1 writes the right-hand order back to the repository and the game
 * settings, reloads resources and returns to the parent screen. Button 2 opens the repository's
 * data directory through a chain of fallbacks. Mouse clicks and drawing are forwarded to both
 * lists.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class ResourcePackListScreen extends WidgetScreen
{
    /**
     * Left list, built over wrappedEntries.
     */
    private PieceWithList resourceList;
    private Object header;
    /**
     * Right list contents: selected packs in reverse repository order, with a LoggerHolder
     * appended last.
     */
    public List entries;
    private WatchRegisteringVisitor visitor;
    /**
     * The screen shown again after button 1 applies the selection.
     */
    private WidgetScreen parent;
    private ChunkRegionStart worldState;
    private Object taskHolder;
    private SilentException silentTask;
    private ChatLinkPanel chatLinkPanel;
    public List wrappedEntries;

    private static Logger logger = LogManager.getLogger();

    /**
     * A disabled button does nothing. Button 2 always returns early, so it never reaches the apply
     * code.
     */
    @Override
    public final void onComponentSelected(ButtonWidget2 guibutton)
    {
        if (guibutton.enabled)
        {
            if (guibutton.buttonId == 2)
            {
                DisplayWindow displayWindow;
                CacheFile repository;
                File file;
                String s = (file = (repository = (displayWindow = minecraft).integratedServer).dataDir).getAbsolutePath();

                // On Windows and Mac, a successful external command returns at once. An
                // IOException is logged and control falls through to the reflective attempt below,
                // which other systems go to directly.
                if (OperatingSystemDetector.detectOperatingSystem() == OperatingSystem.WINDOWS)
                {
                    try
                    {
                        logger.info(s);
                        Runtime.getRuntime().exec(new String[] {LiteralStrings.strings[170], s});
                        return;
                    }
                    catch (IOException ioexception)
                    {
                        logger.error(StringTable.stringTable[375], ioexception);
                    }
                }
                else if (OperatingSystemDetector.detectOperatingSystem() == OperatingSystem.MAC)
                {
                    // The Mac command is a single string formatted from a table entry with the
                    // path inserted.
                    String s1 = String.format(LiteralStrings.strings[169], new Object[] {s});

                    try
                    {
                        Runtime.getRuntime().exec(s1);
                        return;
                    }
                    catch (IOException ioexception1)
                    {
                        logger.error(StringTable.stringTable[375], ioexception1);
                    }
                }

                boolean flag = false;

                // fall back to the desktop integration looked up by reflection
                try
                {
                    Class oclass;
                    // A static no-argument method on the looked-up class supplies an instance, and
                    // a one-URI method is then called on it with the directory's URI. Any
                    // Throwable, including a missing class, sets the flag.
                    Object obj = (oclass = Class.forName(LiteralStrings.strings[171])).getMethod(LiteralStrings.strings[172], new Class[0]).invoke((Object)null, new Object[0]);
                    oclass.getMethod(LiteralStrings.strings[173], new Class[] {URI.class}).invoke(obj, new Object[] {file.toURI()});
                }
                catch (Throwable throwable)
                {
                    logger.error(StringConstants.stringTable[803], throwable);
                    flag = true;
                }

                if (flag)
                {
                    logger.info(LiteralStrings.strings[174]);
                    // Last resort: opens a URL made of a fixed prefix followed by the absolute
                    // path.
                    Sys.openURL(LiteralStrings.strings[175] + s);
                }
                return;
            }

            if (guibutton.buttonId == 1)
            {
                // Only WrappedEntry items are saved. The LoggerHolder row that initGui appends
                // is skipped.
                ArrayList arraylist = Lists.newArrayList();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext())
                {
                    PackEntry abaseentry1;
                    
                    if ((abaseentry1 = (PackEntry)iterator.next()) instanceof WrappedEntry)
                    {
                        WrappedEntry entry1;
                        arraylist.add((entry1 = (WrappedEntry)abaseentry1).file);
                    }
                }

                // Reversing undoes the reversal done in initGui. For example, repository selection
                // [A, B] is shown as [B, A, holder], collected as [B, A] and saved as [A, B].
                Collections.reverse(arraylist);
                DisplayWindow minecraft1;
                (minecraft1 = minecraft).integratedServer.setSelected(arraylist);
                // The names are cleared and refilled in the same order as the list passed to
                // setSelected, so the two stay aligned.
                minecraft.gameSettings.selectedNames.clear();
                ArrayList arraylist1;
                FileEntry2 reloadablefilepack;
                Iterator iterator1;

                for (iterator1 = (arraylist1 = arraylist).iterator(); iterator1.hasNext(); minecraft.gameSettings.selectedNames.add(reloadablefilepack.getSourceName()))
                {
                    reloadablefilepack = (FileEntry2)iterator1.next();
                }

                // Options are saved before the reload, and the parent screen is shown only after
                // the reload call returns.
                minecraft.gameSettings.saveOptions();
                minecraft.reloadResources();
                minecraft.displayScreen(parent);
            }
        }
    }

    @Override
    public final void mouseClicked(int i, int j, int k)
    {
        // Each click goes to the base screen first, then to both lists.
        super.mouseClicked(i, j, k);
        resourceList.mouseClicked(i, j, k);
        chatLinkPanel.mouseClicked(i, j, k);
    }

    @Override
    public final void initGui()
    {
        // Both buttons sit 48 px above the bottom edge, left and right of the centre line.
        components.add(new Button2(2, screenWidth / 2 - 154, screenHeight - 48, TaskHub.format(StringTable.stringTable[374])));
        components.add(new Button2(1, screenWidth / 2 + 4, screenHeight - 48, TaskHub.format(StringTable2.stringTable[743])));
        // Each call replaces both lists, so any reordering not yet applied with button 1 is lost.
        wrappedEntries = new ArrayList();
        entries = new ArrayList();
        DisplayWindow displayWindow;
        CacheFile repository;
        (repository = (displayWindow = minecraft).integratedServer).refreshEntries();
        CacheFile repository1 = repository;
        ArrayList arraylist;
        // Working on a copy keeps the repository's own collections unchanged. removeAll then drops
        // every entry equal to a selected one.
        ArrayList arraylist1 = arraylist = Lists.newArrayList(ImmutableList.copyOf((Collection)repository.entries));
        CacheFile repository2 = repository;
        arraylist1.removeAll(ImmutableList.copyOf((Collection)repository.selected));
        FileEntry2 reloadablefilepack;
        Iterator iterator;

        for (iterator = (arraylist1 = arraylist).iterator(); iterator.hasNext(); wrappedEntries.add(new WrappedEntry(this, reloadablefilepack)))
        {
            reloadablefilepack = (FileEntry2)iterator.next();
        }

        CacheFile repository3 = repository;
        FileEntry2 reloadablefilepack1;
        Iterator iterator1;

        // Selected packs are added in reverse, so the last selected pack appears at the top.
        for (iterator1 = ((List)Lists.reverse(ImmutableList.copyOf((Collection)repository.selected))).iterator(); iterator1.hasNext(); entries.add(new WrappedEntry(this, reloadablefilepack1)))
        {
            reloadablefilepack1 = (FileEntry2)iterator1.next();
        }

        // The holder row is added last and is skipped when the selection is saved.
        entries.add(new LoggerHolder(this));
        resourceList = new PieceWithList(minecraft, 200, screenHeight, wrappedEntries);
        // The two 200 px lists leave an 8 px gap at the centre. With width 854, the left list
        // spans 223 to 423 and the right list starts at 431.
        resourceList.setLeft(screenWidth / 2 - 4 - 200);
        resourceList.setButtonIds(7, 8);
        chatLinkPanel = new ChatLinkPanel(minecraft, 200, screenHeight, entries);
        chatLinkPanel.setLeft(screenWidth / 2 + 4);
        chatLinkPanel.setButtonIds(7, 8);
    }

    @Override
    public final void mouseReleased(int i, int j, int k)
    {
        super.mouseReleased(i, j, k);
    }

    @Override
    public final void drawScreen(int i, int j, float f)
    {
        // Background and lists are drawn first, then the title at y 16 and a grey hint near the
        // bottom.
        drawTiledBackground(0);
        resourceList.render(i, j);
        chatLinkPanel.render(i, j);
        drawCenteredString(fontRenderer, TaskHub.format(StringTable.stringTable[376]), screenWidth / 2, 16, 0xffffff);
        drawCenteredString(fontRenderer, TaskHub.format(StringTable.stringTable[377]), screenWidth / 2 - 77, screenHeight - 26, 0x808080);
        // The superclass call comes last, so whatever it draws lands above the lists and text.
        super.drawScreen(i, j, f);
    }

    public ResourcePackListScreen(WidgetScreen guiscreen)
    {
        // Only the parent is stored here. The lists are not built until initGui runs.
        parent = guiscreen;
    }
}
