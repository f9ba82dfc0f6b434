package unnamed;

/**
 * The particles mod. While it is on, the particles a sprinting entity kicks up from the block
 * under it are spawned only when sprintParticles is set; while it is off they always are. The
 * labels did not come with the code; they stand as opaque placeholders.
 */
public final class ParticleModule extends Widget2 {
    public Setting sprintParticles;

    public ParticleModule() {
        super("ParticleModule.text.0");
        this.sprintParticles = new Setting(this, "ParticleModule.text.1").setValue(Boolean.TRUE, true);
    }
}
