/*
 * Shows a centred, scrollable panel of fifteen fixed text buttons with a scroll bar on its right
 * and a label button below it. initGui lays out the buttons and scroll bar. mouseReleasedScaled
 * sends clicks to the label, the scroll bar or the buttons, and renderScaled draws the panel with
 * the buttons clipped to its body. All three rebuild the same panel edges from the screen size, so
 * any change to that geometry must be made in each of them.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class SelectionListPanel extends AccountListModel
{
	private BeaconTileEntity ownerState;
	private StructureRoomPiece4 hoverState;
	private FileResourceProvider panelState;
	private TextLabel2 scrollButton;
	private List<TextButton> items;
	private IntegratedServerWorld overlayState2;
	private ScrollBar scrollBar;
	
	public SelectionListPanel()
    {
        super();
        this.items = ImmutableList.of(new TextButton(StringTable.strings[169], StringTable.strings[170]), new TextButton(StringTable.strings[171], StringTable.strings[172]), new TextButton(StringTable.strings[173], StringTable.strings[174]), new TextButton(StringTable.strings[175], StringTable.strings[176]), new TextButton(StringTable.strings[177], StringTable.strings[178]), new TextButton(StringTable.strings[179], StringTable.strings[180]), new TextButton(StringTable.strings[181], StringTable.strings[182]), new TextButton(StringTable.strings[183], StringTable.strings[184]), new TextButton(StringTable.strings[185], StringTable.strings[186]), new TextButton(StringTable.strings[187], StringTable.strings[188]), new TextButton(StringTable.strings[189], StringTable.strings[190]), new TextButton(StringTable.strings[191], StringTable.strings[192]), new TextButton(StringTable.strings[193], StringTable.strings[194]), new TextButton(StringTable.strings[195], StringTable.strings[196]), new TextButton(StringTable.strings[197], StringTable.strings[198]));
        this.scrollButton = new TextLabel2(ClientStrings.stringTable[436]);
        this.scrollBar = new ScrollBar(null);
    }
    
    @Override
    public final void initGui() {
        super.initGui();
        // The panel is at most 240 wide and keeps a 5-unit margin per side on narrow screens. On a
        // 400-wide screen it spans x 80 to 320, and the scroll bar sits at x 312.
        final float max = Math.min(240.0f, this.screenWidth - 10.0f);
        final float min = this.screenWidth / 2.0f - max / 2.0f;
        final float max2 = this.screenWidth / 2.0f + max / 2.0f;
        final float min2 = this.screenHeight - 40.0f;
        this.scrollBar.setBounds(max2 - 8.0f, 58.0f, 4.0f, min2 - 40.0f - 28.0f);
        int n = 0;
        final Iterator<TextButton> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            // Each row is 22 high on a 23 pitch, so button n starts at y 60 + 23n in unscrolled
            // content coordinates.
            iterator.next().setBounds(min + 8.0f, 60.0f + n * 23.0f, max - 16.0f, 22.0f);
            ++n;
        }
        // The content height counts one pitch per button plus 2, which is 347 for the fifteen
        // buttons.
        this.scrollBar.viewHeight = this.items.size() * 23.0f + 2.0f;
    }
    
    @Override
    public final void mouseReleasedScaled(final float n, final float n2, final int n3) {
        super.mouseReleasedScaled(n, n2, n3);
        // The label is tested first and returns early. The click plays a sound, then replaces this
        // screen.
        if (this.scrollButton.contains(n, n2)) {
            final DisplayWindow instance;
            (instance = DisplayWindow.getInstance()).soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.strings[105]), 1.0f));
            instance.displayScreen(new HudOverlay());
            return;
        }
        // A click on the scroll bar returns before the buttons see it, so it can't also press a
        // row behind the bar.
        if (this.scrollBar.contains(n, n2)) {
            this.scrollBar.handleMouseEvent(n, n2, n3, true);
            return;
        }
        final float max = Math.min(240.0f, this.screenWidth - 10.0f);
        final float min = this.screenWidth / 2.0f - max / 2.0f;
        final float max2 = this.screenWidth / 2.0f + max / 2.0f;
        final float min2 = this.screenHeight - 40.0f;
        // Only clicks strictly inside the panel, between y 40 and 40 above the bottom edge, reach
        // the buttons.
        if (n > min && n < max2 && n2 > 40.0f && n2 < min2) {
            final Iterator<TextButton> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                final TextButton item = iterator.next();
                // Subtracting scrollOffset maps the screen y into content coordinates. A button
                // counts as hit only while the scroll bar isn't being dragged.
                item.handleMouseEvent(n, n2 - this.scrollBar.scrollOffset, n3, item.contains(n, n2 - this.scrollBar.scrollOffset) && !this.scrollBar.pressed);
            }
        }
    }
    
    @Override
    public final void renderScaled(final float n, final float n2) {
        super.renderScaled(n, n2);
        final float max = Math.min(240.0f, this.screenWidth - 10.0f);
        final float n3 = this.screenWidth / 2.0f - max / 2.0f;
        final float n4 = this.screenWidth / 2.0f + max / 2.0f;
        final float n5 = this.screenHeight - 40.0f;
        DrawUtils.drawRect(n3, 40.0f, n4, (float)n5, 788529152);
        final float n6 = 56.0f;
        // A thin rule under the heading at y 56 separates it from the list, which starts at 58.
        DrawUtils.drawRect(n3 + 8.0f, n6, n4 - 8.0f, n6 + 0.5f, 452984831);
        ClientContext.getInstance().cloudListId.drawString(ClientStrings.stringTable[536], n3 + 8.0f, 45.0f, -1);
        if (this.items.size() <= 0) {
            ClientContext.getInstance().cloudListId.drawCenteredString(StringTable.strings[199], this.screenWidth / 2.0f, this.screenHeight / 2.0f + 4.0f, -6381922);
        }
        this.scrollButton.setBounds(this.screenWidth / 2.0f - 30.0f, this.screenHeight - 35.0f, 60.0f, 12.0f);
        this.scrollButton.hoverAt(n, n2, true);
        this.scrollBar.scrollDown(n, n2, true);
        GL11.glPushMatrix();
        // 3089 is the OpenGL scissor-test flag. The scissor limits button drawing to y 58 through
        // 8 above the panel's bottom edge, so scrolled rows don't spill over the heading or the
        // label.
        GL11.glEnable(3089);
        final float n7 = (int)(this.scaleState.divisor * this.getScale());
        final int n8 = 58;
        RenderHelper.setScissor((int)n3, n8, (int)n4, (int)n5 - 8, n7, (int)this.screenHeight);
        final Iterator<TextButton> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            iterator.next().hoverAt(n, n2 - this.scrollBar.scrollOffset, !this.scrollBar.pressed);
        }
        GL11.glDisable(3089);
        GL11.glPopMatrix();
        // The scroll bar is drawn after the scissor test is turned off, so it isn't clipped with
        // the rows.
        this.scrollBar.hoverAt(n, n2, true);
    }
    
    @Override
    public final void handleMouseInput() {
        super.handleMouseInput();
        // The scroll bar is called after the base screen has handled the mouse input.
        this.scrollBar.onLoad();
    }
}
