package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The base of every block type. A block is a shared singleton registered in blockRegistry under
 * its numeric id and name; what differs per position is only the metadata the world keeps. The
 * defaults here describe a plain full solid cube that drops itself.
 */
public class Block3 {
   /**
    * Every block by id and by name. Id 0 is the empty block.
    */
   public static BlockRegistryType blockRegistry = new BlockRegistryType();
   public Block material;
   /** The sound group its placing, breaking and steps play (a placeholder name; the stand-in has no sounds). */
   public LabeledCoordinate sound = new LabeledCoordinate("Block3.sound.5", 1.0F, 1.0F);
   public BlockStateValue icon;
   public String name;
   public String textureName;
   public float hardness;
   public float resistance;
   /** Friction of the top face that walkers and items slide on; 0.6 gives ground friction 0.546. */
   public float slipperiness = 0.6F;
   /** The gravity its break particles fall with; 1.0 is the particles' normal fall. */
   public float lightLevelFactor = 1.0F;
   /** The sounds played when the block is walked on, broken or placed. */
   public SoundType stepSound = new SoundType("Block3.sound.5", 1.0F, 1.0F);
   /** The sound groups of cloth, wood, grass, glass and the piston, for blocks that sound like them. */
   public static final SoundType soundTypeCloth = new SoundType("Block3.sound.0", 1.0F, 1.0F);
   public static final SoundType soundTypeWood = new SoundType("Block3.sound.1", 1.0F, 1.0F);
   public static final SoundType soundTypeGrass = new SoundType("Block3.sound.2", 1.0F, 1.0F);
   public static final SoundType soundTypeGlass = new SoundType("Block3.sound.3", 1.0F, 1.0F);
   public static final SoundType soundTypePiston = new SoundType("Block3.sound.4", 1.0F, 1.0F);
   public int lightOpacity;
   public int lightValue;
   public boolean opaque;
   public boolean ticksRandomly;
   public boolean isContainer;
   public boolean useNeighborBrightness;
   /** Whether the block gets statistic entries of its own; ResourceRegistry.loadAll reads it. */
   public boolean showInCreative = true;
   public EventType interpolator;
   public double minX;
   public double minY;
   public double minZ;
   public double maxX;
   public double maxY;
   public double maxZ;

   public static int getIdFromBlock(Block3 block) {
      return blockRegistry.indexOf(block);
   }

   /**
    * An id nothing is registered under gives null.
    */
   public static Block3 getBlockById(int id) {
      return (Block3)blockRegistry.get(id);
   }

   /**
    * The block an item places, or the empty block (id 0) for an item that is not a block item.
    */
   public static Block3 getBlockFromItem(Item item) {
      return item instanceof BlockItem ? ((BlockItem)item).block : getBlockById(0);
   }

   /**
    * Takes a registered name, or a numeric id written as text; anything else gives null.
    */
   public static Block3 lookupByName(String name) {
      if (blockRegistry.contains(name)) {
         return (Block3)blockRegistry.get(name);
      }
      try {
         return getBlockById(Integer.parseInt(name));
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * A stand-in for the game's own block registry table, which is not rebuilt here. It registers
    * one block under every id that Blocks, the generators or saved data read (0 to 175 but the
    * gaps below): of the class that Blocks or another file casts that id to, the empty block at 0 and the still fluids at 9 and 11
    * (each swaps with the id beside it) of their own classes, and a plain solid cube elsewhere.
    * Names are opaque placeholders; hardness, resistance and sounds keep their defaults.
    */
   public static void buildSequence() {
      int[] gaps = new int[]{165, 166, 167, 168, 169};
      for (int id = 0; id <= 175; ++id) {
         if (java.util.Arrays.binarySearch(gaps, id) >= 0) {
            continue;
         }
         Block3 block;
         switch (id) {
         case 0: block = new PlaceholderBlock(); break;
         case 2: block = new SwampBiome(); break;
         // BlockFluid.getFlowAngle pairs water with iceComponent and lava with bedComponent.
         case 8: block = new RedstoneWire8(Block.iceComponent); break;
         case 9: block = new GrowingVineBlock(Block.iceComponent); break;
         case 10: block = new RedstoneWire8(Block.bedComponent); break;
         case 11: block = new GrowingVineBlock(Block.bedComponent); break;
         // RedstoneWire4.fromName gives the sticky piston the texture the flag picks.
         case 29: block = new RedstoneWire4(true); break;
         case 33: block = new RedstoneWire4(false); break;
         case 34: block = new BlockWallMountedPlate(); break;
         case 36: block = new AirBlock(); break;
         case 37: block = new PresetOptionList(0); break;
         case 38: block = new PresetOptionList(1); break;
         case 43: block = new FacingBlockFeature(true); break;
         case 51: block = new FireBlock(); break;
         case 52: block = new OreBlock(); break;
         case 54: block = new ChestBlock(0); break;
         case 55: block = new RedstoneWire2(); break;
         // ExtinguishingBlock places these two with their sign entity; NameEntryScreen tells them apart.
         case 63: block = new ConnectedSideBlock(SignBlock.class, true); break;
         case 68: block = new ConnectedSideBlock(SignBlock.class, false); break;
         case 64: block = new DoorBlock(Block.stoneComponent); break;
         case 65: block = new BedBlock(); break;
         case 93: block = new FacingBlock(false); break;
         case 94: block = new FacingBlock(true); break;
         // DisplayListRenderer2 sets both leaf blocks' render mode from the graphics options.
         case 18: block = new PlantFeature(); break;
         case 118: block = new WaterBasinBlock(); break;
         case 131: block = new RedstoneWire7(); break;
         case 144: block = new PlacedSkullBlock(); break;
         case 149: block = new RedstoneWire(false); break;
         case 150: block = new RedstoneWire(true); break;
         case 154: block = new HopperBlock(); break;
         case 161: block = new WireVariantProvider(); break;
         case 175: block = new RedstoneWireBlock3(); break;
         default: block = new Block3(Block.stoneComponent); break;
         }
         if (block.name == null) {
            block.setBlockName("Block3.name." + id);
         }
         if (block.textureName == null) {
            block.setBlockTextureName("Block3.texture." + id);
         }
         blockRegistry.register(id, "Block3.name." + id, block);
      }
   }

   public Block3(Block material) {
      this.material = material;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      // A subclass that overrides isOpaqueCube is already seen here, so its cube stays see-through
      // to light.
      this.opaque = this.isOpaqueCube();
      this.lightOpacity = this.opaque ? 255 : 0;
   }

   public final Block3 setBlockName(String name) {
      this.name = name;
      return this;
   }

   public final Block3 setBlockTextureName(String textureName) {
      this.textureName = textureName;
      return this;
   }

   public final String getDescriptionId() {
      return this.textureName;
   }

   public String getUnlocalizedName() {
      return this.name;
   }

   /**
    * Raises the resistance to five times the hardness when it is lower.
    */
   public final Block3 setHardness(float hardness) {
      this.hardness = hardness;
      if (this.resistance < hardness * 5.0F) {
         this.resistance = hardness * 5.0F;
      }
      return this;
   }

   /**
    * Stored times three; getExplosionResistance divides by five, so resistance 10 gives 6.
    */
   public final Block3 setResistance(float resistance) {
      this.resistance = resistance * 3.0F;
      return this;
   }

   /**
    * A level of 1.0 gives light value 15.
    */
   public final Block3 setLightLevel(float level) {
      this.lightValue = (int)(15.0F * level);
      return this;
   }

   public final Block3 setLightOpacity(int opacity) {
      this.lightOpacity = opacity;
      return this;
   }

   public final Block3 setTickRandomly(boolean ticksRandomly) {
      this.ticksRandomly = ticksRandomly;
      return this;
   }

   public final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
      this.minX = minX;
      this.minY = minY;
      this.minZ = minZ;
      this.maxX = maxX;
      this.maxY = maxY;
      this.maxZ = maxZ;
   }

   public boolean isOpaqueCube() {
      return true;
   }

   /**
    * Whether the block is drawn as a plain cube.
    */
   public boolean isFullCube() {
      return true;
   }

   /**
    * A normal cube: a solid material drawn as a plain cube that gives no power of its own.
    */
   public boolean isValidBlock() {
      return this.material.isReachable() && this.isFullCube() && !this.canProvidePower();
   }

   /**
    * 0 is the plain cube; subclasses with other shapes return their own kind.
    */
   public int getRenderType() {
      return 0;
   }

   public int getRenderPass() {
      return 0;
   }

   public boolean isCollidable() {
      return true;
   }

   public int getLightValue() {
      return this.lightValue;
   }

   public int getMobilityFlag() {
      return this.material.level;
   }

   public boolean isPassable(BlockAccess access, int x, int y, int z) {
      return !this.material.isSolid();
   }

   public boolean getBlocksMovement(BlockAccess access, int x, int y, int z) {
      return !this.material.isReachable();
   }

   public float getBlockHardness(AbstractWorld world, int x, int y, int z) {
      return this.hardness;
   }

   public float getExplosionResistance(Entity exploder) {
      return this.resistance / 5.0F;
   }

   /**
    * The share of the block broken per tick: 0 for an unbreakable block (negative hardness),
    * otherwise the player's dig speed over hardness, a hundredth of that when the player cannot
    * harvest it and a thirtieth when it can.
    */
   public float getPlayerRelativeBlockHardness(AbstractCombatEntity player, AbstractWorld world, int x, int y, int z) {
      float hardness = this.getBlockHardness(world, x, y, z);
      if (hardness < 0.0F) {
         return 0.0F;
      }
      return !player.canHarvestBlock(this) ? player.getDigSpeed(this) / hardness / 100.0F : player.getDigSpeed(this) / hardness / 30.0F;
   }

   public void register(KeyedLookup lookup) {
      this.icon = lookup.resolve(this.getDescriptionId());
   }

   public BlockStateValue getSubItem(int side, int meta) {
      return this.icon;
   }

   /** The icon of the given side for metadata 0. */
   public BlockStateValue getIcon(int side) {
      return this.getSubItem(side, 0);
   }

   /**
    * 16777215 is white, which leaves the texture untinted.
    */
   public int getColorMultiplier(BlockAccess access, int x, int y, int z) {
      return 16777215;
   }

   public int getMapColor(int meta) {
      return 0;
   }

   /**
    * The map colour of the block with this metadata: by default its material's colour.
    */
   public ColorCode getStateForMeta(int meta) {
      return this.material.descriptor;
   }

   /**
    * A side is drawn unless the block beyond it is an opaque cube; the side offsets run
    * down, up, north, south, west, east.
    */
   public boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, int side) {
      if (side == 0 && this.minY > 0.0D || side == 1 && this.maxY < 1.0D || side == 2 && this.minZ > 0.0D || side == 3 && this.maxZ < 1.0D || side == 4 && this.minX > 0.0D || side == 5 && this.maxX < 1.0D) {
         return true;
      }
      Block3 neighbor = access.getBlockStateAt(x, y, z);
      return neighbor == null || !neighbor.isOpaqueCube();
   }

   public void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
   }

   public void setBlockBoundsForItemRender() {
   }

   /**
    * The bounds placed at the position; a subclass returns null for a block nothing collides
    * with.
    */
   public BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      return BoundingBox2.create(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
   }

   public BoundingBox2 getSelectedBoundingBox(AbstractWorld world, int x, int y, int z) {
      return BoundingBox2.create(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
   }

   /**
    * Adds the collision box to the list when it touches the mask.
    */
   public void addCollisionBoxesToList(AbstractWorld world, int x, int y, int z, BoundingBox2 mask, List list, Entity entity) {
      BoundingBox2 box = this.getCollisionBoundingBox(world, x, y, z);
      if (box != null && mask.intersects(box)) {
         list.add(box);
      }
   }

   /**
    * The hit of the segment from start to end with the bounds at the position, or null.
    */
   public HitResult rayTrace(AbstractWorld world, int x, int y, int z, Vec3 start, Vec3 end) {
      this.setBlockBoundsBasedOnState(world, x, y, z);
      HitResult hit = this.getSelectedBoundingBox(world, x, y, z).clip(start, end);
      return hit == null ? null : new HitResult(x, y, z, hit.bottom, hit.offset);
   }

   public boolean canCollideCheck(int meta, boolean hitIfLiquid) {
      return this.isCollidable();
   }

   public boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      return world.getBlockStateAt(x, y, z).material.powered;
   }

   public boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
      return this.canPlaceBlockAt(world, x, y, z);
   }

   public boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      return true;
   }

   /**
    * Returns the metadata the new block gets.
    */
   public int onBlockPlaced(AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
      return meta;
   }

   /**
    * The metadata a block placed against the given side gets, from the clicked height and the
    * item's metadata; by default the item's metadata.
    */
   public int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hitY, int meta) {
      return meta;
   }

   public void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity placer, ItemStack stack) {
   }

   public void onBlockAdded(AbstractWorld world, int x, int y, int z) {
   }

   /**
    * Runs when the block at the position is replaced or removed; block and meta are the old ones.
    */
   public void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
   }

   public void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
   }

   public boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      return false;
   }

   public void onBlockClicked(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player) {
   }

   public void onEntityWalking(AbstractWorld world, int x, int y, int z, Entity entity) {
   }

   public void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
   }

   public void onFallenUpon(AbstractWorld world, int x, int y, int z, Entity entity, float distance) {
   }

   public void addVelocityToEntity(AbstractWorld world, int x, int y, int z, Entity entity, Vec3 velocity) {
   }

   /**
    * Scheduled ticks, and random ticks for a block that ticksRandomly.
    */
   public void updateTick(AbstractWorld world, int x, int y, int z, Random random) {
   }

   public void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
   }

   /**
    * Ticks between a scheduled update and the next.
    */
   public int tickRate(AbstractWorld world) {
      return 10;
   }

   public boolean canProvidePower() {
      return false;
   }

   public int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
      return 0;
   }

   public int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
      return 0;
   }

   /**
    * A block event with the given id and parameter has reached the block at the position; true
    * when the block handled it. The plain block handles none.
    */
   public boolean canConnectTo(AbstractWorld world, int x, int y, int z, int eventId, int eventParam) {
      return false;
   }

   /**
    * Whether the given block counts as this one, as the lit and unlit forms of one block do for
    * each other; by default only the block itself.
    */
   public boolean canConnectToBlock(Block3 other) {
      return this == other;
   }

   /**
    * Whether two blocks count as one: the same block, or a pair the first one accepts as its own
    * form. Both may be null.
    */
   public static boolean isSameBlock(Block3 first, Block3 second) {
      return first != null && second != null ? first == second || first.canConnectToBlock(second) : first == second;
   }

   public boolean hasComparatorInputOverride() {
      return false;
   }

   /**
    * The strength a comparator reads from the block at the position, for a block that has a
    * comparator input override; 0 by default.
    */
   public int getWeakPower(AbstractWorld world, int x, int y, int z) {
      return 0;
   }

   public boolean hasTileEntity() {
      return this.isContainer;
   }

   public Item getItemDropped(int meta, Random random, int fortune) {
      return Item.fromSource(this);
   }

   public int quantityDropped(Random random) {
      return 1;
   }

   public int quantityDroppedWithBonus(int fortune, Random random) {
      return this.quantityDropped(random);
   }

   public int damageDropped(int meta) {
      return 0;
   }

   /**
    * The item a pick on the block gives.
    */
   public Item getItem(AbstractWorld world, int x, int y, int z) {
      return Item.fromSource(this);
   }

   /**
    * Whether a pick on the block keeps the block's own metadata even where the picked item is a
    * block item, rather than asking the block that item places; false for the plain blocks.
    */
   public boolean isFlammable() {
      return false;
   }

   public int getDamageValue(AbstractWorld world, int x, int y, int z) {
      return this.damageDropped(world.getBlockMetadata(x, y, z));
   }

   /**
    * The stacks for one item per kind this block has; a single kind by default.
    */
   public void getSubBlocks(Item item, Object tab, List list) {
      list.add(new ItemStack(item, 1, 0));
   }

   /**
    * One stack per kind this block has; a single kind by default.
    */
   public void getSubBlocks(Item item, List list) {
      list.add(new ItemStack(item, 1, 0));
   }

   /**
    * The stack a silk-touch harvest drops; null for a block that has no item.
    */
   public ItemStack createStackedBlock(int meta) {
      Item item = Item.fromSource(this);
      return item == null ? null : new ItemStack(item, 1, this.damageDropped(meta));
   }

   /**
    * The colour the block's item and particles are tinted with; white by default.
    */
   public int getMapColor() {
      return 16777215;
   }

   /**
    * Whether the block at the position is solid on that side, as a liquid's flow asks.
    */
   public boolean getMetaFromState(BlockAccess access, int x, int y, int z, int side) {
      return access.getBlockStateAt(x, y, z).material.isOpaque();
   }

   /**
    * Whether the block gets random ticks.
    */
   public boolean ticksRandomly() {
      return this.ticksRandomly;
   }

   /**
    * The texture name the block's item draws with when it has its own; null uses the block's.
    */
   public String getItemName() {
      return null;
   }

   /**
    * Called just before a player breaks the block; does nothing by default.
    */
   public void onHarvestedByPlayer(AbstractWorld world, int x, int y, int z, int meta, AbstractCombatEntity player) {
   }

   /**
    * Called after a player's digging has removed the block; meta is the removed block's metadata.
    * Does nothing by default.
    */
   public void onRemoved(AbstractWorld world, int x, int y, int z, int meta) {
   }

   /**
    * Called once a placed block stands at the position with its metadata; does nothing by default.
    */
   public void onPostBlockPlaced(AbstractWorld world, int x, int y, int z, int meta) {
   }

   /**
    * Whether a block an explosion destroys drops its items; a block that explodes itself answers
    * false.
    */
   public boolean canDropFromExplosion(Explosion explosion) {
      return true;
   }

   /**
    * On the server, spawns experience orbs worth amount in all at the block's centre, split into
    * the orb sizes ExperienceOrb.getXPSplit gives.
    */
   public void dropExperience(AbstractWorld world, int x, int y, int z, int amount) {
      if (world.isRemote) {
         return;
      }
      while (amount > 0) {
         int split = ExperienceOrb.getXPSplit(amount);
         amount -= split;
         world.addEntity(new ExperienceOrb(world, x + 0.5D, y + 0.5D, z + 0.5D, split));
      }
   }

   /**
    * The packed brightness (sky << 20 | block << 4) the renderer lights the block with; by default
    * the light at the position, at least the block's own light.
    */
   public int getSignalFrom(BlockAccess access, int x, int y, int z) {
      return access.getLightBrightness(x, y, z, this.getLightValue());
   }

   /**
    * Rain falling on the block at the top of its column; does nothing by default.
    */
   public void fillWithRain(AbstractWorld world, int x, int y, int z) {
   }

   /**
    * The icon of one side of the block as it stands in the world; by default the one its
    * metadata there gives.
    */
   public BlockStateValue getPickBlock(BlockAccess access, int x, int y, int z, int side) {
      return this.getSubItem(side, access.getBlockMetadata(x, y, z));
   }

   /**
    * Called when an explosion destroys the block; does nothing by default.
    */
   public void onBlockDestroyedByExplosion(AbstractWorld world, int x, int y, int z, Explosion explosion) {
   }

   public ArrayList getDrops(AbstractWorld world, int x, int y, int z, int meta, int fortune) {
      ArrayList drops = new ArrayList();
      int count = this.quantityDroppedWithBonus(fortune, world.rand);
      for (int i = 0; i < count; ++i) {
         Item item = this.getItemDropped(meta, world.rand, fortune);
         if (item != null) {
            drops.add(new ItemStack(item, 1, this.damageDropped(meta)));
         }
      }
      return drops;
   }

   public final void dropBlockAsItem(AbstractWorld world, int x, int y, int z, int meta, int fortune) {
      this.dropBlockAsItemWithChance(world, x, y, z, meta, 1.0F, fortune);
   }

   /**
    * Each drop is spawned with the given chance; the remote side spawns nothing.
    */
   public void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int meta, float chance, int fortune) {
      if (world.isRemote) {
         return;
      }
      for (Object stack : this.getDrops(world, x, y, z, meta, fortune)) {
         if (world.rand.nextFloat() <= chance) {
            this.dropItemStack(world, x, y, z, (ItemStack)stack);
         }
      }
   }

   /**
    * Spawns the stack near the middle of the block, offset at random by up to 0.35 from the
    * centre on each axis.
    */
   public void dropItemStack(AbstractWorld world, int x, int y, int z, ItemStack stack) {
      if (world.isRemote) {
         return;
      }
      float spread = 0.7F;
      double dx = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
      double dy = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
      double dz = world.rand.nextFloat() * spread + (1.0F - spread) * 0.5D;
      ItemEntity drop = new ItemEntity(world, x + dx, y + dy, z + dz, stack);
      drop.pickupDelay = 10;
      world.addEntity(drop);
   }

   /**
    * Runs after a player broke the block: its drops fall as for any other break.
    */
   public void harvestBlock(AbstractWorld world, AbstractCombatEntity player, int x, int y, int z, int meta) {
      this.dropBlockAsItem(world, x, y, z, meta, 0);
   }
}
