package unnamed;

/**
 * The inventory mod the container screens read: while it is on, the tooltip of the hovered item
 * is drawn only when showTooltips is on. With the mod off (the default) the screens draw the
 * tooltips as the game does. The labels did not come with the code; they stand as opaque
 * placeholders.
 */
public final class InventoryModule extends Widget2 {
    public Setting showTooltips;
    /** While the mod is on, this keeps the player inventory screen from drawing its background. */
    public Setting hideBackground;

    public InventoryModule() {
        super("InventoryModule.text.0");
        this.showTooltips = new Setting(this, "InventoryModule.text.1").setValue(Boolean.TRUE, true);
        this.hideBackground = new Setting(this, "InventoryModule.text.2").setValue(Boolean.FALSE, true);
    }
}
