package unnamed;

public final class FlowingBlock extends Item
{
    public FlowingBlock()
    {
        parent = EventType.INFO;
    }

    /**
     * Used on the face of a block: if the position next to that face is hollow,
     * plays a sound and places a block there. Uses up one item unless the player
     * builds instantly.
     *
     * @param succ The used item stack
     * @param predA The using entity
     * @param mplex1 The world
     * @return false if the entity may not use the stack, true otherwise
     */
    @Override
    public final boolean checkSweep(ItemStack succ, AbstractCombatEntity predA, AbstractWorld mplex1, int i, int j, int k, int l, float rayDirZ, float rayDirX, float intensityRatio1f)
    {
        // On a client world it reports success without placing anything or using up the item.
        if (mplex1.isRemote)
        {
            return true;
        }

        // Move to the position next to the used face
        if (l == 0)
        {
            j--;
        }
        if (l == 1)
        {
            j++;
        }
        if (l == 2)
        {
            k--;
        }
        if (l == 3)
        {
            k++;
        }
        if (l == 4)
        {
            i--;
        }
        if (l == 5)
        {
            i++;
        }

        // Checked after the move; returning false leaves the stack count unchanged.
        if (!predA.canMountEntity(succ))
        {
            return false;
        }

        Block3 block = mplex1.getBlockStateAt(i, j, k);
        if (block.material == Block.hollowComponent)
        {
            // The pitch varies randomly from 0.8 to 1.2.
            mplex1.playSound(i + 0.5, j + 0.5, k + 0.5, StringTable2.strings[84], 1.0F, random.nextFloat() * 0.4F + 0.8F);
            mplex1.setBlockAndUpdate(i, j, k, Blocks.flowingWater);
        }
        // One item is used up even when the position was not hollow and nothing was placed.
        if (!predA.abilities.instantBuild)
        {
            succ.count--;
        }
        return true;
    }
}
