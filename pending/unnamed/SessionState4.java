package unnamed;

public class SessionState4 extends StructureHolder {
   public ServerWorld header;
   private LightEngine2 chunkCache;
   private ChunkPair chunkPair;
   private SymbolCharMap symbols;
   private PlacementFeature placement;
   private ChunkDataTag chunkData;

   public SessionState4(ServerWorld world) {
      this.header = world;
   }
}
