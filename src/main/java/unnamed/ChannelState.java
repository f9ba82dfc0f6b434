/*
 * Holds four fields, one of them a link to another ChannelState, and adds no behavior.
 */
package unnamed;

public final class ChannelState extends AbstractNode {
    private Object context3;
    private ChannelState handler2;
    private int retryCount;
    private Object pipeline;
}
