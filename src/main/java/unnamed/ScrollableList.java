package unnamed;

import java.util.List;

/**
 * A slot list showing the given entries below a title row.
 */
abstract
public class ScrollableList
extends AbstractSlotList {

    private List items;
    private WorldBiomeCallable callable;
    private DisplayWindow screen;
    private InfoTask infoTask;

    public ScrollableList(DisplayWindow game, int width, int height, List list) {
        // Translations edge 32, bottom edge height minus 51, slot height 36; for height 240 the bottom is
        // 189.
        super(game, width, height, 32, height - 55 + 4, 36);
        this.screen = game;
        this.items = list;
        this.showSelectionBox = false;
        
        // The header is 1.5 times the font height.
        this.setContentOffset(true, (int) (game.fontRenderer2.fontHeight * 1.5F));
    }

    @Override
    final public RegionVisitor getEntry(int n) {
        return (RegionVisitor) this.items.get(n);
    }

    @Override
    final public int getItemCount() {
        return this.items.size();
    }

    @Override
    final public int getScrollbarX() {
        return this.right - 6;
    }

    @Override
    final public void drawOverlay(int x, int y, QuadBatch g) {
        String title = 
            Action2.LEADING_STYLE + 
            Strings.values[3] + 
            Action2.TRAILING_STYLE + 
            this.getTitle();

        // Subtracting half the text width centres the title; its vertical position is never lower
        // than top plus 3.
        this.screen.fontRenderer2.drawCenteredString(title, x + this.width / 2 - this.screen.fontRenderer2.getStringWidth(title) / 2,  
                Math.min(this.top + 3, y), 
            (int) 0xFFFFFF);
    }

    /**
     * Returns the title shown in the header row of the list.
     */
    abstract public String getTitle();

    @Override
    final public int getRowWidth() {
        return this.width;
    }

}
