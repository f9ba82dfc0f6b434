/*
 * Shows the client's items as a paged list of ToggleButton3 entries, five per page, inside a
 * centred panel with a back button and, when there are more than five items, left and right page
 * arrows. The constructor builds the entries once from ClientContext. renderScaled places the back
 * button and the current page's entries on each frame, and mouseReleasedScaled hit-tests against
 * those same bounds, so clicks use whatever the last render laid out. The page field is the state
 * both handlers share. While the connection is down, renderScaled draws only two messages and the
 * back button.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * WidgetScreen that lists one ToggleButton3 per item, five per page, with a back button and left/right
 * page arrows.
 */
public final class PageListScreen extends AccountListModel {
    private ResourceLocation leftArrow;
    private ResourceLocation rightArrow;
    /**
     * Zero-based page index; page p covers list indices p*5 through p*5+4, so page 1 holds the
     * sixth to tenth entries.
     */
    private int page;
    private PathStepper pathStepper;
    private TextLabel2 backButton;
    /**
     * Filled only in the constructor, so it stays a snapshot of the items present when the screen
     * was built.
     */
    private List<ToggleButton3> entries3;
    private DistanceScaler titleFont;
    private ChainedFutureListener background;
    private TextLabelWidget overlay;
    private ChainedPlacementFeature gameSettings;

    @Override
    public final void renderScaled(float mouseX, float mouseY) {
        String message;
        super.renderScaled(mouseX, mouseY);
        ClientContext ctx;
        // The disconnected branch returns early, so no panel, entries or arrows are drawn, and the
        // back button moves up to sit under the two messages at originY/2+28.
        if ((!(ctx = ClientContext.getInstance()).connection.isConnected())) {
            TrueTypeFontRenderer fontRenderer = ClientContext.getInstance().cloudListId;
            message = StringTable3.literals[6];
            float centerX = this.originX / 2.0f;
            fontRenderer.drawCenteredString(message, centerX, this.originY / 2.0f - 10.0f, -1);
            TrueTypeFontRenderer fontRenderer2 = ClientContext.getInstance().cloudListId;
            message = StringTable3.literals[7];
            float centerX2 = this.originX / 2.0f;
            fontRenderer2.drawCenteredString(message, centerX2, this.originY / 2.0f + 4.0f, -1);
            TextLabel2 modLogo = backButton;
            float x = this.originX / 2.0f - 30.0f;
            modLogo.setBounds(x, this.originY / 2.0f + 28.0f, 60.0f, 12.0f);
            backButton.onHover(mouseX, mouseY, true);
            return;
        }
        float left = this.originX / 2.0f - 80.0f;
        float top = this.originY / 2.0f - 78.0f;
        float right = this.originX / 2.0f + 80.0f;
        // The backdrop panel is 160 wide and runs from 78 above the centre to 100 below it, drawn
        // in a fixed colour constant.
        DrawUtils.drawRect(left, top, right, this.originY / 2.0f + 100.0f, 788529152);
        TextLabel2 modLogo2 = backButton;
        float x2 = this.originX / 2.0f - 30.0f;
        // The back button's bounds are set only here, on every frame; mouseReleasedScaled tests
        // clicks against the bounds from the most recent render.
        modLogo2.setBounds(x2, this.originY / 2.0f + 105.0f, 60.0f, 12.0f);
        backButton.onHover(mouseX, mouseY, true);
        // With no entries, one message replaces the list, and the return also skips the arrows.
        if (entries3.isEmpty()) {
            ClientContext.getInstance().cloudListId.drawString(StringTable3.literals[8], this.originX / 2.0f, this.originY / 2.0f + 4.0f, -6381922);
            return;
        }
        float height = this.originY;
        float heightCopy = this.originY;
        float width = this.originX;
        float widthCopy = this.originX;
        TrueTypeFontRenderer fontRenderer3 = ClientContext.getInstance().renderContext2;
        // The header is a literal, then the entry count, then a suffix, drawn 90 above the centre.
        StringBuilder sb = new StringBuilder(String.valueOf(StringTable3.literals[9])).append(entries3.size());
        String message2 = sb.append(StringTable2.values[22]).toString();
        float centerX3 = this.originX / 2.0f;
        fontRenderer3.drawString(message2, centerX3, this.originY / 2.0f - 90.0f, -1);
        float y = 0.0f;
        int i = 0;
        // i is incremented before the test, so i-1 is the zero-based index. Entries outside the
        // current five-slot window get no new bounds and are not drawn.
        for (ToggleButton3 entry : entries3) {
            i++;
            if (i - 1 < this.page * 5 || i - 1 >= (this.page + 1) * 5) {
                continue;
            }
            // originX is cast to int before halving, so the division truncates: originX 427.0
            // gives 213-76 = 137. Entries are 152 wide and centred. They stack downward from 72
            // above the centre, each offset by the heights of the entries above it on the page.
            int x3 = (int) this.originX / 2 - 76;
            entry.setBounds(x3, (int) (this.originY / 2.0f - 72.0f + y), 152, entry.height);
            entry.drawScreen((int) mouseX, (int) mouseY, 1.0f);
            y += entry.height;
        }
        // The arrows appear only when there is more than one page. Their tint depends only on
        // hover, not on whether the page can move that way.
        if (entries3.size() > 5) {
            int hoverLeft;
            // The left hot zone lies strictly between 40 and 1 pixels left of the centre and 80 to
            // 100 below it. Hovering raises the tint alpha from 0.25 to 0.45.
            if (mouseX > this.originX / 2.0f - 40.0f) {
                if (mouseX < this.originX / 2.0f - 1.0f) {
                    if (mouseY > this.originY / 2.0f + 80.0f) {
                        if (mouseY < this.originY / 2.0f + 100.0f) {
                            hoverLeft = 1;
                        } else {
                            hoverLeft = 0;
                        }
                    } else {
                        hoverLeft = 0;
                    }
                } else {
                    hoverLeft = 0;
                }
            } else {
                hoverLeft = 0;
            }
            GL11.glColor4f(0.0f, 0.0f, 0.0f, hoverLeft != 0 ? 0.45f : 0.25f);
            ResourceLocation resourceLocation = this.leftArrow;
            float leftArrowX = this.originX / 2.0f - 10.0f;
            RenderHelper.drawTextureAt(resourceLocation, 4.0f, leftArrowX, this.originY / 2.0f + 84.0f);
            int hoverRight;
            // The right hot zone mirrors the left one, which leaves a 2-pixel strip at the centre
            // that belongs to neither arrow.
            if (mouseX > this.originX / 2.0f + 1.0f) {
                if (mouseX < this.originX / 2.0f + 40.0f) {
                    if (mouseY > this.originY / 2.0f + 80.0f) {
                        if (mouseY < this.originY / 2.0f + 100.0f) {
                            hoverRight = 1;
                        } else {
                            hoverRight = 0;
                        }
                    } else {
                        hoverRight = 0;
                    }
                } else {
                    hoverRight = 0;
                }
            } else {
                hoverRight = 0;
            }
            GL11.glColor4f(0.0f, 0.0f, 0.0f, hoverRight != 0 ? 0.45f : 0.25f);
            ResourceLocation resourceLocation2 = this.rightArrow;
            float rightArrowX = this.originX / 2.0f + 10.0f;
            RenderHelper.drawTextureAt(resourceLocation2, 4.0f, rightArrowX, this.originY / 2.0f + 84.0f);
        }
    }

    
    /**
     * Starts on page 0 with one entry per item from ClientContext.getItems, in iteration order.
     * The arrow textures and the back button label come from string tables.
     */
    public PageListScreen() {
        this.entries3 = new ArrayList<ToggleButton3>();
        this.leftArrow = new ResourceLocation(StringTable3.literals[4]);
        this.rightArrow = new ResourceLocation(StringTable3.literals[5]);
        this.backButton = new TextLabel2(ClientStrings.stringTable[436]);
        this.page = 0;
        Iterator<ItemRecord> iterator = ClientContext.getInstance().getItems().iterator();
        while (iterator.hasNext()) {
            this.entries3.add(new ToggleButton3(iterator.next(), 1.0f));
        }
    }

    
    @Override
    public final void mouseReleasedScaled(float mouseX, float mouseY, int button) {
        DisplayWindow displayWindow;
        SoundResourceLoader particleFont;
        super.mouseReleasedScaled(mouseX, mouseY, button);
        // A back button click plays the sound built from StringTable2.values[105], switches to
        // PanoramaMenuScreen, and returns before any arrow or entry handling.
        if (backButton.contains(mouseX, mouseY)) {
            displayWindow = DisplayWindow.getInstance();
            particleFont = displayWindow.soundHandler;
            ProjectileEntity projectile = ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.values[105]), 1.0f);
            particleFont.addSound(projectile);
            displayWindow.displayScreen(new PanoramaMenuScreen());
            return;
        }
        if (entries3.size() > 5) {
            int hoverLeft;
            // These are the same hot zones as in renderScaled; keep the two in step so the
            // highlighted arrow is the one that reacts to clicks.
            if (mouseX > this.originX / 2.0f - 40.0f) {
                if (mouseX < this.originX / 2.0f - 1.0f) {
                    if (mouseY > this.originY / 2.0f + 80.0f) {
                        if (mouseY < this.originY / 2.0f + 100.0f) {
                            hoverLeft = 1;
                        } else {
                            hoverLeft = 0;
                        }
                    } else {
                        hoverLeft = 0;
                    }
                } else {
                    hoverLeft = 0;
                }
            } else {
                hoverLeft = 0;
            }
            int hoverRight;
            if (mouseX > this.originX / 2.0f + 1.0f) {
                if (mouseX < this.originX / 2.0f + 40.0f) {
                    if (mouseY > this.originY / 2.0f + 80.0f) {
                        if (mouseY < this.originY / 2.0f + 100.0f) {
                            hoverRight = 1;
                        } else {
                            hoverRight = 0;
                        }
                    } else {
                        hoverRight = 0;
                    }
                } else {
                    hoverRight = 0;
                }
            } else {
                hoverRight = 0;
            }
            // Left is checked first and only moves when above page 0. Right uses float division so
            // a partial last page counts: 12 entries give 2.4, allowing pages 0 to 2, while 10
            // entries give 2.0 and stop at page 1.
            if (this.page > 0 && hoverLeft != 0) {
                --this.page;
                displayWindow = DisplayWindow.getInstance();
                particleFont = displayWindow.soundHandler;
                ProjectileEntity projectile = ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.values[105]), 1.0f);
                particleFont.addSound(projectile);
            } else if (hoverRight != 0 && this.page + 1 < entries3.size() / 5.0f) {
                ++this.page;
                displayWindow = DisplayWindow.getInstance();
                particleFont = displayWindow.soundHandler;
                ProjectileEntity projectile = ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.values[105]), 1.0f);
                particleFont.addSound(projectile);
            }
        }
        // Forwards the click to each entry in the current page window, with page as updated above;
        // entries outside the window never receive it.
        int i = 0;
        for (ToggleButton3 entry : entries3) {
            if (i++ < this.page * 5 || i - 1 >= (this.page + 1) * 5) {
                continue;
            }
            entry.mouseClicked((int) mouseX, (int) mouseY, button);
        }
    }
}
