/*
 * Extends a layout from an open exit at (gx, gy, gz) facing direction. tryAddRandomPiece rolls a
 * weighted option from state.cooldownOwner, hands creation to the class that option names, and
 * falls back to a SmallRoomPiece; tryAddForcedPiece builds a CorridorBuilder instead. Both apply
 * the same distance limit from the state's box and the same biome test around the new piece's
 * center. On success they append the piece to the shared pieces list and to a list in the state.
 * Option counts and state.option persist between calls, so earlier placements change which options
 * later calls can pick.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Grows a structure one piece at a time. tryAddRandomPiece draws from the state's weighted pool,
 * and tryAddForcedPiece places a CorridorBuilder.
 */
public final class LayoutBuilder {

    private SurfacePlantGenerator structure;
    private ApproachTargetTask bounds;
    private HeldItemRenderer context;

    public static WorldGenLevel tryAddRandomPiece(GenerationState state,
            List pieces,
            Random rand,
            int gx, int gy, int gz, int direction,
            int depth) {
        // Depth above 50 ends the branch at once; every piece made here is given depth + 1.
        if (depth > 50) return null;

        // too far from the state's own box? stop
        if (Math.abs(gx - state.boundingBox.minX) > 112) return null;
        // Distance is measured from the box's min corner, not its center: with minZ 100, gz 212 is
        // accepted and gz 213, being 113 away, is rejected.
        if (Math.abs(gz - state.boundingBox.minZ) > 112) return null;

        List opts = state.cooldownOwner;

        // totalW sums every option's weight (its index field), including options already at their
        // limit, so a roll can land on one of those and end that attempt.
        int totalW = 0;
        // hasOption needs at least one option with a positive limit not yet reached; a pool
        // holding only limit-0 options leaves it false, and then nothing is tried, not even the
        // fallback.
        boolean hasOption = false;
        for (TypeRecord op : (List<TypeRecord>) opts) {
            if (op.limit > 0 && op.count < op.limit) {
                hasOption = true;
            }
            totalW += op.index;
        }
        int maxAttempts = 5;

        WorldGenLevel piece = null;

        if (hasOption && totalW > 0) {
            search:
            for (int attempt = 0; attempt < maxAttempts; attempt++) {
                // Weights 10 and 20 give totalW 30; roll 5 becomes -5 after the first option and
                // selects it, while roll 25 becomes 15 and then -5, selecting the second.
                int roll = rand.nextInt(totalW);
                for (TypeRecord op : (List<TypeRecord>) state.cooldownOwner) {
                    roll -= op.index;
                    // Once roll is negative it stays negative, so if the selected option's factory
                    // returns null, the loop goes on to try each later option in list order.
                    if (roll >= 0) continue;

                    if (op.limit != 0
                            && op.count >= op.limit) {
                        // Break leaves only the inner loop, so the next attempt rolls again.
                        break;
                    }
                    // the last used option is skipped while others remain
                    if (op == state.option && state.cooldownOwner.size() > 1) {
                        // The previous option cannot be chosen twice in a row unless it is the
                        // only one in the pool.
                        break;
                    }
                    // Dispatch uses exact class identity; a type not listed gives null and falls
                    // through to the next option.
                    Class type = op.type;
                    if (type == SmallRoomPiece2.class) {
                        piece = SmallRoomPiece2.tryCreate(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == BuildingPiece.class) {
                        piece = BuildingPiece.createPiece(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == StructureRoomPiece2.class) {
                        piece = StructureRoomPiece2.tryCreate(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == MineshaftCorridor.class) {
                        piece = MineshaftCorridor.createPiece(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == VillageHouse.class) {
                        piece = VillageHouse.create(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == RandomRoomPiece2.class) {
                        piece = RandomRoomPiece2.placeRoom(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == BlockPatternPiece.class) {
                        piece = BlockPatternPiece.createPiece(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == MonumentPiece.class) {
                        piece = MonumentPiece.createPiece(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else if (type == BarnPiece.class) {
                        piece = BarnPiece.create(state, pieces, rand, gx, gy, gz, direction, depth + 1);
                    } else {
                        piece = null;
                    }

                    if (piece != null) {
                        // The count and the last-used option are updated before the biome check
                        // below. An option that reaches a nonzero limit is removed, and the loop
                        // is left right after, so the list is not iterated once it has changed.
                        op.count++;
                        state.option = op;

                        if (op.limit != 0
                                && op.count >= op.limit) {
                            state.cooldownOwner.remove(op);
                        }
                        break search;
                    }
                }
            }

            // fallback when no pooled piece could be placed
            if (piece == null) {
                // createClearBox may return null, and then no piece is made and the method returns
                // null.
                BlockBox fallBox =
                        SmallRoomPiece.createClearBox(pieces, gx, gy, gz, direction);
                if (fallBox != null) {
                    piece = new SmallRoomPiece(state, depth + 1, rand, fallBox, direction);
                }
            }
        }

        // accept the piece only if the area around its center passes the check
        if (piece != null) {
            // Java integer division truncates toward zero: a box spanning X 0..10 and Z 0..6 has
            // its center at (5, 3).
            int midX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
            int midZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;

            int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
            int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
            // span is the larger max-minus-min difference; for 10 and 6 it is 10, so the biome
            // test covers radius 10/2 + 4 = 9.
            int span = sizeX > sizeZ ? sizeX : sizeZ;

            if (!state.biomeSource.areBiomesIn(midX, midZ, span / 2 + 4,
                            SpawnChunkGenerator.spawnEntries)) {
                // A failed test returns null without adding the piece, though the option's count
                // and state.option were already changed above.
                piece = null;
            } else {
                pieces.add(piece);
                // Random pieces are recorded in state.children, while forced ones go to
                // state.entries.
                state.children.add(piece);
            }
        }

        return piece;
    }

    /*
     * Branch chooser:
     * - asks CorridorBuilder.findPlacement(...) for a box whose length (its longer horizontal side)
     *   exceeds 10
     * - spawns a CorridorBuilder at the current depth
     * - requires a clear central area around that piece
     */
    public static WorldGenLevel tryAddForcedPiece(GenerationState state,
            List pieces,
            Random rand,
            int gx, int gy, int gz, int direction,
            int depth) {

        // Forced pieces may go at most three levels beyond state.depth, instead of the fixed limit
        // of 50 used for random pieces.
        if (depth > 3 + state.depth) return null;
        if (Math.abs(gx - state.boundingBox.minX) > 112) return null;
        if (Math.abs(gz - state.boundingBox.minZ) > 112) return null;

        BlockBox box =
                CorridorBuilder.findPlacement(pieces, rand, gx, gy, gz, direction);
        // A 10 by 4 box has a longer side of 10, which does not exceed 10, so it is rejected.
        if (box == null || Math.max(box.sizeX(), box.sizeZ()) <= 10) return null;

        // The corridor keeps the caller's depth rather than depth + 1.
        CorridorBuilder piece =
                new CorridorBuilder(state, depth, rand, box, direction);

        int midX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
        int midZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;

        int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
        int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
        int span = sizeX > sizeZ ? sizeX : sizeZ;

        // If the test fails, nothing has yet been recorded in the state or in pieces.
        if (!state.biomeSource.areBiomesIn(midX, midZ, span / 2 + 4,
                SpawnChunkGenerator.spawnEntries)) {
            return null;
        }

        pieces.add(piece);
        state.entries.add(piece);
        return piece;
    }
}
