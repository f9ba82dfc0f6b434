/*
 * Resolves a sound from a location built out of a holder name and a slot's label.
 */
package unnamed;

public final class ValueView implements Prioritized
{
  private ResourceLocation source;
  private SoundResourceLoader key;
  private String holder;
  private Slot2 slot;
  
  public ValueView(SoundResourceLoader loader, String holder, Slot2 slot)
  {
    this.key = loader;
    this.holder = holder;
    this.slot = slot;
    // The slot must be non-null, because its label is read here to build the location.
    this.source = new ResourceLocation(holder, this.slot.label);
  }
  
  /**
   * The registry is looked up again on each call, and each call picks again at random, so repeated
   * calls can return different sounds; a missing entry yields the default sound.
   */
  @Override
  public final Object getPayload()
  {
    WeightedRandomCollection collection;
    if ((collection = (WeightedRandomCollection)SoundResourceLoader.getRegistry(this.key).convert(this.source)) == null) {
      return SoundResourceLoader.defaultSound;
    }
    return collection.pickRandom();
  }
  
  @Override
  public final int getPriority()
  {
    // An unregistered location gives priority 0.
    WeightedRandomCollection collection;
    if ((collection = (WeightedRandomCollection)SoundResourceLoader.getRegistry(this.key).convert(this.source)) == null) {
      return 0;
    }
    return collection.getPriority();
  }
}
