/*
 * Implements a fluid block whose behaviour branches on its material: Block.iceComponent and
 * Block.bedComponent each get their own tick rate, render pass, colour, icons and random effects.
 * The fluid level lives in block metadata, and the decay and height helpers treat values of 8 or
 * more as level 0. computeFlowVector turns the levels of neighbouring cells into a normalized
 * direction that drives both entity motion through addVelocityToEntity and the texture angle
 * through getFlowAngle. updateSpread runs on placement and on neighbour changes and can replace a
 * bedComponent cell with stone or cobble. register must run before getSubItem or getIconByName,
 * since both read the icons array it fills.
 */
package unnamed;

import java.util.Random;

public abstract class BlockFluid extends Block3 {
    /**
     * Holds two entries filled by register. Index 0 is used for the top and bottom faces and index
     * 1 for the sides. The array is null until register has run.
     */
    private BlockStateValue[] icons;

    public BlockFluid(Block material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.ticksRandomly = true;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final boolean isPassable(BlockAccess access, int x, int y, int z) {
        // Passable for every material except bedComponent.
        return this.material != Block.bedComponent;
    }

    @Override
    public final void register(KeyedLookup registry) {
        if (this.material == Block.bedComponent) {
            // bedComponent takes string entries 193 and 192, and every other material takes 191
            // and 190. getIconByName reads these same pairs back from the lavaFlowing and
            // waterFlowing instances, so the indexes here and there must stay in step.
            this.icons = new BlockStateValue[]{registry.resolve(LiteralStrings.strings[193]), registry.resolve(LiteralStrings.strings[192])};
        } else {
            this.icons = new BlockStateValue[]{registry.resolve(LiteralStrings.strings[191]), registry.resolve(LiteralStrings.strings[190])};
        }

    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, int side) {
        Block neighborMaterial;
        // The block at (x, y, z) is the neighbour being faced. A face against the same material is
        // never drawn, so the boundary between two cells of one fluid stays hidden. Against any
        // other material, side 1 is always drawn. The other sides are hidden against snowComponent
        // and otherwise defer to the superclass.
        if ((neighborMaterial = access.getBlockStateAt(x, y, z).material) != this.material) {
            if (side == 1) {
                return true;
            }

            return neighborMaterial != Block.snowComponent && super.shouldSideBeRendered(access, x, y, z, side);
        } else {
            return false;
        }
    }

    @Override
    public final boolean canCollideCheck(int meta, boolean hitFluids) {
        // Counts as a hit only when the caller asks for fluids and the metadata is exactly 0.
        // Every other level is skipped.
        return hitFluids && meta == 0;
    }

    // Combines the light of this block and the one above, taking the brighter value per channel.
    @Override
    public final int getSignalFrom(BlockAccess access, int x, int y, int z) {
        int light = access.getLightBrightness(x, y, z, 0);
        int lightAbove = access.getLightBrightness(x, y + 1, z, 0);
        // Light is packed with block light in bits 0-7 and sky light in bits 16-23. For example,
        // 0x000F0003 here and 0x000A0007 above give block 7 and sky 15, which is 0x000F0007.
        int blockLight = light & 255;
        int blockLightAbove = lightAbove & 255;
        int skyLight = light >> 16 & 255;
        int skyLightAbove = lightAbove >> 16 & 255;
        return (blockLight > blockLightAbove ? blockLight : blockLightAbove) | (skyLight > skyLightAbove ? skyLight : skyLightAbove) << 16;
    }

    @Override
    public final boolean getMetaFromState(BlockAccess access, int x, int y, int z, int side) {
        Block neighborMaterial;
        // Uses the same neighbour-material test as shouldSideBeRendered, but without the
        // snowComponent exclusion.
        if ((neighborMaterial = access.getBlockStateAt(x, y, z).material) != this.material) {
            if (side == 1) {
                return true;
            }

            return super.getMetaFromState(access, x, y, z, side);
        } else {
            return false;
        }
    }

    // Averages the biome colours of the surrounding 3x3 columns.
    @Override
    public final int getColorMultiplier(BlockAccess access, int x, int y, int z) {
        if (this.material != Block.iceComponent) {
            // Every material other than iceComponent gets plain white, 0xFFFFFF.
            return 16777215;
        } else {
            int red = 0;
            int green = 0;
            int blue = 0;

            for (int dz = -1; dz <= 1; ++dz) {
                for (int dx = -1; dx <= 1; ++dx) {
                    int color = access.getBiome(x + dx, z + dz).waterColor;
                    red += color >> 16 & 255;
                    green += color >> 8 & 255;
                    blue += color & 255;
                }
            }

            // Each channel is summed over nine columns and then divided by 9. For example, nine
            // red values of 63 sum to 567, and 567 / 9 gives 63. The largest possible sum is 2295,
            // which gives 255, so the mask never cuts a valid value.
            return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
        }
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
        return null;
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune) {
        return null;
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        int meta;
        // For iceComponent, one tick in ten spawns a particle at a random point inside the cell.
        // This happens only when the level is 0 or 8 and above.
        if (this.material == Block.iceComponent && random.nextInt(10) == 0 && ((meta = world.getBlockMetadata(x, y, z)) <= 0 || meta >= 8)) {
            world.spawnParticle(ClientStrings.stringTable[941], (double) ((float) x + random.nextFloat()), (double) ((float) y + random.nextFloat()), (double) ((float) z + random.nextFloat()), 0.0, 0.0, 0.0);
        }

        // For iceComponent, one tick in 64 plays a sound at the cell centre, only for levels 1 to
        // 7. Volume ranges over 0.75-1.0 and pitch over 0.5-1.5.
        if (this.material == Block.iceComponent && random.nextInt(64) == 0 && (meta = world.getBlockMetadata(x, y, z)) > 0 && meta < 8) {
            world.playSound((double) ((float) x + 0.5F), (double) ((float) y + 0.5F), (double) ((float) z + 0.5F), StringTable.strings[311], random.nextFloat() * 0.25F + 0.75F, random.nextFloat() * 1.0F + 0.5F, false);
        }

        // Runs only for bedComponent when the block above is hollowComponent and not opaque. One
        // tick in 100 emits a particle and a sound at the top surface, y + maxY. Separately, one
        // tick in 200 plays a second sound at the cell corner.
        if (this.material == Block.bedComponent && world.getBlockStateAt(x, y + 1, z).material == Block.hollowComponent && !world.getBlockStateAt(x, y + 1, z).isOpaqueCube()) {
            if (random.nextInt(100) == 0) {
                double particleX = x + random.nextFloat();
                double particleY = y + this.maxY;
                double particleZ = z + random.nextFloat();
                world.spawnParticle(ParticleStrings.strings[320], particleX, particleY, particleZ, 0.0, 0.0, 0.0);
                world.playSound(particleX, particleY, particleZ, StringTable.strings[312], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }

            if (random.nextInt(200) == 0) {
                world.playSound((double) x, (double) y, (double) z, StringTable.strings[313], 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }
        }

        // Drips below the block when it rests on a solid surface with open space underneath.
        if (random.nextInt(10) == 0 && AbstractWorld.isBlockSolid(world, x, y - 1, z) && !world.getBlockStateAt(x, y - 2, z).material.isOpaque()) {
            // This check needs a solid block below and a non-opaque block two below. dripY of y -
            // 1.05 places the particle just under the underside of that solid block, inside the
            // open cell.
            double dripX = x + random.nextFloat();
            double dripY = y - 1.05;
            double dripZ = z + random.nextFloat();
            if (this.material == Block.iceComponent) {
                world.spawnParticle(ClientStrings.stringTable[957], dripX, dripY, dripZ, 0.0, 0.0, 0.0);
            } else {
                world.spawnParticle(ClientStrings.stringTable[958], dripX, dripY, dripZ, 0.0, 0.0, 0.0);
            }
        }

    }

    // Lava next to or below water hardens into one of two blocks depending on its level.
    private void updateSpread(AbstractWorld world, int x, int y, int z) {
        // Acts only while this exact instance still occupies the position, so a cell that has
        // already been replaced is left alone.
        if (world.getBlockStateAt(x, y, z) == this) {
            if (this.material == Block.bedComponent) {
                boolean touchesWater = false;
                // Checks the four horizontal neighbours and the block above, but not the block
                // below. Once one match is found, the remaining checks are skipped.
                if (world.getBlockStateAt(x, y, z - 1).material == Block.iceComponent) {
                    touchesWater = true;
                }

                if (!touchesWater && world.getBlockStateAt(x, y, z + 1).material == Block.iceComponent) {
                    touchesWater = true;
                }

                if (!touchesWater && world.getBlockStateAt(x - 1, y, z).material == Block.iceComponent) {
                    touchesWater = true;
                }

                if (!touchesWater && world.getBlockStateAt(x + 1, y, z).material == Block.iceComponent) {
                    touchesWater = true;
                }

                if (!touchesWater && world.getBlockStateAt(x, y + 1, z).material == Block.iceComponent) {
                    touchesWater = true;
                }

                if (touchesWater) {
                    int meta;
                    // Metadata 0 becomes stone and 1 to 4 become cobble. At 5 and above the block
                    // is kept, yet the smoke and sound effects still run.
                    if ((meta = world.getBlockMetadata(x, y, z)) == 0) {
                        world.setBlock(x, y, z, Blocks.stone);
                    } else if (meta <= 4) {
                        world.setBlock(x, y, z, Blocks.cobble);
                    }

                    BlockFluid.spawnSmokeParticles(world, x, y, z);
                }

            }
        }
    }

    @Override
    public final int getRenderType() {
        return 4;
    }

    @Override
    public void onBlockAdded(AbstractWorld world, int x, int y, int z) {
        // Placement and neighbour updates both go through updateSpread, so a hardening check
        // follows either event.
        this.updateSpread(world, x, y, z);
    }

    @Override
    public void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
        this.updateSpread(world, x, y, z);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final int tickRate(AbstractWorld world) {
        // Returns 5 for iceComponent. For bedComponent it returns 10 when the world has a ceiling
        // and 30 otherwise. Any other material gets 0.
        if (this.material == Block.iceComponent) {
            return 5;
        } else if (this.material == Block.bedComponent) {
            return world.worldSettings.hasCeiling ? 10 : 30;
        } else {
            return 0;
        }
    }

    // Returns -1 for other materials; levels of 8 and above count as 0.
    private int getEffectiveDecay(BlockAccess access, int x, int y, int z) {
        // For example, metadata 10 gives 0, metadata 3 gives 3, and a cell of another material
        // gives -1.
        if (access.getBlockStateAt(x, y, z).material != this.material) {
            return -1;
        }

        int meta;
        if ((meta = access.getBlockMetadata(x, y, z)) >= 8) {
            meta = 0;
        }

        return meta;
    }

    public final int getFlowDecay(AbstractWorld world, int x, int y, int z) {
        // Unlike getEffectiveDecay, returns the raw metadata, so values of 8 and above pass
        // through unchanged.
        if (world.getBlockStateAt(x, y, z).material == this.material) {
            return world.getBlockMetadata(x, y, z);
        }

        return -1;
    }

    public static float getHeightFraction(int meta) {
        if (meta >= 8) {
            meta = 0;
        }

        // Metadata 0 gives 1/9 (about 0.111) and metadata 7 gives 8/9. Any value of 8 or more is
        // folded to 0 and also gives 1/9.
        return (meta + 1) / 9.0F;
    }

    private Vec3 computeFlowVector(BlockAccess access, int x, int y, int z) {
        Vec3 flow = Vec3.of(0.0, 0.0, 0.0);
        int decay = this.getEffectiveDecay(access, x, y, z);

        // Directions 0 to 3 step to -x, -z, +x and +z. The y term below, y - y, is always 0, so
        // this loop only builds a horizontal vector.
        for (int direction = 0; direction < 4; ++direction) {
            int neighborX = x;
            int neighborZ = z;
            if (direction == 0) {
                neighborX = x - 1;
            }

            if (direction == 1) {
                neighborZ = z - 1;
            }

            if (direction == 2) {
                ++neighborX;
            }

            if (direction == 3) {
                ++neighborZ;
            }

            int neighborDecay;
            if ((neighborDecay = this.getEffectiveDecay(access, neighborX, y, neighborZ)) < 0) {
                int belowDecay;
                // A neighbour holding another material adds pull only if it is not opaque and the
                // cell beneath it holds this fluid. The drop is then scored as 8 levels lower. For
                // example, with decay 2 and belowDecay 0, strength is 0 - (2 - 8) = 6 toward that
                // neighbour.
                if (!access.getBlockStateAt(neighborX, y, neighborZ).material.isOpaque() && (belowDecay = this.getEffectiveDecay(access, neighborX, y - 1, neighborZ)) >= 0) {
                    int strength = belowDecay - (decay - 8);
                    flow = flow.plus((neighborX - x) * strength, (y - y) * strength, (neighborZ - z) * strength);
                }
            } else if (neighborDecay >= 0) {
                // A neighbour with a higher level number pulls the vector toward itself. For
                // example, decay 1 and a neighbour at 3 add +2 along that axis, while a lower
                // neighbour pushes away.
                int strength = neighborDecay - decay;
                flow = flow.plus((neighborX - x) * strength, (y - y) * strength, (neighborZ - z) * strength);
            }
        }

        // Falling fluid beside a solid side is pushed downwards.
        if (access.getBlockMetadata(x, y, z) >= 8) {
            // Tests the four side neighbours at y and again at y + 1 with shouldSideBeRendered.
            // After the first true result, the rest short-circuit.
            boolean blocked = false;
            if (this.shouldSideBeRendered(access, x, y, z - 1, 2)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x, y, z + 1, 3)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x - 1, y, z, 4)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x + 1, y, z, 5)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x, y + 1, z - 1, 2)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x, y + 1, z + 1, 3)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x - 1, y + 1, z, 4)) {
                blocked = true;
            }

            if (blocked || this.shouldSideBeRendered(access, x + 1, y + 1, z, 5)) {
                blocked = true;
            }

            if (blocked) {
                // The horizontal part is normalized before -6 is added to y, and then everything
                // is normalized again. For example, (1, 0, 0) becomes (1, -6, 0), which normalizes
                // to about (0.164, -0.986, 0).
                flow = flow.normalize().plus(0.0, -6.0, 0.0);
            }
        }

        return flow.normalize();
    }

    @Override
    public final void addVelocityToEntity(AbstractWorld world, int x, int y, int z, Entity entity, Vec3 motion) {
        // Adds the flow direction onto the supplied motion object in place and leaves the entity
        // itself untouched.
        Vec3 flow = this.computeFlowVector((BlockAccess) world, x, y, z);
        motion.x += flow.x;
        motion.y += flow.y;
        motion.z += flow.z;
    }

    @Override
    public final int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public final int getMapColor() {
        return 16777215;
    }

    @Override
    public final int getRenderPass() {
        // iceComponent uses render pass 1 and every other material uses pass 0.
        return this.material == Block.iceComponent ? 1 : 0;
    }

    public static void spawnSmokeParticles(AbstractWorld world, int x, int y, int z) {
        // Draws at the cell centre with 0.5 and a value of 2.6 plus or minus 0.8, so between 1.8
        // and 3.4. It then spawns eight particles at random x and z in the cell at height y + 1.2,
        // using Math.random rather than world.rand.
        world.drawLabel(x + 0.5F, y + 0.5F, z + 0.5F, ClientStrings.stringTable[970], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

        for (int i = 0; i < 8; ++i) {
            world.spawnParticle(ClientStrings.stringTable[453], (double) x + Math.random(), (double) y + 1.2D, (double) z + Math.random(), 0.0, 0.0, 0.0);
        }

    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // Sides 0 and 1 get icons[0] and all other sides get icons[1]. meta plays no part in the
        // choice.
        return side != 0 && side != 1 ? this.icons[1] : this.icons[0];
    }

    public static BlockStateValue getIconByName(String name) {
        // Names are compared by reference, so only the LiteralStrings.strings entries themselves
        // match. register must already have run on waterFlowing and lavaFlowing, or their icons
        // are still null.
        if (name == LiteralStrings.strings[191]) {
            return ((BlockFluid) Blocks.waterFlowing).icons[0];
        } else if (name == LiteralStrings.strings[190]) {
            return ((BlockFluid) Blocks.waterFlowing).icons[1];
        } else if (name == LiteralStrings.strings[193]) {
            return ((BlockFluid) Blocks.lavaFlowing).icons[0];
        } else if (name == LiteralStrings.strings[192]) {
            return ((BlockFluid) Blocks.lavaFlowing).icons[1];
        } else {
            return null;
        }
    }

    // Returns -1000 when there is no horizontal flow.
    public static double getFlowAngle(BlockAccess access, int x, int y, int z, Block material) {
        Vec3 flow = null;
        if (material == Block.iceComponent) {
            flow = ((BlockFluid) Blocks.waterFlowing).computeFlowVector(access, x, y, z);
        }

        if (material == Block.bedComponent) {
            flow = ((BlockFluid) Blocks.lavaFlowing).computeFlowVector(access, x, y, z);
        }

        // The angle is atan2(z, x) minus a quarter turn. A flow of (0, 0, 1) gives pi/2 - pi/2 =
        // 0, and (1, 0, 0) gives -pi/2.
        return flow.x == 0.0 && flow.z == 0.0 ? -1000.0D : Math.atan2(flow.z, flow.x) - 1.5707963267948966D;
    }
}
