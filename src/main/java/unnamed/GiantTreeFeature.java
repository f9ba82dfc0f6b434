/*
 * Grows a tree with a leaning top, and sometimes a second leaning branch, into an AbstractWorld.
 * generate first checks a column-shaped volume with isSupported. It rejects the spot if any block
 * fails or the tree would pass the 256 height limit. It then needs grass or dirt below, turns that
 * block into dirt, lays the trunk logs, and builds leaf layers around the last log placed. Logs
 * and leaves are written only into blocks whose material is hollowComponent or glassComponent, so
 * blocks of other materials are left standing. All randomness comes from the passed Random, in a
 * fixed order of calls.
 */
package unnamed;

import java.util.Random;

public final class GiantTreeFeature extends AbstractCrop {
        private Packet2 logType;
        private StringMapHolder leafType;

        public GiantTreeFeature(boolean notifyUpdates) {
                super(notifyUpdates);
        }

        @Override
        public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
                // The sum of two nextInt(3) calls gives a height from 5 to 9, with 7 the most
                // likely.
                int height = random.nextInt(3) + random.nextInt(3) + 5;
                int canGrow = 1;
                // Rejects a base below 1, since a block beneath is needed, or a top check row y +
                // height + 1 above 256; e.g. height 9 allows y up to 246.
                if(y < 1 || y + height + 1 > 256) {
                        return false;
                }

                Block3 block;
                // Checks rows from the base to one above the trunk height: radius 0 at the base, 1
                // in the middle, and 2 for the top three rows, where the canopy will spread.
                for(int checkY = y; checkY <= y + 1 + height; ++checkY) {
                        int radius = 1;
                        if(checkY == y) {
                                radius = 0;
                        }

                        if(checkY >= y + 1 + height - 2) {
                                radius = 2;
                        }

                        // The canGrow test in both loop conditions ends the check of a row once
                        // one block fails; later rows still run but do no inner work.
                        for(int checkX = x - radius; checkX <= x + radius && canGrow != 0; ++checkX) {
                                for(int checkZ = z - radius; checkZ <= z + radius && canGrow != 0; ++checkZ) {
                                        if(checkY >= 0 && checkY < 256) {
                                                if(!isSupported(world.getBlockStateAt(checkX, checkY, checkZ))) {
                                                        canGrow = 0;
                                                }
                                        } else {
                                                canGrow = 0;
                                        }
                                }
                        }
                }

                if(canGrow == 0) {
                        return false;
                } else if(((block = world.getBlockStateAt(x, y - 1, z)) == Blocks.grassBlock || block == Blocks.dirtBlock) && y < 256 - height - 1) {
                        this.setBlock(world, x, y - 1, z, Blocks.dirtBlock);
                        int direction = random.nextInt(4);
                        // bendStart falls between height - 4 and height - 1, and bendLength
                        // between 1 and 3. E.g. height 7, nextInt(4) giving 1 and bendLength 2
                        // shift the trunk at steps 5 and 6, so the top log sits two blocks
                        // sideways from x, z.
                        int bendStart = height - random.nextInt(4) - 1;
                        int bendLength = 3 - random.nextInt(3);
                        int trunkX = x;
                        int trunkZ = z;
                        int topY = 0;

                        for(int step = 0; step < height; ++step) {
                                int trunkY = y + step;
                                // the upper part of the trunk leans towards the chosen direction
                                if(step >= bendStart && bendLength > 0) {
                                        // The shift happens before that step's log is placed, so
                                        // the log at bendStart is already one block off the base
                                        // column.
                                        trunkX += Directions.dy[direction];
                                        trunkZ += Directions.dx[direction];
                                        --bendLength;
                                }

                                block = world.getBlockStateAt(trunkX, trunkY, trunkZ);
                                // A skipped position leaves a gap but the trunk goes on; topY
                                // records only the last log actually placed, and the canopy is
                                // centred on it and on the final trunkX, trunkZ.
                                if(block.material == Block.hollowComponent || block.material == Block.glassComponent) {
                                        this.setBlockWithFlags(world, trunkX, trunkY, trunkZ, Blocks.logBlock, 0);
                                        topY = trunkY;
                                }
                        }

                        // The cap at topY + 1 is a 3x3 square plus, below, the four blocks two
                        // away on each axis, which makes a plus shape.
                        for(int offsetX = -1; offsetX <= 1; ++offsetX) {
                                for(int offsetZ = -1; offsetZ <= 1; ++offsetZ) {
                                        this.placeLeaf(world, trunkX + offsetX, topY + 1, trunkZ + offsetZ);
                                }
                        }

                        this.placeLeaf(world, trunkX + 2, topY + 1, trunkZ);
                        this.placeLeaf(world, trunkX - 2, topY + 1, trunkZ);
                        this.placeLeaf(world, trunkX, topY + 1, trunkZ + 2);
                        this.placeLeaf(world, trunkX, topY + 1, trunkZ - 2);

                        int offsetX;
                        int offsetZ;
                        // The main layer at topY is a 7x7 square without its four corners, 45
                        // positions.
                        for(offsetX = -3; offsetX <= 3; ++offsetX) {
                                for(offsetZ = -3; offsetZ <= 3; ++offsetZ) {
                                        if(Math.abs(offsetX) != 3 || Math.abs(offsetZ) != 3) {
                                                this.placeLeaf(world, trunkX + offsetX, topY, trunkZ + offsetZ);
                                        }
                                }
                        }

                        int branchX = x;
                        int branchZ = z;
                        int branchDirection;
                        // a second branch grows from the base column when it points elsewhere
                        if((branchDirection = random.nextInt(4)) != direction) {
                                // The branch starts one or two steps below bendStart and runs 1 to
                                // 3 blocks, stopping early at the trunk height.
                                int branchStep = bendStart - random.nextInt(2) - 1;
                                int branchLength = 1 + random.nextInt(3);
                                int branchTopY = 0;

                                // Each pass moves one block out and one up, so the branch climbs
                                // on a diagonal from the base column.
                                for(; branchStep < height && branchLength > 0; --branchLength) {
                                        // Passes with branchStep at or below 0 only use up length
                                        // without moving, which keeps the branch off the base row.
                                        if(branchStep > 0) {
                                                int branchY = y + branchStep;
                                                branchX += Directions.dy[branchDirection];
                                                branchZ += Directions.dx[branchDirection];
                                                block = world.getBlockStateAt(branchX, branchY, branchZ);
                                                if(block.material == Block.hollowComponent || block.material == Block.glassComponent) {
                                                        this.setBlockWithFlags(world, branchX, branchY, branchZ, Blocks.logBlock, 0);
                                                        branchTopY = branchY;
                                                }
                                        }

                                        ++branchStep;
                                }

                                // branchTopY stays 0 when no branch log was placed, and then no
                                // branch leaves are added.
                                if(branchTopY > 0) {
                                        for(offsetX = -1; offsetX <= 1; ++offsetX) {
                                                for(offsetZ = -1; offsetZ <= 1; ++offsetZ) {
                                                        this.placeLeaf(world, branchX + offsetX, branchTopY + 1, branchZ + offsetZ);
                                                }
                                        }

                                        // Under the 3x3 cap comes a 5x5 layer without its corners,
                                        // 21 positions.
                                        for(offsetX = -2; offsetX <= 2; ++offsetX) {
                                                for(offsetZ = -2; offsetZ <= 2; ++offsetZ) {
                                                        if(Math.abs(offsetX) != 2 || Math.abs(offsetZ) != 2) {
                                                                this.placeLeaf(world, branchX + offsetX, branchTopY, branchZ + offsetZ);
                                                        }
                                                }
                                        }
                                }
                        }

                        return true;
                } else {
                        return false;
                }
        }

        /**
         * Sets leaves only where the current block's material is hollowComponent or
         * glassComponent; any other block is left unchanged.
         */
        private void placeLeaf(AbstractWorld world, int x, int y, int z) {
                Block3 block = world.getBlockStateAt(x, y, z);
                if(block.material == Block.hollowComponent || block.material == Block.glassComponent) {
                        this.setBlockWithFlags(world, x, y, z, Blocks.leavesBlock, 0);
                }

        }
}
