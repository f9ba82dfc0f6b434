package unnamed;

/**
 * The vignette mod the in-game HUD reads. In the first mode the screen edges darken by a fixed
 * brightness; in the second the darkening follows the player's brightness, scaled by a multiplier
 * and held between a minimum and a maximum (all percentages). It can also hide the pumpkin overlay
 * or draw it at a chosen opacity. The defaults draw the vignette and the overlay unchanged. The
 * labels did not come with the code; they stand as opaque placeholders.
 */
public final class CameraTargetModule extends Widget2 {
    public Setting mode;
    public Setting brightness;
    public Setting minBrightness;
    public Setting maxBrightness;
    public Setting brightnessMultiplier;
    public Setting pumpkinOverlay;
    public Setting pumpkinOpacity;

    public CameraTargetModule() {
        super("CameraTargetModule.text.0");
        this.mode = new Setting(this, "CameraTargetModule.text.1").setValue(SharedStrings.strings[581], true);
        this.mode.options = new String[] { SharedStrings.strings[580], SharedStrings.strings[581] };
        this.brightness = new Setting(this, "CameraTargetModule.text.2").setValue(Float.valueOf(50.0F), true).range(Float.valueOf(0.0F), Float.valueOf(100.0F));
        this.brightness.condition = () -> this.mode.value.equals(SharedStrings.strings[580]);
        this.minBrightness = new Setting(this, "CameraTargetModule.text.3").setValue(Float.valueOf(0.0F), true).range(Float.valueOf(0.0F), Float.valueOf(100.0F));
        this.minBrightness.condition = () -> this.mode.value.equals(SharedStrings.strings[581]);
        this.maxBrightness = new Setting(this, "CameraTargetModule.text.4").setValue(Float.valueOf(100.0F), true).range(Float.valueOf(0.0F), Float.valueOf(100.0F));
        this.maxBrightness.condition = () -> this.mode.value.equals(SharedStrings.strings[581]);
        this.brightnessMultiplier = new Setting(this, "CameraTargetModule.text.5").setValue(Float.valueOf(1.0F), true).range(Float.valueOf(0.0F), Float.valueOf(2.0F));
        this.brightnessMultiplier.condition = () -> this.mode.value.equals(SharedStrings.strings[581]);
        this.pumpkinOverlay = new Setting(this, "CameraTargetModule.text.6").setValue(Boolean.TRUE, true);
        this.pumpkinOpacity = new Setting(this, "CameraTargetModule.text.7").setValue(Float.valueOf(100.0F), true).range(Float.valueOf(0.0F), Float.valueOf(100.0F));
        this.pumpkinOpacity.condition = () -> (Boolean) this.pumpkinOverlay.value;
    }
}
