package unnamed;

import java.util.Random;

public final class WanderTask extends AiTask
{

    /**
     * The task stays active until the navigator reports it is done.
     */
    @Override
    public final boolean isActive()
    {
        return !entity.navigator.hasReachedTarget();
    }

    @Override
    public final boolean canStart()
    {
        // Fleeing only starts by day, when the entity is burning and the block at its feet
        // sees the sky.
        if(!world.isDaytime())
        {
            return false;
        }

        if(!entity.isBurning())
        {
            return false;
        }

        if(!world.isOpenToSky(MathHelper.floorDouble(entity.posX), (int)entity.boundingBox.minY, MathHelper.floorDouble(entity.posZ)))
        {
            return false;
        }

        Random rand = entity.rand;
        Vec3 vec3d = null;

        // Up to ten random tries for a nearby target position
        for(int i = 0; i < 10; i++)
        {
            // nextInt(20) - 10 gives an offset from -10 to +9 around the current x. z uses the
            // same offset.
            int j = MathHelper.floorDouble((entity.posX + (double)rand.nextInt(20)) - 10D);
            // Height is taken around the feet, not the entity's own y, with an offset from -3 to +2.
            int l = MathHelper.floorDouble((entity.boundingBox.minY + (double)rand.nextInt(6)) - 3D);
            int j1 = MathHelper.floorDouble((entity.posZ + (double)rand.nextInt(20)) - 10D);

            if (!world.isOpenToSky(j, l, j1) && entity.getPathWeight(j, l, j1) < 0.0F)
            {
                vec3d = Vec3.of(j, l, j1);
                break;
            }
        }

        // After ten failed tries, the previous target fields are left untouched.
        if(vec3d == null)
        {
            return false;
        } else
        {
            targetX = vec3d.x;
            targetY = vec3d.y;
            targetZ = vec3d.z;
            return true;
        }
    }
	
	public WanderTask(PathfindingCreature e, double d)
    {
        world = e.world;
        entity = e;
        radius = d;
        priority = 1;
    }

    @Override
    public final void onStart()
    {
        entity.navigator.moveTo(targetX, targetY, targetZ, radius);
    }

    private AbstractWorld world;
    private PathfindingCreature entity;
    private double radius;
    private double targetX;
    private double targetY;
    private double targetZ;
}
