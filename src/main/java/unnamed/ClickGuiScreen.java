/*
 * Builds a side-panel screen with two tabs in a 140-wide left column, one listing the client's
 * message-log entries and one a second entry list, under a header that shows the player's name and
 * presence status and offers a clickable status picker, plus floating widgets and a stack of toast
 * notifications. The constructor and initGui fill the first list from ClientContext.messageLog,
 * and initGui lays out bounds from the current height originY. Presses and releases go to the
 * visible list first, then to the other widgets. Toasts enter pendingQueue through addPanel and
 * move into notifications one at a time in updateNotifications. The static instance, set by
 * setInstance, is the one setParentScreen and getInstance work on.
 */
package unnamed;
import javax.swing.JPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public final class ClickGuiScreen extends AccountListModel {

    /**
     * Toasts now on screen, oldest first; updateNotifications drops expired ones and pushes the
     * rest up as new ones arrive.
     */
    private List<Toast> notifications;
    /**
     * Toasts waiting their turn in first-in, first-out order; addPanel appends and
     * updateNotifications releases at most one per call.
     */
    private Queue<Toast> pendingQueue;
    /**
     * Set in initGui; keyTyped uses it so the key-15 close only works more than 200 ms after
     * opening.
     */
    private long openTimeMillis;

    private long savedTime;
    /**
     * Left tab list of TextureManager entries, one per CooldownLabel; rebuilt from the message log
     * in initGui.
     */
    public SearchableScrollList modulePanel;
    private ModuleRegistry moduleRegistry;
    /**
     * Right tab list, filled with ButtonWidget entries through setFilterEntry.
     */
    public ScrollableEntryList filterPanel;
    public MenuScreen3 renderer;
    /**
     * Whichever of modulePanel and filterPanel is visible and gets list input; starts as
     * modulePanel and is switched by a release on one of the header labels.
     */
    private UiWidget activePanel;

    public FixedLengthSegment stateCache;
    private ScrollableListPanel resetButton;
    private TextLabel2 rightLabel;
    private TextLabel2 leftLabel;
    public IntArrayTag3 state;

    /**
     * Screen drawn, resized and updated beneath this one, and the screen keyTyped returns to;
     * cleared in onGuiClosed.
     */
    private WidgetScreen parentScreen;
    public static ClickGuiScreen instance;

    public ClickGuiScreen() {
        this.notifications = new ArrayList<>();
        this.pendingQueue = new LinkedList<>();
        List<TextureManager> entries = new ArrayList<>();
        ClientContext clientContext = ClientContext.getInstance();
        MessageLog roles = clientContext.messageLog;
        // Only the values of the log map are used; each becomes one entry, so the list starts with
        // as many entries as the map.
        roles.entries.forEach((k, v) -> entries.add(new TextureManager(v)));
        this.modulePanel = new SearchableScrollList(entries);
        this.filterPanel = new ScrollableEntryList(new ArrayList<>());
        this.rightLabel = new TextLabel2(StringTable3.literals[656]);
        this.leftLabel = new TextLabel2(StringTable3.literals[657]);
        this.resetButton = new ScrollableListPanel();
        // replaces the widget list instead of appending to it
        this.widgets = new ArrayList<>();
        this.widgets.addAll(Arrays.asList(this.modulePanel, this.filterPanel, this.rightLabel,
                this.leftLabel, this.resetButton));
        // resetButton is left out of allWidgets, and so is any widget added later, such as a
        // CommandBar; mouseReleasedScaled treats widgets outside this list as floating.
        this.allWidgets = new ArrayList<>();
        this.allWidgets.addAll(
                Arrays.asList(this.modulePanel, this.filterPanel, this.rightLabel, this.leftLabel));
        this.activePanel = this.modulePanel;
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Hover state is refreshed after the superclass has handled the input.
        this.updateHover();
    }


    /**
     * Moves current and target Y by the same amount, so a toast keeps its distance to its target.
     */
    private void translatePanel(Toast p, final float off) {
        p.currentY += off;
        p.targetY += off;
    }

    @Override
    public void setWorldAndResolution(DisplayWindow display, final int xPos, final int yPos) {
        if (parentScreen != null) {
            parentScreen.setWorldAndResolution(display, xPos, yPos);
        }
        // Read before the superclass call so the offset can be taken against the new originY;
        // growing from 240 to 300 moves every toast, shown or queued, down by 60.
        final float previousHeight = originY;
        super.setWorldAndResolution(display, xPos, yPos);
        // keep toasts anchored to the bottom after the height changed
        notifications.forEach(p -> this.translatePanel(p, originY - previousHeight));
        pendingQueue.forEach(p -> this.translatePanel(p, originY - previousHeight));
    }

    @Override
    public final void keyTyped(final char c, final int key) {
        // Returns to parentScreen on key 1, or on key 15 while key 42 is held once 200 ms have
        // passed; the key is still passed to every widget afterwards.
        if (((key == 15 && Keyboard.isKeyDown(42))
                && System.currentTimeMillis() - openTimeMillis > 200L) || key == 1) {
            minecraft.displayScreen(parentScreen);
        }
        widgets.forEach(widget -> widget.onKeyTyped(c, key));
        // In debug mode key 59 adds a CommandBar only if none is among the widgets, so repeated
        // presses never stack a second one.
        if (key == 59) {
            ClientContext ctx = ClientContext.getInstance();
            if (ctx.debugMode) {
                boolean open = true;
                for (UiWidget widget : widgets) {
                    if (widget instanceof CommandBar) {
                        open = false;
                    }
                }
                if (open) {
                    CommandBar commandBar = new CommandBar();
                    addWidgets(new UiWidget[]{commandBar});
                    commandBar.setBounds(60.0F, 30.0F, 300.0F, 145.0F);
                }
            }
        }
    }

    @Override
    public final void initGui() {
        // Repeat events stay on while the screen is open and are turned off in onGuiClosed.
        Keyboard.enableRepeatEvents(true);
        openTimeMillis = System.currentTimeMillis();
        if (minecraft.currentTransport != this) setupBackground();
        // Cleared first because the constructor already filled the list from the same source, so
        // entries would otherwise appear twice.
        modulePanel.children.clear();
        ClientContext clientContext = ClientContext.getInstance();
        MessageLog roles = clientContext.messageLog;
        for (CooldownLabel value : roles.entries.values()) {
            modulePanel.children.add(new TextureManager(value));
        }
        // Each tab is 69.5 wide with a 1-wide gap at 69.5 to 70.5, which renderScaled fills as a
        // divider; together they span the 140-wide column.
        leftLabel.setBounds(0.0F, 28.0F, 69.5F, 20.0F);
        rightLabel
                .setBounds(70.5F, 28.0F, 69.5F, 20.0F);
        // Lists start one pixel below the tabs; with a label height of 20 that is y = 49 and a
        // height of originY − 49.
        float boundsY = 28.0F + leftLabel.height + 1.0F;
        modulePanel.setBounds(0.0F, boundsY, 140.0F,
                originY - boundsY);
        filterPanel.setBounds(0.0F, boundsY, 140.0F,
                originY - boundsY);
        // Right-aligned with a 20 margin: on a width of 1000 the button starts at x = 790.
        resetButton.setBounds(originX - 190.0F - 20.0F,
                20.0F, 190.0F, 28.0F);
    }

    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        if (parentScreen != null) {
            // The parent gets the mouse at -1,-1 so nothing in it shows as hovered under this
            // screen.
            parentScreen.drawScreen(-1, -1, partialTicks);
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public final void update() {
        if (parentScreen != null) {
            parentScreen.update();
        }
        // The left tab counts every modulePanel entry; the right tab counts only filterPanel
        // entries whose owner has style set to false.
        this.leftLabel.text = StringTable3.literals[658] + this.modulePanel
                .children.size() + StringTable2.constants[22];
        rightLabel.text = StringTable3.literals[659] + filterPanel.children.stream()
                .filter(i -> !i.owner.style).count() + StringTable2.constants[22];
        tickWidgets();
    }

    @Override
    public final void renderScaled(float mouseX, float mouseY) {
        GL11.glClear(256);
        drawDarkBackground(originX, originY);
        // Column background, a one-wide border at x = 140 and the 28-high header strip.
        drawRect(0.0F, 0.0F, 140.0F, originY, -14671840);
        drawRect(140.0F, 0.0F, 141.0F, originY, -15395563);
        drawRect(0.0F, 0.0F, 140.0F, 28.0F, -15395563);
        final ClientContext clientContext = ClientContext.getInstance();
        // Status square from 6,6 to 22,22, coloured by the current presence.
        drawRect(6.0F, 6.0F, 22.0F, 22.0F, CooldownLabel.colorFor(clientContext.presence));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        ClientContext context = ClientContext.getInstance();
        String name = minecraft.profile.name;
        String prefixedName = minecraft.profile.uuid;
        ResourceLocation loc = context.iconFor(name);
        RenderHelper.drawTextureAt(loc, 7.0F, 7.0F, 7.0F);
        String string = minecraft.profile.name;
        ClientContext.getInstance().font.drawString(string, 28.0F, 6.0F, -1);
        TrueTypeFontRenderer fontRenderer2 = ClientContext.getInstance().soundRegistry;
        // The presence ordinal is mapped through the table to pick the status line under the name;
        // any value not mapped to 1, 2 or 3 gets the default text.
        switch (EnumOrdinalMap11.ORDINALS[clientContext.presence.ordinal()]) {
            case 2: {
                name = StringTable5.strings[31];
                break;
            }
            case 1: {
                name = StringTable5.strings[30];
                break;
            }
            case 3: {
                name = StringTable4.constants[626];
                break;
            }
            default: {
                name = StringTable5.strings[32];
                break;
            }
        }
        fontRenderer2.drawString(name, 28.0F, 15.0F,
                -5460820);
        // Profile row spans x 6 to 134 and y 6 to 22, the same box mouseReleasedScaled tests.
        boolean hoverProfile = mouseX > 6.0F && mouseX < 134.0F
                && mouseY > 6.0F && mouseY < 22.0F;
        // The four 16-wide swatches at x 24, 42, 60 and 78 match the hit ranges checked on
        // release.
        if (isTopmost(leftLabel, mouseX, mouseY, new UiWidget[0]) && hoverProfile
                && ClientContext.getInstance().connection.isConnected()) {
            // theme picker
            drawRect(22.0F, 0.0F, 140.0F,
                    28.0F, -15395563);
            drawRect(24.0F, 6.0F, 40.0F,
                    22.0F, CooldownLabel.colorFor(WidgetCache.DEFAULT));
            drawRect(42.0F, 6.0F, 58.0F,
                    22.0F, CooldownLabel.colorFor(WidgetCache.AWAY));
            drawRect(60.0F, 6.0F, 76.0F,
                    22.0F, CooldownLabel.colorFor(WidgetCache.BUSY));
            drawRect(78.0F, 6.0F, 94.0F,
                    22.0F, CooldownLabel.colorFor(WidgetCache.OFFLINE));
            GL11.glColor4f(0.15F, 0.15F, 0.15F, 1.0F);
            RenderHelper.drawTextureAt(loc, 7.0F, 25.0F, 7.0F);
            RenderHelper.drawTextureAt(loc, 7.0F, 43.0F, 7.0F);
            RenderHelper.drawTextureAt(loc, 7.0F, 61.0F, 7.0F);
            RenderHelper.drawTextureAt(loc, 7.0F, 79.0F, 7.0F);
        }
        // The visible list counts as focused when rightLabel is topmost at the pointer.
        boolean focused = isTopmost(rightLabel, mouseX, mouseY, new UiWidget[0]);
        activePanel.hoverAt(mouseX, mouseY, focused);
        drawRect(69.5F, 28.0F,
                70.5F, 28.0F + leftLabel.height, -14869219);
        drawRect(0.0F,
                28.0F + leftLabel.height, 140.0F,
                28.0F + leftLabel.height + 1.0F,
                -15395563);
        // Both lists are skipped here; only activePanel was hovered above, so the hidden list gets
        // no hover.
        List<UiWidget> panels = Arrays.asList(modulePanel, filterPanel);
        for (UiWidget widget : widgets) {
            if (!panels.contains(widget)) {
                widget.hoverAt(mouseX, mouseY,
                        isTopmost(widget, mouseX, mouseY, new UiWidget[0]));
            }
        }
    }

    @Override
    public final void mouseClickedScaled(float mouseX, float mouseY, int mouseButton) {
        // As the release: of the two list panels only the visible one receives the press, and
        // they are left out of the other widgets' topmost check.
        if (activePanel.contains(mouseX, mouseY)) {
            activePanel.handleMouseEvent(mouseX, mouseY, mouseButton,
                    isTopmost(rightLabel, mouseX, mouseY, new UiWidget[0]));
        }
        UiWidget[] panels = {modulePanel, filterPanel};
        List<UiWidget> listPanels = Arrays.asList(panels);
        // Unlike the release, every matching widget gets the press; nothing stops the loop early.
        widgets.forEach(k -> {
            if (!listPanels.contains(k) && k.contains(mouseX, mouseY)) {
                k.handleMouseEvent(mouseX, mouseY, mouseButton,
                        isTopmost(k, mouseX, mouseY, panels));
            }
        });
    }

    @Override
    public final void mouseReleasedScaled(float mouseX, float mouseY, int mouseButton) {
        // The visible list gets every release, even outside its bounds, so a drag that ends off
        // the list still finishes there.
        activePanel.handleDrag(mouseX, mouseY, mouseButton,
                isTopmost(rightLabel, mouseX, mouseY, new UiWidget[0]));
        UiWidget[] panels = {modulePanel, filterPanel};
        List<UiWidget> activePanels = Arrays.asList(panels);
        boolean isWidgetPressed = false;
        UiWidget lastPanel = null;
        // Stops at the first widget whose handleDrag returns true; lastPanel holds the last
        // floating widget under the pointer seen up to then.
        for (UiWidget w : widgets) {
            if (!activePanels.contains(w) && w.contains(mouseX, mouseY)) {
                if (!allWidgets.contains(w)) lastPanel = w;
                if (w.handleDrag(mouseX, mouseY, mouseButton,
                        isTopmost(w, mouseX, mouseY, panels))) {
                    isWidgetPressed = true;
                    break;
                }
            }
        }
        if (!isWidgetPressed) {
            // bring the clicked floating widget to the front
            if (lastPanel != null) {
                widgets.add(widgets.remove(widgets.indexOf(lastPanel)));
            }
            // Only when no widget took the release, every widget gets handleClick, wherever the
            // pointer is.
            widgets.forEach(w -> w.handleClick(mouseX, mouseY));
        }
        boolean hoverHeader = isTopmost(leftLabel, mouseX, mouseY, new UiWidget[0]);
        // The sound plays and the tab switches only when the clicked tab is not already active, so
        // clicking the current tab does nothing.
        if (hoverHeader && leftLabel.contains(mouseX, mouseY)
                && activePanel != modulePanel) {
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            activePanel = modulePanel;
        } else if (hoverHeader && rightLabel.contains(mouseX, mouseY)
                && activePanel != filterPanel) {
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            activePanel = filterPanel;
        }
        boolean panelHover = mouseX > 6.0F && mouseX < 134.0F
                && mouseY > 6.0F && mouseY < 22.0F;
        if (hoverHeader && panelHover
                && ClientContext.getInstance().connection.isConnected()) {
            // Ranges are 16 wide with 2-wide gaps; a release at x = 50 picks AWAY and one at x =
            // 41 picks nothing.
            boolean moduleHover = mouseX > 24.0F && mouseX < 40.0F;
            boolean trackHover = mouseX > 42.0F && mouseX < 58.0F;
            boolean searchHover = mouseX > 60.0F && mouseX < 76.0F;
            boolean sortHover = mouseX > 78.0F && mouseX < 94.0F;
            if (moduleHover) {
                ClientContext.getInstance().presence = WidgetCache.DEFAULT;
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            } else if (trackHover) {
                ClientContext.getInstance().presence = WidgetCache.AWAY;
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            } else if (searchHover) {
                ClientContext.getInstance().presence = WidgetCache.BUSY;
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            } else if (sortHover) {
                ClientContext.getInstance().presence = WidgetCache.OFFLINE;
                minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.constants[105]), 1.0F));
            }
            // The packet goes out for any release in the row while connected, even in a gap,
            // carrying the current presence, which may be unchanged.
            ClientContext.getInstance().connection.sendPacket(
                    (Packet3) new SessionInfo(StringTable2.constants[3],
                            StringTable2.constants[3],
                            ClientContext.getInstance().presence.ordinal(),
                            true));
        }
    }

    @Override
    public final void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        // Dropping the parent means a later open draws no stale screen underneath.
        parentScreen = null;
        initWidgets();
        minecraft.sceneRenderer.reset();
    }

    /**
     * Wraps the message to 130 units, splits it into lines and builds a toast starting at the
     * bottom edge originY; it only appears after updateNotifications releases it.
     */
    public final void addPanel(final String key, final String message) {
        double renderWidth = 130.0;
        String wrap = ClientContext.getInstance().activeState.wrapText(message, renderWidth);
        final String[] ref = wrap.split(StringTable2.constants[106]);
        Toast component = new Toast(key,
                ref, originY);
        // Visibility depends only on whether key equals that one constant.
        component.visible = key.equals(StringTable2.constants[3]);
        pendingQueue.add(component);
    }

    /**
     * Releasing a toast sends it to originY − 55 and lifts each shown toast by 55; with originY
     * 300 the first sits at 245, and after a second arrives they sit at 190 and 245.
     */
    public final void updateNotifications() {
        notifications.removeIf(Toast::isExpired);
        if (pendingQueue.isEmpty()) return;
        // the next toast waits until every shown one has settled
        boolean reached = true;
        for (Toast n : notifications) {
            // A toast counts as settled when its animation is inactive or done; one moving toast
            // holds back the whole queue.
            boolean settled = !n.animation.isActive() || n.animation.isFinished();
            if (!settled) {
                reached = false;
            }
        }
        if (reached) {
            // poll cannot return null here because the queue was checked to be non-empty above.
            Toast poll = pendingQueue.poll();
            poll.setTargetY(originY - 55.0F);
            notifications.forEach(p -> p.setTargetY(p.targetY - 55.0F));
            notifications.add(poll);
        }
    }

    public final void tickNotifications() {
        // Renders every shown toast on each call, whatever screen is open.
        notifications.forEach(Toast::render);
        DisplayWindow display = minecraft;
        // Only when no screen is open, the setting is on and the window has focus. The button then
        // gets an unfocused hover at 0,0.
        if (display != null && display.currentScreen == null
                && (Boolean) ClientContext.getInstance().state.extraToggle.value
                && Display.isActive()) {
            resetButton.hoverAt(0.0F, 0.0F, false);
        }
    }

    public static ClickGuiScreen setParentScreen(final WidgetScreen scene) {
        // Without this check the screen could become its own parent, and drawScreen,
        // setWorldAndResolution and update would then call themselves forever. Requires setInstance
        // to have been called first, or instance is null here.
        if (scene == instance) return instance;
        instance.parentScreen = scene;
        return instance;
    }
    /**
     * Adding wraps type in a new entry even if one exists; removing drops every entry whose module
     * is type, duplicates included. applyFilter runs in both cases.
     */
    public final void setModuleEntry(final CooldownLabel type,
                                     final boolean handler) {
        if (handler) {
            modulePanel.children.add(new TextureManager(type));
        } else {
            modulePanel.children.removeIf(t -> t.module == type);
        }
        modulePanel.applyFilter();
    }

    /**
     * Same pattern for the right list: removal matches on owner identity, and refresh runs after
     * either change.
     */
    public final void setFilterEntry(final EntryLabel pair, final boolean addition) {
        if (addition) {
            filterPanel.children.add(new ButtonWidget(pair));
        } else {
            filterPanel.children.removeIf(i -> i.owner == pair);
        }
        filterPanel.refresh();
    }

    public static ClickGuiScreen getInstance() {
        // Null until setInstance has been called.
        return instance;
    }

    public static void setInstance(ClickGuiScreen cls) {
        instance = cls;
    }
}
