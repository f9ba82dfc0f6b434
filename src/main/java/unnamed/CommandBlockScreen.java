package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * Edits the command of a command block: one text field, a done button (id 0) that stores the
 * text in the block's command and a cancel button (id 1) that leaves it unchanged.
 */
public final class CommandBlockScreen extends WidgetScreen
{
    private AbstractRollingLog logic;
    private TextBox commandField;
    private Button2 doneButton;

    public CommandBlockScreen(AbstractRollingLog logic)
    {
        this.logic = logic;
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.components.clear();
        this.components.add(this.doneButton = new Button2(0, this.screenWidth / 2 - 154, this.screenHeight / 4 + 132, 150, 20, "CommandBlockScreen.text.0"));
        this.components.add(new Button2(1, this.screenWidth / 2 + 4, this.screenHeight / 4 + 132, 150, 20, "CommandBlockScreen.text.1"));
        this.commandField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 150, 60, 300, 20);
        this.commandField.setMaxLength(32767);
        this.commandField.setFocused(true);
        this.commandField.setText(this.logic.fileName);
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void update()
    {
        this.commandField.tick();
    }

    @Override
    public void onComponentSelected(ButtonWidget2 button)
    {
        if (button.enabled)
        {
            if (button.buttonId == 0)
            {
                this.logic.setFileName(this.commandField.text);
            }
            minecraft.displayScreen((WidgetScreen)null);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode)
    {
        this.commandField.keyTyped(typedChar, keyCode);
        this.doneButton.enabled = this.commandField.text.trim().length() > 0;
        // Enter and numpad enter act as done, escape as cancel.
        if (keyCode == 28 || keyCode == 156)
        {
            this.onComponentSelected(this.doneButton);
        }
        else if (keyCode == 1)
        {
            minecraft.displayScreen((WidgetScreen)null);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button)
    {
        super.mouseClicked(mouseX, mouseY, button);
        this.commandField.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        this.commandField.render();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
