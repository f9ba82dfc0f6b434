package unnamed;

public final class ModeSwitchMap
{
   private Object source;
   
   private Mode target;
   
   private Object context;
   
   private ModeSwitchMap listener;
   
   /** Maps each mode's ordinal to its switch case number. */
   public static int[] switchOrdinals = new int[TokenType.values().length];
   
   /**
    * Each slot gets its own try, so a TokenType constant absent at run time leaves only its slot at 0,
    * the default case, and the others are still filled.
    */
   static
   {
      try
      {
         switchOrdinals[TokenType.IDENTIFIER.ordinal()] = 1;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[TokenType.NUMBER.ordinal()] = 2;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[TokenType.OPERATOR.ordinal()] = 3;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[TokenType.COMMA.ordinal()] = 4;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[TokenType.LPAREN.ordinal()] = 5;
      }
      catch(NoSuchFieldError e)
      {
      }
      try
      {
         switchOrdinals[TokenType.RPAREN.ordinal()] = 6;
      }
      catch(NoSuchFieldError e)
      {
      }
   }
}
