/*
 * Draws a centred 248 × 166 panel of text that names the player's movement, jump and inventory
 * keys, with two buttons under it. Button 1 opens a fixed URI through a class and methods looked
 * up by reflection. Button 2 closes the screen and then calls dispatchNext. The logger and the
 * panel texture are shared statics, set once by the static initializer.
 */
package unnamed;

import java.net.URI;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class LinkPromptScreen extends WidgetScreen
{
    private static Logger logger;
    private static ResourceLocation resourceLocation;
    private HashMath hashMath;
    private Object session;
    
    @Override
    public final void initGui() {
        // Clearing first keeps a repeated call from stacking duplicate buttons.
        this.components.clear();
        // Each button is 114 px wide: the left one ends at width/2 − 2 and the right one starts at
        // width/2 + 2, leaving a centred 4 px gap. Both sit at height/2 + 46, inside the panel,
        // whose bottom is at height/2 + 83.
        this.components.add(new ButtonWidget2(1, this.screenWidth / 2 - 116, this.screenHeight / 2 + 62 - 16, 114, 20, TextFormatter.format(StringTable.strings[110])));
        this.components.add(new ButtonWidget2(2, this.screenWidth / 2 + 2, this.screenHeight / 2 + 62 - 16, 114, 20, TextFormatter.format(StringTable.strings[111])));
    }
    
    @Override
    public final void drawBackground()
    {
        super.drawBackground();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.renderer2.bindTexture(LinkPromptScreen.resourceLocation);
        // The panel is centred; on an 854 px wide screen it starts at x = (854 − 248) / 2 = 303.
        this.drawTexturedQuad((this.screenWidth - 248) / 2, (this.screenHeight - 166) / 2, 0.0f, 0.0f, 248, 166);
    }
    
    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        // Packet2 starts 10 px in from the panel's left edge and 8 px down, with lines 12 px apart.
        final int x = (this.screenWidth - 248) / 2 + 10;
        int y = (this.screenHeight - 166) / 2 + 8;
        // The last argument is a packed RGB colour; the title and the final line use the darker
        // one.
        this.fontRenderer.drawString(TextFormatter.format(StringTable.strings[113]), x, y, 2039583);
        y += 12;
        final GameOptions lookupKey = this.minecraft.gameSettings;
        // The format gets the forward, left, back and right key names in that order, so the
        // string's placeholders must follow the same order.
        this.fontRenderer.drawString(TextFormatter.format(StringTable.strings[114], GameOptions.keyCodeToName(lookupKey.forwardKey.registryId), GameOptions.keyCodeToName(lookupKey.leftKey.registryId), GameOptions.keyCodeToName(lookupKey.backKey.registryId), GameOptions.keyCodeToName(lookupKey.rightKey.registryId)), x, y, 5197647);
        this.fontRenderer.drawString(TextFormatter.format(StringTable.strings[115]), x, y + 12, 5197647);
        this.fontRenderer.drawString(TextFormatter.format(StringTable.strings[116], GameOptions.keyCodeToName(lookupKey.jumpKey.registryId)), x, y + 12 + 12, 5197647);
        this.fontRenderer.drawString(TextFormatter.format(StringTable.strings[117], GameOptions.keyCodeToName(lookupKey.inventoryKey.registryId)), x, y + 12 + 12 + 12, 5197647);
        // Drawn at y + 68, below the four 12 px lines, with a 218 px width that leaves 20 px to
        // the panel's right edge.
        this.fontRenderer.drawStringAt(TextFormatter.format(StringTable.strings[118]), x, y + 68, 218, 2039583);
        // The superclass draws last, so its widgets appear over the text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public final void update() {
        super.update();
    }
    
    @Override
    public final void onComponentSelected(final ButtonWidget2 buttonWidget2) {
        switch (buttonWidget2.buttonId) {
            case 1: {
                // Disabling it stops repeat clicks, and it stays disabled even if opening fails.
                buttonWidget2.enabled = false;
                try {
                    // resolved reflectively so the class is only loaded when the button is used
                    final Class targetClass = Class.forName(LiteralStrings.strings[171]);
                    // The method is static, so it is invoked with a null target, and its result is
                    // used as the instance.
                    final Object instance = targetClass.getMethod(LiteralStrings.strings[172], new Class[0]).invoke(null, new Object[0]);
                    targetClass.getMethod(LiteralStrings.strings[173], URI.class).invoke(instance, new URI(StringTable.strings[112]));
                }
                catch (Throwable t) {
                    // A bad URI and any reflection failure end up here; the screen stays open.
                    LinkPromptScreen.logger.error(StringConstants.stringTable[803], t);
                }
                break;
            }
            case 2: {
                // Passing null closes this screen before dispatchNext runs.
                this.minecraft.displayScreen((WidgetScreen)null);
                this.minecraft.dispatchNext();
                break;
            }
        }
    }
    
    static {
        LinkPromptScreen.logger = LogManager.getLogger();
        LinkPromptScreen.resourceLocation = new ResourceLocation(StringTable.strings[119]);
    }
}
