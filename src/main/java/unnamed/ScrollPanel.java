/*
 * Scrolls the panel's content vertically with a GL translation, and draws and drags its scroll bar
 * by hand. Each frame, applyScrollOffset eases scrollVelocity into scrollOffset, clamps the offset
 * and pushes a translated matrix. Content drawn next is shifted by that matrix. drawScrollBar then
 * pops it, draws the track and thumb, and steps the offset while the thumb is dragged.
 * mouseClicked starts a drag, and drawScrollBar ends it once the left button is up.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollPanel extends GuiComponent
{
    public boolean rendering;
    private ButtonStateHolder stateHolder;
    public boolean dragging;
    private boolean hidden;
    public int left;
    private int scrollSpeed;
    private GlStateUtil dragTracker;
    public int contentHeight;
    private TrackedEntity2 buttonTexture;
    /**
     * Pixel shift applied to the content; zero shows the top, and clamping keeps it between zero
     * and height minus contentHeight.
     */
    public int scrollOffset;
    public double scrollVelocity;
    private PowerLevelBlock scrollListener;
    /**
     * Offset recorded after the last drag step; 1.0 is used as a marker that no clamped offset can
     * equal.
     */
    private float lastScrollPos;
    private PanelTheme theme;
    
    public ScrollPanel(final float depth, final int left, final int y, final int width, final int height) {
        super(depth);
        this.scrollVelocity = 0.0;
        this.scrollOffset = 0;
        this.contentHeight = 0;
        this.rendering = false;
        this.dragging = false;
        this.left = left;
        this.x = left;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    
    public final void drawScrollBar(final int n, final int n2) {
        this.rendering = true;
        // Undoes the translation pushed by applyScrollOffset, so the bar stays at a fixed screen
        // position.
        GL11.glPopMatrix();
        final boolean b = this.contentHeight > this.height;
        if (this.dragging && !Mouse.isButtonDown(0)) {
            this.dragging = false;
        }
        // thumb length and offset, scaled by the visible share of the content
        final double n3 = (this.height - 10) / (double)this.contentHeight * 100.0;
        // Thumb length works out to (height-10) squared over contentHeight. For height 110 and
        // contentHeight 400, n3 is 25 and the thumb is 25 pixels, and offset -100 gives n6 of -25,
        // moving the thumb down 25 pixels.
        final double n4 = (this.height - 10) / 100.0 * n3;
        final double n6 = this.scrollOffset / 100.0 * n3;
        if (b) {
            final int height = this.height;
            // Panel coordinates are multiplied by guiScale to compare with the raw mouse position;
            // b2 tests the thumb, b3 the whole track.
            final boolean b2 = n > (this.x + this.width - 9) * this.guiScale && n < (this.x + this.width - 3) * this.guiScale && n2 > (this.y + 11 - n6) * this.guiScale && n2 < (this.y + 8 + n4 - n6) * this.guiScale;
            final boolean b3 = n > (this.x + this.width - 9) * this.guiScale && n < (this.x + this.width - 3) * this.guiScale && n2 > (this.y + 11) * this.guiScale && n2 < (this.y + 6 + (this.height - 10) - 3.0) * this.guiScale;
            if (this.dragging) {
                // A step happens only when the offset changed since the last one, so a held drag
                // moves the content at most every other frame.
                if (this.scrollOffset != this.lastScrollPos && this.lastScrollPos != n4 / 2.0 && this.lastScrollPos != n4 / 2.0 + -this.contentHeight + height) {
                    if (n2 > (this.y + 11 + n4 - n4 / 4.0 - n6) * this.guiScale) {
                        // Mouse below the thumb's lower quarter scrolls down; for contentHeight
                        // 400 the step is about 5.71, and truncation takes offset 0 to -5.
                        this.scrollOffset = (int)(this.scrollOffset - this.contentHeight / 70.0);
                    }
                    else if (n2 < (this.y + 11 + n4 / 4.0 - n6) * this.guiScale) {
                        this.scrollOffset = (int)(this.scrollOffset + this.contentHeight / 70.0);
                    }
                    this.lastScrollPos = (float)this.scrollOffset;
                }
                else if (n2 > (this.y + 11 + n4 - n4 / 4.0 - n6) * this.guiScale || n2 < (this.y + 11 + n4 / 4.0 - n6) * this.guiScale) {
                    // Re-arms stepping for the next frame while the mouse stays outside the
                    // thumb's middle half.
                    this.lastScrollPos = 1.0f;
                }
            }
            // Velocity is dropped with the clamp so easing does not push past the edge again.
            if (this.scrollOffset < -this.contentHeight + height) {
                this.scrollOffset = -this.contentHeight + height;
                this.scrollVelocity = 0.0;
            }
            if (this.scrollOffset > 0) {
                this.scrollOffset = 0;
                this.scrollVelocity = 0.0;
            }
            RenderHelper.drawRoundedRectFilled(this.x + this.width - 6, this.y + 11, this.x + this.width - 4, this.y + 6 + (this.height - 10) - 3.0, 2.0, (b3 && !b2) ? 1862270976 : 1056964608);
            RenderHelper.drawRoundedRectFilled(this.x + this.width - 7, this.y + 11 - n6, this.x + this.width - 3, this.y + 8 + n4 - n6, 4.0, (b2 || this.dragging) ? -16629505 : -12418828);
        }
        // When all content fits, it is pinned to the top.
        if (!b && this.scrollOffset != 0) {
            this.scrollOffset = 0;
        }
    }
    
    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
    }
    
    public final void applyScrollOffset(final int n, final int n2) {
        if (this.isHovered(n, n2)) {
            // Velocity 100 gives a step of 4, leaving 96 and moving the offset 4 pixels; below
            // 12.5 the rounded step is zero and nothing moves.
            final double round = Math.round(this.scrollVelocity / 25.0);
            this.scrollVelocity -= round;
            if (this.scrollVelocity != 0.0) {
                this.scrollOffset += (int)round;
            }
        }
        else {
            // Moving the pointer off the panel cancels any remaining scroll.
            this.scrollVelocity = 0.0;
        }
        // Clamping waits until drawScrollBar has run once and set rendering.
        if (this.rendering) {
            if (this.scrollOffset < -this.contentHeight + this.height) {
                this.scrollOffset = -this.contentHeight + this.height;
                this.scrollVelocity = 0.0;
            }
            if (this.scrollOffset > 0) {
                this.scrollOffset = 0;
                this.scrollVelocity = 0.0;
            }
        }
        // Content drawn after this is shifted, and drawScrollBar must follow to pop the matrix.
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0f, (float)this.scrollOffset, 0.0f);
    }
    
    public abstract boolean isPressed(Widget2 p0);
    
    public abstract void drawEntry(Widget2 p0);
    
    @Override
    public void mouseClicked(final int n, final int n2, final int n3) {
        final double n4 = (this.height - 10) / (double)this.contentHeight * 100.0;
        final double n5 = (this.height - 10) / 100.0 * n4;
        final double n7 = this.scrollOffset / 100.0 * n4;
        final boolean b = n > (this.x + this.width - 9) * this.guiScale && n < (this.x + this.width - 3) * this.guiScale && n2 > (this.y + 11 - n7) * this.guiScale && n2 < (this.y + 8 + n5 - n7) * this.guiScale;
        final boolean b2 = n > (this.x + this.width - 9) * this.guiScale && n < (this.x + this.width - 3) * this.guiScale && n2 > (this.y + 11) * this.guiScale && n2 < (this.y + 6 + (this.height - 10) - 3.0) * this.guiScale;
        // A left click on the track, or any button on the thumb, starts a drag.
        if ((n3 == 0 && b2) || b) {
            this.dragging = true;
        }
    }
}
