/*
 * Bounds3 subclass adding three reference fields that no code here assigns.
 */
package unnamed;

public final class ConfigHolder4
  extends Bounds3
{
  private AddressResolver primaryConfig;
  private PositionFinder secondaryConfig;
  private SettingsHolder settings;
  
  public ConfigHolder4() {}
}
