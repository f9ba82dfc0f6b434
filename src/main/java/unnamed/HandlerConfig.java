package unnamed;

public final class HandlerConfig
  extends ClassWrapper
{
  private DualLayerBlend source;
  /** The handler set last; setHandler keeps the previous one when given null. */
  private LevelThreshold handler;
  
  public HandlerConfig(LevelThreshold handler)
  {
    super(StringTable3.literals[549]);
    setHandler(handler);
  }
  
  /**
   * A null handler is logged with a stack trace and ignored, so the previous handler stays.
   */
  public final void setHandler(LevelThreshold handler)
  {
    if (handler == null)
    {
      Logger3.error(StringTable5.strings[877], new Throwable());
      
      return;
    }
    this.handler = handler;
  }
}
