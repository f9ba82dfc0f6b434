package unnamed;

/**
 * Sent on the client's event bus when the button of the info panel (MenuScreen7) is clicked. It
 * carries nothing; the event's kind is the message.
 */
public final class RenderEntry extends StructureHolder {
}
