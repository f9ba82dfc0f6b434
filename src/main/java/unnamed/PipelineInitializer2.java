package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class PipelineInitializer2 extends ChannelInitializer {

	private NetConnection handler;

	public final void initChannel(Channel channel) {
		// Every channel set up here gets this same handler instance appended last.
		channel.pipeline().addLast(StringConstants2.constantStrings[100], handler);
	}

	public PipelineInitializer2(NetConnection nethandler) {
		this.handler = nethandler;
	}
}
