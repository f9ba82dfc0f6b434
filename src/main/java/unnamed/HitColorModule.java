package unnamed;

/**
 * The hit colour mod the living-entity renderer reads while an entity is hurt or dying. While it
 * is on, the hurt tint is drawn in color (its alpha the tint's strength), faded by fadeMode over
 * the hurt time: the first choice keeps it constant, the second rises and falls, the third grows
 * instead of fading. lighting shades the tint by the entity's brightness (off: full brightness),
 * and tintArmor tints the armour layers too. The defaults draw the tint as it is drawn with the
 * mod off. The labels did not come with the code; they stand as opaque placeholders.
 */
public final class HitColorModule extends Widget2 {
    public Setting lighting;
    public Setting color;
    public Setting fadeMode;
    public Setting tintArmor;

    public HitColorModule() {
        super("HitColorModule.text.0");
        this.lighting = new Setting(this, "HitColorModule.text.1").setValue(Boolean.TRUE, true);
        // Red at alpha 0x66 (0.4), the tint drawn with the mod off.
        this.color = new Setting(this, "HitColorModule.text.2").setValue(0x66FF0000, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.fadeMode = new Setting(this, "HitColorModule.text.3").setValue(StringTable2.values[715], true);
        this.fadeMode.options = new String[] { StringTable2.values[715], StringTable2.values[716], StringTable2.values[717] };
        this.tintArmor = new Setting(this, "HitColorModule.text.4").setValue(Boolean.TRUE, true);
    }
}
