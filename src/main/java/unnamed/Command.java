/*
 * Contract for a copyable, named and described action that runs against an ImageResource.
 */
package unnamed;

public interface Command {
    Command copy();

    String getName();

    String getDescription();

    void execute(ImageResource resource) throws DisconnectPacket;

    @Override
    String toString();
}
