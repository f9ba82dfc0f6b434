package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings page of the mod menu (EditorScreen): one editor row per setting, the editor picked
 * by the kind of value the setting holds. ModuleButton opens it for one mod (module), with the
 * grid to go back to (parentPanel); with no module it lists the client's own settings
 * (OptionsMenu). The rows are made on the first draw after opened is cleared. A setting switched
 * off (enabled false) gets no row, and a row whose setting its condition or the customization
 * level hides (GuiComponent.isEnabledFor) is skipped while it is hidden.
 */
public final class SettingListPanel extends ScrollPanel
{
    public boolean opened;
    public ScrollPanel parentPanel;
    public Widget2 module;
    public List<GuiComponent> rows = new ArrayList<>();

    public SettingListPanel(float scale, int x, int y, int width, int height)
    {
        super(scale, x, y, width, height);
    }

    /**
     * Makes the rows for the settings shown and scrolls back to the top.
     */
    public final void open()
    {
        this.rows.clear();
        List<Setting> settings = this.module != null ? this.module.settings : ClientContext.getInstance().state.settings;
        for (Setting setting : settings)
        {
            if (setting.enabled)
            {
                this.rows.add(this.editorFor(setting));
            }
        }
        this.scrollOffset = 0;
        this.opened = true;
    }

    /**
     * Booleans get a toggle, choices a selector, lists the slot grid, and numbers a slider. An
     * int without a range is a key code, and one whose range starts at Integer.MIN_VALUE a
     * colour. Any other value (a section title) gets a heading.
     */
    private GuiComponent editorFor(Setting setting)
    {
        switch (setting.getKind())
        {
            case BOOLEAN:
                return new ToggleButton2(setting, this.guiScale);
            case MODE:
                return new TextSelectorButton(setting, this.guiScale);
            case LIST:
                return new SlotGridScreen(setting, this.guiScale);
            case FLOAT:
            case DOUBLE:
                return new ValueSlider2(setting, this.guiScale);
            case INTEGER:
                if (setting.min == null)
                {
                    return new KeyBindingButton(setting, this.guiScale);
                }
                if (setting.min.equals(Integer.MIN_VALUE))
                {
                    return new ColorPickerWidget(setting, this.guiScale);
                }
                return new ValueSlider2(setting, this.guiScale);
            default:
                return new BooleanSettingWidget(setting, this.guiScale);
        }
    }

    @Override
    public final void drawEntry(Widget2 widget)
    {
    }

    @Override
    public final boolean isPressed(Widget2 widget)
    {
        return false;
    }

    /**
     * Lays the shown rows out top to bottom, 4 units apart, and draws them in the scrolled view.
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        if (!this.opened)
        {
            this.open();
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
        RenderHelper.drawRoundedRectFilled(x, y, x + width, y + height + 2, 8.0D,
                OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.grassTint : ColorConstants.ironTint);
        applyScrollOffset(mouseX, mouseY);
        int rowY = this.y + 4;
        for (GuiComponent row : this.rows)
        {
            if (row.isEnabledFor(row.setting))
            {
                continue;
            }
            row.guiScale = this.guiScale;
            // The rows are drawn shifted by the scroll offset, so their hit tests are shifted too.
            row.yOffset = this.scrollOffset;
            row.setBounds(this.x + 4, rowY, this.width - 18, row.height);
            row.drawScreen(mouseX, mouseY, partialTicks);
            rowY += row.height + 4;
        }
        this.contentHeight = rowY - this.y;
        this.drawScrollBar(mouseX, mouseY);
    }

    /**
     * Clicks go to every shown row after the scroll bar has handled them; each row tests its own
     * controls.
     */
    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button)
    {
        super.mouseClicked(mouseX, mouseY, button);
        for (GuiComponent row : this.rows)
        {
            if (!row.isEnabledFor(row.setting))
            {
                row.mouseClicked(mouseX, mouseY, button);
            }
        }
    }
}
