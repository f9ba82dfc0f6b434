/*
 * Abstract structure piece that holds one of four entrance variants, draws that variant as a 3x3
 * block opening, and spawns neighbouring pieces beside its bounding box. randomTerrainType picks a
 * variant, and buildStructure draws it with the inherited placeBlock and fillBoxWithEdges helpers.
 * writeNbt and readNbt save and restore the variant under one shared key. createNext, createLeft
 * and createRight read the inherited rotation and boundingBox to pick a start point just outside
 * one face and a rotation for the new piece. They pass these to StructurePieces.generateStructure
 * together with the start piece, the piece list and the random source.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class StructureComponent extends WorldGenLevel
{
    /**
     * Entrance variant of this piece. Both constructors start it at TYPE_A, and readNbt replaces
     * it with the stored name.
     */
    public TerrainType terrain;
    private StructurePiece piece;
    private NullListener outline;
    
    /**
     * Maps nextInt(5) to a variant. Rolls 0 and 1 both fall to the default, so TYPE_A comes up two
     * times in five, and TYPE_C, TYPE_B and TYPE_D one time in five each; for example, roll 3
     * gives TYPE_B.
     */
    public static TerrainType randomTerrainType(final Random random) {
        switch (random.nextInt(5)) {
            case 2: {
                return TerrainType.TYPE_C;
            }
            case 3: {
                return TerrainType.TYPE_B;
            }
            case 4: {
                return TerrainType.TYPE_D;
            }
            default: {
                return TerrainType.TYPE_A;
            }
        }
    }
    
    /**
     * Draws a 3-wide, 3-high opening whose lower-left corner is (x, y, z), all in the plane z
     * except TYPE_D's buttons. Every placement passes box along, so the box given limits which
     * cells get written.
     */
    public final void buildStructure(final AbstractWorld world, final BlockBox box, final TerrainType type, final int x, final int y, final int z) {
        switch (type) {
            // TYPE_B puts openingBlock in the lower two cells of the centre column, and grateBlock
            // in the seven cells of the ring around them: the left column, the top row and the
            // right column.
            case TYPE_B: {
                this.placeBlock(world, Blocks.openingBlock, 0, x + 1, y, z, box);
                this.placeBlock(world, Blocks.openingBlock, 0, x + 1, y + 1, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x, y, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x, y + 1, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x, y + 2, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x + 1, y + 2, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x + 2, y + 2, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x + 2, y + 1, z, box);
                this.placeBlock(world, Blocks.grateBlock, 0, x + 2, y, z, box);
                break;
            }
            // TYPE_C puts a frame down the left column, across the top and down the right. The
            // door fills the middle column, with its lower half at metadata 0 and its upper half
            // at metadata 8.
            case TYPE_C: {
                this.placeBlock(world, Blocks.frameBlock, 0, x, y, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x, y + 1, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 1, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y + 1, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y, z, box);
                this.placeBlock(world, Blocks.doorBlock, 0, x + 1, y, z, box);
                this.placeBlock(world, Blocks.doorBlock, 8, x + 1, y + 1, z, box);
                break;
            }
            // TYPE_D uses the same frame and two-part door layout as TYPE_C. It adds a button on
            // each side of the right post at height y+1, one at z+1 and one at z-1, with metadata
            // from getMetadataWithOffset using 4 and 3.
            case TYPE_D: {
                this.placeBlock(world, Blocks.frameBlock, 0, x, y, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x, y + 1, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 1, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y + 2, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y + 1, z, box);
                this.placeBlock(world, Blocks.frameBlock, 0, x + 2, y, z, box);
                this.placeBlock(world, Blocks.buttonDoorBlock, 0, x + 1, y, z, box);
                this.placeBlock(world, Blocks.buttonDoorBlock, 8, x + 1, y + 1, z, box);
                this.placeBlock(world, Blocks.buttonBlock, this.getMetadataWithOffset(Blocks.buttonBlock, 4), x + 2, y + 1, z + 1, box);
                this.placeBlock(world, Blocks.buttonBlock, this.getMetadataWithOffset(Blocks.buttonBlock, 3), x + 2, y + 1, z - 1, box);
                break;
            }
            // TYPE_A, and any other value, fills the whole rectangle from (x, y, z) to (x+2, y+2,
            // z) with openingBlock as both the edge block and the inner block.
            default: {
                final Block3 fence = Blocks.openingBlock;
                this.fillBoxWithEdges(world, box, x, y, z, x + 3 - 1, y + 3 - 1, z, fence, fence, false);
                break;
            }
        }
    }
    
    @Override
    public void readNbt(final NBTTagCompound nbt) {
        // Enum valueOf throws IllegalArgumentException when the stored string is not a TerrainType
        // name, so this key must match the one writeNbt uses.
        this.terrain = TerrainType.valueOf(nbt.getString(StringConstants2.constantStrings[698]));
    }
    
    public StructureComponent() {
        this.terrain = TerrainType.TYPE_A;
    }
    
    /**
     * Asks for a piece that continues straight ahead with this piece's rotation. The start point
     * is one block past the face that the rotation points at and one block above minY, and offset
     * moves it along that face. Example: rotation 0, minX 5, minY 20, maxZ 30 and offset 1 give
     * (6, 21, 31). Rotations outside 0 to 3 return null.
     */
    public final WorldGenLevel createNext(final StructureStartPiece start, final List pieces, final Random random, final int offset, final int offset2) {
        switch (this.rotation) {
            case 0: {
                final int x = this.boundingBox.minX + offset;
                final int y = this.boundingBox.minY + 1;
                final int z = this.boundingBox.maxZ + 1;
                final int rot = this.rotation;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, rot, component.xSize);
            }
            case 1: {
                final int x = this.boundingBox.minX - 1;
                final int y = this.boundingBox.minY + 1;
                final int z = this.boundingBox.minZ + offset;
                final int rot = this.rotation;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, rot, component.xSize);
            }
            case 2: {
                final int x = this.boundingBox.minX + offset;
                final int y = this.boundingBox.minY + 1;
                final int z = this.boundingBox.minZ - 1;
                final int rot = this.rotation;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, rot, component.xSize);
            }
            case 3: {
                final int x = this.boundingBox.maxX + 1;
                final int y = this.boundingBox.minY + 1;
                final int z = this.boundingBox.minZ + offset;
                final int rot = this.rotation;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, rot, component.xSize);
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * True only for a non-null box whose minY is above 10. A minY of 11 gives true, while a minY
     * of 10 or a null box gives false.
     */
    public static boolean isDeep(final BlockBox box) {
        return box != null && box.minY > 10;
    }
    
    @Override
    public void writeNbt(final NBTTagCompound nbt) {
        // Stores the enum constant's name so that readNbt can turn it back into the constant with
        // valueOf.
        nbt.setString(StringConstants2.constantStrings[698], this.terrain.name());
    }
    
    /**
     * Hands type to the WorldGenLevel constructor. The variant still starts at TYPE_A, as in the
     * no-argument constructor.
     */
    public StructureComponent(final int type) {
        super(type);
        this.terrain = TerrainType.TYPE_A;
    }
    
    /**
     * Branches to one side. For rotation 0 or 2 the point lies just past maxX and the new rotation
     * is 3. For rotation 1 or 3 it lies just past maxZ and the new rotation is 0. Unlike in
     * createNext, offset raises the point above minY and offset2 slides it along the face from
     * minZ or minX. Example: rotation 1, minX 5, minY 20, maxZ 30, offset 1 and offset2 2 give (7,
     * 21, 31) with rotation 0.
     */
    public final WorldGenLevel createLeft(final StructureStartPiece start, final List pieces, final Random random, final int offset, final int offset2) {
        switch (this.rotation) {
            case 0: {
                final int x = this.boundingBox.maxX + 1;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ + offset2;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 3, component.xSize);
            }
            case 1: {
                final int x = this.boundingBox.minX + offset2;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.maxZ + 1;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 0, component.xSize);
            }
            case 2: {
                final int x = this.boundingBox.maxX + 1;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ + offset2;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 3, component.xSize);
            }
            case 3: {
                final int x = this.boundingBox.minX + offset2;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.maxZ + 1;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 0, component.xSize);
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Mirror of createLeft. For rotation 0 or 2 the point is at minX - 1 and the new rotation is
     * 1. For rotation 1 or 3 it is at minZ - 1 and the new rotation is 2. The offsets work as in
     * createLeft, and any other rotation returns null.
     */
    public final WorldGenLevel createRight(final StructureStartPiece start, final List pieces, final Random random, final int offset, final int offset2) {
        switch (this.rotation) {
            case 0: {
                final int x = this.boundingBox.minX - 1;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ + offset2;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 1, component.xSize);
            }
            case 1: {
                final int x = this.boundingBox.minX + offset2;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ - 1;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 2, component.xSize);
            }
            case 2: {
                final int x = this.boundingBox.minX - 1;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ + offset2;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 1, component.xSize);
            }
            case 3: {
                final int x = this.boundingBox.minX + offset2;
                final int y = this.boundingBox.minY + offset;
                final int z = this.boundingBox.minZ - 1;
                final StructureComponent component = this;
                return StructurePieces.generateStructure(start, pieces, random, x, y, z, 2, component.xSize);
            }
            default: {
                return null;
            }
        }
    }
}
