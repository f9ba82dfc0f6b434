/*
 * A creative-mode item screen with tabs above and below a 195 by 136 window, a scrolling grid of
 * stacks and a search field. A left press on a tab is swallowed and the release calls selectTab,
 * which refills the container's slots3 list from the tab. On the WARNING tab it also swaps the
 * container's slots for wrappers around the player's inventory container slots plus a trash slot,
 * restoring the saved list when another tab is chosen. On the NONE tab, typing rebuilds the list
 * through filterItems. scrollAmount, a fraction from 0 to 1, is shared by the wheel, the slider
 * drag and drawing, and is pushed to the container with scrollTo. clickSlot routes each click by
 * tab and by the slot's inventory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The selected tab is kept in a static field, so reopening the screen returns to the last tab,
 * which initGui rebuilds.
 */
public class CreativeItemsScreen extends InventoryEffectRenderer
{
    /**
     * Registered on the player's inventory container in initGui and removed again in onGuiClosed.
     */
    private ChunkWatcherListener listener;
    /**
     * The grid's slots belong to this shared inventory, which is how clickSlot tells grid
     * slots apart, and index 0 serves as the trash slot.
     */
    private static Inventory creativeInventory = new Inventory(StringConstants.stringTable[926], true, 45);
    /**
     * Created anew each time the WARNING tab is selected and left set afterwards, so drawScreen
     * also checks the selected tab before using it.
     */
    private Slot trashSlot;
    /**
     * True while a left-button drag that began on the slider is moving it; cleared as soon as the
     * button is up.
     */
    private boolean scrolling;
    private SessionDefaults sessionDefaults;

    // Index of selected creative tab
    private static int selectedTab = EventType.DEFAULT.ordinal;
    /**
     * Clamped to 0..1 by both scroll paths and reset to 0 whenever the grid's list is rebuilt.
     */
    private float scrollAmount;
    /**
     * Last frame's left-button state, so a slider drag starts only on the frame the button goes
     * down.
     */
    private boolean wasButtonDown;
    private NoOpListener noOpListener;
    // Slots of the creative container, kept aside while the inventory tab shows the player's slots
    private List savedSlots;
    private CreatureSpawner2 creatureSpawner;
    private JsonListStorage jsonStorage;
    private static ResourceLocation creativeTabsTexture = new ResourceLocation(StringConstants.stringTable[925]);
    private WirePowerDecay wireDecay;
    /**
     * Created in initGui before the first selectTab call; selectTab checks it for null.
     */
    private TextBox searchField;
    /**
     * Set by every slot click; the next key typed on the NONE tab then clears the search text
     * before it is handled.
     */
    private boolean searchPending;

    public static int getSelectedTab()
    {
        return selectedTab;
    }

    /**
     * Makes the new creative container the player's open container, so container-side logic sees
     * this screen's container.
     */
    public CreativeItemsScreen(AbstractCombatEntity player)
    {
        super(new CreativeContainer(player));
        player.openContainer = this.container;
        this.drawingEnabled = true;
        this.guiHeight = 136;
        this.guiWidth = 195;
    }

    @Override
    public final void handleMouseInput()
    {
        super.handleMouseInput();
        int eventDWheel = Mouse.getEventDWheel();

        if (eventDWheel != 0 && this.isScrollable())
        {
            // Number of rows that can be scrolled through
            int rows = ((CreativeContainer)this.container).slots3.size() / 9 - 5;
            // Counts scroll positions as rows beyond the five visible ones, plus one. Example: 90
            // stacks give 90 / 9 - 5 + 1 = 6, so each wheel notch moves scrollAmount by 1/6.
            rows++;

            // Only the direction of the wheel movement is used
            if (eventDWheel > 0)
            {
                eventDWheel = 1;
            }

            if (eventDWheel < 0)
            {
                eventDWheel = -1;
            }

            // Wheel up is positive and lowers scrollAmount, moving the view toward the top of the
            // list.
            this.scrollAmount = (float)(this.scrollAmount - (double)eventDWheel / rows);

            if (this.scrollAmount < 0.0F)
            {
                this.scrollAmount = 0.0F;
            }

            if (this.scrollAmount > 1.0F)
            {
                this.scrollAmount = 1.0F;
            }

            ((CreativeContainer)this.container).scrollTo(this.scrollAmount);
        }
    }

    @Override
    public final void update()
    {
        // Leaving creative mode while the screen is open replaces it with the survival inventory
        // screen.
        if (!minecraft.playerController.mode.isCreative())
        {
            minecraft.displayScreen(new InventoryOverlay(minecraft.context));
        }
    }

    /**
     * False on the WARNING tab, on tabs whose visible flag is off, and whenever the container
     * reports it cannot scroll.
     */
    private boolean isScrollable()
    {
        return selectedTab != EventType.WARNING.ordinal
                && EventType.BY_ORDINAL[selectedTab].visible
                && ((CreativeContainer)this.container).canScroll();
    }

    @Override
    public final void drawTooltip(ItemStack stack, int mouseX, int mouseY)
    {
        // Only the NONE tab builds its own tooltip, adding the name of the tab the item belongs
        // to; other tabs use the default tooltip.
        if (selectedTab == EventType.NONE.ordinal)
        {
            List tooltipBlock = stack.getTooltip(minecraft.context, minecraft.gameSettings.advancedTooltips);
            EventType tab = stack.item.getParent2();

            if (tab == null)
            {
                Map map;

                // A book with a single enchantment shows the tab of that enchantment
                if (stack.item == Items.stackItem && (map = EnchantmentHelper.buildLevelMap(stack)).size() == 1)
                {
                    // The single key of the level map is a BlockType id; its name is matched
                    // against each tab's children, and the first tab that lists it wins.
                    BlockType blockType = BlockType.byId[((Integer)map.keySet().iterator().next()).intValue()];

                    for (EventType candidate : EventType.BY_ORDINAL)
                    {
                        EnchantmentData type = blockType.name;
                        boolean match = false;

                        if (candidate.children != null)
                        {
                            for (EnchantmentData child : candidate.children)
                            {
                                if (child == type)
                                {
                                    match = true;
                                    break;
                                }
                            }
                        }

                        if (match)
                        {
                            tab = candidate;
                            break;
                        }
                    }
                }
            }

            if (tab != null)
            {
                // Inserted at index 1, directly below the item name line, before colouring, so the
                // tab line is coloured grey like the rest.
                tooltipBlock.add(1, StringTable2.stringTable[3] + Action2.DEFAULT_PREFIX + Action2.NAME_SEPARATOR + LanguageLoader.translate(tab.getName()));
            }

            for (int i = 0; i < tooltipBlock.size(); ++i)
            {
                if (i == 0)
                {
                    // The first line takes the stack's rarity colour; every other line is prefixed
                    // with grey.
                    tooltipBlock.set(i, stack.getRarity().color + (String)tooltipBlock.get(i));
                }
                else
                {
                    tooltipBlock.set(i, Action2.GRAY + (String)tooltipBlock.get(i));
                }
            }

            drawHoveringText(tooltipBlock, mouseX, mouseY);
            return;
        }

        super.drawTooltip(stack, mouseX, mouseY);
    }

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button)
    {
        // A left click over a tab is swallowed here so it is not handled as a slot click; the
        // tab switch itself happens in mouseReleased.
        if (button == 0)
        {
            // Tab hit tests work in coordinates relative to the window's top-left corner.
            int relX = mouseX - guiLeft;
            int relY = mouseY - guiTop;

            for (EventType type : EventType.BY_ORDINAL)
            {
                if (isOverTab(type, relX, relY))
                {
                    return;
                }
            }
        }

        super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Columns come from ordinal % 6: column 0 at x 0, columns 1 to 4 at col * 29, column 5 pinned
     * near the right edge. Example: ordinal 3 gives x 87; ordinal 11 is column 5, giving 195 - 28
     * + 2 = 169. Short tabs sit above the window at y -32, others below at guiHeight.
     */
    private boolean isOverTab(EventType type, int relX, int relY)
    {
        int col = type.ordinal % 6;
        int x = col * 28;
        int y;

        if (col == 5)
        {
            x = guiWidth - 28 + 2;
        }
        else if (col > 0)
        {
            x += col;
        }

        if (type.isShort())
        {
            y = -32;
        }
        else
        {
            y = 0;
            y += guiHeight;
        }

        // Bounds are inclusive on both sides, so a tab's box is 29 by 33 pixels.
        if (relX >= x && relX <= x + 28 && relY >= y && relY <= y + 32)
        {
            return true;
        }

        return false;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        // Button id 0 opens MapScreen and id 1 opens StatsScreen, both with this screen as parent.
        switch (button.buttonId)
        {
            case 0:
                minecraft.displayScreen(new MapScreen(this, minecraft.statWriter));
                break;

            case 1:
                minecraft.displayScreen(new StatsScreen(this, minecraft.statWriter));
                break;
        }
    }

    /**
     * Rebuilds slots3 from scratch rather than narrowing the current list, so deleting search
     * characters brings stacks back.
     */
    private void filterItems()
    {
        CreativeContainer chest = (CreativeContainer)this.container;
        chest.slots3.clear();

        for (Item item : (Iterable<Item>) Item.ownerId)
        {
            if (item != null && item.getParent2() != null)
            {
                // Only items that report a tab through getParent2 add their stacks.
                item.addDrops(item, null, chest.slots3);
            }
        }

        for (BlockType block : BlockType.byId)
        {
            if (block != null && block.name != null)
            {
                TaggedStackItem book = Items.stackItem;

                // Adds one book stack per level from 1 to getTickRate inclusive; a block whose
                // getTickRate is below 1 adds none.
                for (int i = 1; i <= block.getTickRate(); i++)
                {
                    chest.slots3.add(book.createStack(new SpawnEntry(block, i)));
                }
            }
        }

        Iterator iter = chest.slots3.iterator();
        // Both the filter and each tooltip line are lowercased, so matching ignores case.
        String filter = this.searchField.text.toLowerCase();

        while (iter.hasNext())
        {
            ItemStack item = (ItemStack)iter.next();
            boolean found = false;

            // A stack is kept if any tooltip line contains the filter, not just its name.
            for (String line : item.getTooltip(minecraft.context, minecraft.gameSettings.advancedTooltips))
            {
                if (line.toLowerCase().contains(filter))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking slots3.
                iter.remove();
            }
        }

        // The list length has changed, so the view is sent back to the top.
        this.scrollAmount = 0.0F;
        chest.scrollTo(0.0F);
    }

    @Override
    public final void drawBackground(float ticks, int mouseX, int mouseY)
    {
        // Unselected tabs are drawn first, then the window, search field and slider, and the
        // selected tab last, so it overlaps the window edge.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Lighting.setupLightingView();
        EventType currentTab = EventType.BY_ORDINAL[selectedTab];

        for (EventType type : EventType.BY_ORDINAL)
        {
            // Bound again before each tab because drawTab renders an item icon after its quad.
            minecraft.renderer2.bindTexture(creativeTabsTexture);

            if (type.ordinal != selectedTab)
            {
                this.drawTab(type);
            }
        }

        // The window background image is chosen by appending the current tab's description to a
        // fixed prefix.
        minecraft.renderer2.bindTexture(new ResourceLocation(StringConstants.stringTable[924] + currentTab.description));
        this.drawTexturedQuad(this.guiLeft, this.guiTop, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
        this.searchField.render();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        int sliderX = guiLeft + 175;
        int sliderTop = guiTop + 18;
        int sliderBottom = sliderTop + 112;
        minecraft.renderer2.bindTexture(creativeTabsTexture);

        if (currentTab.visible)
        {
            // The knob travels 112 - 17 = 95 pixels; scrollAmount 0.5 puts it 47 pixels down. Its
            // texture u is 232 when scrollable and 244 when not.
            this.drawTexturedQuad(sliderX, sliderTop + (int)((sliderBottom - sliderTop - 17) * this.scrollAmount), 232 + (this.isScrollable() ? 0 : 12), 0.0F, 12, 15);
        }

        this.drawTab(currentTab);

        if (currentTab == EventType.WARNING)
        {
            // The player model is drawn at (43, 45) inside the window, turned toward the mouse.
            InventoryOverlay.drawEntityOnScreen(this.guiLeft + 43, this.guiTop + 45, 20, (this.guiLeft + 43 - mouseX), (this.guiTop + 45 - 30 - mouseY), minecraft.context);
        }
    }

    /**
     * Returns the shared static inventory that owns the grid's slots and the trash slot.
     */
    public static Inventory getGameInstance()
    {
        return creativeInventory;
    }

    @Override
    public final void keyTyped(char typedChar, int keyCode)
    {
        // The NONE tab is the one with the search field.
        int inventoryTab = EventType.NONE.ordinal;

        if (selectedTab != inventoryTab)
        {
            // On any other tab the chat key jumps to the search tab instead of being handled
            // normally.
            if (GameOptions.isKeyPressed(minecraft.gameSettings.chatKey))
            {
                this.selectTab(EventType.NONE);
            }
            else
            {
                super.keyTyped(typedChar, keyCode);
            }
        }
        else
        {
            if (searchPending)
            {
                searchPending = false;
                searchField.setText(StringTable2.stringTable[3]);
            }

            // On the search tab, hotbar keys are ignored; other keys go to the search field first
            // and fall back to default handling only if the field does not consume them.
            if (!isHotbarKey(keyCode))
            {
                if (searchField.keyTyped(typedChar, keyCode))
                {
                    // Any text change refilters the grid at once.
                    filterItems();
                }
                else
                {
                    super.keyTyped(typedChar, keyCode);
                }
            }
        }
    }

    /**
     * Switches to the given inventory tab
     */
    private void selectTab(EventType tab)
    {
        // Kept so leaving the WARNING tab can be detected below and the saved slots restored.
        int previousTab = selectedTab;
        selectedTab = tab.ordinal;
        CreativeContainer chest = (CreativeContainer)this.container;
        // Pending drag slots are cleared because they refer to the slot list being replaced.
        this.dragSlots.clear();
        chest.slots3.clear();
        tab.collect(chest.slots3);

        if (tab == EventType.WARNING)
        {
            // use the slots of the player's own inventory container
            AbstractContainer playerContainer = minecraft.context.inventoryContainer;

            // Saved only once, so selecting WARNING again while it is showing does not save the
            // wrapper list over the container's own slots.
            if (this.savedSlots == null)
            {
                this.savedSlots = chest.slots;
            }

            chest.slots = new ArrayList();

            // Wrapper i forwards to player slot i. Indices 5 to 8 form two columns: 5 at (9,6), 6
            // at (9,33), 7 at (63,6), 8 at (63,33). Indices 0 to 4 are moved off screen. From 9
            // on, nine columns of 18 pixels: 9 at (9,54), 35 at (153,90), and 36 onward on row
            // 112.
            for (int i = 0; i < playerContainer.slots.size(); ++i)
            {
                ForwardingWrapper slot = new ForwardingWrapper(this, (Slot) playerContainer.slots.get(i), i);
                chest.slots.add(slot);
                int k;
                int l;

                if (i >= 5 && i < 9)
                {
                    k = i - 5;
                    l = k / 2;
                    int i1 = k % 2;
                    slot.posX = 9 + l * 54;
                    slot.posY = 6 + i1 * 27;
                }
                else if (i >= 0 && i < 5)
                {
                    slot.posY = -2000;
                    slot.posX = -2000;
                }
                else if (i < playerContainer.slots.size())
                {
                    k = i - 9;
                    l = k % 9;
                    int i1 = k / 9;
                    slot.posX = 9 + l * 18;

                    if (i >= 36)
                    {
                        slot.posY = 112;
                    }
                    else
                    {
                        slot.posY = 54 + i1 * 18;
                    }
                }
            }

            // Index 0 of the shared creative inventory, appended after all wrappers.
            this.trashSlot = new Slot(creativeInventory, 0, 173, 112);
            chest.slots.add(this.trashSlot);
        }
        else
        {
            if (previousTab == EventType.WARNING.ordinal)
            {
                // The container's own slot list returns and the saved reference is dropped, ready
                // for the next visit.
                chest.slots = this.savedSlots;
                this.savedSlots = null;
            }
        }

        if (this.searchField != null)
        {
            // The search tab shows and focuses the field, resets its text and filters, which
            // replaces what tab.collect put into slots3.
            if (tab == EventType.NONE)
            {
                this.searchField.visible = true;
                this.searchField.hoverTracking = false;
                this.searchField.setFocused(true);
                this.searchField.setText(StringTable2.stringTable[3]);
                this.filterItems();
            }
            else
            {
                this.searchField.visible = false;
                this.searchField.hoverTracking = true;
                this.searchField.setFocused(false);
            }
        }

        // Every tab switch starts at the top of the list.
        scrollAmount = 0.0F;
        chest.scrollTo(0.0F);
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY)
    {
        EventType tab = EventType.BY_ORDINAL[selectedTab];

        // Only tabs flagged active draw their translated name as the window title.
        if (tab.active)
        {
            GL11.glDisable(3042);
            fontRenderer.drawString(LanguageLoader.translate(tab.getName()), 8, 6, 4210752);
        }
    }

    /**
     * Draws an inventory tab to the screen.
     */
    private void drawTab(EventType tab)
    {
        // Texture v is 0 for an unselected top tab, 32 selected top, 64 unselected bottom and 96
        // selected bottom; u is col * 28.
        boolean selected = tab.ordinal == selectedTab;
        boolean top = tab.isShort();
        int col = tab.ordinal % 6;
        int texX = col * 28;
        int texY = 0;
        int pixX = this.guiLeft + col * 28;
        int pixY = this.guiTop;

        if (selected)
        {
            texY += 32;
        }

        // Screen x matches isOverTab: columns 1 to 4 get one extra pixel per column, column 5 is
        // aligned to the window's right edge.
        if (col == 5)
        {
            pixX = this.guiLeft + this.guiWidth - 28;
        }
        else if (col > 0)
        {
            pixX += col;
        }

        // Top tabs sit 28 pixels above the window; bottom tabs start 4 pixels above its lower edge
        // so they overlap the border.
        if (top)
        {
            pixY -= 28;
        }
        else
        {
            texY += 64;
            pixY += this.guiHeight - 4;
        }

        GL11.glDisable(2896);
        this.drawTexturedQuad((float) pixX, (float) pixY, (float) texX, (float) texY, 28, 32);
        // The raised z level keeps the icon in front of the tab quad and is reset to 0 once the
        // icon is drawn.
        this.zLevel = 100.0F;
        itemRenderer.zLevel = 100.0F;
        pixX += 6;
        // The icon is 6 pixels in from the tab's left and 9 pixels down on top tabs, 7 on bottom
        // tabs.
        int iconY = pixY + (8 + (top ? 1 : -1));
        GL11.glEnable(2896);
        GL11.glEnable(32826);
        ItemStack icon = tab.getCache();
        itemRenderer.renderItemAndEffectIntoGUI(fontRenderer, minecraft.renderer2, icon, pixX, iconY);
        itemRenderer.renderItemIntoGUI(fontRenderer, minecraft.renderer2, icon, pixX, iconY);
        GL11.glDisable(2896);
        itemRenderer.zLevel = 0.0F;
        this.zLevel = 0.0F;
    }

    @Override
    public final void onGuiClosed()
    {
        super.onGuiClosed();

        // The listener is removed only when both the player and its inventory are still present.
        if (minecraft.context != null && minecraft.context.inventory2 != null)
        {
            this.minecraft.context.inventoryContainer.removeListener(this.listener);
        }

        // Turns off the key repeat that initGui turned on for the search field.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public final void initGui()
    {
        // Outside creative mode the screen is replaced by the survival inventory instead of being
        // built.
        if (minecraft.playerController.mode.isCreative())
        {
            super.initGui();
            this.buttonList.clear();
            Keyboard.enableRepeatEvents(true);
            // The search field sits at (82, 6) inside the window, holds at most 15 characters and
            // stays hidden until the search tab is selected.
            this.searchField = new TextBox(fontRenderer, this.guiLeft + 82, this.guiTop + 6, 89, fontRenderer.fontHeight);
            this.searchField.setMaxLength(15);
            this.searchField.bordered = false;
            this.searchField.visible = false;
            this.searchField.enabledColor = 16777215;
            int previousTab = selectedTab;
            // force selectTab to rebuild the current tab
            selectedTab = -1;
            // Because selectTab then sees -1 rather than WARNING as the previous tab, it never
            // assigns the still-null savedSlots of this new screen to the container.
            this.selectTab(EventType.BY_ORDINAL[previousTab]);
            this.listener = new ChunkWatcherListener(minecraft);
            minecraft.context.inventoryContainer.addListener(this.listener);
            return;
        }

        minecraft.displayScreen(new InventoryOverlay(minecraft.context));
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float par3)
    {
        boolean buttonDown = Mouse.isButtonDown(0);
        int left = this.guiLeft;
        int top = this.guiTop;
        int sliderLeft = left + 175;
        int sliderTop = top + 18;
        int sliderRight = sliderLeft + 14;
        int sliderBottom = sliderTop + 112;

        // The slider spans x 175 to 188 and y 18 to 129 inside the window; a drag begins only on
        // the press frame inside it, and only if the tab can scroll.
        if (!this.wasButtonDown && buttonDown && mouseX >= sliderLeft && mouseY >= sliderTop && mouseX < sliderRight && mouseY < sliderBottom)
        {
            this.scrolling = this.isScrollable();
        }

        if (!buttonDown)
        {
            this.scrolling = false;
        }

        this.wasButtonDown = buttonDown;

        if (this.scrolling)
        {
            // Centres the 15-pixel knob on the cursor over a 97-pixel track. Example: mouseY 56
            // below sliderTop gives (56 - 7.5) / 97 = 0.5.
            this.scrollAmount = (mouseY - sliderTop - 7.5F) / (sliderBottom - sliderTop - 15.0F);

            if (this.scrollAmount < 0.0F)
            {
                this.scrollAmount = 0.0F;
            }

            if (this.scrollAmount > 1.0F)
            {
                this.scrollAmount = 1.0F;
            }

            ((CreativeContainer)this.container).scrollTo(this.scrollAmount);
        }

        // Drawn after the scroll update so the slots show the new position in this frame.
        super.drawScreen(mouseX, mouseY, par3);

        // Show the name of the tab under the mouse
        for (EventType tab : EventType.BY_ORDINAL)
        {
            // Uses the same tab placement as isOverTab, but hover tests a 23 by 27 area inset 3
            // pixels; only the first tab hit shows its name.
            int col = tab.ordinal % 6;
            int x = col * 28;

            if (col == 5)
            {
                x = this.guiWidth - 28 + 2;
            }
            else if (col > 0)
            {
                x += col;
            }

            int y;

            if (tab.isShort())
            {
                y = -32;
            }
            else
            {
                y = 0 + this.guiHeight;
            }

            if (this.isInRegion(x + 3, y + 3, 23, 27, mouseX, mouseY))
            {
                this.drawHoveringText(LanguageLoader.translate(tab.getName()), mouseX, mouseY);
                break;
            }
        }

        // The trash tooltip appears only on the WARNING tab, where the trash slot is part of the
        // slot list.
        if (this.trashSlot != null && selectedTab == EventType.WARNING.ordinal
                && this.isInRegion(this.trashSlot.posX, this.trashSlot.posY, 16, 16, mouseX, mouseY))
        {
            this.drawHoveringText(LanguageLoader.translate(StringConstants.stringTable[923]), mouseX, mouseY);
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(2896);
    }

    @Override
    public final void mouseReleased(int mouseX, int mouseY, int eventButton)
    {
        // A left release over any tab selects it and is not passed on to the default handler.
        if (eventButton == 0)
        {
            int relX = mouseX - guiLeft;
            int relY = mouseY - guiTop;

            for (EventType type : EventType.BY_ORDINAL)
            {
                if (isOverTab(type, relX, relY))
                {
                    selectTab(type);
                    return;
                }
            }
        }

        super.mouseReleased(mouseX, mouseY, eventButton);
    }

    /**
     * Handles the mouse click and make the hand receive the stack if it's clicking outside the window
     */
    @Override
    public final void clickSlot(Slot slot, int slotIndex, int button, int action)
    {
        // Makes the next key typed on the search tab clear the search text before handling.
        this.searchPending = true;
        // Captured before the outside-window rewrite below changes action.
        boolean special = action == 1;
        // a plain click outside the window is handled as a throw
        action = slotIndex == -999 && action == 0 ? 4 : action;

        // With no slot, not on the WARNING tab and action other than 5, the click acts on the
        // stack in offhandSlot. ButtonWidget2 0 hands over the whole stack; button 1 splits off one item
        // and clears offhandSlot once its count reaches 0.
        if (slot == null && selectedTab != EventType.WARNING.ordinal && action != 5)
        {
            PlayerInventory inventory = minecraft.context.inventory2;
            ItemStack inventoryItemStack = inventory.offhandSlot;

            if (inventoryItemStack != null)
            {
                if (button == 0)
                {
                    minecraft.context.dropItem(inventory.offhandSlot);
                    minecraft.playerController.stopPath(inventory.offhandSlot);
                    inventory.offhandSlot = null;
                }

                if (button == 1)
                {
                    ItemStack itemstack1 = inventory.offhandSlot.splitOff(1);
                    minecraft.context.dropItem(itemstack1);
                    minecraft.playerController.stopPath(itemstack1);

                    if (inventory.offhandSlot.count == 0)
                    {
                        inventory.offhandSlot = null;
                    }
                }
            }
        }
        else if (slot == this.trashSlot && special)
        {
            // An action-1 click on the trash slot empties every slot of the player's inventory
            // container by sending null stacks through the player controller.
            for (int j = 0; j < minecraft.context.inventoryContainer.getInventory().size(); ++j)
            {
                minecraft.playerController.enqueueNode((ItemStack)null, j);
            }
        }
        else if (selectedTab == EventType.WARNING.ordinal)
        {
            if (slot == this.trashSlot)
            {
                // A plain click on the trash slot deletes the stack in offhandSlot.
                minecraft.context.inventory2.offhandSlot = null;
            }
            else if (action == 4 && slot != null && slot.hasStack())
            {
                int count;

                // Button 0 throws one item from the slot; other buttons throw up to a full stack
                // of the item's stackLimit.
                if (button == 0)
                {
                    count = 1;
                }
                else
                {
                    ItemStack itemstack1 = slot.peekStack();
                    count = itemstack1.item.stackLimit;
                }

                ItemStack itemstack2 = slot.getStack(count);
                minecraft.context.dropItem(itemstack2);
                minecraft.playerController.stopPath(itemstack2);
            }
            else if (action == 4 && minecraft.context.inventory2.offhandSlot != null)
            {
                // A throw with no stack in the slot throws the whole stack held in offhandSlot.
                minecraft.context.dropItem(minecraft.context.inventory2.offhandSlot);
                minecraft.playerController.stopPath(minecraft.context.inventory2.offhandSlot);
                minecraft.context.inventory2.offhandSlot = null;
            }
            else
            {
                // Other clicks on the WARNING tab go to the player's own container, using the
                // index of the wrapped slot rather than the ForwardingWrapper's, and are then flushed.
                this.minecraft.context.inventoryContainer.slotClick(slot == null ? slotIndex : ForwardingWrapper.unwrap((ForwardingWrapper)slot).slotNumber,
                        button, action, this.minecraft.context);
                this.minecraft.context.inventoryContainer.detectAndSendChanges();
            }
        }
        else if (action != 5 && slot.container == creativeInventory)
        {
            // Grid slots are never emptied: every action below works on copies of the slot's
            // stack.
            PlayerInventory inventory1 = minecraft.context.inventory2;
            ItemStack inventoryItemStack = inventory1.offhandSlot;
            ItemStack itemstack3 = slot.peekStack();

            if (action == 2)
            {
                // A hotbar key (button 0 to 8) puts a full copy of the grid stack into that hotbar
                // entry and syncs the change.
                if (itemstack3 != null && button >= 0 && button < 9)
                {
                    ItemStack itemstack4 = itemstack3.copy();
                    itemstack4.count = itemstack4.item.stackLimit;
                    minecraft.context.inventory2.setEntry(button, itemstack4);
                    this.minecraft.context.inventoryContainer.detectAndSendChanges();
                }

                return;
            }

            if (action == 3)
            {
                // Action 3 fills an empty offhandSlot with a full copy of the grid stack; anything
                // already held is left alone.
                if (inventory1.offhandSlot == null && slot.hasStack())
                {
                    ItemStack itemstack3c = slot.peekStack().copy();
                    itemstack3c.count = itemstack3c.item.stackLimit;
                    inventory1.offhandSlot = itemstack3c;
                }

                return;
            }

            if (action == 4)
            {
                if (itemstack3 != null)
                {
                    ItemStack itemstack3b = itemstack3.copy();
                    // A throw from the grid drops one item on button 0 and a full stack otherwise.
                    itemstack3b.count = button == 0 ? 1 : itemstack3b.item.stackLimit;
                    minecraft.context.dropItem(itemstack3b);
                    minecraft.playerController.stopPath(itemstack3b);
                }

                return;
            }

            if (inventoryItemStack != null && itemstack3 != null && inventoryItemStack.equalsItem(itemstack3))
            {
                // Holding the same item, a left click adds one up to stackLimit, or fills to the
                // limit when special; a right click removes one while more than one is held.
                // Example: holding one item, a right click falls through and clears offhandSlot.
                if (button == 0)
                {
                    if (special)
                    {
                        inventoryItemStack.count = inventoryItemStack.item.stackLimit;
                    }
                    else if (inventoryItemStack.count < inventoryItemStack.item.stackLimit)
                    {
                        ++inventoryItemStack.count;
                    }

                    return;
                }

                if (inventoryItemStack.count > 1)
                {
                    --inventoryItemStack.count;
                    return;
                }
            }
            else if (itemstack3 != null && inventoryItemStack == null)
            {
                // With empty offhandSlot, a copy of the grid stack is picked up; a special click
                // makes it a full stack.
                inventory1.offhandSlot = ItemStack.copyStack(itemstack3);
                inventoryItemStack = inventory1.offhandSlot;

                if (special)
                {
                    inventoryItemStack.count = inventoryItemStack.item.stackLimit;
                }

                return;
            }

            // Any other grid click, such as one with a different item held or on an empty slot,
            // clears the held stack.
            inventory1.offhandSlot = null;
        }
        else
        {
            // Clicks on non-grid slots go to the creative container, and the result is sent
            // through the player controller.
            this.container.slotClick(slot == null ? slotIndex : slot.slotNumber, button, action, this.minecraft.context);

            if (AbstractContainer.unpackDragStage(button) == 2)
            {
                // At drag stage 2, container slots 45 to 53 are sent as player inventory slots 36
                // to 44.
                for (int k = 0; k < 9; ++k)
                {
                    minecraft.playerController.enqueueNode(this.container.getSlot(k + 45).peekStack(), k + 36);
                }
            }
            else if (slot != null)
            {
                ItemStack itemstack3a = this.container.getSlot(slot.slotNumber).peekStack();
                // Maps the last nine container slots onto player slots 36 to 44. Example: with 54
                // slots, slot 45 becomes 45 - 54 + 9 + 36 = 36.
                minecraft.playerController.enqueueNode(itemstack3a, slot.slotNumber - this.container.slots.size() + 9 + 36);
            }
        }
    }
}
