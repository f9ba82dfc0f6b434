/*
 * Shows a title and message over a gradient with one button; keys are ignored, and selecting the
 * button closes the screen by displaying null.
 */
package unnamed;

public final class MessageScreen extends WidgetScreen {

    private String message;

    private StorageBlockRecipes recipeRegistrar;

    private RenderStateBundle renderStateBundle;

    private String title;

    private WidgetCache widgetCache;

    private CaveGenerator hutPiece;

    @Override
    public final void drawScreen(int mouseX, int mouseY, float ticks) {
        // Drawn first so the text painted after it sits on top.
        drawGradientRect(0.0F, 0.0F, this.screenWidth, this.screenHeight, -12574688, -11530224);
        drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 90, 16777215);
        // The message sits 20 pixels below the title, and both are centered on half the screen
        // width.
        drawCenteredString(this.fontRenderer, this.message, this.screenWidth / 2, 110, 16777215);
        super.drawScreen(mouseX, mouseY, ticks);
    }

    public MessageScreen(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * The empty body means no key ever reaches the base class.
     */
    @Override
    public final void keyTyped(char c, int key) {}

    @Override
    public final void initGui() {
        super.initGui();
        // The button's x is half the width minus 100, and its label is formatted from a table
        // string.
        this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 100, 140, TaskHub.format(StringTable2.literals[211])));
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 component) {
        // Closes this screen
        this.minecraft.displayScreen((WidgetScreen) null);
    }

}
