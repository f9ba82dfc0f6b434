/*
 * A mutable key, value and enabled flag. The constructor sets only key and value, so enabled
 * starts false.
 */
package unnamed;

public final class NameValuePair2 {
   public String key;
   private GameModeCommand gameModeCommand;
   private ItemRegistry itemRegistry;
   public String value;
   private ValueCallable2 valueCallable;
   private NameRegistry3 nameRegistry;
   public boolean enabled;

   public NameValuePair2(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
