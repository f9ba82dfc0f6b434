/*
 * Base for a generated piece that places blocks into a world in coordinates local to the piece.
 * Every block-writing helper first maps local (x, y, z) through toWorldX, toWorldY and toWorldZ
 * using boundingBox and rotation, then writes only where the world position lies inside the clip
 * box the caller passes in. getMetadataWithOffset rotates block metadata to match, and
 * createSaveData writes the shared fields before handing the same compound to the subclass's
 * writeNbt. Subclasses supply generate and the NBT read/write, and may override populate, which
 * does nothing here.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Base for a generated piece. Local (x, y, z) positions are mapped to world positions through
 * toWorldX, toWorldY and toWorldZ. When rotation is -1 all three return their input
 * unchanged and never read boundingBox.
 */
public abstract class WorldGenLevel
{
  /**
   * Read by the coordinate mappers whenever rotation is 0 to 3, so it must be assigned before any
   * placement with those rotations; getCenter, isAdjacentToSolid and createSaveData read it
   * unconditionally.
   */
  public BlockBox boundingBox;
  /**
   * 0 to 3 select an orientation in toWorldX and toWorldZ; any other value leaves local X and Z
   * unmapped, while toWorldY adds minY for every value except -1.
   */
  public int rotation;
  public int xSize;
  
  /**
   * Leaves rotation at the Java default 0 and boundingBox null, so boundingBox must be set before
   * mapping coordinates.
   */
  public WorldGenLevel() {}
  
  public WorldGenLevel(int id)
  {
    // The constructor argument is stored here and saved by createSaveData.
    xSize = id;
    rotation = -1;
  }
  
  public abstract boolean generate(AbstractWorld world, Random random, BlockBox box);
  
  public abstract void readNbt(NBTTagCompound nbt);
  
  public abstract void writeNbt(NBTTagCompound nbt);
  
  /**
   * The default does nothing.
   */
  public void populate(WorldGenLevel parent, List pieces, Random rand) {}
  
  public BlockPos getCenter()
  {
    // Uses the integer midpoint of the inclusive extent on each axis: minX 10, maxX 14 gives width
    // 5, and 5 / 2 = 2, so X = 12.
    return new BlockPos(boundingBox.minX + (boundingBox.maxX - boundingBox.minX + 1) / 2, 
      boundingBox.minY + (boundingBox.maxY - boundingBox.minY + 1) / 2, 
      boundingBox.minZ + (boundingBox.maxZ - boundingBox.minZ + 1) / 2);
  }
  
  public BlockBox getBoundingBox()
  {
    return boundingBox;
  }



  public static WorldGenLevel findIntersecting(List pieces, BlockBox boundingBox)
  {
    // Returns the first piece in list order whose box is non-null and intersects the given box, or
    // null when the list is empty or nothing overlaps; the raw list is cast, so every element must
    // be a WorldGenLevel.
    for (WorldGenLevel structurecomponent : (List<WorldGenLevel>) pieces) {
      WorldGenLevel component;
      if ((component = structurecomponent).boundingBox != null && 
        component.boundingBox.intersects(boundingBox)) {
        return component;
      }
    }
    
    return null;
  }
  



  public final boolean isAdjacentToSolid(AbstractWorld worldIn, BlockBox boundingBoxIn)
  {
    // Clamps the piece's box, grown by one on every side, to the caller's box, so only positions
    // inside both are tested.
    int i = Math.max(boundingBox.minX - 1, boundingBoxIn.minX);
    int j = Math.max(boundingBox.minY - 1, boundingBoxIn.minY);
    int k = Math.max(boundingBox.minZ - 1, boundingBoxIn.minZ);
    int l = Math.min(boundingBox.maxX + 1, boundingBoxIn.maxX);
    int i1 = Math.min(boundingBox.maxY + 1, boundingBoxIn.maxY);
    int j1 = Math.min(boundingBox.maxZ + 1, boundingBoxIn.maxZ);
    
    // Scans the bottom and top faces (y = j and y = i1) and returns true at the first block whose
    // material is transparent.
    for (int k1 = i; k1 <= l; k1++) {
      for (int l1 = k; l1 <= j1; l1++)
      {
        if (worldIn.getBlockStateAt(k1, j, l1).material.isTransparent())
        {
          return true;
        }
        if (worldIn.getBlockStateAt(k1, i1, l1).material.isTransparent())
        {
          return true;
        }
      }
    }
    
    // Scans the two Z faces of the clamped box in the same way.
    for (int k1 = i; k1 <= l; k1++) {
      for (int i2 = j; i2 <= i1; i2++)
      {
        if (worldIn.getBlockStateAt(k1, i2, k).material.isTransparent())
        {
          return true;
        }
        if (worldIn.getBlockStateAt(k1, i2, j1).material.isTransparent())
        {
          return true;
        }
      }
    }
    
    // Scans the two X faces last; returns false only if no tested face position is transparent,
    // and also when the clamped box is empty because a min exceeds its max.
    for (int l1 = k; l1 <= j1; l1++) {
      for (int i2 = j; i2 <= i1; i2++)
      {
        if (worldIn.getBlockStateAt(i, i2, l1).material.isTransparent())
        {
          return true;
        }
        if (worldIn.getBlockStateAt(l, i2, l1).material.isTransparent())
        {
          return true;
        }
      }
    }
    

    return false;
  }
  
  /**
   * Rotations 0 and 2 share X = minX + x. Example with minX 10, maxX 14, minZ 20, rotation 1 and
   * local x 2, z 1: X = 14 - 1 = 13, and toWorldZ gives Z = 20 + 2 = 22.
   */
  public final int toWorldX(int x, int z)
  {
    switch (rotation) {
    case 0: 
    case 2: 
      return boundingBox.minX + x;
    case 1: 
      return boundingBox.maxX - z;
    case 3: 
      return boundingBox.minX + z;
    }
    // Reached for rotation -1 and any value outside 0 to 3, giving the local x unchanged without
    // touching boundingBox.
    return x;
  }
  

  /**
   * Maps local y to world y by adding boundingBox.minY.
   */
  public final int toWorldY(int yIn)
  {
    return rotation == -1 ? yIn : yIn + boundingBox.minY;
  }
  
  public final int toWorldZ(int x, int z) {
    // Rotations 1 and 3 both use minZ + x, and only rotation 2 mirrors Z: with minZ 20, maxZ 26
    // and local z 4, Z = 26 - 4 = 22.
    switch (rotation) {
    case 0: 
      return boundingBox.minZ + z;
    case 1: 
      return boundingBox.minZ + x;
    case 2: 
      return boundingBox.maxZ - z;
    case 3: 
      return boundingBox.minZ + x;
    }
    return z;
  }
  
  // Rotates a block's metadata to match this piece's orientation
  public final int getMetadataWithOffset(Block3 block, int meta)
  {
    // Rotation 2, rotation -1 and any block not handled below leave meta unchanged at the final
    // return, since no branch tests rotation 2.
    if (block == Blocks.rail) {
      if (rotation == 1 || rotation == 3) {
        // For rotations 1 and 3 rail meta 1 becomes 0 and every other value becomes 1.
        if (meta == 1) {
          return 0;
        }
        return 1;
      }
    } else if (block != Blocks.woodenDoor && block != Blocks.ironDoor) {
      // The doors are excluded at the enclosing branch and handled at the final else; the five
      // stair blocks skip to the stair mapping below.
      if (block != Blocks.stoneStairs
        && block != Blocks.oakStairs
        && block != Blocks.netherBrickStairs
        && block != Blocks.stoneBrickStairs
        && block != Blocks.sandstoneStairs) {
        if (block == Blocks.ladder) {
          if (rotation == 0) {
            if (meta == 2) return 3;
            if (meta == 3) return 2;
          } else if (rotation == 1) {
            if (meta == 2) return 4;
            if (meta == 3) return 5;
            if (meta == 4) return 2;
            if (meta == 5) return 3;
          } else if (rotation == 3) {
            if (meta == 2) return 5;
            if (meta == 3) return 4;
            if (meta == 4) return 2;
            if (meta == 5) return 3;
          }
        } else if (block == Blocks.stoneButton) {
          if (rotation == 0) {
            if (meta == 3) return 4;
            if (meta == 4) return 3;
          } else if (rotation == 1) {
            if (meta == 3) return 1;
            if (meta == 4) return 2;
            if (meta == 2) return 3;
            if (meta == 1) return 4;
          } else if (rotation == 3) {
            if (meta == 3) return 2;
            if (meta == 4) return 1;
            if (meta == 2) return 3;
            if (meta == 1) return 4;
          }
        } else if (block != Blocks.tripwireHook && !(block instanceof AbstractSlot)) {
          if (block == Blocks.piston
            || block == Blocks.stickyPiston
            || block == Blocks.lever
            || block == Blocks.dispenser) {
            if (rotation == 0) {
              if (meta == 2 || meta == 3) {
                // Rotation 0 only swaps meta 2 and 3, through the opposite-face table, and leaves
                // 4 and 5 unchanged.
                return DirectionOffsets.oppositeFaceIndices[meta];
              }
            } else if (rotation == 1) {
              if (meta == 2) return 4;
              if (meta == 3) return 5;
              if (meta == 4) return 2;
              if (meta == 5) return 3;
            } else if (rotation == 3) {
              if (meta == 2) return 5;
              if (meta == 3) return 4;
              if (meta == 4) return 2;
              if (meta == 5) return 3;
            }
          }
        } else if (rotation == 0) {
          if (meta == 0 || meta == 2) {
            // Rotation 0 maps only meta 0 and 2 here, through the flipped table; other values fall
            // through unchanged.
            return Directions.flipped[meta];
          }
        } else if (rotation == 1) {
          if (meta == 2) return 1;
          if (meta == 0) return 3;
          if (meta == 1) return 2;
          if (meta == 3) return 0;
        } else if (rotation == 3) {
          if (meta == 2) return 3;
          if (meta == 0) return 1;
          if (meta == 1) return 2;
          if (meta == 3) return 0;
        }
      } else if (rotation == 0) {
        if (meta == 2) return 3;
        if (meta == 3) return 2;
      } else if (rotation == 1) {
        if (meta == 0) return 2;
        if (meta == 1) return 3;
        if (meta == 2) return 0;
        if (meta == 3) return 1;
      } else if (rotation == 3) {
        if (meta == 0) return 2;
        if (meta == 1) return 3;
        if (meta == 2) return 1;
        if (meta == 3) return 0;
      }
    } else if (rotation == 0) {
      // Door branch: rotation 0 swaps meta 0 and 2.
      if (meta == 0) return 2;
      if (meta == 2) return 0;
    } else {
      if (rotation == 1) {
        // Adds one quarter turn modulo 4: meta 3 gives 4 & 3 = 0.
        return meta + 1 & 3;
      }
      if (rotation == 3) {
        // Adding 3 modulo 4 is a quarter turn the other way: meta 0 gives 3, meta 2 gives 5 & 3 =
        // 1.
        return meta + 3 & 3;
      }
    }
    return meta;
  }
  


  public void placeBlock(AbstractWorld worldIn, Block3 block, int meta, int x, int y, int z, BlockBox box)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(y);
    int k = toWorldZ(x, z);
    
    // Positions outside the clip box are skipped silently, so one piece can be drawn in parts by
    // calling it once per box.
    if (box.contains(i, j, k)) {
      worldIn.setBlockAndMeta(i, j, k, block, meta, 2);
    }
  }
  


  public final Block3 getBlockAt(AbstractWorld worldIn, int x, int y, int z, BlockBox box)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(y);
    int k = toWorldZ(x, z);
    
    if (!box.contains(i, j, k)) {
      // Positions outside the clip box read as air, so the existingOnly checks in the fill methods
      // test air there.
      return Blocks.air;
    }
    return worldIn.getBlockStateAt(i, j, k);
  }
  

  public final void fillBoxWithAir(AbstractWorld worldIn, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
  {
    // Loops run Y outermost, then X, then Z, all inclusive; a min greater than its max places
    // nothing.
    for (int i = minY; i <= maxY; i++) {
      for (int j = minX; j <= maxX; j++) {
        for (int k = minZ; k <= maxZ; k++) {
          placeBlock(worldIn, Blocks.air, 0, j, i, k, box);
        }
      }
    }
  }
  
  public void fillBoxWithEdges(AbstractWorld worldIn, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block3 boundaryBlockState, Block3 insideBlockState, boolean existingOnly)
  {
    for (int i = minY; i <= maxY; i++) {
      for (int j = minX; j <= maxX; j++) {
        for (int k = minZ; k <= maxZ; k++)
        {
          // With existingOnly set, positions whose material is Block.hollowComponent are left as
          // they are.
          if ((!existingOnly) || (getBlockAt(worldIn, j, i, k, box).material != Block.hollowComponent))
          {

            // A position is boundary when any of its coordinates lies on a min or max face: in a
            // box from 0 to 2 on each axis, only (1, 1, 1) gets the inside block and the other 26
            // positions get the boundary block.
            if ((i == minY) || (i == maxY) || (j == minX) || (j == maxX) || (k == minZ) || (k == maxZ))
            {
              placeBlock(worldIn, boundaryBlockState, 0, j, i, k, box);
            }
            else
            {
              placeBlock(worldIn, insideBlockState, 0, j, i, k, box);
            }
          }
        }
      }
    }
  }
  
  /**
   * Same as fillBoxWithEdges but passes a separate metadata value for boundary and inside blocks
   * instead of 0.
   */
  public final void fillBoxWithEdgesMeta(AbstractWorld worldIn, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block3 boundaryBlockState, int boundaryStateMeta, Block3 insideBlockState, int insideStateMeta, boolean existingOnly)
  {
    for (int i = minY; i <= maxY; i++) {
      for (int j = minX; j <= maxX; j++) {
        for (int k = minZ; k <= maxZ; k++)
        {
          if ((!existingOnly) || (getBlockAt(worldIn, j, i, k, box).material != Block.hollowComponent))
          {

            if ((i == minY) || (i == maxY) || (j == minX) || (j == maxX) || (k == minZ) || (k == maxZ))
            {
              placeBlock(worldIn, boundaryBlockState, boundaryStateMeta, j, i, k, box);
            }
            else
            {
              placeBlock(worldIn, insideBlockState, insideStateMeta, j, i, k, box);
            }
          }
        }
      }
    }
  }
  
  public final void randomlyPlaceBlock(AbstractWorld worldIn, BlockBox box, Random random, float chance, int x, int y, int z, Block3 blockstateIn, int meta)
  {
    // nextFloat is in [0, 1), so chance 0 never places and chance 1 always does.
    if (random.nextFloat() < chance) {
      placeBlock(worldIn, blockstateIn, meta, x, y, z, box);
    }
  }
  
  public final void randomlyRareFillWithBlocks(AbstractWorld worldIn, BlockBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean existingOnly, Random random, RandomTickAction blockSelector)
  {
    for (int i = minY; i <= maxY; i++) {
      for (int j = minX; j <= maxX; j++) {
        for (int k = minZ; k <= maxZ; k++)
        {
          if ((!existingOnly) || (getBlockAt(worldIn, j, i, k, box).material != Block.hollowComponent))
          {

            // The selector is updated first with the position's edge flag, and its block and
            // tickCount fields are read only afterwards, so the two lines must stay in this order.
            blockSelector.updateParticle(random, (i == minY) || (i == maxY) || (j == minX) || (j == maxX) || (k == minZ) || (k == maxZ));
            
            placeBlock(worldIn, blockSelector.block, blockSelector.tickCount, j, i, k, box);
          }
        }
      }
    }
  }
  


  public final void fillRandomBlocks(AbstractWorld worldIn, BlockBox box, Random random, float chanceOfBlock, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block3 boundaryBlockState, Block3 insideBlockState, boolean existingOnly)
  {
    for (int i = minY; i <= maxY; i++) {
      for (int j = minX; j <= maxX; j++) {
        for (int k = minZ; k <= maxZ; k++)
        {
          // The random draw comes before the existingOnly check, so one float is consumed for
          // every position whether or not it is filled; the test is <=, unlike the < in
          // randomlyPlaceBlock.
          if ((random.nextFloat() <= chanceOfBlock) && ((!existingOnly) || (getBlockAt(worldIn, j, i, k, box).material != Block.hollowComponent)))
          {
            if ((i == minY) || (i == maxY) || (j == minX) || (j == maxX) || (k == minZ) || (k == maxZ))
            {
              placeBlock(worldIn, boundaryBlockState, 0, j, i, k, box);
            }
            else
            {
              placeBlock(worldIn, insideBlockState, 0, j, i, k, box);
            }
          }
        }
      }
    }
  }
  
  // Fills from the given position downwards while the block there is air or matches the material check, stopping above y = 1
  public void fillDownwards(AbstractWorld worldIn, Block3 block, int meta, int x, int y, int z, BlockBox box)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(y);
    int k = toWorldZ(x, z);
    
    // Only the start position is checked against the clip box; the column below is written
    // directly, even outside it.
    if (box.contains(i, j, k)) {
      // Because the loop needs j > 1, the lowest block written is at world y = 2.
      while ((worldIn.isAirAt(i, j, k) || worldIn.getBlockStateAt(i, j, k).material.isTransparent()) && j > 1) {
        worldIn.setBlockAndMeta(i, j, k, block, meta, 2);
        j--;
      }
    }
  }
  
  // Clears blocks from the given position upwards until air or the height limit is reached
  public final void clearUpwards(AbstractWorld worldIn, int x, int y, int z, BlockBox box)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(y);
    int k = toWorldZ(x, z);
    
    if (box.contains(i, j, k)) {
      // Stops below 255, so the highest position cleared is y = 254; as in fillDownwards, only the
      // starting position is clipped.
      while (!worldIn.isAirAt(i, j, k) && j < 255) {
        worldIn.setBlockAndMeta(i, j, k, Blocks.air, 0, 2);
        j++;
      }
    }
  }
  
  public final NBTTagCompound createSaveData()
  {
    NBTTagCompound nbttagcompound = new NBTTagCompound();
    // Base fields are written before writeNbt, so a subclass writing the same keys replaces these
    // values; boundingBox must be non-null here.
    nbttagcompound.setString(StringTable2.keys[96], TypeRegistry.nameOf(this));
    nbttagcompound.putIntArray(StringTable2.keys[97], boundingBox.toData());
    nbttagcompound.setInteger(StringTable2.keys[98], rotation);
    nbttagcompound.setInteger(StringTable2.keys[99], xSize);
    writeNbt(nbttagcompound);
    return nbttagcompound;
  }
  



  public boolean generateChest(AbstractWorld worldIn, BlockBox box, Random rand, int x, int y, int z, Distributor[] loot, int max)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(y);
    int k = toWorldZ(x, z);
    
    // Returns false without writing when the spot is outside the clip box or already holds
    // Blocks.blockP, so repeated calls do not fill it twice.
    if ((!box.contains(i, j, k)) || (worldIn.getBlockStateAt(i, j, k) == Blocks.blockP)) {
      return false;
    }
    
    worldIn.setBlockAndMeta(i, j, k, Blocks.blockP, 0, 2);
    ChestTileEntity tileentitychest = (ChestTileEntity)worldIn.getTileEntity(i, j, k);

    // If no tile entity is found the block stays without loot, but the method still returns true.
    if (tileentitychest != null)
    {
      Distributor.distribute(rand, loot, tileentitychest, max);
    }
    return true;
  }
  
  public final boolean generateDispenser(AbstractWorld worldIn, BlockBox box, Random rand, int x, int y, int z, int facing, Distributor[] loot, int count)
  {
    int i = toWorldX(x, z);
    // The height offset and the stack count are fixed here; y and count are not used
    int j = toWorldY(-2);
    int k = toWorldZ(x, z);
    
    if (box.contains(i, j, k) && worldIn.getBlockStateAt(i, j, k) != Blocks.dispenser) {
      // The facing is rotated with getMetadataWithOffset, so callers give it in local orientation;
      // the method returns false when outside the box or a dispenser is already there.
      worldIn.setBlockAndMeta(i, j, k, Blocks.dispenser, getMetadataWithOffset(Blocks.dispenser, facing), 2);
      DispenserTileEntity tileentitydispenser = (DispenserTileEntity)worldIn.getTileEntity(i, j, k);

      if (tileentitydispenser != null)
      {
        Distributor.distribute(rand, loot, tileentitydispenser, 2);
      }
      return true;
    }
    return false;
  }
  
  // Places a wooden door one block above the piece's base; the y argument is not used
  public final void placeDoor(AbstractWorld worldIn, BlockBox box, int x, int y, int z, int meta)
  {
    int i = toWorldX(x, z);
    int j = toWorldY(1);
    int k = toWorldZ(x, z);
    
    if (box.contains(i, j, k)) {
      // meta is passed as given, not through getMetadataWithOffset, and only the base position is
      // checked against the clip box.
      DoorItem.placeDoorBlocks(worldIn, i, j, k, meta, Blocks.woodenDoor);
    }
  }
}
