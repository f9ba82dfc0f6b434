package unnamed;

/**
 * This class holds only fields and adds no behaviour to AbstractNode.
 */
public final class ChannelState extends AbstractNode {
    private ChannelContext context3;
    private StateHandler handler2;
    private int retryCount;
    private PipelineStage pipeline;
}
