/*
 * Prepares each newly opened Netty channel: it creates a NetConnection, attaches a
 * TransitionHandler built from the host's owner and that connection, records the connection in the
 * host's list and appends it to the channel pipeline.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class NetworkChannelInitializer extends ChannelInitializer {

   private NettyServerHost server;


   public final void initChannel(Channel channel) {
      NetConnection networkmanager = new NetConnection(false);
      networkmanager.setListener(new TransitionHandler(NettyServerHost.getOwner(this.server), networkmanager));
      NettyServerHost.getConnections(this.server).add(networkmanager);
      channel.pipeline().addLast(StringConstants2.constantStrings[100], networkmanager);
   }

   public NetworkChannelInitializer(NettyServerHost serverHost) {
      this.server = serverHost;
   }
}
