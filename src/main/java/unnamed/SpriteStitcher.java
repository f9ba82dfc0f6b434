/*
 * Packs sprites into a texture atlas. Callers queue sprites with addTexture, call stitch to place
 * them, and then call getStitchResults to hand each sprite its position. stitch takes entries in
 * their natural sort order and tries to fit each one into the existing split nodes, in both
 * orientations. When nothing has room, it opens a new column or row, which grows usedWidth or
 * usedHeight. getStitchResults depends on the final usedWidth and usedHeight and on the filled
 * leaves left by stitch.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SpriteStitcher {

    private int padding;

    private int maxHeight;

    private int scaleLimit;

    public int usedWidth;

    private BlockPos lastSlot;

    public int usedHeight;

    private Set slots = new HashSet(256);

    private ValueNode pendingStitch;

    private StatePacket2 textureInfo;

    private List placements = new ArrayList(256);

    private DoubleChestModel spriteLoader;

    private boolean allowRotation;

    private int maxWidth;

    public final void stitch() {
        ScoredChunkEntry[] sortedEntries = (ScoredChunkEntry[]) this.slots.toArray(new ScoredChunkEntry[this.slots.size()]);
        // The order comes from ScoredChunkEntry's own compareTo.
        Arrays.sort(sortedEntries);
        ScoredChunkEntry[] entries = sortedEntries;
        int entryCount = sortedEntries.length;

        for (int index = 0; index < entryCount; ++index) {
            ScoredChunkEntry entry = entries[index];
            boolean placed = false;

            // try every existing slot, first as is, then rotated
            for (int slotIndex = 0; slotIndex < this.placements.size(); ++slotIndex) {
                if (((RectSplitNode) this.placements.get(slotIndex)).insert(entry)) {
                    placed = true;
                    break;
                }

                // toggle flips the entry's orientation so the slot is tried rotated; the second
                // toggle below restores it when that also fails.
                entry.toggle();
                if (((RectSplitNode) this.placements.get(slotIndex)).insert(entry)) {
                    placed = true;
                    break;
                }

                entry.toggle();
            }

            // no slot had room, so grow the atlas in one direction
            if (!placed) {
                // The short side decides whether either dimension can grow at all.
                int minSide = Math.min(entry.scaledZ(), entry.scaledX());
                boolean empty = this.usedWidth == 0 && this.usedHeight == 0;
                boolean fits = true;
                boolean growWidth = false;
                if (this.allowRotation) {
                    // With allowRotation set, the limit checks and the growth choice use the
                    // power-of-two sizes of the used area rather than its raw sizes.
                    int widthPow = MathHelper.nextPowerOfTwo(this.usedWidth);
                    int heightPow = MathHelper.nextPowerOfTwo(this.usedHeight);
                    int grownWidthPow = MathHelper.nextPowerOfTwo(this.usedWidth + minSide);
                    int grownHeightPow = MathHelper.nextPowerOfTwo(this.usedHeight + minSide);
                    boolean widthFits = grownWidthPow <= this.maxWidth;
                    boolean heightFits = grownHeightPow <= this.maxHeight;
                    if (!widthFits && !heightFits) {
                        fits = false;
                    } else {
                        boolean widthChanges = widthPow != grownWidthPow;
                        boolean heightChanges = heightPow != grownHeightPow;
                        // If only one dimension would cross into a larger power of two, the other
                        // one grows, so the final atlas stays smaller. If both or neither change,
                        // width grows when it fits and is not the larger. For example, at 16x16
                        // with a short side of 8, both round to 32, so width grows.
                        if (widthChanges ^ heightChanges) {
                            growWidth = !widthChanges;
                        } else {
                            growWidth = widthFits && widthPow <= heightPow;
                        }
                    }
                } else {
                    boolean widthFits = this.usedWidth + minSide <= this.maxWidth;
                    boolean heightFits = this.usedHeight + minSide <= this.maxHeight;
                    if (!widthFits && !heightFits) {
                        fits = false;
                    } else {
                        // Growth goes to the width while the atlas is empty or no wider than tall,
                        // which keeps it close to square.
                        growWidth = widthFits && (empty || this.usedWidth <= this.usedHeight);
                    }
                }

                if (fits) {
                    int maxSide = Math.max(entry.scaledZ(), entry.scaledX());
                    // This checks the long side too, because the entry may end up placed along it.
                    if (MathHelper.nextPowerOfTwo((growWidth ? this.usedWidth : this.usedHeight) + maxSide) <= (growWidth ? this.maxWidth : this.maxHeight)) {
                        RectSplitNode node;
                        if (growWidth) {
                            // Before a new column is made, the entry is turned so its narrow side
                            // (scaledZ) sets the column's width.
                            if (entry.scaledZ() > entry.scaledX()) {
                                entry.toggle();
                            }

                            // The very first placement fixes the atlas height at the entry's
                            // scaledX.
                            if (this.usedHeight == 0) {
                                this.usedHeight = entry.scaledX();
                            }

                            // A new column starts at the current right edge and spans the full
                            // used height.
                            node = new RectSplitNode(this.usedWidth, 0, entry.scaledZ(), this.usedHeight);
                            this.usedWidth += entry.scaledZ();
                        } else {
                            // A new row starts below the current bottom edge, spans the full used
                            // width and is as tall as the entry.
                            node = new RectSplitNode(0, this.usedHeight, this.usedWidth, entry.scaledX());
                            this.usedHeight += entry.scaledX();
                        }

                        node.insert(entry);
                        this.placements.add(node);
                        placed = true;
                    }
                }
            }

            if (!placed) {
                // The error message carries the sprite's name and size along with the used and
                // maximum atlas sizes, then LoadException2 is thrown for that entry.
                String format = StringTable3.literals[933];
                Object[] args = new Object[]{entry.source.iconName, entry.source.width, entry.source.height, this.usedWidth, this.usedHeight, this.maxWidth, this.maxHeight};
                String message = String.format(format, args);
                throw new LoadException2(entry, message);
            }
        }

        if (this.allowRotation) {
            // Final sizes are rounded with nextPowerOfTwo, matching the sizes compared during
            // growth.
            this.usedWidth = MathHelper.nextPowerOfTwo(this.usedWidth);
            this.usedHeight = MathHelper.nextPowerOfTwo(this.usedHeight);
        }

    }

    /**
     * Each entry gets padding. A scaleLimit of zero or less turns off downscaling.
     */
    public SpriteStitcher(int maxWidth, int maxHeight, boolean allowRotation, int scaleLimit, int padding) {
        this.padding = padding;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.allowRotation = allowRotation;
        this.scaleLimit = scaleLimit;
    }

    // rounds value up to the next multiple of 2^shift
    public static int alignUp(int value, int shift) {
        // For example, value 13 with shift 2 gives 13 >> 2 = 3; the low bits 13 & 3 = 1 are
        // nonzero, so the result is (3 + 1) << 2 = 16. Because addition binds tighter than shift,
        // the sum is shifted as a whole.
        return (value >> shift) + ((value & (1 << shift) - 1) == 0 ? 0 : 1) << shift;
    }

    public final void addTexture(Indexed sprite) {
        ScoredChunkEntry entry = new ScoredChunkEntry(sprite, this.padding);
        if (this.scaleLimit > 0) {
            int limit = this.scaleLimit;
            // Scaling applies only when both sides exceed the limit, and it shrinks the smaller
            // side to exactly the limit. For example, sides of 64 and 32 with a limit of 16 give a
            // scale of 0.5.
            if (entry.z > limit && entry.x > limit) {
                entry.scale = (float) limit / Math.min(entry.z, entry.x);
            }
        }

        this.slots.add(entry);
    }

    public final List getStitchResults() {
        // Each placement node adds its filled leaves to this list.
        ArrayList leaves = Lists.newArrayList();
        Iterator placementIterator = this.placements.iterator();

        while (placementIterator.hasNext()) {
            ((RectSplitNode) placementIterator.next()).collectLeaves(leaves);
        }

        ArrayList sprites = Lists.newArrayList();
        Iterator leafIterator = leaves.iterator();

        while (leafIterator.hasNext()) {
            RectSplitNode leaf = (RectSplitNode) leafIterator.next();
            ScoredChunkEntry entry = leaf.filled;
            Indexed sprite = entry.source;
            int atlasWidth = this.usedWidth;
            int atlasHeight = this.usedHeight;
            int originX = leaf.x;
            int originY = leaf.y;
            boolean rotated = entry.flipped;
            // Each sprite learns the final atlas size, its origin and whether it was rotated, so
            // this must run after stitch.
            sprite.initSprite(atlasWidth, atlasHeight, originX, originY, rotated);
            sprites.add(sprite);
        }

        return sprites;
    }
}
