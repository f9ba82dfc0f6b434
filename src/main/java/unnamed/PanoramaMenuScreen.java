/*
 * Draws and runs the main title menu: a blurred, slowly turning six-sided panorama, a rocking
 * logo, a pulsing splash line, a footer, and buttons whose ids send the player to other screens.
 * The constructor picks the splash and decides whether the old-GL hint panel has text. initGui
 * then creates the blur texture, adds the buttons and lays out the panel, in that order, because
 * layoutHint reads the first button's position. update advances the tick count and spin that
 * drawScreen reads each frame. Dialogs opened with ids 12 and 13 report back through
 * onStateChanged, which shows this screen again.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.util.glu.Project;

public class PanoramaMenuScreen extends WidgetScreen implements StateListener2 {

    /**
     * The six cube faces, indexed by drawPanorama's face counter from 0 to 5.
     */
    private static ResourceLocation[] panoramaTextures;
    /**
     * Shared by every instance; the constructor draws the splash pick from it.
     */
    private static Random random = new Random();
    /**
     * Advanced by update; spinAngle is derived from it.
     */
    private double spinPhase;
    private int panelTop;
    /**
     * Receives the failure from opening the hint link in onStateChanged.
     */
    private static Logger LOGGER = LogManager.getLogger();
    /**
     * Guards the panel bounds and hint fields, which layoutHint writes and mouseClicked reads.
     */
    private Object lock;
    private static String titleBase;
    /**
     * Frame clock for the panorama rotation, bumped once per update.
     */
    private int tickCount;
    private StateHolder6 stateHolder;
    /**
     * Name under which createPanoramaTexture registers panoramaTexture; blurOverlay binds it to
     * copy into.
     */
    private ResourceLocation panoramaId;
    /**
     * Logo rotation in degrees, from 0 to 180, recomputed every update.
     */
    private float spinAngle;
    private static ResourceLocation highlightLocation;
    private int panelLeft;
    private String hintText;
    private DynamicTexture panoramaTexture;
    private ResourceLocation minecraftLogo;
    private int panelRight;
    private int subtitleWidth;
    private float offsetAngle;
    private ResourceLocation editionLogo;
    private String linkUrl;
    private int hintWidth;
    private int panelBottom;
    /**
     * Demo Reset button; only addDemoButtons assigns it.
     */
    private Button2 actionButton;
    private String subtitleText;
    private String splashText = StringTable5.strings[214];
    private static ResourceLocation logoLocation;

	/**
	 * Copies the lower-left 256x256 pixels of the current framebuffer into the panorama texture,
	 * then draws that texture back three times with alpha 1, 1/2 and 1/3, shifted by -1, 0 and +1
	 * texel along u. Each call feeds on the previous result, so drawPanorama's seven calls
	 * compound the smear.
	 */
	private void blurOverlay() {
        DisplayWindow mc = minecraft;
        mc.renderer2.bindTexture(panoramaId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        // Must run while the 256x256 viewport set in drawPanorama is active, or the copy would
        // pick up unrelated screen pixels.
        GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, 256, 256);
        GL11.glEnable(GL11.GL_BLEND);
        // Standard source-alpha blending for colour, with the source alpha written as is.
        GLState.blendFunc(770, 771, 1, 0);
        // Leaves destination alpha alone, so the layered quads do not change the copy's alpha.
        GL11.glColorMask(true, true, true, false);
        QuadBatch tessellator = QuadBatch.INSTANCE;
        tessellator.begin(7);
        GL11.glDisable(GL11.GL_ALPHA_TEST);

        for (int i = 0; i < 3; ++i) {
            float alpha = 1.0F / (float) (i + 1);
            int width = screenWidth;
            int height = screenHeight;
            // Gives offsets of -1/256, 0 and +1/256, one texel either side of centre.
            float uOffset = (float) (i - 1) / 256.0F;

            tessellator.setColor(1.0F, 1.0F, 1.0F, alpha);
            // Corners map to the texture rotated a quarter turn: u follows screen y and v follows
            // screen x.
            tessellator.addVertexWithTexture((double) width, (double) height, zLevel, (double) (0.0F + uOffset), 1.0D);
            tessellator.addVertexWithTexture((double) width, 0.0D, zLevel, (double) (1.0F + uOffset), 1.0D);
            tessellator.addVertexWithTexture(0.0D, 0.0D, zLevel, (double) (1.0F + uOffset), 0.0D);
            tessellator.addVertexWithTexture(0.0D, (double) height, zLevel, (double) (0.0F + uOffset), 0.0D);
        }

        tessellator.finish();
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glColorMask(true, true, true, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initGui() {
        // Top of the first button row. With a screen height of 240 this is 24 + 60 + 24 = 108.
        int buttonY = 24 + screenHeight / 4 + 24;

        createPanoramaTexture();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar field 2 is MONTH, which counts from zero, hence the + 1; field 5 is
        // DAY_OF_MONTH. On five fixed days the splash from the constructor is replaced by a table
        // entry.
        if (calendar.get(2) + 1 == 11 && calendar.get(5) == 9) {
            splashText = StringConstants.stringTable[791];
        } else if (calendar.get(2) + 1 == 6 && calendar.get(5) == 1) {
            splashText = StringConstants.stringTable[792];
        } else if (calendar.get(2) + 1 == 12 && calendar.get(5) == 24) {
            splashText = StringConstants.stringTable[793];
        } else if (calendar.get(2) + 1 == 1 && calendar.get(5) == 1) {
            splashText = StringConstants.stringTable[794];
        } else if (calendar.get(2) + 1 == 10 && calendar.get(5) == 31) {
            splashText = StringConstants.stringTable[795];
        }
        DisplayWindow mc2 = minecraft;
        if(mc2.demo) {
            addDemoButtons(buttonY);
        } else {
	    byte yOffset = 24;
	    int posY = buttonY;
	    PanoramaMenuScreen self = this;
	    // Full-width buttons 1 and 2, one 24-pixel row apart. The demo branch puts buttons 11 and
	    // 12 in these same slots.
	    components.add(new Button2(1, self.screenWidth / 2 - 100, posY, TaskHub.format(StringConstants.stringTable[798])));
       	    self.components.add(new Button2(2, self.screenWidth / 2 - 100, posY + yOffset, TaskHub.format(StringConstants.stringTable[799])));

        }

        // Options (0) and quit (4) share the third row as two 98-wide halves with a 4-pixel gap;
        // HoverButton 5 sits to their left.
        components.add(new Button2(0, screenWidth / 2 - 100, buttonY + 24 + 24, 98, 20, TaskHub.format(StringConstants.stringTable[796])));
        components.add(new Button2(4, screenWidth / 2 + 2, buttonY + 24 + 24, 98, 20, TaskHub.format(StringConstants.stringTable[797])));
        components.add(new HoverButton(5, screenWidth / 2 - 124, buttonY + 24 + 24));
        // Must come last: it reads components.get(0), the first button added above.
        layoutHint();
    }

    /**
     * The demo's Play and Reset buttons, from posY down; Reset starts disabled when the demo world
     * is not saved.
     */
    final void addDemoButtons(int posY) {
	    byte yOffset = 24;
      	    PanoramaMenuScreen self = this;
	    components.add(new Button2(11, self.screenWidth / 2 - 100, posY, TaskHub.format(StringConstants.stringTable[800])));
	    self.actionButton = new Button2(12, self.screenWidth / 2 - 100, posY + yOffset, TaskHub.format(StringConstants.stringTable[801]));
	    self.components.add(self.actionButton);
	    
	    DisplayWindow mc3;
	    FileStore store;
	    SavedRecord entry;
	    // The same entry name is used by button 11 to connect and by button 12 and onStateChanged
	    // for reset, so Reset is disabled when there is no entry to act on.
	    if((entry = (store = (mc3 = self.minecraft).saveStorage).getEntry(StringConstants.stringTable[802])) == null) {
       		self.actionButton.enabled = false;
	    }
              
    }

    /**
     * Makes the 256x256 texture the panorama is blurred in; drawPanorama copies into it.
     */
    final void createPanoramaTexture() {
        panoramaTexture = new DynamicTexture(256, 256);
        DisplayWindow mc = minecraft;
        // The returned id is what blurOverlay binds before copying pixels in.
        panoramaId = mc.renderer2.createTexture(ClientStrings.stringTable[552], panoramaTexture);
    }

    /**
     * Places the old-GL hint panel above the first button added; call it once the buttons are in.
     */
    final void layoutHint() {
        Object object = lock;

        synchronized (object) {
            // Both widths feed the panel size, which is the wider of the two lines.
            hintWidth = fontRenderer.getStringWidth(hintText);
            subtitleWidth = fontRenderer.getStringWidth(subtitleText);
            int maxWidth = Math.max(hintWidth, subtitleWidth);
            panelLeft = (screenWidth - maxWidth) / 2;
            // The panel is 24 pixels tall and ends where the first button begins; drawFooter puts
            // the subtitle 12 pixels above that button.
            panelTop = components.get(0).yPosition - 24;
            panelRight = panelLeft + maxWidth;
            panelBottom = panelTop + 24;
        }
    }

    @Override
    public void keyTyped(char character, int keyCode) {

    }

    @Override
    public final boolean pausesGame() {
        return false;
    }

    @Override
    public final void onStateChanged(boolean isActive, int stateId) {
        // Id 12 is the result of the confirmation screen opened by button 12. The entry is deleted
        // only when isActive is true; either answer returns to this screen.
        if (stateId == 12) {
            DisplayWindow mc = minecraft;
            FileStore store = mc.saveStorage;

            if (isActive) {
                store.flush();
                store.fileExists(StringConstants.stringTable[802]);
            }
            // Runs for either answer, so the dialog always returns here.
            minecraft.displayScreen(this);
        } else {
            // Id 13 comes from the hint dialog that mouseClicked opens for linkUrl.
            if (stateId == 13) {
                if (isActive) {
                    try {
                        // Looks up a class and two of its methods by names from a string table,
                        // then calls them reflectively with linkUrl as a URI. Any failure,
                        // including a malformed or null URL, is logged and the screen is shown
                        // again.
                        Class<?> desktopClass = Class.forName(LiteralStrings.strings[171]);
                        Object desktop = desktopClass.getMethod(LiteralStrings.strings[172]).invoke(null);
                        desktopClass.getMethod(LiteralStrings.strings[173], URI.class).invoke(desktop, new URI(linkUrl));
                    } catch (Throwable throwable) {
                        LOGGER.error(StringConstants.stringTable[803], throwable);
                    }
                }

                minecraft.displayScreen(this);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float deltaTime) {
        drawPanorama(deltaTime);
        QuadBatch tess = QuadBatch.INSTANCE;
        // Full screen gradient overlay - ARGB format color values
        drawGradientRect(0.0F, 0.0F, screenWidth, screenHeight, 0x80FFFFFF, 0xFFFFFF);
        drawGradientRect(0.0F, 0.0F, screenWidth, screenHeight, 0, 0x80000000);
        GL11.glPushMatrix();
        // Moves the origin to the top-left of the 80-pixel logo area, centred horizontally and a
        // quarter of the way down.
        GL11.glTranslatef((float) (screenWidth / 2 - 40), (float) (screenHeight / 4 - 40), 0.0F);
        // Apply spin rotation to logo using angle calculated in onResize()
        GL11.glTranslatef(40.0F, 40.0F, 40.0F);
        GL11.glRotatef(spinAngle, 0.0F, 0.0F, 1.0F);
        GL11.glTranslatef(-40.0F, -40.0F, -40.0F);
        RenderHelper.drawTextureAt(minecraftLogo, 40.0F, 0.0F, 0.0F);
        GL11.glPopMatrix();
        // Draw edition logo
        RenderHelper.drawTextureAt(editionLogo, 40.0F, screenWidth / 2 - 40, screenHeight / 4 - 38);
        // Sets the colour to white, since -1 has every bit set.
        tess.setColorRgb(-1);
        GL11.glPushMatrix();
        GL11.glTranslatef((float) (screenWidth / 2 + 90), 70.0F, 0.0F);
        GL11.glRotatef(-20.0F, 0.0F, 0.0F, 1.0F);
        // Size pulsing using a sine wave over each second of system time
        float sizeScale = 1.8F - MathHelper.absFloat(MathHelper.sinTable(
                (float) (DisplayWindow.getSystemTimeMillis() % 1000L) / 1000.0F * 3.998391F * 0.78571427F * 2.0F) * 0.09589041F * 1.0428572F);
        // Shrinks long splashes. A 68-pixel line at peak size gives 1.8 * 100 / 100 = 1.8; a
        // 168-pixel line gives 0.9.
        float splashScale = sizeScale * 100.0F / (float) (fontRenderer.getStringWidth(splashText) + 32);
        GL11.glScalef(splashScale, splashScale, splashScale);
        // Centred on the translated, tilted origin.
        drawString(fontRenderer, splashText, -fontRenderer.getStringWidth(splashText) / 2, -8, -1);
        GL11.glPopMatrix();
        drawFooter();

        // Render all button components
        super.drawScreen(mouseX, mouseY, deltaTime);
    }

    /**
     * Draws the blurred, turning panorama over the whole screen; the menus built on this one draw
     * their own panels over it.
     */
    final void drawPanorama(float deltaTime) {
        // Renders the cube to the default framebuffer in a 256x256 viewport, blurs it there, then
        // rebinds the game's render target and stretches the blurred texture across the screen.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        DisplayWindow mc = minecraft;
        RenderTarget renderer = mc.rendererSource;
        
        RenderTarget.unbindFramebuffer();
        GL11.glViewport(0, 0, 256, 256);

        // Draw the panorama cube into the 256x256 viewport
        QuadBatch panoramaTessellator = QuadBatch.INSTANCE;
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // A 120-degree field of view with aspect 1 matches the square viewport.
        Project.gluPerspective(120.0F, 1.0F, 0.05F, 10.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDepthMask(false);
        GLState.blendFunc(770, 771, 1, 0);

        // Each of the 64 passes jitters the camera on an 8x8 grid spanning 1/64 of a unit. Alpha
        // falls as 255 / (pass + 1), giving 255, 127, 85 and down to 3, so the layers average into
        // a soft image.
        for (int pass = 0; pass < 64; pass++) {
            GL11.glPushMatrix();
            GL11.glTranslatef((pass % 8 / 8.0F - 0.5F) / 64.0F, (pass / 8 / 8.0F - 0.5F) / 64.0F, 0.0F);
            // Pitch swings between -5 and 45 degrees over a long period. Yaw turns about 0.1
            // degree per tick, since the two factors multiply to 0.1, with deltaTime smoothing
            // between ticks.
            GL11.glRotatef(MathHelper.sinTable((tickCount + deltaTime) / 400.0F) * 25.0F + 20.0F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(-(tickCount + deltaTime) * 0.055882353F * 1.7894737F, 0.0F, 1.0F, 0.0F);

            for (int face = 0; face < 6; face++) {
                GL11.glPushMatrix();
                // Face 0 is the front quad at z = 1. Faces 1 to 3 turn it about y to form the
                // sides, and faces 4 and 5 turn it about x for top and bottom.
                if (face == 1) {
                    GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                }
                if (face == 2) {
                    GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
                }
                if (face == 3) {
                    GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
                }
                if (face == 4) {
                    GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
                }
                if (face == 5) {
                    GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
                }
                minecraft.renderer2.bindTexture(panoramaTextures[face]);
                panoramaTessellator.begin(7);
                panoramaTessellator.setColor(16777215, 255 / (pass + 1));
                panoramaTessellator.addVertexWithTexture(-1.0D, -1.0D, 1.0D, 0.0D, 0.0D);
                panoramaTessellator.addVertexWithTexture(1.0D, -1.0D, 1.0D, 1.0D, 0.0D);
                panoramaTessellator.addVertexWithTexture(1.0D, 1.0D, 1.0D, 1.0D, 1.0D);
                panoramaTessellator.addVertexWithTexture(-1.0D, 1.0D, 1.0D, 0.0D, 1.0D);
                panoramaTessellator.finish();
                GL11.glPopMatrix();
            }

            GL11.glPopMatrix();
            // After the first pass, alpha writes stop, so later, fainter passes only blend colour.
            GL11.glColorMask(true, true, true, false);
        }

        // Resets any translation left on the shared batch before the next draw.
        panoramaTessellator.setOffset(0.0D, 0.0D, 0.0D);
        GL11.glColorMask(true, true, true, true);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_DEPTH_TEST);

        // Seven rounds of copy and smear, each building on the last.
        for (int blurPass = 0; blurPass < 7; blurPass++) {
            blurOverlay();
        }

        DisplayWindow mc3 = minecraft;
        renderer = mc3.rendererSource;
        renderer.bindFramebuffer(true);
        GL11.glViewport(0, 0, minecraft.displayWidth, minecraft.displayHeight);

        QuadBatch tessellator = QuadBatch.INSTANCE;
        tessellator.begin(7);

        // Picks the scale that maps the longer screen side to 120 units.
        float scaleFactor = screenWidth > screenHeight ? 120F / screenWidth : 120F / screenHeight;
        // For an 854x480 screen, the scale is 120/854. The u half-span is then 480 * 0.1405 / 256
        // ≈ 0.26 and the v half-span is 120/256 ≈ 0.47. So the quad samples a window about 135x240
        // texels around the texture centre, with u and v swapped as in blurOverlay.
        float uvOffsetY = screenHeight * scaleFactor / 256F;
        float uvOffsetX = screenWidth * scaleFactor / 256F;
        // Opaque white color multiplier
        tessellator.setColor(1.0F, 1.0F, 1.0F, 1.0F);

        int width = screenWidth;
        int height = screenHeight;

        // Draw blurred background panorama with texture coordinates
        tessellator.addVertexWithTexture(0.0D, (double) height, zLevel, 0.5F - uvOffsetY, 0.5F + uvOffsetX);
        tessellator.addVertexWithTexture((double) width, (double) height, zLevel, 0.5F - uvOffsetY, 0.5F - uvOffsetX);
        tessellator.addVertexWithTexture((double) width, 0.0D, zLevel, 0.5F + uvOffsetY, 0.5F - uvOffsetX);
        tessellator.addVertexWithTexture(0.0D, 0.0D, zLevel, 0.5F + uvOffsetY, 0.5F + uvOffsetX);

        tessellator.finish();
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Draws the version line, the corner text and the old-GL hint panel along the screen edges.
     */
    final void drawFooter() {
        // Draw version string at bottom-left
        drawString(fontRenderer, versionLine(), 2, screenHeight - 10, -1);
        // Draw right-aligned text at bottom-right
        String cornerText = ClientStrings.stringTable[540];
        drawString(fontRenderer, cornerText, screenWidth - fontRenderer.getStringWidth(cornerText) - 2, screenHeight - 10, -1);

        // Draw hint panel if there is hint text
        if (hintText != null && hintText.length() > 0) {
            // Extends two pixels beyond the bounds on each side and ends one pixel short of the
            // bottom.
            drawRect(panelLeft - 2, panelTop - 2, panelRight + 2, panelBottom - 1, 0x55200000);
            drawString(fontRenderer, hintText, panelLeft, panelTop, -1);
            drawString(fontRenderer, subtitleText, (screenWidth - subtitleWidth) / 2, components.get(0).yPosition - 12, -1);
        }
    }

    /**
     * Shared by drawFooter and mouseClicked, so the clickable width matches the drawn text.
     */
    private static String versionLine() {
        return ClientStrings.stringTable[539] + ClientContext.getVersion() + Strings.table[791] + ClientContext.getBuildNumber() + Strings.table[92] + ClientContext.getChannel() + Strings.table[22];
    }

    public PanoramaMenuScreen() {
        lock = new Object();
        spinAngle = 0.0F;
        minecraftLogo = new ResourceLocation(Strings.table[909]);
        editionLogo = new ResourceLocation(Strings.table[910]);
        // Stays as titleBase unless the GL check below replaces it.
        subtitleText = titleBase;
        BufferedReader bufferedReader = null;

        try {
            ArrayList<String> splashTexts = new ArrayList<String>();
            DisplayWindow mc4 = DisplayWindow.getInstance();
            // Reads the resource at logoLocation line by line as UTF-8. Trimmed non-blank lines
            // become splash candidates.
            bufferedReader = new BufferedReader(new InputStreamReader(mc4.resourceManager.getSource(logoLocation).openStream(), Charsets.UTF_8));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();

                if (!line.isEmpty()) {
                    splashTexts.add(line);
                }
            }

            // An empty or unreadable list keeps the default splash. Otherwise a random line is
            // picked, and picked again whenever its hash equals the one fixed value.
            if (!splashTexts.isEmpty()) {
                do {
                    splashText = splashTexts.get(random.nextInt(splashTexts.size()));
                } while (splashText.hashCode() == 125780783);
            }
        } catch (IOException exception) {
        	;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                    ;
                }
            }
        }

        random.nextFloat();
        hintText = Strings.table[3];

        // Only when neither OpenGL 2.0 nor shader framebuffers are available does the hint panel
        // get its message, subtitle and link.
        if (!GLContext.getCapabilities().OpenGL20 && !GLState.isShaderFboSupported()) {
            hintText = TaskHub.format(StringConstants.stringTable[788]);
	   subtitleText = TaskHub.format(StringConstants.stringTable[789]);
	   linkUrl = StringConstants.stringTable[790];
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);
        Object object = lock;

        // A fixed 33x16 pixel area near the top-left corner cycles an account option; no visible
        // widget is tied to it.
        if (mouseX >= 7 && mouseX <= 39 && mouseY >= 5 && mouseY <= 20) {
	   AccountListModel.cycleOption();
        }

        // The version line drawFooter writes along the bottom left opens the build's details.
        if (mouseY >= screenHeight - 10 && mouseX <= 2 + fontRenderer.getStringWidth(versionLine())) {
            minecraft.displayScreen(new MenuScreen7());
        }

        synchronized (object) {
            // Uses the same bounds that drawFooter draws. The dialog carries id 13, so its answer
            // arrives in onStateChanged.
            if (hintText.length() > 0 && mouseX >= panelLeft && mouseX <= panelRight && mouseY >= panelTop && mouseY <= panelBottom) {
                MenuScreen5 hint = new MenuScreen5(this, linkUrl, 13, true);
                hint.showHint = false;
                minecraft.displayScreen(hint);
            }
        }
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // Each id is checked on its own, so one click runs at most the branch for its id.
        if (button.buttonId == 0) {
            minecraft.displayScreen(new GameOptionsScreen(this, minecraft.gameSettings));
        }
	
	if(button.buttonId == 5) {
	    minecraft.displayScreen(new LanguageScreen(this, minecraft.gameSettings, minecraft.languageManager));
	}

        if (button.buttonId == 66) {
            minecraft.displayScreen(new PageListScreen());
        }

        if (button.buttonId == 1) {
            minecraft.displayScreen(new FileListScreen(this));
        }

        if (button.buttonId == 2) {
            minecraft.displayScreen(new ServerListScreen2(this));
        }

	if (button.buttonId == 14) {
	   ReflectiveInstantiator reflector = new ReflectiveInstantiator();
	   reflector.open(this);
	}

        if (button.buttonId == 4) {
            DisplayWindow mc2 = minecraft;
            // Clears the window's running flag instead of opening a screen.
            mc2.running = false;
        }

        if(button.buttonId == 11) {
           DisplayWindow mc = minecraft;
       	   mc.connect(StringConstants.stringTable[802], StringConstants.stringTable[802], ParticleType.context);
        }

        if (button.buttonId == 12) {
            DisplayWindow mc2 = minecraft;
            FileStore store = mc2.saveStorage;

            SavedRecord entry;

            // Asks for confirmation only when the demo entry exists. The dialog's id 12 routes the
            // answer to onStateChanged.
            if ((entry = store.getEntry(StringConstants.stringTable[802])) != null) {
        	ButtonScreen2 screen = FileListScreen.createDialog(this, entry.getTitle(), 12);
                minecraft.displayScreen(screen);
            }
        }
    }

    @Override
    public void update() {
        // Called once per tick; drawPanorama adds deltaTime to tickCount for smooth motion between
        // ticks.
        tickCount++;
        // The step is 2π/100, so the logo rocks through one full cycle every 100 ticks.
        spinPhase += 0.06283185307179587;
        // Maps the sine from the range -1 to 1 onto 0 to 180 degrees.
        spinAngle = (float) ((Math.sin(spinPhase) / 2.0 + 0.5) * 180.0);
    }

    static {
        logoLocation = new ResourceLocation(StringConstants.stringTable[804]);
        new ResourceLocation(LiteralStrings.strings[723]);
        // The order must match drawPanorama's face rotations: front, the three side turns, then
        // the two pitched faces.
        panoramaTextures = new ResourceLocation[] {
            new ResourceLocation(StringConstants.stringTable[805]),
            new ResourceLocation(StringConstants.stringTable[806]),
            new ResourceLocation(StringConstants.stringTable[807]),
            new ResourceLocation(StringConstants.stringTable[808]),
            new ResourceLocation(StringConstants.stringTable[809]),
            new ResourceLocation(StringConstants.stringTable[810])
        };
        // The default subtitle, built once from version and brand values around fixed table text.
        titleBase = StringConstants.stringTable[811] + Action2.titleVersion + StringConstants.stringTable[812] + Action2.titleBrand + StringConstants.stringTable[813];
    }
}
