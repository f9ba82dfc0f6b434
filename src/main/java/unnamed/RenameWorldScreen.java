/*
 * Shows a small box over a parent editor screen where the user types a name, then either renames
 * an existing non-persistent entry's file on disk or creates a new entry and adds it to a list
 * panel. The constructor arms justOpened, the first initGui builds and focuses the text box, and
 * keyTyped validates the name on Enter. On success or Escape it returns to the parent. Every
 * return sets the parent's activeItem from its hoverTarget, so the parent must be an EditorScreen.
 * drawScreen paints the parent first, then the box on top with a status line below.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class RenameWorldScreen extends WidgetScreen
{
    private WidgetScreen parentScreen;
    private Notification sourceEntry;
    private ProfileListPanel saveFormat;
    private int slotIndex;
    /**
     * Stays null until the first initGui, so update, mouseClicked and drawScreen rely on initGui
     * having run before them.
     */
    private TextBox nameField = null;
    private float scale;
    /**
     * Set only by the constructor and cleared by the first initGui, so any later initGui call
     * closes the dialog instead of rebuilding it.
     */
    private boolean justOpened = false;
    private TreeGenerator2 confirmButton;
    private StackEntry summary;
    private String statusMessage = Strings.values[3];
    private PitchJitterUpdater minecraft4;

    public RenameWorldScreen(WidgetScreen parent, ProfileListPanel saveFormat, int slotIndex, float scale)
    {
        this.parentScreen = parent;
        this.scale = scale;
        this.saveFormat = saveFormat;
        this.slotIndex = slotIndex;
        this.justOpened = true;
    }

    public RenameWorldScreen(Notification sourceEntry, WidgetScreen parent, ProfileListPanel saveFormat, int slotIndex, float scale)
    {
        this(parent, saveFormat, slotIndex, scale);
        // When set, the text box starts with this entry's text and Enter renames it rather than
        // creating a new entry.
        this.sourceEntry = sourceEntry;
    }

    @Override
    public final void initGui()
    {
        Keyboard.enableRepeatEvents(true);

        // A repeated initGui returns to the parent and drops whatever was typed.
        if(!justOpened)
        {
            this.minecraft.displayScreen(this.parentScreen);
            ((EditorScreen)this.parentScreen).activeItem = ((EditorScreen)this.parentScreen).hoverTarget;
        }
        else
        {
            justOpened = false;
            // The 140-wide box is centred horizontally at x = width/2 - 70, so on an 800-wide
            // screen it spans 330 to 470.
            this.nameField = new TextBox(this.minecraft.fontRenderer2, this.screenWidth / 2 - 70, this.screenHeight / 2 - 6, 140, 10);

            if(this.sourceEntry != null)
            {
                this.nameField.setText(this.sourceEntry.text);
            }

            this.nameField.setFocused(true);
        }
    }

    @Override
    public final void update()
    {
        this.nameField.tick();
    }

    @Override
    public final void onGuiClosed()
    {
        // Undoes the repeat-events setting turned on in initGui.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public final void keyTyped(char typedChar, int keyCode)
    {
        switch(keyCode)
        {
            // Escape
            case 1:
                this.minecraft.displayScreen(this.parentScreen);
                ((EditorScreen)this.parentScreen).activeItem = ((EditorScreen)this.parentScreen).hoverTarget;
                return;
            // Enter
            case 28:
                Notification existing;
                // Checks run in order, and the first one that fails sets statusMessage and keeps
                // the dialog open; for example "ab" has length 2 and stops here.
                if(this.nameField.text.length() < 3)
                {
                    this.statusMessage = Action2.prefix + Strings.values[1020];
                }
                else if(this.nameField.text.equalsIgnoreCase(Strings.values[756]))
                {
                    this.statusMessage = Action2.prefix + Strings.values[1021];
                }
                else if(!this.nameField.text.matches(Strings.values[1022]))
                {
                    this.statusMessage = Action2.prefix + Strings.values[1023];
                }
                else if(this.sourceEntry != null && !this.sourceEntry.persistent)
                {
                    // Rename the existing entry's file on disk
                    File srcFile = new File(DisplayWindow.getInstance().gameDir, ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2] + File.separator + this.sourceEntry.text + ClientStrings.stringTable[3]);
                    // Source and target differ only in file name, the old entry text versus the
                    // typed text, in the same directory below the game directory.
                    File destFile = new File(DisplayWindow.getInstance().gameDir, ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2] + File.separator + this.nameField.text + ClientStrings.stringTable[3]);

                    // If the source file is missing, nothing changes and no message is shown.
                    if(srcFile.exists())
                    {
                        try
                        {
                            // Copy then delete rather than a move. Files.copy without options
                            // throws if the target already exists, which lands in the catch with
                            // the entry text unchanged.
                            Files.copy(srcFile.toPath(), destFile.toPath());
                            Files.delete(srcFile.toPath());
                            this.sourceEntry.text = this.nameField.text;
                            this.minecraft.displayScreen(this.parentScreen);
                            ((EditorScreen)this.parentScreen).activeItem = ((EditorScreen)this.parentScreen).hoverTarget;
                        }
                        catch(Exception ex)
                        {
                            statusMessage = Action2.prefix + ClientStrings.stringTable[4];
                            ex.printStackTrace();
                        }
                    }
                }
                else
                {
                    existing = null;

                    for(Notification node : ClientContext.getInstance().notifications)
                    {
                        // The comparison ignores case, so a name differing only in letter case
                        // counts as taken.
                        if(node.text.toLowerCase().equalsIgnoreCase(this.nameField.text))
                        {
                            existing = node;
                            break;
                        }
                    }

                    if(existing == null)
                    {
                        // The previously selected name and then the new one are both pushed onto
                        // history, which needs selectedNotification to be non-null.
                        ClientContext.getInstance().history.add(ClientContext.getInstance().selectedNotification.text);
                        Notification created = new Notification(this.nameField.text, false);
                        ClientContext.getInstance().notifications.add(created);
                        ClientContext.getInstance().selectedNotification = created;
                        // The new row goes to the panel at the slot and scale given to the
                        // constructor.
                        this.saveFormat.entries.add(new ReorderableListItem(this.saveFormat, this.slotIndex, created, this.scale));
                        ClientContext.getInstance().history.add(ClientContext.getInstance().selectedNotification.text);
                        this.minecraft.displayScreen(this.parentScreen);
                        ((EditorScreen)this.parentScreen).activeItem = ((EditorScreen)this.parentScreen).hoverTarget;
                    }
                    else
                    {
                        this.statusMessage = Action2.prefix + Strings.values[1021];
                    }
                }

                return;
            default:
                // All other keys edit the text box.
                this.nameField.keyTyped(typedChar, keyCode);
        }
    }

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public final void mouseReleased(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseReleased(mouseX, mouseY, mouseButton);
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The parent is drawn first so the dialog overlays it.
        this.parentScreen.drawScreen(mouseX, mouseY, partialTicks);
        this.drawBackground();
        // The outer rectangle is 146 by 27 pixels, and the next one is inset by one pixel on every
        // side, leaving a border.
        this.drawRect(this.screenWidth / 2 - 73, this.screenHeight / 2 - 19, this.screenWidth / 2 + 73, this.screenHeight / 2 + 8, -11250604);
        this.drawRect(this.screenWidth / 2 - 72, this.screenHeight / 2 - 18, this.screenWidth / 2 + 72, this.screenHeight / 2 + 7, -3881788);
        GL11.glPushMatrix();
        GL11.glScalef(this.scale, this.scale, this.scale);
        // Under glScalef, positions are divided by scale so labels land at the intended screen
        // pixels; with scale 2 and width 800, scaledWidth is 400 and the title x is 200 - 35 =
        // 165, drawn at pixel 330.
        int scaledWidth = (int)((float)this.screenWidth / this.scale);
        int scaledHeight = (int)((float)this.screenHeight / this.scale);
        ClientContext.getInstance().fontRenderer.drawString(Strings.values[1019], scaledWidth / 2 - 70.0F / this.scale, scaledHeight / 2 - 17.0F / this.scale, 1862270976);
        ClientContext.getInstance().fontRenderer.drawString(statusMessage, scaledWidth / 2 - 72.0F / this.scale, scaledHeight / 2 + 8.0F / this.scale, -1358954496);
        GL11.glPopMatrix();
        // Drawn after the matrix pop so the text box is not scaled.
        this.nameField.render();
    }
}
