/*
 * Runs a one-time static setup. A static flag lets only the first initialize call do any work.
 * That call sets up blocks, flammability, items and resources in that order, then binds handler
 * objects to drop-type keys in FlowingFluidBlock.blockRegistry2.
 */
package unnamed;

public final class BootstrapRegistry
{

   private ConfigHolder blockRegistry;
   private OpenWindowPacket itemRegistry;
   private ShortPacket entityRegistry;
   private RecipeRegistry recipeRegistry;
   private StateHolder4 soundRegistry;

   /**
    * Static, so it is shared by all callers; once it is true, later initialize calls return
    * without doing anything.
    */
   private static boolean initialized = false;


   public static void initialize()
   {

       if (!initialized)
       {

           // Set before any setup step runs, so a call back into initialize made during setup
           // returns at once instead of starting the sequence again.
           initialized = true;
           Block3.buildSequence();
           FireBlock.registerFlammability();
           Item.initialize();
           ResourceRegistry.loadAll();



            // Each store pairs one DropTypes key with its own new handler, except for the two keys
            // below that share a single instance.
            FlowingFluidBlock.blockRegistry2.store(DropTypes.mobDrop, new ModelPartFactory());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.blockDrop, new EntityCreator());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.cellMap, new EntryFactory());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.itemDrop, new SpeedModifiedEntityFactory());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.chestDrop, new DelegatingInteraction());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.fishDrop, new ProjectileJumpHandler());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.scratchBuffer, new ProjectileDispenseBehavior());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.xpDrop, new GaussianJitterGoal());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.wideDrop, new OffsetPlacer());
            // one shared instance handles both keys
            final PathStepper stepper = new PathStepper();
            FlowingFluidBlock.blockRegistry2.store(DropTypes.coinDrop, stepper);
            FlowingFluidBlock.blockRegistry2.store(DropTypes.gemDrop, stepper);
            FlowingFluidBlock.blockRegistry2.store(DropTypes.slimeDrop, new ChainedPlacementFeature());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.woodDrop, new ContainerClickHandler());
            FlowingFluidBlock.blockRegistry2.store(DropTypes.gravelDrop, new EventBroadcastBehavior());
            // This key is built by Item.fromSource, so the line stays after
            // Item.initialize() above.
            FlowingFluidBlock.blockRegistry2.store(Item.fromSource(Blocks.stone), new ItemDropper());
       }

   }

}
