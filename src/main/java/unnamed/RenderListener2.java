/*
 * Declares two callbacks, one taking a LogRecord event and one per tick.
 */
package unnamed;
import com.jagrosh.discordipc.entities.Callback;

public interface RenderListener2 {
   void onEvent(LogRecord e);

   void onTick();
}
