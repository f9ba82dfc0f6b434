/*
 * Draws a vertically scrolling list of fixed-height rows in the band between top and bottom, and
 * turns mouse input into row clicks, drags and wheel scrolling. Subclasses supply the row count,
 * per-row drawing, the selection test and click handling. drawScreen runs once per frame with the
 * pointer position: it updates scrollAmount from input, clamps it, then draws the background,
 * rows, edge covers, shadows and scrollbar. Press state carries across frames in pressY, so a drag
 * begun in one frame continues until the button is released inside the list.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableSlotList2 {

    private DisplayWindow parent;
    private int textureManager;

    public int width;
    private int top;
    private int bottom;

    public int mouseX;
    public int mouseY;
    /**
     * Press state across frames: -1 means the button is up and the next press may start a drag, -2
     * means the current press must not drag, and a value of 0 or more is the pointer Y of the
     * previous frame during an active drag.
     */
    public float pressY;

    /**
     * Pixel offset of the content, applied as rowsTop = top + 4 - scrollAmount; clampScroll keeps
     * it between 0 and the maximum scroll, or negative when the content is shorter than the view.
     */
    public float scrollAmount;

    /**
     * Only ever set to true here; when false, clampScroll would pin short lists to offset 0
     * instead of letting scrollAmount go negative.
     */
    private boolean clampTop;
    private boolean mouseEnabled;

    public int left;
    public int right;

    /**
     * Width of the clickable and highlighted row column, centred on width / 2.
     */
    public int listWidth = 220;

    public int slotHeight;

    public boolean enabled;

    public boolean showBackground;
    public boolean showEdges;

    public boolean highlightSelected;

    /**
     * Index of the last clicked row, used only to detect a second click on the same row for
     * double-click.
     */
    private int selectedIndex;
    /**
     * Lower bound of the second edge cover drawn from bottom when showEdges is set.
     */
    private int headerY;

    private BlockRefHolder owner;
    private int padding;

    /**
     * Multiplier from pointer movement to scroll change: 1 when dragging the rows, and a negative
     * ratio when dragging the scrollbar thumb, so the content moves opposite to the pointer there.
     */
    public float dragFactor;

    private long lastClickTime;
    private int contentOffset;

    /**
     * Starts with pressY at -2, so a press already held when the list first appears cannot begin a
     * drag until the button has been released once inside the list.
     */
    public ScrollableSlotList2(DisplayWindow parent, int width, int headerY, int top, int bottom, int unused) {
        this.clampTop = true;
        this.pressY = -2.0F;
        this.selectedIndex = -1;
        this.highlightSelected = true;
        this.showEdges = true;
        this.showBackground = true;
        this.mouseEnabled = true;
        this.parent = parent;
        this.width = width;
        this.headerY = headerY;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = 18;
        this.left = 0;
        this.right = width;
    }

    public abstract int getSize();
    public abstract void drawSlot(int index, int y);

    public abstract boolean isSelected(int index);

    public final void drawScreen(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        int size = getSize();
        // The scrollbar is a 6-pixel column placed 124 pixels right of the centre, outside the
        // 220-pixel row column at its default width.
        int scrollBarLeft = this.width / 2 + 124;
        int scrollBarRight = scrollBarLeft + 6;

        if (mouseX > this.left && mouseX < this.right && mouseY > this.top && mouseY < this.bottom) {
            if (Mouse.isButtonDown(0) && this.mouseEnabled) {
                // A new press begins only after a frame that saw the button up inside the list,
                // which set pressY to -1.
                if (this.pressY == -1.0F) {
                    boolean startDrag = true;

                    if (mouseY >= this.top && mouseY <= this.bottom) {
                        int listLeft = this.width / 2 - this.listWidth / 2;
                        int listRight = this.width / 2 + this.listWidth / 2;
                        // The 4 matches the top padding of the first row. For example, with top
                        // 32, scrollAmount 10, mouseY 70 and slotHeight 18, relativeY is 44 and
                        // slotIndex is 2.
                        int relativeY = mouseY - this.top + (int) this.scrollAmount - 4;
                        int slotIndex = relativeY / this.slotHeight;

                        if (mouseX >= listLeft && mouseX <= listRight && slotIndex >= 0 && relativeY >= 0 && slotIndex < size) {
                            // Double-click means the same row as the previous click within 250 ms.
                            // The flag is computed before selectedIndex and lastClickTime are
                            // updated, so the callback sees it against the earlier click.
                            boolean doubleClick = slotIndex == this.selectedIndex && DisplayWindow.getSystemTimeMillis() - this.lastClickTime < 250L;
                            this.elementClicked(slotIndex, doubleClick);
                            this.selectedIndex = slotIndex;
                            this.lastClickTime = DisplayWindow.getSystemTimeMillis();
                        } else if (mouseX >= listLeft && mouseX <= listRight && relativeY < 0) {
                            startDrag = false;
                        }

                        if (mouseX >= scrollBarLeft && mouseX <= scrollBarRight) {
                            this.dragFactor = -1.0F;
                            // Floored at 1 so the ratio below never divides by zero when the
                            // content fits the view.
                            int maxScroll = this.getMaxScroll();

                            if (maxScroll < 1) {
                                maxScroll = 1;
                            }

                            // The thumb length scales with the visible fraction of the content.
                            // For example, a 200-pixel view over 360 pixels of content gives
                            // 200*200/360 = 111 pixels, then clamped to between 32 and the view
                            // height minus 8.
                            int thumbHeight = (this.bottom - this.top) * (this.bottom - this.top) / Math.max(1, this.getContentHeight());

                            if (thumbHeight < 32) {
                                thumbHeight = 32;
                            }

                            if (thumbHeight > this.bottom - this.top - 8) {
                                thumbHeight = this.bottom - this.top - 8;
                            }

                            // Scales pointer motion to the scroll range. Continuing the example,
                            // maxScroll 164 gives -1 / (89/164), about -1.84, so dragging the
                            // thumb down 10 pixels adds about 18 pixels of scroll.
                            this.dragFactor /= (float) (this.bottom - this.top - thumbHeight) / (float) maxScroll;
                        } else {
                            this.dragFactor = 1.0F;
                        }

                        if (startDrag) {
                            this.pressY = (float) mouseY;
                        } else {
                            this.pressY = -2.0F;
                        }
                    } else {
                        this.pressY = -2.0F;
                    }
                } else if (this.pressY >= 0.0F) {
                    // Moves by the pointer delta since the last frame, then stores the new Y so
                    // each frame applies only its own movement.
                    this.scrollAmount -= ((float) mouseY - this.pressY) * this.dragFactor;
                    this.pressY = (float) mouseY;
                }
            } else {
                // Mouse wheel scrolls by half a slot per notch
                while (!this.parent.gameSettings.inputBlocked && Mouse.next()) {
                    int wheel = Mouse.getEventDWheel();

                    if (wheel != 0) {
                        if (wheel > 0) {
                            wheel = -1;
                        } else if (wheel < 0) {
                            wheel = 1;
                        }

                        this.scrollAmount += (float) (wheel * this.slotHeight / 2);
                    }

                    this.parent.currentScreen.handleMouseInput();
                }

                // Button up inside the list re-arms pressY so the next press can start a click or
                // drag.
                this.pressY = -1.0F;
            }
        }

        // Clamping runs on every frame, before any drawing, so rows, hit tests and the thumb all
        // use an in-range offset.
        this.clampScroll();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        QuadBatch tessellator = QuadBatch.INSTANCE;

        if (this.showBackground) {
            this.parent.renderer2.bindTexture(DrawUtils.widgetsTexture);
            float f = 32.0F;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            tessellator.begin(7);
            tessellator.setColorRgb(2105376);
            // Texture coordinates are pixel positions divided by 32, so the texture tiles every 32
            // pixels. Adding scrollAmount to V makes the background scroll with the rows.
            tessellator.addVertexWithTexture((double) this.left, (double) this.bottom, 0.0D, (double) ((float) this.left / f), (double) ((float) (this.bottom + (int) this.scrollAmount) / f));
            tessellator.addVertexWithTexture((double) this.right, (double) this.bottom, 0.0D, (double) ((float) this.right / f), (double) ((float) (this.bottom + (int) this.scrollAmount) / f));
            tessellator.addVertexWithTexture((double) this.right, (double) this.top, 0.0D, (double) ((float) this.right / f), (double) ((float) (this.top + (int) this.scrollAmount) / f));
            tessellator.addVertexWithTexture((double) this.left, (double) this.top, 0.0D, (double) ((float) this.left / f), (double) ((float) (this.top + (int) this.scrollAmount) / f));
            tessellator.finish();
        }

        int rowLeft = this.left + this.width / 2 - this.listWidth / 2 + 2;
        int rowsTop = this.top + 4 - (int) this.scrollAmount;
        int rowCount = this.getSize();
        QuadBatch tess = QuadBatch.INSTANCE;

        for (int i = 0; i < rowCount; ++i) {
            // Rows start 4 pixels below top, and each row's drawn body is slotHeight - 4 tall.
            int slotY = rowsTop + i * this.slotHeight;
            int rowHeight = this.slotHeight - 4;

            // Only rows overlapping the visible area are drawn
            if (slotY + (this.showEdges ? 0 : rowHeight) <= this.bottom && slotY + (this.showEdges ? rowHeight : 0) >= this.top) {
                if (this.highlightSelected && this.isSelected(i)) {
                    int highlightLeft = this.left + (this.width / 2 - this.listWidth / 2);
                    int highlightRight = this.left + this.width / 2 + this.listWidth / 2;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    // Draws the highlight as a coloured quad two pixels larger than the row, then
                    // a black quad inset by one pixel, leaving a one-pixel frame. Texturing is off
                    // while it draws and is turned back on after.
                    tess.begin(7);
                    tess.setColorRgb(0x808080);
                    tess.addVertexWithTexture((double) highlightLeft, (double) (slotY + rowHeight + 2), 0.0D, 0.0D, 1.0D);
                    tess.addVertexWithTexture((double) highlightRight, (double) (slotY + rowHeight + 2), 0.0D, 1.0D, 1.0D);
                    tess.addVertexWithTexture((double) highlightRight, (double) (slotY - 2), 0.0D, 1.0D, 0.0D);
                    tess.addVertexWithTexture((double) highlightLeft, (double) (slotY - 2), 0.0D, 0.0D, 0.0D);
                    tess.setColorRgb(0);
                    tess.addVertexWithTexture((double) (highlightLeft + 1), (double) (slotY + rowHeight + 1), 0.0D, 0.0D, 1.0D);
                    tess.addVertexWithTexture((double) (highlightRight - 1), (double) (slotY + rowHeight + 1), 0.0D, 1.0D, 1.0D);
                    tess.addVertexWithTexture((double) (highlightRight - 1), (double) (slotY - 1), 0.0D, 1.0D, 0.0D);
                    tess.addVertexWithTexture((double) (highlightLeft + 1), (double) (slotY - 1), 0.0D, 0.0D, 0.0D);
                    tess.finish();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }

                this.drawSlot(i, slotY);
            }
        }

        GL11.glDisable(GL11.GL_DEPTH_TEST);

        if (this.showEdges) {
            // Redraws the background over the strip above top and the strip from bottom to
            // headerY, hiding parts of rows that scroll past the edges. Depth testing is disabled
            // first so these covers draw over the rows.
            this.drawGradientRect(0, this.top, 255, 255);
            this.drawGradientRect(this.bottom, this.headerY, 255, 255);
        }

        GL11.glEnable(GL11.GL_BLEND);
        GLState.blendFunc(770, 771, 0, 1);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        tess = QuadBatch.INSTANCE;

        if (this.showEdges) {
            // Shadow strips four pixels deep inside each edge, fading from opaque black at the
            // edge to transparent, using the smooth shading and blending enabled above.
            tess.begin(7);
            tess.setColor(0, 0);
            tess.addVertexWithTexture((double) this.left, (double) (this.top + 4), 0.0D, 0.0D, 1.0D);
            tess.addVertexWithTexture((double) this.right, (double) (this.top + 4), 0.0D, 1.0D, 1.0D);
            tess.setColor(0, 255);
            tess.addVertexWithTexture((double) this.right, (double) this.top, 0.0D, 1.0D, 0.0D);
            tess.addVertexWithTexture((double) this.left, (double) this.top, 0.0D, 0.0D, 0.0D);
            tess.finish();
            QuadBatch tess1 = QuadBatch.INSTANCE;
            tess1.begin(7);
            tess1.setColor(0, 255);
            tess1.addVertexWithTexture((double) this.left, (double) this.bottom, 0.0D, 0.0D, 1.0D);
            tess1.addVertexWithTexture((double) this.right, (double) this.bottom, 0.0D, 1.0D, 1.0D);
            tess1.setColor(0, 0);
            tess1.addVertexWithTexture((double) this.right, (double) (this.bottom - 4), 0.0D, 1.0D, 0.0D);
            tess1.addVertexWithTexture((double) this.left, (double) (this.bottom - 4), 0.0D, 0.0D, 0.0D);
            tess1.finish();
        }

        int maxScroll = this.getMaxScroll();

        // The scrollbar appears only when the content is taller than the view minus its padding;
        // this also guarantees getContentHeight is positive for the division below.
        if (maxScroll > 0) {
            int thumbHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();

            if (thumbHeight < 32) {
                thumbHeight = 32;
            }

            if (thumbHeight > this.bottom - this.top - 8) {
                thumbHeight = this.bottom - this.top - 8;
            }

            // Maps the scroll offset linearly onto the free track. With scrollAmount 82, a
            // 200-pixel track, a 111-pixel thumb and maxScroll 164, the thumb starts 82*89/164 =
            // 44 pixels below top.
            int thumbTop = (int) this.scrollAmount * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;

            if (thumbTop < this.top) {
                thumbTop = this.top;
            }

            // Three quads: the full-height track, then the thumb, then a lighter face one pixel
            // short on the right and bottom, giving the thumb a shaded edge.
            QuadBatch tess2 = QuadBatch.INSTANCE;
            tess2.begin(7);
            tess2.setColor(0, 255);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) this.bottom, 0.0D, 0.0D, 1.0D);
            tess2.addVertexWithTexture((double) scrollBarRight, (double) this.bottom, 0.0D, 1.0D, 1.0D);
            tess2.addVertexWithTexture((double) scrollBarRight, (double) this.top, 0.0D, 1.0D, 0.0D);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) this.top, 0.0D, 0.0D, 0.0D);
            tess2.finish();
            tess2 = QuadBatch.INSTANCE;
            tess2.begin(7);
            tess2.setColor(8421504, 255);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) (thumbTop + thumbHeight), 0.0D, 0.0D, 1.0D);
            tess2.addVertexWithTexture((double) scrollBarRight, (double) (thumbTop + thumbHeight), 0.0D, 1.0D, 1.0D);
            tess2.addVertexWithTexture((double) scrollBarRight, (double) thumbTop, 0.0D, 1.0D, 0.0D);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) thumbTop, 0.0D, 0.0D, 0.0D);
            tess2.finish();
            tess2 = QuadBatch.INSTANCE;
            tess2.begin(7);
            tess2.setColor(12632256, 255);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) (thumbTop + thumbHeight - 1), 0.0D, 0.0D, 1.0D);
            tess2.addVertexWithTexture((double) (scrollBarRight - 1), (double) (thumbTop + thumbHeight - 1), 0.0D, 1.0D, 1.0D);
            tess2.addVertexWithTexture((double) (scrollBarRight - 1), (double) thumbTop, 0.0D, 1.0D, 0.0D);
            tess2.addVertexWithTexture((double) scrollBarLeft, (double) thumbTop, 0.0D, 0.0D, 0.0D);
            tess2.finish();
        }

        // Restores the texture, shading, alpha-test and blend state that the rest of the frame
        // expects.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_BLEND);
    }

    public abstract void elementClicked(int index, boolean doubleClick);

    /**
     * A negative maximum, meaning the content is shorter than the view, is halved; because the
     * upper clamp runs last, scrollAmount ends at that negative value. For example, 90 pixels of
     * content in a 200-pixel band gives -106, halved to -53, which shifts the rows 53 pixels down.
     */
    public final void clampScroll() {
        int j = this.getMaxScroll();

        if (j < 0) {
            j /= 2;
        }

        if (!this.clampTop && j < 0) {
            j = 0;
        }

        if (this.scrollAmount < 0.0F) {
            this.scrollAmount = 0.0F;
        }

        if (this.scrollAmount > (float) j) {
            this.scrollAmount = (float) j;
        }
    }

    /**
     * Fills the band between the two Y values with the tiled background at full alpha across the
     * list width. The two alpha arguments are not read.
     */
    public void drawGradientRect(int endY, int startY, int startAlpha, int endAlpha) {
        QuadBatch tess = QuadBatch.INSTANCE;
        this.parent.renderer2.bindTexture(DrawUtils.widgetsTexture);
        float width = 32.0F;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        tess.begin(7);
        tess.setColor(4210752, 255);
        tess.addVertexWithTexture((double) this.left, (double) startY, 0.0D, 0.0D, (float) startY / width);
        tess.addVertexWithTexture((double) (this.left + this.width), (double) startY, 0.0D, (float) this.width / width, (float) startY / width);
        tess.setColor(4210752, 255);
        tess.addVertexWithTexture((double) (this.left + this.width), (double) endY, 0.0D, (float) this.width / width, (float) endY / width);
        tess.addVertexWithTexture((double) this.left, (double) endY, 0.0D, 0.0D, (float) endY / width);
        tess.finish();
    }

    /**
     * Content height minus the view height less the 4-pixel top padding; negative when every row
     * fits.
     */
    private int getMaxScroll() {
        return this.getContentHeight() - (this.bottom - this.top - 4);
    }

    public int getContentHeight() {
        // Assumes every row has the same height, slotHeight.
        return this.getSize() * this.slotHeight;
    }
}
