package unnamed;

/**
 * Posted on the client's event bus once per client tick, after the tick's input has been read.
 * It carries nothing; handlers only need to know that a tick has passed.
 */
public final class TickEvent extends StructureHolder {
}
