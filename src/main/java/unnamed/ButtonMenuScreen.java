/*
 * Menu screen with a title, eight lines of text and two buttons: button 0 replaces this screen
 * with a new PanoramaMenuScreen and button 1 clears minecraft.running. initGui builds the buttons,
 * drawScreen paints the text before the inherited drawing, and keyboard input is swallowed.
 */
package unnamed;

public final class ButtonMenuScreen extends WidgetScreen
{
    private Object state;
    private ButtonMenuScreen data;
    private Object view;
    private Object model;

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        final String title= StringConstants2.constantStrings[681];
        final WidgetScreen screen=this;
        this.drawBackground();
        // Positions are relative to a quarter of the screen height; with screenHeight 240 the
        // title sits at y 20 and the text lines at 60, 78, 87, 96, 114, 123, 132 and 141, so the
        // 9-pixel steps break into 18-pixel gaps after the first and fourth lines.
        screen.drawCenteredString(fontRenderer, title, this.screenWidth / 2, this.screenHeight / 4 - 60 + 20, 16777215);
        // Every text line is left-aligned 140 pixels left of centre in 10526880 (0xA0A0A0), unlike
        // the title's 16777215 (0xFFFFFF).
        this.drawString(fontRenderer, StringConstants2.constantStrings[682], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[683], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 18, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[684], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 27, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[685], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 36, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[686], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 54, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[687], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 63, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[688], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 72, 10526880);
        this.drawString(fontRenderer, StringConstants2.constantStrings[689], this.screenWidth / 2 - 140, this.screenHeight / 4 - 60 + 60 + 81, 10526880);
        // Called after the text so whatever the inherited method draws is layered over it.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    public final void keyTyped(final char typedChar, final int keyCode) {
    }
    
    @Override
    public final void initGui() {
        // Cleared first so each call leaves exactly these two buttons rather than adding to
        // earlier ones.
        this.components.clear();
        // Both buttons share y = screenHeight/4 + 132; their x positions differ by 160, with
        // button 0 at centre - 155 and button 1 at centre + 5.
        this.components.add(new Button2(0, this.screenWidth / 2 - 155, this.screenHeight / 4 + 120 + 12, TextFormatter.translate(StringConstants.stringTable[266])));
        this.components.add(new Button2(1, this.screenWidth / 2 - 155 + 160, this.screenHeight / 4 + 120 + 12, TextFormatter.translate(StringConstants.stringTable[797])));
    }
    
    @Override
    public final void onComponentSelected(final ButtonWidget2 button) {
        if (button.buttonId == 0) {
            this.minecraft.displayScreen(new PanoramaMenuScreen());
            return;
        }
        // Any other button id is ignored.
        if (button.buttonId == 1) {
            this.minecraft.running = false;
        }
    }
}
