/*
 * Key-binding screen with one button per binding, laid out in two columns, plus a done button with
 * id 200. Clicking a binding button stores its index in selectedIndex, which puts the screen in
 * capture mode. The next key press assigns that key and rebuilds the item registry, while a mouse
 * click only cancels. Each frame relabels every button, prefixing any binding that clashes, and
 * draws its name beside it.
 */
package unnamed;

import java.util.List;

public final class ServerListScreen extends ScreenClearer
{

    public ServerListScreen(WidgetScreen parent, ContainerProvider containerProvider)
    {
        title = StringTable2.literals[742];
        // -1 means no binding is waiting for a key; every handler checks selectedIndex >= 0.
        selectedIndex = -1;
        minecraft2 = parent;
        slotContainer = containerProvider.getContainer();
    }

    private int getTopOffset()
    {
        // Left x of the grid: with screenWidth 320 it is 5, so the columns start at 5 and 165.
        return screenWidth / 2 - 155;
    }

    @Override
    public final void keyTyped(char c, int i)
    {
        if (selectedIndex >= 0)
        {
            // Any key code except 1 becomes the binding; code 1 sets it to 0, except for binding
            // 0, which is left unchanged.
            if (i != 1)
            {
                slotContainer.setKeyBinding(selectedIndex, i);
            } else
            if (selectedIndex != 0)
            {
                slotContainer.setKeyBinding(selectedIndex, 0);
            }
            // components.get(index) matches the binding only because initGui adds the binding
            // buttons first, in index order.
            components.get(selectedIndex).text = slotContainer.getKeyBindingName(selectedIndex);
            selectedIndex = -1;
            RegisteredItem.rebuildRegistry();
        } else
        {
            super.keyTyped(c, i);
        }
    }

    @Override
    public final void mouseClicked(int i, int j, int k)
    {
        if (selectedIndex >= 0)
        {
            // A click during capture only cancels it and is not passed on to the buttons.
            selectedIndex = -1;
        } else
        {
            super.mouseClicked(i, j, k);
        }
    }

    @Override
    public final void drawScreen(int i, int j, float f)
    {
        super.clearScreen();
        drawDefaultBackground();
        drawCenteredString(fontRenderer, title, screenWidth / 2, 20, 0xffffff);
        int k = getTopOffset();
        int l;
        for (l = 0; l < slotContainer.mouseSetting.length; l++)
        {
            // scan the current and default bindings until one shares this binding's key
            int i1 = 0;
            while (true)
            {
                if (i1 < slotContainer.mouseSetting.length)
                {
                    if (slotContainer.mouseSetting[l].registryId != 0 && (i1 != l && slotContainer.mouseSetting[l].registryId == slotContainer.mouseSetting[i1].registryId || slotContainer.mouseSetting[l].registryId == slotContainer.directoryLocator.gameSettings.items[i1].registryId && !slotContainer.mouseSetting[l].equals(slotContainer.directoryLocator.gameSettings.items[i1])))
                    {
                        break;
                    }
                    i1++;
                    continue;
                }
                // Once all current bindings are checked, i1 walks the default items alone; it ends
                // at items.length when nothing clashes, so any smaller value marks a conflict
                // below.
                if (i1 >= slotContainer.directoryLocator.gameSettings.items.length || slotContainer.mouseSetting[l].registryId != 0 && slotContainer.mouseSetting[l].registryId == slotContainer.directoryLocator.gameSettings.items[i1].registryId && !slotContainer.mouseSetting[l].equals(slotContainer.directoryLocator.gameSettings.items[i1]))
                {
                    break;
                }
                i1++;
            }
            if (selectedIndex == l)
            {
                components.get(l).text = StringConstants2.constantStrings[577];
            } else
            if (i1 < slotContainer.directoryLocator.gameSettings.items.length)
            {
                // Conflicting bindings get a prefix before their key name.
                components.get(l).text = (new StringBuilder()).append(StringTable3.literals[640]).append(slotContainer.getKeyBindingName(l)).toString();
            } else
            {
                components.get(l).text = slotContainer.getKeyBindingName(l);
            }
            // The name sits 6 px right of its 70-wide button; binding 3, for example, lands at x =
            // k + 236 and y = 7 + screenHeight / 6 + 24.
            drawString(fontRenderer, slotContainer.mouseSetting[l].ownerId.equals(StringConstants2.constantStrings[778]) ? GeneralUtils.translate(StringConstants2.constantStrings[862]) : GeneralUtils.translate(slotContainer.mouseSetting[l].ownerId), (k + (l % 2) * 160 + 70) + 6, 7 + screenHeight / 6 + 24 * (l >> 1), -1);
        }

        drawCenteredString(fontRenderer, GeneralUtils.translate(StringConstants2.constantStrings[578]), screenWidth / 2, screenHeight / 6 + 115, 0xffffff);
        drawCenteredString(fontRenderer, GeneralUtils.translate(StringConstants2.constantStrings[579]), screenWidth / 2, screenHeight / 6 + 129, 0xffffff);
        super.drawScreen(i, j, f);
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button)
    {
        for (int i = 0; i < slotContainer.mouseSetting.length; i++)
        {
            // Resetting all labels first leaves the capture prompt on one button at most.
            components.get(i).text = slotContainer.getKeyBindingName(i);
        }

        if (button.buttonId == 200)
        {
            minecraft.displayScreen(minecraft2);
        } else
        {
            // Binding buttons use their binding index as id, so the id becomes the capture index.
            selectedIndex = button.buttonId;
            button.text = (new StringBuilder()).append(ClientStrings.stringTable[485]).append(slotContainer.getKeyBindingName(button.buttonId)).append(ClientStrings.stringTable[877]).toString();
        }
    }

    @Override
    public final void initGui()
    {
        int i = getTopOffset();
        for (int j = 0; j < slotContainer.mouseSetting.length; j++)
        {
            // j >> 1 gives the row and j % 2 the column, so bindings fill each row left to right,
            // two per row.
            components.add(new Button2(j, i + (j % 2) * 160, screenHeight / 6 + 24 * (j >> 1), 70, 20, slotContainer.getKeyBindingName(j)));
        }

        components.add(new ButtonWidget2(200, screenWidth / 2 - 100, screenHeight / 6 + 168, GeneralUtils.translate(StringTable2.literals[743])));
        title = GeneralUtils.translate(StringConstants2.constantStrings[576]);
    }

    private WidgetScreen minecraft2;
    private PowerOfTwoScaler renderer;
    private String title;
    private Distributor slotList;
    private ContainerProvider provider;
    private OptionsFile slotContainer;
    private int selectedIndex;
}
