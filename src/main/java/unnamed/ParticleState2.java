/*
 * Groups private position, velocity, lifetime, rate and sound-source fields with no methods.
 */
package unnamed;
import paulscode.sound.Source;

public final class ParticleState2 {
	private double posX;
	private double posY;
	private int lifetime;
	private int rate;
	private double velocityX;
	private Source source;
	private double velocityY;
	private double velocityZ;
}
