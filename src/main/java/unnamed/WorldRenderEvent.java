package unnamed;

/**
 * Posted on the client's event bus while the world is drawn, so that handlers can draw into the
 * world (BoundingBox draws its region walls on it). It carries nothing.
 */
public class WorldRenderEvent extends StructureHolder {
}
