/*
 * When called, returns one string that joins three OpenGL strings queried through
 * GL11.glGetString; the window argument is not kept.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.opengl.GL11;

public final class GlInfo
  implements Callable
{
  public GlInfo(DisplayWindow window) {}
  
  @Override
  public final Object call()
  {
    return GL11.glGetString(7937) + StringTable4.constants[808] + GL11.glGetString(7938) + StringTable2.strings[56] + GL11.glGetString(7936);
  }
}
