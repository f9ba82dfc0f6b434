package unnamed;

/**
 * Receives the messages of the client's own packet family. Each message's handle casts it to the
 * visitor it needs, such as ElementVisitor, so the type itself declares nothing.
 */
public interface EventHandler {
}
