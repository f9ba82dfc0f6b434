package unnamed;

import com.google.common.base.Splitter;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerConnector {
   private RenderMode tracker;
   private PrimaryAndSecondary primaryAndSecondary;
   private static Splitter splitter = Splitter.on('\u0000').limit(6);
   private Object context;
   private WindowState windowState;
   private static Logger logger = LogManager.getLogger();
   private ArgumentExpander argumentExpander;
   public List connections = Collections.synchronizedList(new ArrayList());

   public static Splitter getSplitter() {
      return splitter;
   }

   public static void connectDirect(ServerConnector connector, RequestEntry entry) {
      ServerAddress address = ServerAddress.parse(entry.title);
      ((Bootstrap)((Bootstrap)((Bootstrap)new Bootstrap().group(NetConnection.workerGroup)).handler(new PingChannelInitializer(connector, address, entry))).channel(NioSocketChannel.class)).connect((String)address.host, address.port);
   }

   public final void ping(RequestEntry entry) {
      try {
         ServerAddress address = ServerAddress.parse(entry.title);
         InetAddress inetAddress = InetAddress.getByName(address.host);
         final NetConnection connection = NetConnection.connectTcp(inetAddress, address.port);
         this.connections.add(connection);
         entry.statusText = ClientStrings.stringTable[245];
         entry.pingMillis = -1L;
         entry.playerListText = null;
         connection.setListener(new ServerInfoHandler(this, entry, connection));

         try {
            String host = address.host;
            connection.sendPacket(new ResourceTag(5, host, address.port, ResourceType.STATUS));
            connection.sendPacket(new NoOpHandler());
         } catch (Throwable e) {
            logger.error(e);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static Logger getLogger() {
      return logger;
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
