/*
 * AI task that walks its owner to the nearest village entry it has not reached recently. canStart
 * finds the village at the owner's floored position, picks the closest entry that is not in
 * history, and builds a path to it. If that fails it builds a path to a point found toward the
 * entry. onStart hands the path to the navigator, isActive runs until arrival or until the owner
 * is close, and onStop records the entry in history once it is reached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PathWalker extends AiTask 
{
    private PathfindingCreature owner;
    private double speed;
    
    /**
     * Path built in canStart and passed to the navigator in onStart; canStart returns false
     * whenever it is null.
     */
    private PathPoints sourceWorld;
    
    private boolean allowSwim;

    /**
     * Entry chosen by canStart; isActive and onStop read its coordinates, so they depend on
     * canStart having set it to a non-null value.
     */
    private VillageDoorInfo bestNode;
    /**
     * Recently reached entries, oldest first, matched against candidates by position only.
     */
    private List history;
    
    private DyeItem context;
    private ListIteratorImpl navigator;
    private TaskExecutor executor;
    private StructureEntry nodeFactory;
    
    private CappedHashSet visited;
    private ComponentHolder target;
    
    @Override
    public final boolean canStart() {
        // Drops just one oldest entry per call, and onStop adds at most one per run, so the list
        // stays at about sixteen entries.
        if (this.history.size() > 15) {
            this.history.remove(0);
        }
        // With allowSwim set, this task never starts by day (isDaytime is the daytime test).
        if (this.allowSwim && this.owner.world.isDaytime()) {
            return false;
        }
        final RegionTally region = this.owner.world.lightUpdater.findVillage(MathHelper.floorDouble(this.owner.posX), MathHelper.floorDouble(this.owner.posY), MathHelper.floorDouble(this.owner.posZ), 0);
        if (region == null) {
            return false;
        }
        VillageDoorInfo bestNode = null;
        // Smallest squared distance so far; because the test is >=, a tie keeps the entry seen
        // first.
        int n = Integer.MAX_VALUE;
        for (final Object entry : region.entries) {
            final VillageDoorInfo boundingBox = (VillageDoorInfo) entry;
            final int distance;
            if ((distance = boundingBox.distanceSquared(MathHelper.floorDouble(this.owner.posX), MathHelper.floorDouble(this.owner.posY), MathHelper.floorDouble(this.owner.posZ))) >= n) {
                continue;
            }
            // skip entries already visited recently
            final Iterator<VillageDoorInfo> iterator2 = this.history.iterator();
            boolean b;
            while (true) {
                if (!iterator2.hasNext()) {
                    b = false;
                    break;
                }
                final VillageDoorInfo boundingBox2 = iterator2.next();
                // Entries count as the same when their positions match; the facing side is
                // ignored.
                if (boundingBox.x != boundingBox2.x || boundingBox.y != boundingBox2.y || boundingBox.z != boundingBox2.z) {
                    continue;
                }
                b = true;
                break;
            }
            if (b) {
                continue;
            }
            n = distance;
            bestNode = boundingBox;
        }
        this.bestNode = bestNode;
        if (this.bestNode == null) {
            return false;
        }
        // Both path attempts run with inLiquid forced off, and the saved flag is put back
        // afterwards so the navigator's setting is left unchanged.
        final boolean inLiquid = this.owner.navigator.inLiquid;
        this.owner.navigator.inLiquid = false;
        this.sourceWorld = this.owner.navigator.createPathTo(this.bestNode.x, this.bestNode.y, this.bestNode.z);
        this.owner.navigator.inLiquid = inLiquid;
        if (this.sourceWorld != null) {
            return true;
        }
        final Vec3 targetPos;
        // Fallback: asks PositionFinder for a position toward the entry, using the arguments 10
        // and 7, and tries a path there instead.
        if ((targetPos = PositionFinder.findTowardsFrom(this.owner, 10, 7, Vec3.of(this.bestNode.x, this.bestNode.y, this.bestNode.z))) == null) {
            return false;
        }
        this.owner.navigator.inLiquid = false;
        this.sourceWorld = this.owner.navigator.createPathTo(targetPos.x, targetPos.y, targetPos.z);
        this.owner.navigator.inLiquid = inLiquid;
        return this.sourceWorld != null;
    }
    
    @Override
    public final void onStop() {
        // The entry counts as visited if the navigator reports arrival or the owner ended within 4
        // blocks of it (squared distance below 16).
        if (this.owner.navigator.hasReachedTarget() || this.owner.getDistanceSq(this.bestNode.x, this.bestNode.y, this.bestNode.z) < 16.0) {
            this.history.add(this.bestNode);
        }
    }
    
    public PathWalker(final PathfindingCreature owner, final double speed, final boolean allowSwim) {
        this.history = new ArrayList();
        this.owner = owner;
        this.speed = speed;
        this.allowSwim = allowSwim;
        this.priority = 1;
    }
    
    @Override
    public final boolean isActive() {
        // Example: a width of 0.6 gives a threshold of 4.6 squared, about 21.16, so the task ends
        // once the squared distance is that or less.
        return !this.owner.navigator.hasReachedTarget() && this.owner.getDistanceSq(this.bestNode.x, this.bestNode.y, this.bestNode.z) > (this.owner.width + 4.0f) * (this.owner.width + 4.0f);
    }
    
    @Override
    public final void onStart() {
        this.owner.navigator.setPath(this.sourceWorld, this.speed);
    }
}
