/*
 * Draws a centered, formatted title and a second line whose text changes over time as its region
 * visit; point visits do nothing and testRegion always reports false.
 */
package unnamed;

// Draws a centered message with an animated line below it.
 public final class TextRenderer implements RegionVisitor {

    private DisplayWindow font = DisplayWindow.getInstance();
    private ShadowRenderer screen;
    private GeneralUtils textures;
    private GameEngine strings;
    private PathRenderer timer;

    @Override
    public final void visitRegion(int x, int y, int left, int top, int width, int height, int step, boolean shadow) {
        // The title's y position is left plus half the width minus half a font height; left 10,
        // width 100 and font height 8 give 56.
        int width3 = left + width / 2 - font.fontRenderer2.fontHeight / 2;
        font.fontRenderer2.drawString(TaskHub.format(StringTable5.strings[949]), font.currentScreen.screenWidth / 2 - font.fontRenderer2.getStringWidth(TaskHub.format(StringTable5.strings[949])) / 2, width3, 16777215);
        String s = null;
        // Cycles through three texts every 300 ms
        switch ((int) (DisplayWindow.getSystemTimeMillis() / 300L % 4L)) {
        // Phase 0 lands here, and phases 1 and 3 share a text, so the texts run 950, 951, 952,
        // 951.
        default:
            s = StringTable5.strings[950];
            break;

        case 1:
        case 3:
            s = StringTable5.strings[951];
            break;

        case 2:
            s = StringTable5.strings[952];
            break;
        }
        // Drawn one font height below the white title, in gray.
        font.fontRenderer2.drawString(s, font.currentScreen.screenWidth / 2 - font.fontRenderer2.getStringWidth(s) / 2, width3 + font.fontRenderer2.fontHeight, 8421504);
    }

    @Override
    public final void visitPoint(int x, int y) {
    }

    public TextRenderer() {
        font = DisplayWindow.getInstance();
    }

    @Override
    public final boolean testRegion(int x, int y, int left, int top, int width) {
        return false;
    }

}
