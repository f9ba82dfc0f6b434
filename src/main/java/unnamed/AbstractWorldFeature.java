/*
 * Groups child pieces under one bounding box in dataStore: refresh rebuilds it as the union of the
 * children's boxes, and expand shifts it and them vertically. pruneChildren generates children
 * overlapping a given box and drops those whose generate returns false. createSaveTag and load
 * carry coordinates, box, children and subclass data from writeExtra and readExtra. dataStore
 * starts null, so refresh or a load that finds the box key must come before expand or
 * createSaveTag.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class AbstractWorldFeature {
    public BlockBox dataStore;
    public int height;
    private RemoveOperatorCommand sink;
    public LinkedList children = new LinkedList();
    private ContainerStateAdapter rngSource;
    private LabelNode noiseSource;
    private FlappingBird decorator;
    public int width;

    public final void pruneChildren(AbstractWorld world, Random random, BlockBox box) {
        // Removing through the iterator avoids a ConcurrentModificationException; children outside
        // the box are kept without being generated.
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            WorldGenLevel child = (WorldGenLevel) iterator.next();
            if (child.boundingBox.intersects(box) && !child.generate(world, random, box)) {
                iterator.remove();
            }
        }

    }

    public final NBTTagCompound createSaveTag(int chunkX, int chunkZ) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString(Strings.values[96], TypeRegistry.nameOfType(this));
        // Coordinates come from the arguments, not the width and height fields, though load reads
        // them back into those fields.
        tag.setInteger(StringTable3.literals[983], chunkX);
        tag.setInteger(StringTable3.literals[984], chunkZ);
        tag.putIntArray(Strings.values[97], this.dataStore.toData());
        ListTag childList = new ListTag();
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            WorldGenLevel child = (WorldGenLevel) iterator.next();
            childList.addTag(child.createSaveData());
        }

        tag.put(LiteralStrings.strings[129], childList);
        this.writeExtra(tag);
        return tag;
    }

    public final void refresh() {
        this.dataStore = BlockBox.createEmpty();
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            WorldGenLevel child = (WorldGenLevel) iterator.next();
            this.dataStore.encompass(child.boundingBox);
        }

    }

    public AbstractWorldFeature(int chunkX, int chunkZ) {
        this.width = chunkX;
        this.height = chunkZ;
    }

    // shifts the box and all children vertically by a random offset
    public final void expand(Random random, int unused) {
        int top;
        // Example: sizeY 20 gives top 21, and nextInt(32) raises it to between 21 and 52; with
        // maxY 40 and top 30, offset is -10 and everything moves down so maxY becomes 30.
        if ((top = this.dataStore.sizeY() + 1) < 53) {
            top += random.nextInt(53 - top);
        }

        int offset = top - this.dataStore.maxY;
        this.dataStore.shift(0, offset, 0);

        WorldGenLevel child;
        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); child.boundingBox.shift(0, offset, 0)) {
            child = (WorldGenLevel) iterator.next();
        }

    }

    public void writeExtra(NBTTagCompound tag) {
    }

    public AbstractWorldFeature() {
    }

    public final void load(AbstractWorld world, NBTTagCompound tag) {
        this.width = tag.getInt(StringTable3.literals[983]);
        this.height = tag.getInt(StringTable3.literals[984]);
        if (tag.hasKey(Strings.values[97])) {
            this.dataStore = new BlockBox(tag.getIntArray(Strings.values[97]));
        }

        ListTag childList = tag.getList(LiteralStrings.strings[129], 10);

        for (int i = 0; i < childList.size(); ++i) {
            NBTTagCompound childTag = childList.getCompound(i);
            // Children are appended without clearing the list, and the box key is optional, so
            // dataStore is left unchanged when it is absent.
            this.children.add(TypeRegistry.createEntity(childTag, world));
        }

        this.readExtra(tag);
    }

    public void readExtra(NBTTagCompound tag) {
    }

    public boolean isValid() {
        return true;
    }
}
