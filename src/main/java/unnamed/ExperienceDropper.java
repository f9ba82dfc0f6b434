package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ExperienceDropper extends Slot
{
    private AbstractCombatEntity owner;

    /**
     * Experience collected from items taken out of this slot, awarded on the
     * next call to {@link #setStack}.
     */
    private int pendingXp;
    private BodyPartRenderer dropSource;

    /**
     * Takes items from the slot and counts them towards the pending experience.
     */
    @Override
    public final ItemStack getStack(int size)
    {
        // Only items actually present count: asking for 64 from a stack of 10 adds 10.
        if (this.hasStack()) this.pendingXp += Math.min(size, this.peekStack().count);
        return super.getStack(size);
    }

    /**
     * Always returns {@code false} to prevent item insertion into this slot.
     */
    @Override
    public final boolean canInsert(ItemStack canInsert) {return false;}

    public ExperienceDropper(AbstractCombatEntity a, ItemInventory b, int c, int d, int e)
    {
        super(b, c, d, e);
        this.owner = a;
    }

    /**
     * Applies the taken stack, spawns experience orbs for the pending amount
     * on the server side and awards the matching stats.
     *
     * @see #onTake
     */
    @Override
    public final void setStack(ItemStack scheduler)
    {
        scheduler.applyDamageTo(this.owner.world, this.owner, this.pendingXp);

        // Orbs are spawned only when the world is not remote, but the pending amount is still
        // applied and cleared on both sides.
        if (!this.owner.world.isRemote)
        {
            int b = this.pendingXp;
            WeightedPairRegistry d = WeightedPairRegistry.getInstance();
            ItemStack e = scheduler;

            // The first registry entry whose key matches the stack sets the factor. With no match
            // the factor stays 0 and no orbs are spawned.
            Iterator iterator = d.weights.entrySet().iterator();
            float f = 0.0F;

            while (true)
            {
                if (iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry) iterator.next();

                    if (WeightedPairRegistry.keysMatch(e, (ItemStack) entry.getKey()))
                    {
                        f= ((Float) entry.getValue()).floatValue();
                        break;
                    }

                    continue;
                }

                break;
            }
            float g = f;

            if (f == 0.0F) b = 0;
            else if (g < 1.0F)
            {
                int h;

                // round the scaled amount up at random by its fractional part
                if ((h = MathHelper.floorFloat(b * g)) < MathHelper.ceilFloat(b * g) && (float) Math.random() < (float) b * g - (float) h)
                {
                    ++h;
                }

                b = h;
            }

            // The amount is split across several orbs until nothing is left.
            while (b > 0)
            {
                int i = ExperienceOrb.getXPSplit(b);
                b -= i;
                this.owner.world.addEntity(new ExperienceOrb(this.owner.world, this.owner.posX, this.owner.posY + 0.5D, this.owner.posZ + 0.5D, i));
            }
        }

        // Reset after awarding so the same items are never counted twice.
        this.pendingXp = 0;

        ItemStack j = scheduler;
        if (scheduler.item == DropTypes.primaryDrop) this.owner.addStat(ItemRegistry.nonaryEntry, 1);

        ItemStack k = scheduler;
        if (scheduler.item == DropTypes.secondaryDrop) this.owner.addStat(ItemRegistry.septenaryEntry, 1);
    }

    /**
     * Awards the pending experience before handing the stack over.
     *
     * @see #setStack
     */
    @Override
    public final void onTake(AbstractCombatEntity d, ItemStack store)
    {
        this.setStack(store);
        super.onTake(d, store);
    }

    @Override
    public final void placeStack(ItemStack target, int capacity)
    {
        // The given capacity is added to any amount already pending before it is awarded.
        this.pendingXp += capacity;
        this.setStack(target);
    }
}
