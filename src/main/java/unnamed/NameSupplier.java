/*
 * Callable that returns the wrapped stack's damage value as a string; the renderer argument is not
 * stored.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NameSupplier
  implements Callable
{
  private ItemStack source;
  
  public Object call()
  {
    return String.valueOf(source.itemDamage);
  }
  
  public NameSupplier(EntityItemRenderer renderer, ItemStack stack) {
    this.source = stack;
  }
}
