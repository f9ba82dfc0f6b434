/*
 * Structure piece that occupies a 5 by 5 by 7 box and holds one loot chest. create accepts a
 * placement only when the rotated box passes isDeep and overlaps no existing piece. generate fills
 * the box and opens its two ends: the piece's own terrain type at z 0 and a passage at z 6. It
 * then lays stone brick and slabs and places the chest once. The placed flag records the chest and
 * is kept through writeNbt and readNbt.
 */
package unnamed;

import com.jagrosh.discordipc.entities.Packet.OpCode;

import java.util.List;
import java.util.Random;

public class RoomPiece3 extends StructureComponent {
   private StderrOutputStream palette;
   private CaveBlock lootTable;
   private Object opCode;
   private boolean placed;
   /**
    * Base chest entries, joined with one extra entry from TaggedStackItem.createShuffledStack each
    * time the chest is generated.
    */
   private static Distributor[] pieceTypes = new Distributor[]{
      new Distributor(DropTypes.enderPearl, 0, 1, 1, 10),
      new Distributor(DropTypes.diamond, 0, 1, 3, 3),
      new Distributor(DropTypes.ironIngot, 0, 1, 5, 10),
      new Distributor(DropTypes.goldIngot, 0, 1, 3, 5),
      new Distributor(DropTypes.redstone, 0, 4, 9, 5),
      new Distributor(DropTypes.bread, 0, 1, 3, 15),
      new Distributor(DropTypes.apple, 0, 1, 3, 15),
      new Distributor(DropTypes.ironPickaxe, 0, 1, 1, 5),
      new Distributor(DropTypes.ironSword, 0, 1, 1, 5),
      new Distributor(DropTypes.ironChestplate, 0, 1, 1, 5),
      new Distributor(DropTypes.ironHelmet, 0, 1, 1, 5),
      new Distributor(DropTypes.ironLeggings, 0, 1, 1, 5),
      new Distributor(DropTypes.ironBoots, 0, 1, 1, 5),
      new Distributor(DropTypes.goldenApple, 0, 1, 1, 1),
      new Distributor(DropTypes.saddle, 0, 1, 1, 1),
      new Distributor(DropTypes.ironHorseArmor, 0, 1, 1, 1),
      new Distributor(DropTypes.goldenHorseArmor, 0, 1, 1, 1),
      new Distributor(DropTypes.diamondHorseArmor, 0, 1, 1, 1)
   };
   private NameHolder chestPicker;
   private ProfileNameCache spawnPoint;
   private ConditionalSlot2 blockPicker;

   public RoomPiece3() {
   }

   public RoomPiece3(int depth, Random random, BlockBox box, int facing) {
      super(depth);
      this.rotation = facing;
      this.terrain = randomTerrainType(random);
      this.boundingBox = box;
   }

   public static RoomPiece3 create(List list, Random random, int x, int y, int z, int facing, int depth) {
      BlockBox box;
      // The box starts at offset -1, -1, 0 from x, y, z, spans 5 by 5 by 7 and is rotated by
      // facing. A null return means it fails isDeep or intersects a piece already in list.
      if (isDeep(box = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, 7, facing)) && StructurePiece.findIntersecting(list, box) == null) {
         return new RoomPiece3(depth, random, box, facing);
      }
      return null;
   }

   @Override
   public final void writeNbt(NBTTagCompound nbt) {
      super.writeNbt(nbt);
      // Saving placed stops a reloaded piece from placing a second chest.
      nbt.setBoolean(StringTable3.literals[672], this.placed);
   }

   @Override
   public final void readNbt(NBTTagCompound nbt) {
      super.readNbt(nbt);
      this.placed = nbt.getBoolean(StringTable3.literals[672]);
   }

   @Override
   public final void populate(WorldGenLevel start, List list, Random random) {
      createNext((StructureStartPiece)start, list, random, 1, 1);
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
      // Nothing is built and false is returned when isAdjacentToSolid reports true for this box.
      if (this.isAdjacentToSolid(world, box)) {
         return false;
      } else {
         randomlyRareFillWithBlocks(world, box, 0, 0, 0, 4, 4, 6, true, random, StructurePieces.getInstance());
         // The piece's own terrain type goes at the z 0 end and a plain passage at the far z 6
         // end, both at local x 1, y 1.
         buildStructure(world, box, this.terrain, 1, 1, 0);
         buildStructure(world, box, TerrainType.PASSAGE, 1, 1, 6);
         fillBoxWithEdges(world, box, 3, 1, 2, 3, 1, 4, Blocks.stoneBrick, Blocks.stoneBrick, false);
         // Slabs go at local (3,1,1), (3,1,5), (3,2,2) and (3,2,4) around the stone brick run at x
         // 3.
         fillDownwards(world, Blocks.stoneSlab, 5, 3, 1, 1, box);
         fillDownwards(world, Blocks.stoneSlab, 5, 3, 1, 5, box);
         fillDownwards(world, Blocks.stoneSlab, 5, 3, 2, 2, box);
         fillDownwards(world, Blocks.stoneSlab, 5, 3, 2, 4, box);

         for(int z = 2; z <= 4; ++z) {
            // Adds a slab at local (2,1,z) for z equal to 2, 3 and 4.
            fillDownwards(world, Blocks.stoneSlab, 5, 2, 1, z, box);
         }

         // The chest is placed once, and only when its position lies inside the box being generated.
         if (!this.placed) {
            // placed is set only inside the containment check, so a call whose box misses (3,2,3)
            // leaves it false and a later call can still place the chest.
            int chestY = toWorldY(2);
            if (box.contains(toWorldX(3, 3), chestY, toWorldZ(3, 3))) {
               this.placed = true;
               // The roll count is 2 + nextInt(2), so it is either 2 or 3.
               generateChest(
                  world,
                  box,
                  random,
                  3,
                  2,
                  3,
                  Distributor.concat(
                     pieceTypes, new Distributor[]{TaggedStackItem.createShuffledStack(random, 1, 1, 1)}
                  ),
                  2 + random.nextInt(2)
               );
            }
         }

         return true;
      }
   }
}
