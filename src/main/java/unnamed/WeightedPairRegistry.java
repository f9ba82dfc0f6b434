/*
 * Maps input item stacks to output stacks and keeps a float weight for each output stack. The
 * constructor fills both maps with fixed block and item pairs plus every cookable fish type, and
 * one shared instance is created when the class loads. findValue scans the mappings and returns
 * the output of the first key that matches, where a key damage of 32767 matches any damage. To
 * look up a weight, use the output stack returned by findValue, not the input.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class WeightedPairRegistry
{
    /**
     * Keyed by the output stack that register stores, not by the input.
     */
    public Map<ItemStack, Float> weights;
    /**
     * Created eagerly when the class loads. The public constructor still allows separate instances
     * that each hold their own full set of pairs.
     */
    private static WeightedPairRegistry instance = new WeightedPairRegistry();
    public Map<ItemStack, ItemStack> mappings;

    // A key damage of 32767 matches any damage value of the same item.
    public static boolean keysMatch(final ItemStack stack, final ItemStack key) {
        return stack.item == key.item && (key.itemDamage == 32767 || key.itemDamage == stack.itemDamage);
    }
    
    private void register(final ItemStack input, final ItemStack output, final float weight) {
        // A later put with an equal input key replaces the earlier output.
        this.mappings.put(input, output);
        this.weights.put(output, weight);
    }
    
    private void addForTexture(final Item item, final ItemStack itemStack, final float weight) {
        // The key has stack size 1 and wildcard damage 32767, so every damage value of the item
        // matches.
        this.register(new ItemStack(item, 1, 32767), itemStack, weight);
    }
    
    private void addForType(final Block3 block, final ItemStack itemStack, final float weight) {
        // The block is converted to its item form before the wildcard key is built.
        this.addForTexture(Item.fromSource(block), itemStack, weight);
    }
    
    public final ItemStack findValue(final ItemStack value) {
        // HashMap iteration order is unspecified, so if several keys could match one stack, which
        // output is returned is not fixed. The method returns null when no key matches.
        for (final Map.Entry<ItemStack, ItemStack> map : this.mappings.entrySet()) {
            if (keysMatch(value, map.getKey())) {
                return map.getValue();
            }
        }
        return null;
    }
    
    public WeightedPairRegistry() {
        this.mappings = new HashMap();
        this.weights = new HashMap();
        this.addForType(Blocks.ironOre, new ItemStack(DropTypes.ironIngot), 0.7f);
        this.addForType(Blocks.goldOre, new ItemStack(DropTypes.goldIngot), 1.0f);
        this.addForType(Blocks.diamondOre, new ItemStack(DropTypes.diamond), 1.0f);
        this.addForType(Blocks.sand, new ItemStack(Blocks.glass), 0.1f);
        this.addForTexture(DropTypes.porkchop, new ItemStack(DropTypes.cookedPorkchop), 0.35f);
        this.addForTexture(DropTypes.beef, new ItemStack(DropTypes.cookedBeef), 0.35f);
        this.addForTexture(DropTypes.chicken, new ItemStack(DropTypes.cookedChicken), 0.35f);
        this.addForType(Blocks.cobblestone, new ItemStack(Blocks.stone), 0.1f);
        this.addForTexture(DropTypes.clayBall, new ItemStack(DropTypes.brick), 0.3f);
        this.addForType(Blocks.clay, new ItemStack(Blocks.hardenedClay), 0.35f);
        // Output stacks that need a particular damage value, such as dye 2 here or coal 1 below,
        // pass it explicitly. The input keys still use the wildcard.
        this.addForType(Blocks.cactus, new ItemStack(DropTypes.dye, 1, 2), 0.2f);
        this.addForType(Blocks.log, new ItemStack(DropTypes.coal, 1, 1), 0.15f);
        this.addForType(Blocks.log2, new ItemStack(DropTypes.coal, 1, 1), 0.15f);
        this.addForType(Blocks.emeraldOre, new ItemStack(DropTypes.emerald), 1.0f);
        this.addForTexture(DropTypes.potato, new ItemStack(DropTypes.bakedPotato), 0.35f);
        this.addForType(Blocks.netherrack, new ItemStack(DropTypes.netherbrick), 0.1f);
        // Fish keys use each type's exact metadata instead of the wildcard, so raw fish with
        // metadata m maps to cooked fish with the same m. Types that are not cookable get no
        // entry.
        for (final FishType fishType : FishType.getTypes()) {
            if (fishType.cookable) {
                this.register(new ItemStack(DropTypes.fish, 1, fishType.metadata), new ItemStack(DropTypes.cookedFish, 1, fishType.metadata), 0.35f);
            }
        }
        this.addForType(Blocks.coalOre, new ItemStack(DropTypes.coal), 0.1f);
        this.addForType(Blocks.redstoneOre, new ItemStack(DropTypes.redstone), 0.7f);
        this.addForType(Blocks.lapisOre, new ItemStack(DropTypes.dye, 1, 4), 0.2f);
        this.addForType(Blocks.quartzOre, new ItemStack(DropTypes.quartz), 0.2f);
    }
    
    public static WeightedPairRegistry getInstance() {
        return WeightedPairRegistry.instance;
    }
}
