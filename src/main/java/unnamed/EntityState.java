/*
 * Holds a tick count, an active flag and a label, with no behaviour.
 */
package unnamed;

public class EntityState extends AsyncTask {
   public int ticks;
   public boolean activeState;
   private boolean cooldownOwner;
   public String label;
}
