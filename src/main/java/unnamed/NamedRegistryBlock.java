/*
 * Defines items with a stack limit of one that register themselves in a shared map by name. Each
 * shows a formatted line with its name in the tooltip. Used on an empty ContainerBlock, it
 * transfers the stack into that block on the server.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NamedRegistryBlock extends Item {
   private AppController environment;
   private FormState formState;
   public String blockName;
   private static Map registry = new HashMap();
   private NamedNodeContainer nodeContainer;

   public static NamedRegistryBlock getByName(String name) {
      return (NamedRegistryBlock)registry.get(name);
   }

   public NamedRegistryBlock(String name) {
      this.blockName = name;
      this.stackLimit = 1;
      super.parent = EventType.ROOT;
      // A later item with the same name replaces the earlier entry, so getByName returns the
      // newest one, or null for a name never registered.
      registry.put(name, this);
   }

   @Override
   public final void addInformation(ItemStack stack, AbstractCombatEntity player, List lines, boolean advanced) {
      lines.add(this.activate());
   }

   @Override
   public final BlockStateValue getParentAt(int index) {
      return super.lastAction;
   }

   public final String activate() {
      return TextFormatter.format(StringTable5.strings[353] + this.blockName + LiteralStrings.strings[551]);
   }

   @Override
   public final GlintState getStateFor(ItemStack stack) {
      return GlintState.RARE;
   }

   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // Only a ContainerBlock with metadata 0 (holding nothing) is accepted; on the client it
      // returns true without changing the world.
      if (world.getBlockStateAt(x, y, z) instanceof ContainerBlock && world.getBlockMetadata(x, y, z) == 0) {
         if (world.isRemote) {
            return true;
         } else {
            // On the server only, this moves the stack into the block, plays world event 1005 with
            // this item's id, then uses up one item from the stack.
            ContainerBlock.transferItem(world, x, y, z, stack);
            world.playWorldEvent((AbstractCombatEntity)null, 1005, x, y, z, Item.idOf(this));
            --stack.count;
            return true;
         }
      } else {
         return false;
      }
   }
}
