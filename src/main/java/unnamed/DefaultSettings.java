/*
 * A BlockDefinition whose constructor passes two string-table entries to its superclass; loading
 * the class builds one instance in its static initializer.
 */
package unnamed;

public final class DefaultSettings extends BlockDefinition
{
  private MotionSettings primary;
  private InterpolatingView secondary;
  private Frustum fallback;
  private static DefaultSettings instance;
  private RandomizedPlaceholder listener;
  
  static
  {
    new DefaultSettings();
  }
  
  public DefaultSettings()
  {
    super(StringTable5.constants[71], StringTable5.constants[72]);
  }
}
