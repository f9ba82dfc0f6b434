/*
 * Prepares each new Netty channel for a server ping by requesting the IP_TOS value 24 and
 * TCP_NODELAY. It then appends a ServerPingHandler that receives this initializer.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;

public class PingChannelInitializer extends ChannelInitializer {
   public ServerAddress server;
   public RequestEntry handler;

   public void initChannel(Channel channel) {
      try {
         // A ChannelException from either option is ignored, so an unsupported option never stops
         // the handler from being added.
         channel.config().setOption(ChannelOption.IP_TOS, 24);
      } catch (ChannelException e) {
         ;
      }

      try {
         channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.TRUE);
      } catch (ChannelException e) {
         ;
      }

      channel.pipeline().addLast(new ChannelHandler[]{new ServerPingHandler(this)});
   }

   public PingChannelInitializer(ServerConnector connector, ServerAddress server, RequestEntry handler) {
      super();
      this.server = server;
      this.handler = handler;
   }
}
