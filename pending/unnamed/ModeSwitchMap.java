package unnamed;

public final class ModeSwitchMap
{
   private Object source;
   
   private Mode target;
   
   private Object context;
   
   private ModeSwitchMap listener;
   
   /** Maps each mode's ordinal to its switch case number. */
   public static int[] switchOrdinals = new int[Mode.values().length];
   
   /**
    * Each slot gets its own try, so a Mode constant absent at run time leaves only its slot at 0,
    * the default case, and the others are still filled.
    */
   static
   {
      try
      {
         switchOrdinals[Mode.FIRST.ordinal()] = 1;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[Mode.SECOND.ordinal()] = 2;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[Mode.THIRD.ordinal()] = 3;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[Mode.FOURTH.ordinal()] = 4;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[Mode.FIFTH.ordinal()] = 5;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[Mode.SIXTH.ordinal()] = 6;
      }
      catch(NoSuchFieldError e)
      {
      }
   }
}
