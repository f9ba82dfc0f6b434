package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Name lookup and the TCP connect block, so they run on this thread instead of the caller's.
 */
public final class HostLookupThread extends Thread {
   private int port;
   private String hostName;
   private LoggingContext manager;

   public HostLookupThread(LoggingContext manager, String threadName, String hostName, int port) {
      super(threadName);
      this.manager = manager;
      this.hostName = hostName;
      this.port = port;
   }

   @Override
   public final void run() {
      InetAddress address = null;

      try {
         address = InetAddress.getByName(this.hostName);
         // isRunning is checked after every blocking step. Once it reports true, nothing further
         // is sent and no error is shown.
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         LoggingContext.setWriter(this.manager, NetConnection.connectTcp(address, this.port));
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         ModelPartRenderer callback = LoggingContext.getCallback(this.manager);
         // This must stay in order: the login handler is set, then the LOGIN handshake and the
         // profile are sent.
         LoggingContext.getWriter(this.manager).setListener(new LoginEncryptionHandler(LoggingContext.getWriter(this.manager), DisplayWindow.getInstance(), callback.renderer));
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         LoggingContext.getWriter(this.manager).sendPacket(new ResourceTag(5, this.hostName, this.port, ResourceType.LOGIN));
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         DisplayWindow display = DisplayWindow.getInstance();
         LoggingContext.getWriter(this.manager).sendPacket(new ProfilePacket(display.profile.toGameProfile()));
      } catch (UnknownHostException e) {
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         LoggingContext.getLogger().error(LiteralStrings.strings[827], e);
         PacketDispatcher.sendPacket(new TextListScreen2(LoggingContext.getCallback(this.manager), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], LiteralStrings.strings[830] + this.hostName + Strings.values[213])));
      } catch (Exception e) {
         if(LoggingContext.isRunning(this.manager)) {
            return;
         }

         LoggingContext.getLogger().error(LiteralStrings.strings[827], e);
         String message = e.toString();
         // address is null when lookup fails. Only connection errors have the address,
         // Strings.values[653] and port stripped from the shown message, and replaceAll reads that
         // text as a regex.
         if(address != null) {
            message = message.replaceAll(address + Strings.values[653] + this.port, Strings.values[3]);
         }

         PacketDispatcher.sendPacket(new TextListScreen2(LoggingContext.getCallback(this.manager), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], message)));
      }
   }
}
