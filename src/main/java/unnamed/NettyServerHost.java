package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NettyServerHost {
   private TickTimestamp timestamp;
   private volatile boolean running;
   private List channels = Collections.synchronizedList(new ArrayList<>());
   private static Logger logger = LogManager.getLogger();
   private static NioEventLoopGroup workerGroup = new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(CrashMessages.strings[483]).setDaemon(true).build());
   private TrackedEntry tracked;
   public MinecraftServer owner;
   private List connections = Collections.synchronizedList(new ArrayList<>());

   public final void pollConnections() {
      synchronized(this.connections) {
         Iterator iterator = this.connections.iterator();

         while(true) {
            while(iterator.hasNext()) {
               NetConnection connection;
               if (!(connection = (NetConnection)iterator.next()).isConnected()) {
                  // An accepted connection whose channel is not active yet (channelActive, on the
                  // network thread, sets it) is not closed: it is polled once it is.
                  if (NetConnection.channelOf(connection) == null) {
                     continue;
                  }
                  iterator.remove();
                  if (connection.disconnectReason != null) {
                     connection.listener.onDisconnect(connection.disconnectReason);
                  } else if (connection.listener != null) {
                     connection.listener.onDisconnect(new PlainTextNode(CrashMessages.strings[478]));
                  }
               } else {
                  try {
                     connection.flushAndSync();
                  } catch (Exception exception) {
                     if (connection.isLocal()) {
                        CrashReport report = CrashReport.reportAndWrap(exception, CrashMessages.strings[479]);
                        String detail = CrashMessages.strings[480];
                        CrashReportCategory category;
                        (category = report.pushFrameSkipping(detail, 1)).addCrashSectionCallable(LiteralStrings.strings[155], new ToStringTask(this, connection));
                        throw new GeneratorException(report);
                     }

                     Logger log = logger;
                     StringBuilder message = (new StringBuilder()).append(CrashMessages.strings[481]);
                     log.warn(message.append(connection.remoteAddress).toString(), exception);
                     PlainTextNode reason = new PlainTextNode(CrashMessages.strings[482]);
                     connection.sendPacket(new PacketItemStack(reason), new ChainedFutureListener(this, connection, reason));
                     connection.disableAutoRead();
                  }
               }
            }

            return;
         }
      }
   }

   public static List getConnections(NettyServerHost resourceFile) {
      return resourceFile.connections;
   }

   public final void bindAddress(InetAddress address, int port) {
      synchronized(this.channels) {
         this.channels.add((new ServerBootstrap()).channel(NioServerSocketChannel.class).childHandler(new ServerPipelineInitializer(this)).group(workerGroup).localAddress(address, port).bind().syncUninterruptibly());
      }
   }

   public final void closeAll() {
      this.running = false;
      Iterator iterator = this.channels.iterator();

      while(iterator.hasNext()) {
         ChannelFuture future;
         (future = (ChannelFuture)iterator.next()).channel().close().syncUninterruptibly();
      }

   }

   public final SocketAddress bindLocal() {
      ChannelFuture future;
      synchronized(this.channels) {
         future = (new ServerBootstrap()).channel(LocalServerChannel.class).childHandler(new NetworkChannelInitializer(this)).group(workerGroup).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
         this.channels.add(future);
      }

      return future.channel().localAddress();
   }

   public NettyServerHost(MinecraftServer server) {
      this.owner = server;
      this.running = true;
   }

   public static MinecraftServer getOwner(NettyServerHost resourceFile) {
      return resourceFile.owner;
   }
}
