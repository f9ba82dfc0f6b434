package unnamed;

/**
 * The camera angles a free-look view uses in place of the viewer's own: while active, entities
 * and projections are drawn from yaw and pitch (interpolated from prevYaw and prevPitch) rather
 * than from the viewer's rotation. current is the one shared state; it starts inactive.
 */
public final class CameraOverride {
   public static CameraOverride current = new CameraOverride();
   public boolean active;
   public float yaw;
   public float prevYaw;
   public float pitch;
   public float prevPitch;
}
