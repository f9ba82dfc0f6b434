/*
 * Extends RoomLayout with an Acceptor field and several private references; both of its methods,
 * toString and onEvent, throw NullPointerException through throw null.
 */
package unnamed;

public  class WorldEventHandler extends RoomLayout
{
  public Acceptor handler;
  private TagList options;
  private FireworkRocketEntity lightEffect;
  private LabelledComponent
    buffer;
  private  LazyClassReference
    sampler;
  private OwnedLevelJsonAdapter cache;
  private Object listener;

  public  String   toString() { throw null; }

  public  void onEvent(  PendingRequestQueue queue ) { throw null; }
}
