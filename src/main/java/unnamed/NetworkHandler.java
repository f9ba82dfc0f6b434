/*
 * Declares a channel name, an access check by level and name, a listener, a position and a world.
 */
package unnamed;

public interface NetworkHandler {
   String getChannelName();

   boolean checkAccess(int level, String name);

   void registerListener(FluentNodeList listener);

   FluentNodeList getListener();

   BlockPosition3 getBlockPosition();

   AbstractWorld getCommandWorld();
}
