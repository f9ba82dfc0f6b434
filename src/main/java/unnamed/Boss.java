package unnamed;

/**
 * Reports a boss's maximum and current health plus its display name.
 */
public interface Boss {
   float getMaxHealth();

   float getHealth();

   FluentNodeList getDisplayName();
}
