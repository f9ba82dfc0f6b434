package unnamed;

public class SessionState4 extends StructureHolder {
   public ClientWorld header;
   private ChunkCache chunkCache;
   private ChunkPair chunkPair;
   private SymbolCharMap symbols;
   private PlacementFeature placement;
   private ChunkDataTag chunkData;

   public SessionState4(ClientWorld world) {
      this.header = world;
   }

   /**
    * Tells the listeners that the client left its world: the change is posted with no world, so
    * they drop what they held of the old one.
    */
   public static void clear() {
      ClientContext.getInstance().eventBus.post(new SessionState4(null));
   }
}
