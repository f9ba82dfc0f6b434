package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.util.glu.Project;

public class ProfileTitleScreen extends WidgetScreen implements StateListener2
{
    private static Logger LOGGER;
    private static ResourceLocation[] panoramaTextures;
    private static ResourceLocation reservedTexture;
    private DynamicTexture panoramaBuffer;
    private ResourceLocation backgroundTexture2;
    private Object handler;
    private static Random random;
    private static ResourceLocation splashLocation;
    private String randomSplash = StringTable5.strings[214];
    private float randomOffset;
    private List profileButtons;
    private ClassRegistry overlay;
    private ButtonWidget2 lastButton;
    private String warningTitle;
    private String warningText;
    private String warningLink;
    private int warningTitleWidth;
    private int warningTextWidth;
    private static int tickCount;
    private int leftEdge;
    private int rightEdge;
    private int bottomEdge;
    private static String versionText;
    private int topEdge;
    private boolean dragging;
    private ButtonEntry selectedButton;
    private Object lock;

    public ProfileTitleScreen()
    {
        this.lock = new Object();
        this.warningText = ProfileTitleScreen.versionText;
        this.profileButtons = new ArrayList();
        this.dragging = false;
        BufferedReader reader = null;
        try {
            final ArrayList<String> lines = new ArrayList<>();
            // If the resource is missing, unreadable or empty, randomSplash keeps its default.
            // Blank lines are skipped after trimming.
            reader = new BufferedReader(new InputStreamReader(DisplayWindow.getInstance().resourceManager.getSource(ProfileTitleScreen.splashLocation).openStream(), Charsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                final String trimmed = line.trim();
                if (!trimmed.isEmpty()) {
                    lines.add(trimmed);
                }
            }
            if (!lines.isEmpty()) {
                // draws again while the picked line is the excluded one
                do {
                    this.randomSplash = lines.get(ProfileTitleScreen.random.nextInt(lines.size()));
                } while (this.randomSplash.hashCode() == 125780783);
            }
        }
        catch (IOException ignored) {
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        ProfileTitleScreen.random.nextFloat();
        this.warningTitle = CommonStrings.STRINGS[3];
        // The warning is replaced only when neither OpenGL 2.0 nor shader support is present.
        // Otherwise the title keeps its default and the text keeps versionText.
        if (!GLContext.getCapabilities().OpenGL20 && !GLState.isShaderSupported()) {
            this.warningTitle = TextFormatter.translate(StringConstants.stringTable[788]);
            this.warningText = TextFormatter.translate(StringConstants.stringTable[789]);
            this.warningLink = StringConstants.stringTable[790];
        }
    }

    @Override
    public void initGui() {
        // The size must stay 256x256 to match the viewport and copy size in drawScreen and
        // blurBackground.
        this.panoramaBuffer = new DynamicTexture(256, 256);
        this.backgroundTexture2 = this.minecraft.renderer2.createTexture(ClientStrings.stringTable[552], this.panoramaBuffer);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        this.components.add(new GuiToggleButton(0, 45, 0, 50, 25, ClientStrings.stringTable[535], false));
        this.components.add(new GuiToggleButton(5, 95, 0, 50, 25, LauncherStrings.STRINGS[795], false));
        this.components.add(new GuiToggleButton(66, 145, 0, 65, 25, ClientStrings.stringTable[537], false));
        this.components.add(new TexturedButton(4, new ResourceLocation(LauncherStrings.STRINGS[796]), this.screenWidth - 65, 0, 65, 25, LauncherStrings.STRINGS[797], false));
        final File profilesFile = new File(DisplayWindow.getInstance().gameDir + File.separator + ClientStrings.stringTable[547]);
        final ArrayList<HashMap<String, String>> profiles = new ArrayList<>();
        if (profilesFile.exists()) {
            try {

                // Gson keeps JSON key order. A profile records only the selected name seen so far,
                // so the selection key must come before the profiles object to apply to them.
                final JsonObject readJson = new JsonParser().parse(new FileReader(profilesFile)).getAsJsonObject();
                String selectedProfile = CommonStrings.STRINGS[3];
                for (final Map.Entry<String, JsonElement> entry : readJson.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(LauncherStrings.STRINGS[798])) {
                        selectedProfile = entry.getValue().getAsString();
                    }
                    if (entry.getKey().equalsIgnoreCase(ClientStrings.stringTable[557])) {
                        final JsonObject profilesJson = entry.getValue().getAsJsonObject();
                        for (final Map.Entry<String, JsonElement> versionEntry : profilesJson.entrySet()) {
                            final HashMap<String, String> hm = new HashMap<>();
                            hm.put(LauncherStrings.STRINGS[798], selectedProfile);
                            for (final Map.Entry<String, JsonElement> profileVal : versionEntry.getValue().getAsJsonObject().entrySet()) {

                                if (profileVal.getKey().equalsIgnoreCase(ClientStrings.stringTable[2])) {
                                    JsonObject jsonObject = profileVal.getValue().getAsJsonObject();
                                    // Every nested entry overwrites the same two keys, so only the
                                    // last nested entry and its last value remain.
                                    for (Map.Entry<String, JsonElement> nested : jsonObject.entrySet()) {
                                        hm.put(CommonStrings.STRINGS[183], nested.getKey());
                                        for (Map.Entry<String, JsonElement> nestedValue : nested.getValue().getAsJsonObject().entrySet()) {
                                            hm.put(ClientStrings.stringTable[549], nestedValue.getValue().getAsString());
                                        }
                                    }
                                }
                                else if (profileVal.getKey().equalsIgnoreCase(CommonStrings.STRINGS[826]) || profileVal.getKey().equalsIgnoreCase(ClientStrings.stringTable[549]) || profileVal.getKey().equalsIgnoreCase(CommonStrings.STRINGS[183]) || profileVal.getKey().equalsIgnoreCase(ClientStrings.stringTable[550])) {
                                    hm.put(profileVal.getKey(), profileVal.getValue().getAsString());
                                }
                            }
                            profiles.add(hm);
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.selectedButton = null;
        this.profileButtons.clear();
        int index = 0;
        for (final HashMap<String, String> hm2 : profiles) {
            String versionName = hm2.get(ClientStrings.stringTable[549]);
            final ButtonEntry entryButton = new ButtonEntry(50, hm2, this.screenWidth - 200, index * 25, 130, 25);
            this.profileButtons.add(entryButton);
            // The matching profile is moved to the top: it takes y 0, and the first entry takes
            // its row. The list order itself stays unchanged.
            if (this.minecraft.profile != null && versionName.equalsIgnoreCase(this.minecraft.profile.name)) {
                this.selectedButton = entryButton;
                if (index != 0) {
                    final ButtonEntry firstButton = (ButtonEntry)this.profileButtons.get(0);
                    firstButton.yPosition = index * 25;
                    this.selectedButton.yPosition = 0;
                }
            }
            ++index;
        }
        // If no profile matches the current name, the first profile becomes the selection. With no
        // profiles, the selection stays null.
        if (this.selectedButton == null && !this.profileButtons.isEmpty()) {
            this.selectedButton = (ButtonEntry)this.profileButtons.get(0);
        }
        // The warning bounds are written under the lock, so the hit test in mouseClicked reads a
        // consistent set.
        synchronized (this.lock) {
            this.warningTitleWidth = this.fontRenderer.getStringWidth(this.warningTitle);
            this.warningTextWidth = this.fontRenderer.getStringWidth(this.warningText);
            final int maxWidth = Math.max(this.warningTitleWidth, this.warningTextWidth);
            // The box is centred on the wider of the two warning strings and is 24 high. Its
            // bottom edge sits on the top of the first button.
            this.leftEdge = (this.screenWidth - maxWidth) / 2;
            this.topEdge = this.components.get(0).yPosition - 24;
            this.rightEdge = this.leftEdge + maxWidth;
            this.bottomEdge = this.topEdge + 24;
        }
    }

    @Override
    public void update() { ++ProfileTitleScreen.tickCount; }

    private void blurBackground() {
        this.minecraft.renderer2.bindTexture(this.backgroundTexture2);
        GL11.glTexParameteri(3553, 10241, 9729);
        GL11.glTexParameteri(3553, 10240, 9729);
        // This copies the lower-left 256x256 of the current read buffer into the texture. It only
        // works while the panorama is still there, before drawScreen rebinds the game's render
        // target.
        GL11.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0, 256, 256);
        GL11.glEnable(3042);
        GLState.blendFunc(770, 771, 1, 0);
        // Alpha writes are masked so repeated blurring does not change destination alpha.
        GL11.glColorMask(true, true, true, false);
        final QuadBatch batch = QuadBatch.INSTANCE;
        batch.begin(7);
        // The alpha test is off so the low-alpha passes are not discarded.
        GL11.glDisable(3008);
        for (int pass = 0; pass < 3; ++pass) {
            // Three passes shifted by -1/256, 0 and +1/256, one texel of the 256 texture, with
            // alpha 1, 1/2 and 1/3. This smears the image sideways by a pixel each call.
            batch.setColor(1.0f, 1.0f, 1.0f, 1.0f / (pass + 1));
            final int screenWidth = this.screenWidth;
            final int screenHeight = this.screenHeight;
            final float offset = (pass - 1) / 256.0f;
            batch.addVertexWithTexture((double)screenWidth, (double)screenHeight, (double)this.zLevel, (double)(offset + 0.0f), 1.0);
            batch.addVertexWithTexture((double)screenWidth, 0.0, (double)this.zLevel, (double)(offset + 1.0f), 1.0);
            batch.addVertexWithTexture(0.0, 0.0, (double)this.zLevel, (double)(offset + 1.0f), 0.0);
            batch.addVertexWithTexture(0.0, (double)screenHeight, (double)this.zLevel, (double)(offset + 0.0f), 0.0);
        }
        batch.finish();
        GL11.glEnable(3008);
        GL11.glColorMask(true, true, true, true);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTick) {
        GL11.glDisable(3008);
        final RenderTarget renderTarget = this.minecraft.rendererSource;
        RenderTarget.unbindFramebuffer();
        // The panorama is drawn into a 256x256 corner of the default framebuffer. This size must
        // match the 256x256 texture made in initGui and the copy in blurBackground.
        GL11.glViewport(0, 0, 256, 256);
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        GL11.glMatrixMode(5889);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        Project.gluPerspective(120.0f, 1.0f, 0.05f, 10.0f);
        GL11.glMatrixMode(5888);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
        GL11.glRotatef(90.0f, 0.0f, 0.0f, 1.0f);
        GL11.glEnable(3042);
        GL11.glDisable(3008);
        GL11.glDisable(2884);
        GL11.glDepthMask(false);
        GLState.blendFunc(770, 771, 1, 0);
        for (int layer = 0; layer < 64; ++layer) {
            GL11.glPushMatrix();
            // Each layer is nudged on an 8x8 grid. With (n/8 - 0.5)/64 the x and y offsets run
            // from -0.0078 to +0.0059.
            GL11.glTranslatef((layer % 8 / 8.0f - 0.5f) / 64.0f, (layer / 8 / 8.0f - 0.5f) / 64.0f, 0.0f);
            // The tilt is 20 plus 25 times sinTable(ticks/400). The spin turns 0.1 degree per
            // tick, one full turn every 3600 ticks. tickCount is static, so the motion carries
            // over when the screen is rebuilt.
            GL11.glRotatef(MathHelper.sinTable((ProfileTitleScreen.tickCount + partialTick) / 400.0f) * 25.0f + 20.0f, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(-(ProfileTitleScreen.tickCount + partialTick) * 0.1f, 0.0f, 1.0f, 0.0f);
            for (int side = 0; side < 6; ++side) {
                GL11.glPushMatrix();
                if (side == 1) {
                    GL11.glRotatef(90.0f, 0.0f, 1.0f, 0.0f);
                }
                if (side == 2) {
                    GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
                }
                if (side == 3) {
                    GL11.glRotatef(-90.0f, 0.0f, 1.0f, 0.0f);
                }
                if (side == 4) {
                    GL11.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
                }
                if (side == 5) {
                    GL11.glRotatef(-90.0f, 1.0f, 0.0f, 0.0f);
                }
                this.minecraft.renderer2.bindTexture(ProfileTitleScreen.panoramaTextures[side]);
                tessellator.begin(7);
                // Alpha falls with each layer by integer division: layer 0 gets 255, layer 1 gets
                // 127, layer 63 gets 3. The 64 jittered copies then average into a soft image.
                tessellator.setColor(16777215, 255 / (layer + 1));
                tessellator.addVertexWithTexture(-1.0, -1.0, 1.0, 0.0, 0.0);
                tessellator.addVertexWithTexture(1.0, -1.0, 1.0, 1.0, 0.0);
                tessellator.addVertexWithTexture(1.0, 1.0, 1.0, 1.0, 1.0);
                tessellator.addVertexWithTexture(-1.0, 1.0, 1.0, 0.0, 1.0);
                tessellator.finish();
                GL11.glPopMatrix();
            }
            GL11.glPopMatrix();
            // Alpha writes are masked after the first layer finishes, so only layer 0 sets
            // destination alpha. The later layers only blend colour over it.
            GL11.glColorMask(true, true, true, false);
        }
        tessellator.setOffset(0.0, 0.0, 0.0);
        GL11.glColorMask(true, true, true, true);
        GL11.glMatrixMode(5889);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glPopMatrix();
        GL11.glDepthMask(true);
        GL11.glEnable(2884);
        GL11.glEnable(2929);
        // Each call copies the previous result and blurs it again, so seven calls widen the blur
        // step by step.
        this.blurBackground();
        this.blurBackground();
        this.blurBackground();
        this.blurBackground();
        this.blurBackground();
        this.blurBackground();
        this.blurBackground();
        // The render target and full viewport are restored only after all blur passes, so the
        // copies still read the 256x256 panorama.
        this.minecraft.rendererSource.bindFramebuffer(true);
        GL11.glViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        tessellator.begin(7);
        // The longer screen side maps to 240/256 of the blurred texture, centred on 0.5. At
        // 480x270 the scale is 0.25, halfV is 0.46875 and halfU is about 0.264.
        final float scale = (this.screenWidth > this.screenHeight) ? (120.0f / this.screenWidth) : (120.0f / this.screenHeight);
        final float halfU = this.screenHeight * scale / 256.0f;
        final float halfV = this.screenWidth * scale / 256.0f;
        tessellator.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        final int screenWidth = this.screenWidth;
        final int screenHeight = this.screenHeight;
        tessellator.addVertexWithTexture(0.0, (double)screenHeight, (double)this.zLevel, (double)(0.5f - halfU), (double)(halfV + 0.5f));
        tessellator.addVertexWithTexture((double)screenWidth, (double)screenHeight, (double)this.zLevel, (double)(0.5f - halfU), (double)(0.5f - halfV));
        tessellator.addVertexWithTexture((double)screenWidth, 0.0, (double)this.zLevel, (double)(halfU + 0.5f), (double)(0.5f - halfV));
        tessellator.addVertexWithTexture(0.0, 0.0, (double)this.zLevel, (double)(halfU + 0.5f), (double)(halfV + 0.5f));
        tessellator.finish();
        GL11.glEnable(3008);
        this.drawGradientRect(0.0f, 0.0f, this.screenWidth, this.screenHeight, 1610612735, 805306367);
        this.drawRect(0.0f, 0.0f, this.screenWidth, 25.0f, -819846622);
        final String infoText = ClientStrings.stringTable[539] + ClientContext.getVersion() + CommonStrings.STRINGS[791] + ClientContext.getBuildNumber() + CommonStrings.STRINGS[92] + ClientContext.getChannel() + CommonStrings.STRINGS[22];

        this.drawString(this.fontRenderer, infoText, 2, this.screenHeight - 10, -1);
        final String cornerText = ClientStrings.stringTable[540];
        this.drawString(this.fontRenderer, cornerText, this.screenWidth - this.fontRenderer.getStringWidth(cornerText) - 2, this.screenHeight - 10, -1);
        // The warning box is drawn only for a non-empty title. The text line sits 12 above the
        // first button.
        if (this.warningTitle != null && this.warningTitle.length() > 0) {
            this.drawRect(this.leftEdge - 2, this.topEdge - 2, this.rightEdge + 2, this.bottomEdge - 1, 1428160512);
            this.drawString(this.fontRenderer, this.warningTitle, this.leftEdge, this.topEdge, -1);
            this.drawString(this.fontRenderer, this.warningText, (this.screenWidth - this.warningTextWidth) / 2, this.components.get(0).yPosition - 12, -1);
        }
        GL11.glPushMatrix();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        GL11.glEnable(3042);
        this.minecraft.renderer2.bindTexture(new ResourceLocation(ClientStrings.stringTable[237]));
        GL11.glBegin(7);
        GL11.glTexCoord2d(0.0, 0.0);
        GL11.glVertex2d(10.0, 5.0);
        GL11.glTexCoord2d(0.0, 1.0);
        GL11.glVertex2d(10.0, 20.0);
        GL11.glTexCoord2d(1.0, 1.0);
        GL11.glVertex2d(40.0, 20.0);
        GL11.glTexCoord2d(1.0, 0.0);
        GL11.glVertex2d(40.0, 5.0);
        GL11.glEnd();
        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    @Override
    public final void onComponentSelected(final ButtonWidget2 buttonWidget) {
        final DisplayWindow mc = this.minecraft;
        // Ids are distinct, so at most one branch runs even though they are not chained with else.
        if (buttonWidget.buttonId == 0) {
            mc.displayScreen(new GameOptionsScreen(this, mc.gameSettings));
        }
        if (buttonWidget.buttonId == 5) {
            this.minecraft.displayScreen(new MainMenuScreen2(this, mc.gameSettings, mc.languageManager));
        }
        if (buttonWidget.buttonId == 66) {
            mc.displayScreen(new EditorScreen());
        }
        if (buttonWidget.buttonId == 67) {
            mc.displayScreen(new ServerListScreen2(this));
        }
        if (buttonWidget.buttonId == 1) {
            mc.displayScreen(new FileListScreen(this));
        }
        if (buttonWidget.buttonId == 2) {
            mc.displayScreen(new ServerListScreen2(this));
        }
        if (buttonWidget.buttonId == 14) {
            final ReflectiveInstantiator buttonScreen = new ReflectiveInstantiator();
            buttonScreen.open(this);
        }
        if (buttonWidget.buttonId == 4) {
            mc.fullscreen = false;
        }
        if (buttonWidget.buttonId == 11) {
            mc.connect(StringConstants.stringTable[802], StringConstants.stringTable[802], ParticleType.context);
        }
        if (buttonWidget.buttonId == 12) {
            final FileStore storage = mc.resolver2;
            final SavedRecord worldInfo = storage.getEntry(StringConstants.stringTable[802]);
            if (worldInfo != null) {
                // The confirm screen reports back with id 12, which onStateChanged uses to refresh
                // storage.
                final ButtonScreen2 confirmScreen = FileListScreen.createDialog(this, worldInfo.getTitle(), 12);
                mc.displayScreen(confirmScreen);
            }
        }
    }

    @Override
    public final boolean pausesGame() { return false; }

    @Override
    public void keyTyped(final char keyChar, final int keyCode) {
        // Every key toggles fullscreen, not only Escape. Key code 1 is Escape in LWJGL.
        this.minecraft.toggleFullscreen();
        if (keyCode == 1) {
            this.minecraft.displayScreen(new PanoramaMenuScreen());
        }
    }

    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        final DisplayWindow mc = this.minecraft;
        // This 45x25 corner covers the image drawn at 10..40, 5..20 in drawScreen.
        if (mouseX <= 45 && mouseY <= 25) {
            mc.displayScreen(new PanoramaMenuScreen());
        }
        // dragging is only set in dispatchMouseMove when selectedButton is non-null, so
        // selectedButton is not checked here.
        if (this.dragging) {
            final int count = this.profileButtons.size();
            final ButtonEntry selected = this.selectedButton;
            int selectedHeight = selected.height;
            for (int i = 0; i < count; ++i) {
                final ButtonEntry entry = (ButtonEntry)this.profileButtons.get(i);
                // The first non-selected entry whose row contains the pointer swaps places with
                // the selected one: it moves to y 0, and the old selection takes its row. The loop
                // stops at that row even if the entry is not hoverable.
                if (entry != this.selectedButton && mouseX < entry.xPosition + entry.width && mouseY > entry.yPosition) {
                    if (mouseY < entry.yPosition + entry.height) {
                        if (entry.isHoverable() && entry != this.selectedButton) {
                            this.selectedButton.yPosition = entry.yPosition;
                            entry.yPosition = 0;
                            this.selectedButton = entry;
                        }
                        break;
                    }
                }
                final int entryHeight = entry.height;
            }
        }
        synchronized (this.lock) {
            // a click on the warning box asks to open its link
            if (this.warningTitle.length() > 0 && mouseX >= this.leftEdge && mouseX <= this.rightEdge && mouseY >= this.topEdge && mouseY <= this.bottomEdge) {
                // Id 13 is handled in onStateChanged, which opens warningLink if the prompt is
                // accepted.
                final MenuScreen5 linkPrompt = new MenuScreen5(this, this.warningLink, 13, true);
                linkPrompt.showHint = false;
                mc.displayScreen(linkPrompt);
            }
        }
    }

    @Override
    public final void onStateChanged(final boolean accepted, final int buttonId) {
        final DisplayWindow mc = this.minecraft;
        if (accepted && buttonId == 12) {
            final FileStore storage = mc.resolver2;
            storage.flush();
            storage.deleteFile(StringConstants.stringTable[802]);
            mc.displayScreen(this);
        }
        else if (buttonId == 13) {
            if (accepted) {
                try {
                    // The class and methods are looked up by name through reflection. A missing
                    // class, a failing call or a bad URI is all caught and logged.
                    Class desktopClass = Class.forName(LiteralStrings.strings[171]);
                    final Object desktop = desktopClass.getMethod(LiteralStrings.strings[172], (Class[])new Class[0]).invoke(null, new Object[0]);
                    desktopClass.getMethod(LiteralStrings.strings[173], URI.class).invoke(desktop, new URI(this.warningLink));
                }
                catch (Throwable e) {
                    ProfileTitleScreen.LOGGER.error(StringConstants.stringTable[803], e);
                }
            }
            // The screen returns here whether the link prompt was accepted or declined.
            mc.displayScreen(this);
        }
    }

    public final void dispatchMouseMove(final int mouseX, final int mouseY) {
        for (int i = 0; i < this.components.size(); ++i) {
            this.components.get(i).drawButton(this.minecraft, mouseX, mouseY);
        }
        for (int i = 0; i < this.buttonList.size(); ++i) {
            final TextLabel label = (TextLabel)this.buttonList.get(i);
        }
        if (this.selectedButton != null) {
            // Hover opens the list when the pointer is strictly inside the selected entry. Once
            // open, the list stays open while the pointer is within that entry's column, down 25
            // per profile. With 4 profiles and the selected entry at y 0, it stays open while 0 <
            // y < 100.
            this.dragging = (!this.dragging ? (mouseX > this.selectedButton.xPosition && mouseX < this.selectedButton.xPosition + this.selectedButton.width && mouseY > this.selectedButton.yPosition && mouseY < this.selectedButton.yPosition + this.selectedButton.height) : (mouseX > this.selectedButton.xPosition && mouseX < this.selectedButton.xPosition + this.selectedButton.width && mouseY > this.selectedButton.yPosition && mouseY < this.selectedButton.yPosition + 25 * this.profileButtons.size()));
            this.selectedButton.drawButton(this.minecraft, mouseX, mouseY);
            if (this.dragging) {
                final int count = this.profileButtons.size();
                final int selectedHeight = this.selectedButton.height;
                for (int i = 0; i < count; ++i) {
                    final ButtonEntry entry = (ButtonEntry)this.profileButtons.get(i);
                    if (entry != this.selectedButton) {
                        entry.drawButton(this.minecraft, mouseX, mouseY);
                    }
                    final int entryHeight = entry.height;
                }
            }
        }
    }

    static {
        ProfileTitleScreen.LOGGER = LogManager.getLogger();
        ProfileTitleScreen.random = new Random();
        ProfileTitleScreen.splashLocation = new ResourceLocation(StringConstants.stringTable[804]);
        new ResourceLocation(LiteralStrings.strings[723]);
        // The order must match the side index in drawScreen. Side 0 is unrotated, 1 to 3 turn
        // about y, and 4 and 5 turn about x.
        ProfileTitleScreen.panoramaTextures = new ResourceLocation[] { new ResourceLocation(StringConstants.stringTable[805]), new ResourceLocation(StringConstants.stringTable[806]), new ResourceLocation(StringConstants.stringTable[807]), new ResourceLocation(StringConstants.stringTable[808]), new ResourceLocation(StringConstants.stringTable[809]), new ResourceLocation(StringConstants.stringTable[810]) };
        ProfileTitleScreen.versionText = StringConstants.stringTable[811] + Action2.BOLD + StringConstants.stringTable[812] + Action2.RESET + StringConstants.stringTable[813];
    }
}
