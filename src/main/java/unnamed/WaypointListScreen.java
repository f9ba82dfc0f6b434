/*
 * Shows a sortable list of Waypoint2 entries taken from a ContainerProvider, with four sort
 * buttons in the top row and action buttons in two bottom rows. onComponentSelected either changes
 * the sort through the shared serverProvider.sensitivitySetting and updateButtons, or sets one of
 * three pending flags and opens a child screen. onStateChanged, the StateListener2 callback, reads
 * those flags to decide whether to remove, refresh or add an entry, then clears the flag and shows
 * this screen again. selectedWaypoint is shared state: initGui and setSelectedWaypoint both work
 * out the enabled buttons from it.
 */
package unnamed;

import java.util.Random;
import java.util.TreeSet;

public final class WaypointListScreen extends ScreenClearer implements StateListener2 {
    public Waypoint2 selectedWaypoint = null;
    /**
     * The entry built by button -4; it joins the repository only when onStateChanged later arrives
     * with pendingEdit set and a true result.
     */
    private Waypoint2 PieceHolder = null;
    /**
     * Set by editWaypoint; a true result in onStateChanged then refreshes the repository instead
     * of adding or removing anything.
     */
    public boolean pendingJoin = false;
    public OptionsFile serverProvider;
    /**
     * Set by button -2 before the confirmation screen opens; a true result then removes
     * selectedWaypoint.
     */
    private boolean pendingSelect = false;
    private boolean pendingEdit = false;
    private String title;
    private ContainerProvider ProfileRepository;
    private SortableEntryList tooltipHelper;
    public ItemContainer2 serverRepository;
    private WidgetScreen parentScreen;
    /**
     * addButton, editButton, deleteButton and lastSortButton are the top-row sort buttons with ids
     * 2, 3, 1 and 4, and those ids are the sort keys that updateButtons matches.
     */
    private Button2 addButton;
    private Button2 editButton;
    private Button2 deleteButton;
    private Button2 lastSortButton;
    private Button2 moveUpButton;
    private Button2 moveDownButton;
    private Button2 joinButton;
    private String statusText;
    private Random random;
    /**
     * Becomes true once any positive-id button is pressed; onGuiClosed forwards to the superclass
     * only when it is set.
     */
    private boolean needsRefresh;

    /**
     * The title set here is replaced in initGui. serverProvider and serverRepository are fetched
     * once here, while button -4 calls getHandler again for the title it passes.
     */
    public WaypointListScreen(WidgetScreen parentScreen, ContainerProvider par2Swim) {
        this.statusText = null;
        this.random = new Random();
        this.needsRefresh = false;
        this.title = StringTable4.constants[664];
        this.ProfileRepository = par2Swim;
        this.parentScreen = parentScreen;
        this.serverProvider = par2Swim.getContainer();
        this.serverRepository = par2Swim.getHandler();
    }

    // Sets the tooltip drawn next to the mouse; it is cleared again at the start of every frame.
    public static String setStatusText(WaypointListScreen screen, String text) {
        screen.statusText = text;
        return text;
    }

    private boolean canJoinSelected() {
        // Joining can be blocked only while directoryLocator.isFinished is set. Otherwise any selected
        // entry may be joined.
        if (this.serverProvider.directoryLocator.isFinished) {
            // With the flag set, the answer comes from the worldInfo of the first entry in the
            // running server's dimensionWorlds.
            IntegratedServerWorld player = MinecraftServer.getServer().dimensionWorlds[0];
            return player.worldInfo.isLocked();
        }
        return true;
    }

    @Override
    public final void drawScreen(int par1, int par2, float par3) {
        super.clearScreen();
        // Reset before the list renders, so a tooltip shows only in a frame where something calls
        // setStatusText again.
        statusText = null;
        tooltipHelper.render(par1, par2);
        drawCenteredString(fontRenderer, this.title, screenWidth / 2, 20, 16777215);
        super.drawScreen(par1, par2, par3);
        if (statusText != null) {
            String tooltip = statusText;
            if (tooltip != null) {
                // The text sits 12 pixels right of and 12 above the mouse, with a 3-pixel border:
                // a mouse at (100, 50) draws text at (112, 38) inside a box from (109, 35) to (115
                // + text width, 49).
                int val1 = par1 + 12;
                int val2 = par2 - 12;
                drawGradientRect(val1 - 3, val2 - 3, val1 + (this).fontRenderer.getStringWidth(tooltip) + 3, val2 + 8 + 3, -1073741824, -1073741824);
                (this).fontRenderer.drawStringPlain(tooltip, val1, val2, -1);
            }
        }
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 par1GuiButton) {
        if (par1GuiButton.enabled) {
            // Any positive id takes this branch. The sign of sensitivitySetting holds the
            // direction and its magnitude the key: with a setting of 3, pressing 3 gives -3,
            // pressing 3 again gives 3, and pressing 2 gives 2.
            if (par1GuiButton.buttonId > 0) {
                // Clicking the active sort button again reverses its direction.
                OptionsFile sel = this.serverProvider;
                int val = par1GuiButton.buttonId;
                if (val == sel.sensitivitySetting || val == -sel.sensitivitySetting) {
                    sel.sensitivitySetting = -sel.sensitivitySetting;
                } else {
                    sel.sensitivitySetting = val;
                }
                this.needsRefresh = true;
                this.updateButtons();
            }
            if (par1GuiButton.buttonId == -1) {
                this.editWaypoint(this.selectedWaypoint);
            }
            if (par1GuiButton.buttonId == -2) {
                // Only reachable with a selection, since this button is enabled only while
                // selectedWaypoint is set. A null name opens nothing and leaves pendingSelect
                // false.
                String s = this.selectedWaypoint.name;
                if (s != null) {
                    this.pendingSelect = true;
                    
                    String s1 = GeneralUtils.translate(StringTable4.constants[675]);
                    
                    String s2 = GeneralUtils.translate(Strings.constants[215]);
                    s2 = Strings.constants[213] + s + Strings.constants[214] + s2;
                    String s3 = GeneralUtils.translate(Strings.constants[216]);
                    String s4 = GeneralUtils.translate(Strings.constants[211]);
                    // The confirmation screen gets the entry's index, but onStateChanged removes
                    // selectedWaypoint itself, not the entry at that index.
                    ButtonScreen2 guiyesno = new ButtonScreen2(this, s1, s2, s3, s4, this.serverRepository.getItems().indexOf(this.selectedWaypoint));
                    minecraft.displayScreen(guiyesno);
                }
            }
            if (par1GuiButton.buttonId == -3) {
                // Sends chat lines through the player and then shows no screen. With the flag set,
                // one line carries the name. Otherwise two lines carry the coordinates, separated
                // by Strings.constants[113].
                if (this.serverProvider.directoryLocator.isFinished) {
                    this.serverProvider.directoryLocator.player.sendChatMessage(StringTable4.constants[676] + selectedWaypoint.name);
                } else if (selectedWaypoint.y > 0 ) {
                    this.serverProvider.directoryLocator.player.sendChatMessage(StringTable4.constants[677]
                                                            + serverProvider.directoryLocator.player.getName() 
                                                            + Strings.constants[113] 
                                                            + selectedWaypoint.getX() 
                                                            + Strings.constants[113] 
                                                            + selectedWaypoint.y
                                                            + Strings.constants[113]
                                                            + selectedWaypoint.getZ());
                    this.serverProvider.directoryLocator.player.sendChatMessage(StringTable4.constants[678] 
                                                                + selectedWaypoint.getX() 
                                                                + Strings.constants[113] 
                                                                + selectedWaypoint.y
                                                                + Strings.constants[113]
                                                                + selectedWaypoint.getZ());
                        
                } else {
                    // When y is 0 or below, a constant stands in for y, chosen by whether the
                    // player's dimension is -1.
                    this.serverProvider.directoryLocator.player.sendChatMessage(StringTable4.constants[677]
                                                            + serverProvider.directoryLocator.player.getName()
                                                            + Strings.constants[113]
                                                            + selectedWaypoint.getX()
                                                            + Strings.constants[113]
                                                            + (serverProvider.directoryLocator.player.dimension!=-1?StringTable4.constants[679]:LiteralStrings.constants[825])
                                                            + Strings.constants[113]
                                                            + selectedWaypoint.getZ());
                    
                    this.serverProvider.directoryLocator.player.sendChatMessage(StringTable4.constants[678]
                                                            + selectedWaypoint.getX()
                                                            + Strings.constants[113]
                                                            + (serverProvider.directoryLocator.player.dimension!=-1?StringTable4.constants[680]:LiteralStrings.constants[825])
                                                            + Strings.constants[113]
                                                            + selectedWaypoint.getZ());
                }
                minecraft.displayScreen((WidgetScreen)null);
            }
            if (par1GuiButton.buttonId == -4) {
                this.pendingEdit = true;
                
                // The first entry in an empty repository gets r 0, g 1, b 0. Later ones get three
                // random channels, each in [0, 1) from nextFloat.
                float r = 0;
                float g = 0;
                float b = 0;
                
                if (this.serverRepository.getItems().size() == 0) {
                    g = 1F;
                }else{
                    r = this.random.nextFloat();
                    g = this.random.nextFloat();
                    b = this.random.nextFloat();
                }
                
                // Holds only the player's current dimension.
                TreeSet noItems = new TreeSet();
                noItems.add(this.serverProvider.directoryLocator.player.dimension);
                
                // When the player's dimension is -1, width and height are multiplied by 8 (<< 3), so a width
                // of 16 becomes 128. Depth is always one less than Settings2.getTileY().
                PieceHolder = new Waypoint2(
                        Strings.constants[3], 
                        this.serverProvider.directoryLocator.player.dimension != -1 ? Settings2.getTileX() : (Settings2.getTileX() << 3), 
                        this.serverProvider.directoryLocator.player.dimension != -1 ? Settings2.getTileZ() : (Settings2.getTileZ() << 3), 
                        Settings2.getTileY() - 1, 
                        true, r, g, b, 
                        Strings.constants[3], 
                        this.ProfileRepository.getHandler().getTitle(), 
                        noItems);
                // Cancelling the picker leaves the list unchanged, since PieceHolder is only added
                // on a true result.
                this.minecraft.displayScreen(new ColorPickerScreen(this.ProfileRepository, this, PieceHolder));
            }
            if (par1GuiButton.buttonId == -5) {
                minecraft.displayScreen(new OptionsScreen8(this, this.serverProvider));
            }
            // Returns to the screen passed to the constructor.
            if (par1GuiButton.buttonId == 65336) {
                minecraft.displayScreen(this.parentScreen);
            }
        }
    }

    /**
     * Sorts the list by the key and direction in sensitivitySetting, then relabels the four top
     * buttons. Only the button whose id equals the key gets the direction marker on both sides.
     * With a setting of -3, i is 3 and flag is false, so editButton reads constants[673],
     * separator, its text, separator, constants[673], and the other three show their plain text.
     */
    private void updateButtons() {
        int i = Math.abs(this.serverProvider.sensitivitySetting);
        boolean flag = this.serverProvider.sensitivitySetting > 0;
        // Needs tooltipHelper and all four top buttons to exist, so it can only run after initGui
        // has built them.
        this.tooltipHelper.sortEntries(i, flag);
        String s = flag?StringTable4.constants[672]:StringTable4.constants[673];
        if (i == 2) {
            // The label given to addButton in initGui uses constants[666], but this line replaces
            // it with constants[674] as soon as initGui ends.
            this.addButton.text = s + Strings.constants[113] + GeneralUtils.translate(StringTable4.constants[674]) + Strings.constants[113] + s;
        } else {
            this.addButton.text = GeneralUtils.translate(StringTable4.constants[674]);
        }
        if (i == 3) {
            this.editButton.text = s + Strings.constants[113] + GeneralUtils.translate(StringTable4.constants[667]) + Strings.constants[113] + s;
        } else {
            this.editButton.text = GeneralUtils.translate(StringTable4.constants[667]);
        }

        if (i == 1) {
            this.deleteButton.text = s + Strings.constants[113] + GeneralUtils.translate(StringTable4.constants[668]) + Strings.constants[113] + s;
        } else {
            this.deleteButton.text = GeneralUtils.translate(StringTable4.constants[668]);
        }

        if (i == 4) {
            this.lastSortButton.text = s + Strings.constants[113] + GeneralUtils.translate(StringTable4.constants[669]) + Strings.constants[113] + s;
        } else {
            this.lastSortButton.text = GeneralUtils.translate(StringTable4.constants[669]);
        }
    }

    @Override
    public final void initGui() {
        this.title = GeneralUtils.translate(StringTable4.constants[665]);
        // A new list is built on every initGui, so sorting is applied again through updateButtons
        // at the end.
        this.tooltipHelper = new SortableEntryList(this);
        this.tooltipHelper.setButtonIds(7, 8);
        // The top row is four 77-wide buttons at y 34 covering center - 154 to center + 154. With
        // a screen width of 320 they start at x 6, 83, 160 and 237.
        this.components.add(this.addButton = new Button2(2, this.screenWidth / 2 - 154, 34, 77, 20, GeneralUtils.translate(StringTable4.constants[666])));
        this.components.add(this.editButton = new Button2(3, this.screenWidth / 2 - 77, 34, 77, 20, GeneralUtils.translate(StringTable4.constants[667])));
        this.components.add(this.deleteButton = new Button2(1, this.screenWidth / 2, 34, 77, 20, GeneralUtils.translate(StringTable4.constants[668])));
        this.components.add(this.lastSortButton = new Button2(4, this.screenWidth / 2 + 77, 34, 77, 20, GeneralUtils.translate(StringTable4.constants[669])));
        // Both bottom rows use 100-wide buttons at center - 154, center - 50 and center + 54, at y
        // = height - 52 and y = height - 28.
        this.components.add(this.moveUpButton = new Button2(-1, this.screenWidth / 2 - 154, this.screenHeight - 52, 100, 20, GeneralUtils.translate(Strings.constants[205])));
        this.components.add(this.moveDownButton = new Button2(-2, this.screenWidth / 2 - 50, this.screenHeight - 52, 100, 20, GeneralUtils.translate(Strings.constants[206])));
        this.components.add(this.joinButton = new Button2(-3, this.screenWidth / 2 + 4 + 50, this.screenHeight - 52, 100, 20, GeneralUtils.translate(StringTable4.constants[670])));
        this.components.add(new Button2(-4, this.screenWidth / 2 - 154, this.screenHeight - 28, 100, 20, GeneralUtils.translate(StringTable4.constants[671])));
        this.components.add(new Button2(-5, this.screenWidth / 2 - 50, this.screenHeight - 28, 100, 20, GeneralUtils.translate(StringConstants.stringTable[796])));
        this.components.add(new Button2(65336, this.screenWidth / 2 + 4 + 50, this.screenHeight - 28, 100, 20, GeneralUtils.translate(Strings.constants[743])));

        // selectedWaypoint survives while child screens are open, so the enabled state has to be
        // worked out again each time the buttons are rebuilt. Buttons -1, -2 and -3 use
        // selectedWaypoint without a null check and rely on this.
        boolean hasSelection = this.selectedWaypoint != null;
        moveUpButton.enabled = hasSelection;
        moveDownButton.enabled = hasSelection;
        joinButton.enabled = hasSelection && this.canJoinSelected();

        // Runs last because it writes to the sort buttons created above.
        this.updateButtons();
    }

    @Override
    public final void onGuiClosed() {
        if (this.needsRefresh) {
            super.onGuiClosed();
        }
    }

    /**
     * Each flag is cleared before it is acted on. flag is the result passed back, and each of the
     * three blocks shows this screen again whatever that result is.
     */
    @Override
    public final void onStateChanged(boolean flag, int i) {
        if (this.pendingSelect) {
            this.pendingSelect = false;
            if (flag) {
                // The entry is removed by reference, then the selection is dropped.
                serverRepository.removeItem(selectedWaypoint);
                selectedWaypoint = null;
            }
            minecraft.displayScreen(this);
        }
        if (this.pendingJoin) {
            this.pendingJoin = false;
            if (flag) {
                this.serverRepository.refresh();
            }
            minecraft.displayScreen(this);
        }

        if (this.pendingEdit) {
            this.pendingEdit = false;
            if (flag) {
                // Adds the new entry and selects it, which also sets the button states through
                // setSelectedWaypoint.
                serverRepository.addItem(PieceHolder);
                this.setSelectedWaypoint(PieceHolder);
            }
            minecraft.displayScreen(this);
        }
    }

    /**
     * Writes to buttons created in initGui, so it must not run before initGui. Its enable rules
     * repeat those in initGui, and the two have to stay in step.
     */
    public final void setSelectedWaypoint(Waypoint2 waypoint2server) {
        selectedWaypoint = waypoint2server;
        boolean hasSelection = selectedWaypoint != null;
        moveUpButton.enabled = hasSelection;
        moveDownButton.enabled = hasSelection;
        joinButton.enabled = hasSelection && this.canJoinSelected();
    }

    /**
     * Opens the picker on an existing entry. On a true result the repository is only refreshed,
     * unlike button -4, which adds PieceHolder.
     */
    public final void editWaypoint(Waypoint2 server) {
        pendingJoin = true;
        this.minecraft.displayScreen(new ColorPickerScreen(this.ProfileRepository, this, server));
    }
}
