package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host lookup and TCP connect of a ProgressScreen2, on their own thread so the screen keeps
 * drawing. Once the screen's cancel button has set its done flag nothing further is sent and no
 * error is shown.
 */
public final class ServerConnectThread extends Thread {
   private int port;
   private String hostName;
   private ProgressScreen2 screen;

   public ServerConnectThread(ProgressScreen2 screen, String threadName, String hostName, int port) {
      super(threadName);
      this.screen = screen;
      this.hostName = hostName;
      this.port = port;
   }

   @Override
   public final void run() {
      InetAddress address = null;

      try {
         address = InetAddress.getByName(this.hostName);
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         ProgressScreen2.setConnection(this.screen, NetConnection.connectTcp(address, this.port));
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         ProgressScreen2.getConnection(this.screen).setListener(new LoginEncryptionHandler(ProgressScreen2.getConnection(this.screen), DisplayWindow.getInstance(), ProgressScreen2.getParent(this.screen)));
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         ProgressScreen2.getConnection(this.screen).sendPacket(new ResourceTag(5, this.hostName, this.port, ResourceType.LOGIN));
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         DisplayWindow display = DisplayWindow.getInstance();
         ProgressScreen2.getConnection(this.screen).sendPacket(new ProfilePacket(display.profile.toGameProfile()));
      } catch (UnknownHostException e) {
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         ProgressScreen2.getLogger().error(LiteralStrings.strings[827], e);
         DisplayWindow.getInstance().displayScreen(new ConfirmScreen(ProgressScreen2.getParent(this.screen), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], LiteralStrings.strings[830] + this.hostName + Strings.values[213])));
      } catch (Exception e) {
         if(ProgressScreen2.isDone(this.screen)) {
            return;
         }

         ProgressScreen2.getLogger().error(LiteralStrings.strings[827], e);
         String message = e.toString();
         if(address != null) {
            message = message.replaceAll(address + Strings.values[653] + this.port, Strings.values[3]);
         }

         DisplayWindow.getInstance().displayScreen(new ConfirmScreen(ProgressScreen2.getParent(this.screen), LiteralStrings.strings[828], new FormattedText(LiteralStrings.strings[829], message)));
      }
   }
}
