/*
 * Draws a grid of every block in Block3.blockRegistry that has an item form, and toggles item ids
 * in the list given to the constructor when cells are clicked. The caller's list is stored by
 * reference and changed in place. drawScreen and mouseClicked walk the registry in the same order
 * and lay cells out with the same arithmetic, so a click lands on the cell that was drawn; a
 * change to the layout in one method must be made in the other as well.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public final class ItemSelectorWidget extends GuiComponent {
    private WispParticle handler;
    private List<Integer> selectedIds;
    private String label;
    private EntityItemRenderer itemRenderer = new EntityItemRenderer();
    private HoverState hoverState;
    private DeferredCall slotArea;

    public ItemSelectorWidget(List<Integer> selectedIds, String label, float guiScale) {
        super(guiScale);
        // Fixed height of the widget in layout units.
        height = 220;
        this.selectedIds = selectedIds;
        this.label = label;
    }

    @Override
    public final void drawScreen(int xAxis, int yAxis, float partialTicks) {
        // The label is drawn in upper case, and the OptionsMenu.reserved20 option picks its
        // colour.
        ClientContext.getInstance().fontRenderer.drawCenteredString(this.label.toUpperCase(), this.x + 10, this.y + 2, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
        DisplayWindow mc = DisplayWindow.getInstance();
        int column = 0;
        int row = 0;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The state enabled here is disabled again after the loop.
        GL11.glEnable(32826);
        Lighting.enableLighting();
        Lighting.setupLightingView();

        // Blocks for which Item.fromSource returns null take no cell and do not advance the
        // column, so the grid has no gaps.
        for(Block3 block : (Iterable<Block3>) Block3.blockRegistry) {
            Item stack;
            if ((stack = Item.fromSource(block)) != null) {
                // Rows hold 15 cells. The 18th drawn item, for example, arrives with column 17 and
                // is placed at row 1, column 2, so col is x + 52.
                if (column >= 15) {
                    column = 0;
                    ++row;
                }

                // Cells are 20 units apart, and the 20-unit box from col - 2 to col + 18 meets the
                // next cell's box at its edge.
                int col = this.x + 12 + column * 20;
                int rw = this.y + 14 + row * 20;
                // WidgetScreen coordinates are compared against layout units times guiScale, with
                // yOffset added vertically. For example, with guiScale 2 and col 30, x must
                // be strictly between 56 and 96.
                boolean hovered = xAxis > (col - 2) * guiScale && xAxis < (col + 18) * guiScale && yAxis > (rw - 2 + yOffset) * guiScale && yAxis < (rw + 18 + yOffset) * guiScale;
                // A selected cell gets its fill whether hovered or not; the hover fill is shown
                // only on cells that are not selected.
                if (this.selectedIds.contains(Item.idOf(stack))) {
                    DrawUtils.drawRect(col - 2, rw - 2, col + 18, rw + 18, 2130771712);
                } else if (hovered) {
                    DrawUtils.drawRect(col - 2, rw - 2, col + 18, rw + 18, 1325400319);
                }

                // A new ItemStack is built for each cell on every frame.
                itemRenderer.renderItemAndEffectIntoGUI(mc.fontRenderer2, mc.renderer2, new ItemStack(stack), col, rw);
                ++column;
            }
        }

        Lighting.disableLighting();
        GL11.glDisable(32826);
        GL11.glDisable(3042);
    }

    @Override
    public final void mouseClicked(int xAxis, int yAxis, int btnId) {
        // Any exception in the loop is printed and not rethrown, so ids toggled before the failure
        // stay changed.
        try {
            int column = 0;
            int row = 0;

            for(Block3 block : (Iterable<Block3>) Block3.blockRegistry) {
                Item stack;
                if ((stack = Item.fromSource(block)) != null) {
                    if (column >= 15) {
                        column = 0;
                        ++row;
                    }

                    int col = this.x + 12 + column * 20;
                    int rw = this.y + 14 + row * 20;
                    // Both comparisons are strict, so a point on the shared edge of two
                    // neighbouring cells hits neither, and a click toggles at most one cell.
                    boolean hovered = xAxis > (col - 2) * guiScale && xAxis < (col + 18) * guiScale && yAxis > (rw - 2 + yOffset) * guiScale && yAxis < (rw + 18 + yOffset) * guiScale;
                    // Only button 0 toggles a selection; any other button is ignored.
                    if (hovered && btnId == 0) {
                        int id = Item.idOf(stack);
                        if (this.selectedIds.contains(id)) {
                            // o is an Integer and id an int, so == unboxes and compares values;
                            // every copy of the id is removed, not just the first.
                            this.selectedIds.removeIf((o) -> {
                                if (o == id) {
                                    return true;
                                }

                                return false;
                            });
                        } else {
                            this.selectedIds.add(id);
                        }

                        // The renderer is refreshed only when the filter module is on.
                        if (ClientContext.getInstance().modules.integerFilter.selected) {
                            DisplayWindow.getInstance().listRenderer.rebuild();
                        }

                        // The sound plays for each toggle, whether the id was added or removed.
                        DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.strings[105]), 1.0F));
                    }

                    ++column;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
