/*
 * A text-entry screen for the block entity in worldData, editing the lines at indices 0 to 3 one
 * at a time. initGui locks the entity with setEditable(false) and creates the done button.
 * keyTyped moves the selection and edits the selected line. drawScreen renders the entity in
 * place, with a blinking cursor driven by tickCounter. onGuiClosed sends the lines and position
 * back through the network handler and unlocks the entity. initGui must run before Escape is
 * handled, because it is what sets selectedButton.
 */
package unnamed;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class NameEntryScreen extends WidgetScreen
{
    private Object buttonTexture;
    private int selectedIndex;
    private SignBlock worldData;
    private BiomeGenLayer gameModeIcon;
    private HumanoidModel4 difficultyIcon;
    private Button2 selectedButton;
    private int tickCounter;

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        ClientNetHandler netHandler = minecraft.getActiveState();

        if (netHandler != null)
        {
            netHandler.sendPacket(new UpdateSignPacket(this.worldData.posX, this.worldData.posY, this.worldData.posZ, this.worldData.lines));
        }

        // This undoes the lock from initGui, and it runs even when no handler was available to
        // send the packet.
        this.worldData.setEditable(true);
    }

    @Override
    public void update()
    {
        // One increment per update; drawScreen divides this by 6 to time the cursor blink.
        ++this.tickCounter;
    }

    @Override
    public void keyTyped(char typedChar, int keyCode)
    {
        // Up arrow selects the previous line; down arrow, enter and numpad enter the next one
        if (keyCode == 200)
        {
            // Subtraction binds before &, so from 0 this gives -1 & 3 = 3 and the selection wraps
            // to the last line.
            this.selectedIndex = this.selectedIndex - 1 & 3;
        }

        if (keyCode == 208 || keyCode == 28 || keyCode == 156)
        {
            // From 3 this gives 4 & 3 = 0, wrapping back to the first line.
            this.selectedIndex = this.selectedIndex + 1 & 3;
        }

        // Backspace removes the last character of the selected line
        if (keyCode == 14 && this.worldData.lines[this.selectedIndex].length() > 0)
        {
            // The length check above keeps the substring end from going negative on an empty line.
            this.worldData.lines[this.selectedIndex] = this.worldData.lines[this.selectedIndex].substring(0, this.worldData.lines[this.selectedIndex].length() - 1);
        }

        // Lines are capped at 15 characters, so a line holding 15 ignores further input.
        if (FileNameUtil.isAllowedChar(typedChar) && this.worldData.lines[this.selectedIndex].length() < 15)
        {
            this.worldData.lines[this.selectedIndex] = this.worldData.lines[this.selectedIndex] + typedChar;
        }

        // Escape acts like pressing the done button
        if (keyCode == 1)
        {
            this.onComponentSelected(this.selectedButton);
        }
    }

    public NameEntryScreen(SignBlock par1TileEntitySign)
    {
        this.worldData = par1TileEntitySign;
    }

    @Override
    public void onComponentSelected(ButtonWidget2 par1GuiButton)
    {
        // Only an enabled button with id 0 closes the screen, after marking the entity dirty.
        if (par1GuiButton.enabled && par1GuiButton.buttonId == 0)
        {
            this.worldData.markDirty();
            minecraft.displayScreen((WidgetScreen)null);
        }
    }

    @Override
    public void initGui()
    {
        this.components.clear();
        Keyboard.enableRepeatEvents(true);
        // The button is kept in selectedButton so that Escape can trigger it.
        this.components.add(this.selectedButton = new Button2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120, TaskHub.format(StringTable5.strings[743])));
        this.worldData.setEditable(false);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawBackground();
        // 16777215 is 0xFFFFFF, full white text.
        drawCenteredString(this.fontRenderer, TaskHub.format(StringTable5.strings[393]), this.screenWidth / 2, 40, 16777215);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)(this.screenWidth / 2), 0.0F, 50.0F);
        float scale = 93.75F;
        // A uniform scale of -93.75 followed by the 180-degree Y rotation maps (x, y, z) to (x,
        // -y, z), which flips only Y while magnifying.
        GL11.glScalef(-scale, -scale, -scale);
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        Block3 block = this.worldData.getBlock();
        float rotation;

        if (block == Blocks.standingSign)
        {
            // A value of 4 gives 4 * 360 / 16 = 90 degrees, so the 16 steps cover a full turn.
            rotation = (float)(this.worldData.getLightValue() * 360) / 16.0F;
            GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }
        else
        {
            int facing = this.worldData.getLightValue();
            rotation = 0.0F;

            // DirectionOffsets 2 gives 180, 4 gives 90 and 5 gives -90. Any other value, such as 3, stays at
            // 0.
            if (facing == 2)
            {
                rotation = 180.0F;
            }

            if (facing == 4)
            {
                rotation = 90.0F;
            }

            if (facing == 5)
            {
                rotation = -90.0F;
            }

            GL11.glRotatef(rotation, 0.0F, 1.0F, 0.0F);
            GL11.glTranslatef(0.0F, -1.0625F, 0.0F);
        }

        // Blink the cursor on the selected line
        if (this.tickCounter / 6 % 2 == 0)
        {
            // With ticks 0 to 5 the cursor shows, with 6 to 11 it hides, and the pattern repeats.
            this.worldData.editLine = this.selectedIndex;
        }

        RenderManager.instance.renderEntityAt(this.worldData, -0.5D, -0.75D, -0.5D, 0.0F);
        // Reset after rendering so the cursor does not show when the entity is drawn elsewhere.
        this.worldData.editLine = -1;
        GL11.glPopMatrix();
        // The superclass runs last so its components draw over the rendered entity.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
