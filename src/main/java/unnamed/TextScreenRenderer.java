package unnamed;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Draws the plain progress screen the game shows while it loads or connects to a world: a title,
 * a line telling what is being done and, while a percentage is known, a progress bar. Each call
 * draws the screen straight away, because the game loop is not running meanwhile.
 */
public final class TextScreenRenderer implements StatusSink {
    private DisplayWindow game;
    private String title = "";
    private String message = "";

    public TextScreenRenderer(DisplayWindow game) {
        this.game = game;
    }

    /**
     * Starts a new task: shows its title and clears the line below.
     */
    @Override
    public void setName(String title) {
        this.title = title;
        this.message = "";
        this.setLevel(-1);
    }

    /**
     * Shows the title of the current task.
     */
    @Override
    public void setMessage(String title) {
        this.title = title;
        this.setLevel(-1);
    }

    /**
     * Shows what is being done below the title.
     */
    @Override
    public void setTitle(String message) {
        this.message = message;
        this.setLevel(-1);
    }

    /**
     * Draws the screen with a bar filled to percent; a negative percent draws no bar.
     */
    @Override
    public void setLevel(int percent) {
        if (!this.game.running) {
            return;
        }

        DownscaleCalculator scaled = new DownscaleCalculator(this.game, this.game.displayWidth, this.game.displayHeight);
        int width = scaled.width;
        int height = scaled.height;
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0.0D, width, height, 0.0D, 100.0D, 300.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -200.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        fill(0.0F, 0.0F, width, height, 0x202020);
        if (percent >= 0) {
            float left = width / 2.0F - 50.0F;
            float top = height / 2.0F + 16.0F;
            fill(left, top, left + 100.0F, top + 2.0F, 0x808080);
            fill(left, top, left + percent, top + 2.0F, 0x80FF80);
        }

        GL11.glEnable(GL11.GL_TEXTURE_2D);
        FontRenderer font = this.game.fontRenderer2;
        font.drawStringWithShadow(this.title, (width - font.getStringWidth(this.title)) / 2.0F, height / 2.0F - 4.0F - 16.0F, 0xFFFFFF);
        font.drawStringWithShadow(this.message, (width - font.getStringWidth(this.message)) / 2.0F, height / 2.0F - 4.0F + 8.0F, 0xFFFFFF);
        Display.update();
    }

    /**
     * Nothing is left to clear once a task ends: the next screen draws over this one.
     */
    @Override
    public void reset() {
    }

    private static void fill(float left, float top, float right, float bottom, int rgb) {
        GL11.glColor4f((rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F, 1.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(right, bottom);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
