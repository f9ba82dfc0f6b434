package unnamed;

/**
 * The hit effects mod. While it is on, the particles of a block being hit are spawned only when
 * keepBlockParticles is set; while it is off they always are. The labels did not come with the
 * code; they stand as opaque placeholders.
 */
public final class HitEffectsModule extends Widget2 {
    public Setting keepBlockParticles;

    public HitEffectsModule() {
        super("HitEffectsModule.text.0");
        this.keepBlockParticles = new Setting(this, "HitEffectsModule.text.1").setValue(Boolean.TRUE, true);
    }
}
