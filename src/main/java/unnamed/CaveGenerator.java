/*
 * Describes a room piece whose box starts at height 50 with random extents. populate tries to
 * attach pieces along each of its four walls and records every opening that results in nodes.
 * generate carves the floor, a low air layer, the recorded openings and an ellipsoid roof. readNbt
 * and writeNbt save and restore nodes as int arrays under one list key. generate carves only what
 * nodes holds, so populate or readNbt must fill it first.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

//
// A structure piece: a room with a domed roof that records the openings to the pieces attached to its sides.
//
public class CaveGenerator extends WorldGenLevel {
  /**
   * Openings to attached pieces, each a box two blocks thick across one wall; generate carves them
   * as air and writeNbt saves them.
   */
  private List nodes;

  @Override
  public final void readNbt(NBTTagCompound nbttagcompound) {
    // Reads the list written by writeNbt, turning each entry into one node box.
    ListTag tags = nbttagcompound.getList(ClientStrings.stringTable[450], 11);

    for (int i = 0; i < tags.size(); i++) {
      Packet6 tag;
      // entries that are not int arrays (id 11) are read as empty data
      nodes.add(new BlockBox(i >= 0 && i < tags.tags.size()
          ? (tag = (Packet6) tags.tags.get(i)).getId() == 11 ? ((IntArrayTag2) tag).data : new int[0]
          : new int[0]));
    }
  }

  @Override
  public final void populate(WorldGenLevel startpiece, List pieces, Random random) {
    // The piece's own xSize is passed unchanged as the last argument to every generated neighbour.
    int isCave = xSize;
    // Sets the vertical range for openings, whose base y is minY+1 up to minY+spaceIn. It is
    // clamped to at least 1 because nextInt needs a positive bound, so a sizeY of 5 gives 1 and
    // every opening then starts at minY+1.
    int spaceIn = boundingBox.sizeY() - 4;

    spaceIn = spaceIn <= 0 ? 1 : spaceIn;

    // Walks the minZ wall, jumping a random 0..sizeX-1 blocks and stopping once a 3-wide opening
    // would overrun the wall. The extra 4 added at the end keeps openings apart. The loop
    // condition guarantees sizeX > 0 before nextInt is called.
    for (int i = 0; i < boundingBox.sizeX();) {
      i += random.nextInt(boundingBox.sizeX());
      if (i + 3 > boundingBox.sizeX()) {
        break;
      }

      // The neighbour starts one block outside the wall with direction code 2; null means nothing
      // was placed, so no opening is recorded.
      WorldGenLevel piece = PieceFactory.generatePiece(startpiece, pieces, random,
          (boundingBox.minX + i), (boundingBox.minY + random.nextInt(spaceIn) + 1),
          (boundingBox.minZ - 1), 2, isCave);
      if (piece != null) {
        BlockBox box = piece.boundingBox;
        // Takes the neighbour's x and y span but only this room's wall rows minZ..minZ+1, so
        // carving it cuts through the wall.
        nodes.add(new BlockBox(box.minX, box.minY, boundingBox.minZ,
            box.maxX, box.maxY, (boundingBox.minZ + 1)));
      }
      i += 4;
    }

    // Same walk along the maxZ wall, direction code 0.
    for (int i = 0; i < boundingBox.sizeX();) {
      i += random.nextInt(boundingBox.sizeX());
      if (i + 3 > boundingBox.sizeX()) {
        break;
      }

      WorldGenLevel piece = PieceFactory.generatePiece(startpiece, pieces, random,
          (boundingBox.minX + i), (boundingBox.minY + random.nextInt(spaceIn) + 1),
          (boundingBox.maxZ + 1), 0, isCave);
      if (piece != null) {
        BlockBox box = piece.boundingBox;
        nodes.add(new BlockBox(box.minX, box.minY, (boundingBox.maxZ - 1),
            box.maxX, box.maxY, boundingBox.maxZ));
      }
      i += 4;
    }

    // Same walk along the minX wall, stepping in z, direction code 1.
    for (int i = 0; i < boundingBox.sizeZ();) {
      i += random.nextInt(boundingBox.sizeZ());
      if (i + 3 > boundingBox.sizeZ()) {
        break;
      }

      WorldGenLevel piece = PieceFactory.generatePiece(startpiece, pieces, random,
          (boundingBox.minX - 1), (boundingBox.minY + random.nextInt(spaceIn) + 1),
          (boundingBox.minZ + i), 1, isCave);
      if (piece != null) {
        BlockBox box = piece.boundingBox;
        nodes.add(new BlockBox(boundingBox.minX, box.minY, box.minZ,
            boundingBox.minX + 1, box.maxY, box.maxZ));
      }
      i += 4;
    }

    // Same walk along the maxX wall, direction code 3.
    for (int i = 0; i < boundingBox.sizeZ();) {
      i += random.nextInt(boundingBox.sizeZ());
      if (i + 3 > boundingBox.sizeZ()) {
        break;
      }

      WorldGenLevel piece = PieceFactory.generatePiece(startpiece, pieces, random,
          (boundingBox.maxX + 1), (boundingBox.minY + random.nextInt(spaceIn) + 1),
          (boundingBox.minZ + i), 3, isCave);
      if (piece != null) {
        BlockBox box = piece.boundingBox;
        nodes.add(new BlockBox((boundingBox.maxX - 1), box.minY, box.minZ,
            boundingBox.maxX, box.maxY, box.maxZ));
      }
      i += 4;
    }
  }

  /**
   * Builds the room inside the given area. Returns false when the piece may not be placed.
   */
  @Override
  public final boolean generate(AbstractWorld world, Random random, BlockBox structure) {
    if (isAdjacentToSolid(world, structure)) {
      return false;
    }

    // first layer
    fillBoxWithEdges(world, structure,
        boundingBox.minX, boundingBox.minY, boundingBox.minZ,
        boundingBox.maxX, boundingBox.minY, boundingBox.maxZ,
        Blocks.FLOOR_BLOCK, Blocks.AIR, true);

    BlockBox box = boundingBox;

    // second layer. air.
    fillBoxWithEdges(world, structure,
        box.minX, (box.minY + 1), box.minZ,
        box.maxX, (Math.min((box.minY + 3), box.maxY)), box.maxZ,
        Blocks.AIR, Blocks.AIR, false);

    // nodes layer
    for (Iterator iterator1 = nodes.iterator(); iterator1.hasNext();) {
      BlockBox nodebox = (BlockBox) iterator1.next();

      // Clears only the top three rows, maxY-2..maxY, of each opening, so passages are at most
      // three blocks tall whatever the neighbour's height.
      fillBoxWithEdges(world, structure,
          nodebox.minX, (nodebox.maxY - 2), nodebox.minZ,
          nodebox.maxX, nodebox.maxY, nodebox.maxZ,
          Blocks.AIR, Blocks.AIR, false);
    }

    box = boundingBox;

    // domed roof: clears an ellipsoid above the second layer
    int domeMinY = box.minY + 4;
    float width = box.maxX - box.minX + 1;
    float height = box.maxY - domeMinY + 1;
    float depth = box.maxZ - box.minZ + 1;
    // The centre is min + size/2, so a width of 8 starting at 0 gives 4.0, and dx then spans
    // -1..0.75.
    float centerX = box.minX + width / 2.0F;
    float centerZ = box.minZ + depth / 2.0F;
    for (int y = domeMinY; y <= box.maxY; y++) {
      // dy is 0 at the dome base and rises toward 1 at maxY, so only the upper half of an
      // ellipsoid is cut, widest at the base.
      float dy = (y - domeMinY) / height;
      for (int x = box.minX; x <= box.maxX; x++) {
        float dx = (x - centerX) / (width * 0.5F);
        for (int z = box.minZ; z <= box.maxZ; z++) {
          float dz = (z - centerZ) / (depth * 0.5F);
          // The 1.05 bound slightly loosens the unit test; for example, a base cell with dx -1, dy
          // 0 and dz 0 scores 1.0 and is cleared.
          if (dx * dx + dy * dy + dz * dz <= 1.05F) {
            placeBlock(world, Blocks.AIR, 0, x, y, z, structure);
          }
        }
      }
    }
    return true;
  }

  public CaveGenerator(int idx, Random random, int x, int z) {
    super(idx);
    nodes = new LinkedList();
    // The floor is at y 50, width and depth are 8..13 blocks (7 plus 0..5 with inclusive bounds),
    // and the top is at 54..59.
    boundingBox = new BlockBox(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
  }

  public CaveGenerator() {
    // Only creates the empty node list; boundingBox is not set here.
    nodes = new LinkedList();
  }

  @Override
  public final void writeNbt(NBTTagCompound nbttagcompound) {
    ListTag tags = new ListTag();
    for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
      BlockBox mcnodebox = (BlockBox) iterator.next();
      // Each node is stored as its toData int array, which readNbt turns back into a box.
      tags.addTag(new IntArrayTag2(mcnodebox.toData()));
    }

    nbttagcompound.put(ClientStrings.stringTable[450], tags);
  }
}
