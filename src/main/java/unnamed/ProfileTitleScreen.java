package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class ProfileTitleScreen extends PanoramaMenuScreen
{
    private static ResourceLocation reservedTexture;
    private Object handler;
    private float randomOffset;
    private List profileButtons;
    private ClassRegistry overlay;
    private ButtonWidget2 lastButton;
    private boolean dragging;
    private ButtonEntry selectedButton;

    public ProfileTitleScreen()
    {
        this.profileButtons = new ArrayList();
        this.dragging = false;
    }

    @Override
    public void initGui() {
        this.createPanoramaTexture();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        this.components.add(new GuiToggleButton(0, 45, 0, 50, 25, ClientStrings.stringTable[535], false));
        this.components.add(new GuiToggleButton(5, 95, 0, 50, 25, LauncherStrings.STRINGS[795], false));
        this.components.add(new GuiToggleButton(66, 145, 0, 65, 25, ClientStrings.stringTable[537], false));
        this.components.add(new TexturedButton(4, new ResourceLocation(LauncherStrings.STRINGS[796]), this.screenWidth - 65, 0, 65, 25, LauncherStrings.STRINGS[797], false));
        final ArrayList<HashMap<String, String>> profiles = readAccounts();
        this.selectedButton = null;
        this.profileButtons.clear();
        int index = 0;
        for (final HashMap<String, String> hm2 : profiles) {
            String versionName = hm2.get(ClientStrings.stringTable[549]);
            final ButtonEntry entryButton = new ButtonEntry(50, hm2, this.screenWidth - 200, index * 25, 130, 25);
            this.profileButtons.add(entryButton);
            // The matching profile is moved to the top: it takes y 0, and the first entry takes
            // its row. The list order itself stays unchanged.
            if (this.minecraft.profile != null && versionName != null && versionName.equalsIgnoreCase(this.minecraft.profile.name)) {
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
        this.layoutHint();
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTick) {
        this.drawPanorama(partialTick);
        this.drawGradientRect(0.0f, 0.0f, this.screenWidth, this.screenHeight, 1610612735, 805306367);
        this.drawRect(0.0f, 0.0f, this.screenWidth, 25.0f, -819846622);
        this.drawFooter();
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
    public void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        final DisplayWindow mc = this.minecraft;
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
                            // The chosen row's account becomes the game's profile; laid out
                            // again, the top row is the profile in use, switched or not.
                            AccountEntry.switchTo(accountEntry(entry.profile));
                            this.setWorldAndResolution(mc, this.screenWidth, this.screenHeight);
                        }
                        break;
                    }
                }
                final int entryHeight = entry.height;
            }
        }
    }

    /**
     * Reads the stored accounts from the accounts file in the game folder, one map of the
     * account's values a row, in the file's order; no file gives no rows.
     */
    public static ArrayList<HashMap<String, String>> readAccounts() {
        final File profilesFile = new File(DisplayWindow.getInstance().gameDir + File.separator + ClientStrings.stringTable[547]);
        final ArrayList<HashMap<String, String>> profiles = new ArrayList<>();
        if (profilesFile.exists()) {
            try (final FileReader reader = new FileReader(profilesFile)) {

                // Gson keeps JSON key order. A profile records only the selected name seen so far,
                // so the selection key must come before the profiles object to apply to them.
                final JsonObject readJson = new JsonParser().parse(reader).getAsJsonObject();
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
        return profiles;
    }

    /**
     * The account of one row that readAccounts gives, with the values a switch to it signs in with.
     */
    public static RegistryEntry accountEntry(final HashMap<String, String> account) {
        return new RegistryEntry(account.get(CommonStrings.STRINGS[826]), null, account.get(ClientStrings.stringTable[550]), account.get(ClientStrings.stringTable[549]), account.get(CommonStrings.STRINGS[183]));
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

}
