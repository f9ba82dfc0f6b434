package unnamed;

/**
 * The inventory mod the container screens read: while it is on, the tooltip of the hovered item
 * is drawn only when showTooltips is on. With the mod off (the default) the screens draw the
 * tooltips as the game does. The labels did not come with the code; they stand as opaque
 * placeholders.
 */
public final class InventoryModule extends Widget2 {
    public Setting showTooltips;

    public InventoryModule() {
        super("InventoryModule.text.0");
        this.showTooltips = new Setting(this, "InventoryModule.text.1").setValue(Boolean.TRUE, true);
    }
}
