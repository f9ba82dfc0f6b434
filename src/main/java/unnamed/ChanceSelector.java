/*
 * Block that picks its drop at random: either no item, or an item made from the block itself, with
 * the odds of no item rising as the fortune level grows.
 */
package unnamed;

import com.jagrosh.discordipc.entities.Packet;

import java.util.Random;

public final class ChanceSelector extends  TunnelBlock
{
   
   private IntDataPacket primaryHolder;
   private TreeFeatureGenerator secondaryHolder;
   private SparseBiome tertiaryHolder;
   private  CocoaBlock quaternaryHolder;
   private  ChestTileEntity quinaryHolder;
   private  Explosion senaryHolder;
   private  Packet.OpCode opCode;
   private  JsonListStorage fallbackHolder;
   
  @Override
    public final Item getItemDropped(final int metadata, final Random random, final int fortune) {
        // Fortune is capped at 3, so the bound is 10, 7, 4 or 1. That gives a 1-in-10 chance of no
        // drop at fortune 0. At fortune 3 there is never a drop, because nextInt(1) always returns
        // 0.
        final int chance = (fortune > 3) ? 3 : fortune;
        if (random.nextInt(10 - 3 * chance) == 0) {
            return Items.NOTHING;
        }
        return Item.fromSource(this);
    }
 
}
