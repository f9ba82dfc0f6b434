/*
 * Models one explosion at a fixed point with a radius. calculateAffectedBlocks casts rays outward
 * to gather block positions into affectedBlockPositions, then damages and pushes entities within
 * twice the radius and records their knockback vectors in blockColorMap. applyExplosionEffects
 * then plays the sound and particles, removes the gathered blocks when dropsItems is set, and
 * lights fire on some of them when smoking is set. calculateAffectedBlocks must run first, or the
 * list is empty and no block is touched; getExplosivePlacer resolves the entity credited with the
 * explosion.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Explosion
{

    /**
     * exploder may be null; the resistance, destroy-permission and placer logic below fall back to
     * block or null behaviour when it is.
     */
    public Explosion(AbstractWorld world, Entity exploder, double explosionX, double explosionY, double explosionZ, float radius)
    {
        explosionRandom = new Random();
        affectedBlockPositions = new ArrayList();
        blockColorMap = new HashMap();
        this.world = world;
        this.exploder = exploder;
        this.radius = radius;
        this.explosionX = explosionX;
        this.explosionY = explosionY;
        this.explosionZ = explosionZ;
    }

    /**
     * Rays come from the 16x16x16 grid's shell, 4096 - 2744 = 1352 directions, and each walks
     * outward until its random strength is spent.
     */
    public final void calculateAffectedBlocks()
    {
        float origRadius = radius;
        // Positions are gathered in a set first and copied into affectedBlockPositions at the end,
        // which appends to what earlier calls left there.
        HashSet calculatedAffectedBlocks = new HashSet();
        int i = 0;
        do
        {
            if(i >= 16)
                break;
            for(int j = 0; j < 16; j++)
            {
                for(int k = 0; k < 16; k++)
                {
                    // rays are only cast from the outer shell of the 16x16x16 grid
                    if(i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15)
                        continue;
                    // Maps an index from 0..15 onto -1..1, e.g. 0 gives -1, 15 gives 1 and 5 gives
                    // -0.333, before the vector is normalised to unit length.
                    double deltaX = ((float)i / 15F) * 2.0F - 1.0F;
                    double _deltaY = ((float)j / 15F) * 2.0F - 1.0F;
                    double _deltaZ = ((float)k / 15F) * 2.0F - 1.0F;
                    double len = Math.sqrt(deltaX * deltaX + _deltaY * _deltaY + _deltaZ * _deltaZ);
                    deltaX /= len;
                    _deltaY /= len;
                    _deltaZ /= len;
                    // Each ray starts with a random strength from 0.7 to 1.3 times the radius, so
                    // radius 4 gives 2.8 up to 5.2.
                    float radiusLeft = radius * (0.7F + world.rand.nextFloat() * 0.6F);
                    double lastX = explosionX;
                    double lastY = explosionY;
                    // Samples start at the centre and advance 0.3 per step, each step costing
                    // 0.225; with strength 4 and no resistance, 18 samples run, the last 5.1 away.
                    for(double lastZ = explosionZ; radiusLeft > 0.0F;)
                    {
                        int lastBlockX = MathHelper.floorDouble(lastX);
                        int lastBlockY = MathHelper.floorDouble(lastY);
                        int lastBlockZ = MathHelper.floorDouble(lastZ);
                        Block3 block = world.getBlockStateAt(lastBlockX, lastBlockY, lastBlockZ);
                        // Only non-hollowComponent blocks cost extra, (resistance + 0.3) * 0.3, so
                        // resistance 10 takes 3.09 from the ray.
                        if(block.material != Block.hollowComponent)
                        {
                            float radiusConsumeFactor = 0.3F;
                            // When an exploder exists, its getExplosionResistance replaces the
                            // block's own value.
                            float size = (exploder != null ? exploder.getExplosionResistance(this, world, lastBlockX, lastBlockY, lastBlockZ, block) : block.getExplosionResistance(exploder));
                            radiusLeft -= (size + 0.3F) * radiusConsumeFactor;
                        }
                        // A block is kept only if strength remains after paying for it and any
                        // exploder allows its destruction at that strength.
                        if(radiusLeft > 0.0F && (exploder == null || exploder.canExplosionDestroyBlock(this, world, lastBlockX, lastBlockY, lastBlockZ, block, radiusLeft)))
                            calculatedAffectedBlocks.add(new BlockPos(lastBlockX, lastBlockY, lastBlockZ));
                        lastX += deltaX * (double)0.30000001192092896F;
                        lastY += _deltaY * (double)0.30000001192092896F;
                        lastZ += _deltaZ * (double)0.30000001192092896F;
                        radiusLeft -= 0.22500001F;
                    }

                }

            }

            i++;
        } while(true);
        affectedBlockPositions.addAll(calculatedAffectedBlocks);
        // entities are affected within twice the explosion radius
        radius *= 2.0F;
        // The search box reaches one block beyond the doubled radius; radius 4 becomes 8, and
        // centre X 10.5 spans floor(1.5)=1 to floor(19.5)=19.
        int bxStart = MathHelper.floorDouble(explosionX - radius - 1.0);
        int bxEnd = MathHelper.floorDouble(explosionX + radius + 1.0);
        int byStart = MathHelper.floorDouble(explosionY - radius - 1.0);
        int byEnd = MathHelper.floorDouble(explosionY + radius + 1.0);
        int bzStart = MathHelper.floorDouble(explosionZ - radius - 1.0);
        int bzEnd = MathHelper.floorDouble(explosionZ + radius + 1.0);
        List entities = world.getBlockCollisions(exploder, BoundingBox2.create(bxStart, byStart, bzStart, bxEnd, byEnd, bzEnd));
        Vec3 explosionVec = Vec3.of(explosionX, explosionY, explosionZ);
        for(int entityIndex = 0; entityIndex < entities.size(); entityIndex++)
        {
            Entity entity = (Entity)entities.get(entityIndex);
            double relativeDist;
            // relativeDist is 0 at the centre and 1 at the doubled radius; entities beyond it are
            // skipped.
            if((relativeDist = entity.getDistance(explosionX, explosionY, explosionZ) / (double)radius) <= 1.0D)
            {
                double dx = entity.posX - explosionX;
                // Direction is measured to the entity's eye height, not its feet.
                double dy = (entity.posY + (double)entity.getEyeHeight()) - explosionY;
                double dz = entity.posZ - explosionZ;
                double directDist;
                // An entity whose eye point is exactly at the centre gets no damage or push, since
                // the direction cannot be normalised.
                if((directDist = MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz)) != 0.0D)
                {
                    dx /= directDist;
                    dy /= directDist;
                    dz /= directDist;
                    // Strength falls off linearly with distance and is scaled by how much of the
                    // bounding box is visible from the centre.
                    double absurdity = (1.0D - relativeDist) * (double)world.getVisibilityFraction(explosionVec, entity.boundingBox);
                    // Damage is (a*a + a)/2 * 8 * doubled radius + 1, truncated; radius 4 with a =
                    // 1 gives 65, with a = 0.5 gives 25.
                    entity.attackEntityFrom(DamageSource.fromEntityHolder(this), (int)(((absurdity * absurdity + absurdity) / 2D) * 8D * (double)radius + 1.0D));
                    // Push magnitude comes from ArmorTier.applyPenaltyRatio, while the stored
                    // blockColorMap vector uses the unadjusted value.
                    double absorbtionBlaBla = ArmorTier.applyPenaltyRatio(entity, absurdity);
                    entity.motionX += dx * absorbtionBlaBla;
                    entity.motionY += dy * absorbtionBlaBla;
                    entity.motionZ += dz * absorbtionBlaBla;
                    if(entity instanceof AbstractCombatEntity)
                        blockColorMap.put(entity, Vec3.of(dx * absurdity, dy * absurdity, dz * absurdity));
                }
            }
        }

        // Restoring the radius matters because applyExplosionEffects uses it for the particle
        // choice, drop chance and particle speed.
        radius = origRadius;
    }

    /**
     * spawnParticles gates only the per-block particles; the sound and the centre particle play on
     * every call, pitch ranging 0.56 to 0.84.
     */
    public final void applyExplosionEffects(boolean spawnParticles)
    {
        world.playSound(explosionX, explosionY, explosionZ, StringTable4.constants[551], 4F, (1.0F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.2F) * 0.7F);
        if(radius >= 2.0F && dropsItems)
            world.spawnParticle(ClientStrings.stringTable[938], explosionX, explosionY, explosionZ, 1.0D, 0.0D, 0.0D);
        else
            world.spawnParticle(ClientStrings.stringTable[939], explosionX, explosionY, explosionZ, 1.0D, 0.0D, 0.0D);
        if(dropsItems)
        {
            for(Iterator iterator = affectedBlockPositions.iterator(); iterator.hasNext();)
            {
                BlockPos bpos = (BlockPos)iterator.next();
                int bx = bpos.x;
                int by = bpos.y;
                int bz = bpos.z;
                Block3 block = world.getBlockStateAt(bx, by, bz);
                if(spawnParticles)
                {
                    // A random point inside the block gives a particle speed of 0.5 / (len/radius
                    // + 0.1), e.g. about 0.45 at len = radius, times a random 0.3 to 1.3.
                    double dx = (double)((float)bx + world.rand.nextFloat());
                    double dy = (double)((float)by + world.rand.nextFloat());
                    double dz = (double)((float)bz + world.rand.nextFloat());
                    double dxDelta = dx - explosionX;
                    double dyDelta = dy - explosionY;
                    double dzDelta = dz - explosionZ;
                    double len = MathHelper.sqrtDouble(dxDelta * dxDelta + dyDelta * dyDelta + dzDelta * dzDelta);
                    dxDelta /= len;
                    dyDelta /= len;
                    dzDelta /= len;
                    double direction = 0.5D / (len / (double)radius + 0.10000000000000001D);
                    direction *= world.rand.nextFloat() * world.rand.nextFloat() + 0.3F;
                    dxDelta *= direction;
                    dyDelta *= direction;
                    dzDelta *= direction;
                    world.spawnParticle(ClientStrings.stringTable[951], (dx + explosionX) / 2D, (dy + explosionY) / 2D, (dz + explosionZ) / 2D, dxDelta, dyDelta, dzDelta);
                    world.spawnParticle(Strings.table[989], dx, dy, dz, dxDelta, dyDelta, dzDelta);
                }
                // The block is read before being replaced with Blocks.air, so the drop and the
                // destroyed callback get the old block; the drop chance is 1/radius, 0.25 at
                // radius 4.
                if(block.material != Block.hollowComponent)
                {
                    if(block.canDropFromExplosion(this))
                        block.dropBlockAsItemWithChance(world, bx, by, bz, world.getBlockMetadata(bx, by, bz), 1.0F / radius, 0);
                    world.setBlockAndMeta(bx, by, bz, Blocks.air, 0, 3);
                    block.onBlockDestroyedByExplosion(world, bx, by, bz, this);
                }
            }

        }
        // Runs after the removal pass, so it sees its results; a hollowComponent position above an
        // opaque block catches fire with one-in-three odds.
        if(smoking)
        {
            for(Iterator iterator1 = affectedBlockPositions.iterator(); iterator1.hasNext();)
            {
                BlockPos bpos = (BlockPos)iterator1.next();
                int bx = bpos.x;
                int by = bpos.y;
                int bz = bpos.z;
                Block3 block = world.getBlockStateAt(bx, by, bz);
                Block3 blockBelow = world.getBlockStateAt(bx, by - 1, bz);
                if(block.material == Block.hollowComponent && blockBelow.opaque && explosionRandom.nextInt(3) == 0)
                    world.setBlockAndUpdate(bx, by, bz, Blocks.fire);
            }

        }
    }

    public final LivingEntity getExplosivePlacer()
    {
        // A DroppedItem yields its placer field; other exploders that are not LivingEntity yield
        // null.
        if(exploder == null)
            return null;
        if(exploder instanceof DroppedItem)
        {
            DroppedItem droppedItem = (DroppedItem)exploder;
            return droppedItem.placer;
        }
        if(exploder instanceof LivingEntity)
            return (LivingEntity)exploder;
        else
            return null;
    }

    /**
     * Used only for the fire chance; everything else draws from world.rand.
     */
    private Random explosionRandom;
    private AbstractWorld world;
    /**
     * Filled by calculateAffectedBlocks and read by applyExplosionEffects; public so callers can
     * inspect or change it between the two.
     */
    public List affectedBlockPositions;
    /**
     * Maps each AbstractCombatEntity hit to its unit direction times its falloff value.
     */
    public Map blockColorMap;
    private double explosionX;
    private double explosionY;
    private double explosionZ;
    private Entity exploder;
    private float radius;
    /**
     * Defaults to true; when false, no block is removed and the smaller centre particle is used.
     */
    public boolean dropsItems = true;
    public boolean smoking;
    private int radiusSteps;
    private SpreadButton2 explosionType;
    private ProfileSerializer cloudTexture;
    private MoveTask moveTask;
    private BlockPos blockPos;
}
