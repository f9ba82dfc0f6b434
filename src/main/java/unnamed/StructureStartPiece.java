/*
 * Acts as a structure piece that keeps a public component list and can take its bounding box from
 * a linked piece.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StructureStartPiece extends HutPiece {
    private StructureStart parentStart;
    private OptionsScreen boundingBox3;
    private PortalRoomPiece piece;
    public StructureComponent linkedPiece;
    private Object config;
    public TypeRecord spawnPos;
    public List components = new ArrayList();

    public StructureStartPiece() {
    }

    public StructureStartPiece(int componentType,
                               Random random,
                               int x,
                               int z) {
        super(0, random, x, z);
    }

    @Override
    public final BlockBox getBoundingBox() {
        // When linkedPiece is set, its box replaces the one this piece got from its superclass.
        return this.linkedPiece != null ? this.linkedPiece.getBoundingBox() : super.getBoundingBox();
    }
}
