/*
 * Adds the given connection handler as the last entry of each initialized channel's pipeline,
 * under a name from a shared string table.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class LocalPipelineInitializer extends ChannelInitializer {

	private NetConnection handler;

	public final void initChannel(Channel channel) {
		channel.pipeline().addLast(StringConstants2.constantStrings[100], handler);
	}

	public LocalPipelineInitializer(NetConnection nethandler) {
		this.handler = nethandler;
	}
}
