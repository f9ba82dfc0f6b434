package unnamed;

import java.util.List;
import java.util.Random;

public final class PieceFactory {
  
  private ColorMapLoader pieceClass;
  private JsonUtils pieceType;
  private Packet2 pieceBox;
  private CharSequenceView pieceGen;
  
  private static Distributor[] pieces = {
    new Distributor(DropTypes.ITEM_1, 0, 1, 5, 10), 
    new Distributor(DropTypes.ITEM_2, 0, 1, 3, 5),
    new Distributor(DropTypes.ITEM_3, 0, 4, 9, 5),
    new Distributor(DropTypes.ITEM_4, 4, 4, 9, 5),
    new Distributor(DropTypes.ITEM_5, 0, 1, 2, 3),
    new Distributor(DropTypes.ITEM_6, 0, 3, 8, 10),
    new Distributor(DropTypes.ITEM_7, 0, 1, 3, 15),
    new Distributor(DropTypes.ITEM_8, 0, 1, 1, 1),
    new Distributor(Item.fromSource(Blocks.BLOCK_ITEM), 0, 4, 8, 1),
    new Distributor(DropTypes.ITEM_10, 0, 2, 4, 10),
    new Distributor(DropTypes.ITEM_11, 0, 2, 4, 10),
    new Distributor(DropTypes.ITEM_12, 0, 1, 1, 3),
    new Distributor(DropTypes.ITEM_13, 0, 1, 1, 1)
  };
  
  public static void registerAll() {
    
    TypeRegistry.register(MineshaftCorridor2.class, 
        Strings.values[761]);
    TypeRegistry.register(CorridorPiece.class, 
        Strings.values[762]);
    TypeRegistry.register(CaveGenerator.class, 
        Strings.values[763]);
    TypeRegistry.register(BlockStateNode.class, 
        Strings.values[764]);
  }
  
  public static WorldGenLevel generatePiece(WorldGenLevel start, List pieces, 
      Random random, int x, int y, int z, int direction, int currentIndex) {
    // Depth limit: children get currentIndex + 1, so no piece is made past depth 9.
    if (currentIndex > 8)
      return null;
    else if (Math.abs(x - start.boundingBox.minX) > 80
        || Math.abs(z - start.boundingBox.minZ) > 80)
      return null;
    // Roll split: 80–99 (20%) corridor piece, 70–79 (10%) block-state node, 0–69 (70%) mineshaft
    // corridor.
    int index = random.nextInt(100);
    WorldGenLevel piece = null;
    if (index >= 80) {
      BlockBox box = CorridorPiece.createBounds(pieces, random, x, y, z, direction);
      // A null box means no room here, so nothing is added and null is returned.
      if (box != null) 
        piece = new CorridorPiece(currentIndex + 1, random, box, direction);
    } else if (index >= 70) {
      BlockBox box = BlockStateNode.findBox(pieces, x, y, z, direction);
      if (box != null)
        piece = new BlockStateNode(currentIndex + 1, random, box, direction);
    } else {
      BlockBox box = MineshaftCorridor2.createBoundingBox(pieces, random, x, y, z,
          direction);
      if (box != null)
        piece = new MineshaftCorridor2(currentIndex + 1, random, box, direction);
    }
    if (piece != null) {
      // Added before populate so that box searches made while placing its children already see
      // this piece in the list.
      pieces.add(piece);
      piece.populate(start, pieces, random);
    }
    return piece;
  }
  
  public static Distributor[] getPieces() {
    return pieces;
  }
}
