/*
 * Defines every block type as a shared static Block instance, built once in the static
 * initializer. Each type gets per-type flags (solid, hidden, visible, enabled, powered) and a
 * level, written directly onto the object after construction. Because each type is one shared
 * object, changing a field changes it for every use of that type. isReachable combines the hidden
 * flag with the overridable isOpaque. isVisible, isOpaque, isTransparent and isSolid return
 * constants here that subclasses can replace.
 */
package unnamed;

/**
 * Block types are shared singletons held in static fields. Several share one ColorCode, so the
 * descriptor alone does not tell two blocks apart; compare blocks by reference.
 */
public class Block {
   private ZombieEntity moreOptions;
   public ColorCode descriptor;
   public static Block plainComponent;
   public static Block fluidComponent;
   public static Block airComponent;
   public static Block stoneComponent;
   public static Block glassComponent;
   public boolean visible;
   /**
    * Static initializers run in textual order, so this must stay above AIR and air; placed below
    * them, both would read null.
    */
   public static Block hollowComponent = new NonReactiveEntity(ColorCode.colorSlot0);
   /**
    * AIR and air are the same object as hollowComponent, whereas airComponent, set in the static
    * block, is a separate instance with level 1.
    */
   public static final Block AIR = hollowComponent;
   public static final Block air = hollowComponent;
   public static Block dirtComponent;
   public static Block grassComponent;
   public static Block sandComponent;
   public static Block colorLookup;
   public static Block mossComponent;
   public static Block torchComponent;
   public static Block ladderComponent;
   public static Block fenceComponent;
   public static Block railComponent;
   public static Block signComponent;
   public static Block plankComponent;
   public static Block brickComponent;
   public static Block cobbleComponent;
   public static Block oreComponent;
   public static Block furnaceComponent;
   public int level;
   public static Block fanComponent;
   public static Block iceComponent;
   public boolean enabled = true;
   public static Block bedComponent;
   public boolean powered;
   public static Block snowComponent;
   public static Block wireComponent;
   public static Block waterComponent;
   public static Block sealedComponent;
   private boolean hidden;
   public boolean solid;
   public static Block logComponent;
   public static Block leavesComponent;
   public static Block clayComponent;
   public static Block lavaComponent;
   public static Block gravelComponent;
   private Block behavior;
   /**
    * Created during class initialization before the static block runs, with every flag left at its
    * default.
    */
   public static Block sandComponent2 = new Block(ColorCode.colorSlot1);

   static {
      Block torch;
      // Object left unset keep their defaults: enabled true, the other booleans false, level 0.
      // Moss, dirt, ladder and rail rely on all of these.
      mossComponent = new Block(ColorCode.colorSlot10);
      (torch = new Block(ColorCode.colorSlot13)).solid = true;
      torchComponent = torch;
      Block plank;
      (plank = new Block(ColorCode.colorSlot11)).enabled = false;
      plankComponent = plank;
      Block sealed;
      (sealed = new Block(ColorCode.colorSlot6)).enabled = false;
      sealedComponent = sealed;
      // Fan shares colorSlot6 and enabled false with sealed; only level differs (2 versus 0), so
      // the descriptor alone cannot separate them.
      Block fan;
      (fan = new Block(ColorCode.colorSlot6)).enabled = false;
      fan.level = 2;
      fanComponent = fan;
      NonSolidBlock ice;
      (ice = new NonSolidBlock(ColorCode.colorSlot12)).level = 1;
      iceComponent = ice;
      NonSolidBlock bed;
      (bed = new NonSolidBlock(ColorCode.colorSlot4)).level = 1;
      bedComponent = bed;
      Block glass;
      (glass = new Block(ColorCode.colorSlot7)).solid = true;
      // With hidden set, isReachable returns false for glass whatever isOpaque returns.
      glass.hidden = true;
      glass.level = 1;
      glassComponent = glass;
      FrozenStateEntity sign;
      (sign = new FrozenStateEntity(ColorCode.colorSlot7)).level = 1;
      signComponent = sign;
      Block ore;
      (ore = new FrozenStateEntity(ColorCode.colorSlot7)).solid = true;
      ore.level = 1;
      ore.powered = true;
      oreComponent = ore;
      dirtComponent = new Block(ColorCode.colorSlot3);
      // Fluid and dirt share colorSlot3 and differ only in the solid field.
      Block fluid;
      (fluid = new Block(ColorCode.colorSlot3)).solid = true;
      fluidComponent = fluid;
      NonReactiveEntity grass;
      (grass = new NonReactiveEntity(ColorCode.colorSlot0)).level = 1;
      grassComponent = grass;
      ladderComponent = new Block(ColorCode.colorSlot2);
      FrozenStateEntity fence;
      (fence = new FrozenStateEntity(ColorCode.colorSlot0)).level = 1;
      fenceComponent = fence;
      FrozenStateEntity lookup;
      (lookup = new FrozenStateEntity(ColorCode.colorSlot3)).solid = true;
      colorLookup = lookup;
      Block wire;
      (wire = new Block(ColorCode.colorSlot0)).hidden = true;
      wire.visible = true;
      wireComponent = wire;
      Block water;
      (water = new Block(ColorCode.colorSlot0)).visible = true;
      waterComponent = water;
      Block plain;
      (plain = new Block(ColorCode.colorSlot4)).hidden = true;
      plain.solid = true;
      plainComponent = plain;
      Block brick;
      (brick = new Block(ColorCode.colorSlot7)).level = 1;
      brickComponent = brick;
      Block snow;
      (snow = new Block(ColorCode.colorSlot5)).hidden = true;
      snow.visible = true;
      snowComponent = snow;
      Block stone;
      (stone = new Block(ColorCode.colorSlot5)).visible = true;
      stoneComponent = stone;
      Block leaves;
      (leaves = new FrozenStateEntity(ColorCode.colorSlot8)).powered = true;
      leaves.hidden = true;
      leaves.enabled = false;
      leaves.level = 1;
      leavesComponent = leaves;
      Block cobble;
      (cobble = new Block(ColorCode.colorSlot8)).enabled = false;
      cobbleComponent = cobble;
      Block sand;
      (sand = new Block(ColorCode.colorSlot7)).hidden = true;
      sand.level = 1;
      sandComponent = sand;
      railComponent = new Block(ColorCode.colorSlot9);
      Block clay;
      (clay = new Block(ColorCode.colorSlot7)).level = 1;
      clayComponent = clay;
      Block lava;
      (lava = new Block(ColorCode.colorSlot7)).level = 1;
      lavaComponent = lava;
      FixedFlagsBlock gravel;
      (gravel = new FixedFlagsBlock(ColorCode.colorSlot0)).level = 2;
      gravelComponent = gravel;
      Block air;
      (air = new Block(ColorCode.colorSlot0)).level = 1;
      airComponent = air;
      Block log;
      (log = new NonPersistentAction(ColorCode.colorSlot3)).enabled = false;
      log.level = 1;
      logComponent = log;
      Block furnace;
      (furnace = new Block(ColorCode.colorSlot11)).level = 2;
      furnaceComponent = furnace;
   }

   /**
    * Final, so subclasses change the result only by overriding isOpaque. Example: stone is not
    * hidden and uses the base isOpaque, so it gives true; plain is hidden, so it gives false.
    */
   public final boolean isReachable() {
      return !this.hidden && this.isOpaque();
   }

   /**
    * Returns true in this class without reading the visible field.
    */
   public boolean isVisible() {
      return true;
   }

   public boolean isOpaque() {
      return true;
   }

   public boolean isTransparent() {
      return false;
   }

   /**
    * Only the descriptor is set here; every flag keeps its default until the static block writes
    * it directly.
    */
   public Block(ColorCode state) {
      this.descriptor = state;
   }

   /**
    * Returns true in this class without reading the solid field, so the field and the method can
    * disagree.
    */
   public boolean isSolid() {
      return true;
   }
}
