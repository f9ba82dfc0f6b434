package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Name lookup and the TCP connect block, so they run on this thread instead of the caller's.
 */
public final class HostLookupThread extends Thread {
   private int port;
   private String hostName;
   private ConnectingScreen manager;

   public HostLookupThread(ConnectingScreen manager, String threadName, String hostName, int port) {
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
         // isDone is checked after every blocking step. Once the screen's cancel has set it,
         // nothing further is sent and no error is shown.
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         ConnectingScreen.setConnection(this.manager, NetConnection.connectTcp(address, this.port));
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         // This must stay in order: the login handler is set, then the LOGIN handshake and the
         // profile are sent.
         ConnectingScreen.getConnection(this.manager).setListener(new LoginEncryptionHandler(ConnectingScreen.getConnection(this.manager), DisplayWindow.getInstance(), ConnectingScreen.getParent(this.manager)));
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         ConnectingScreen.getConnection(this.manager).sendPacket(new ResourceTag(5, this.hostName, this.port, ResourceType.LOGIN));
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         DisplayWindow display = DisplayWindow.getInstance();
         ConnectingScreen.getConnection(this.manager).sendPacket(new ProfilePacket(display.profile.toGameProfile()));
      } catch (UnknownHostException e) {
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         ConnectingScreen.getLogger().error(LiteralStrings.strings[827], e);
         DisplayWindow.getInstance().displayScreen(new ConfirmScreen(ConnectingScreen.getParent(this.manager), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], LiteralStrings.strings[830] + this.hostName + Strings.values[213])));
      } catch (Exception e) {
         if(ConnectingScreen.isDone(this.manager)) {
            return;
         }

         ConnectingScreen.getLogger().error(LiteralStrings.strings[827], e);
         String message = e.toString();
         // address is null when lookup fails. Only connection errors have the address,
         // Strings.values[653] and port stripped from the shown message, and replaceAll reads that
         // text as a regex.
         if(address != null) {
            message = message.replaceAll(address + Strings.values[653] + this.port, Strings.values[3]);
         }

         DisplayWindow.getInstance().displayScreen(new ConfirmScreen(ConnectingScreen.getParent(this.manager), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], message)));
      }
   }
}
