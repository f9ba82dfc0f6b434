package unnamed;

import java.util.Random;

public class WanderingFlyer extends WorldTileEntity
{

    private static Random random = new Random();
    private float wanderAngle;
    public float tilt;
    public float prevTilt;

    @Override
    public final void onLoad()
    {
        super.onLoad();
        
        // Keep the previous lift and heading before changing them, so callers can blend between
        // the last and the current update.
        prevLift = lift;
        prevHeading = heading;

        // The search is centred on the middle of the block and uses a radius of 3.0.
        AbstractCombatEntity target = world.getClosestPlayer(posX + 0.5F, posY + 0.5F, posZ + 0.5F, 3.0);
        
        // If there is a target, rise and turn towards it
        if(target != null)
        {
            double d1 = target.posX - (posX + 0.5F);
            double d3 = target.posZ - (posZ + 0.5F);
            // atan2(dz, dx) gives the bearing to the target in radians, within [-pi, pi].
            wanderAngle = (float)Math.atan2(d3, d1);
            lift += 0.1F;
            // While lift is under half, or on a 1 in 40 chance, pick a new target tilt. The loop
            // repeats until the random step is non-zero, so the target always changes, by -3 to 3.
            if(lift < 0.5F || random.nextInt(40) == 0)
            {
                float f6 = targetTilt;
                do
                {
                    targetTilt += random.nextInt(4) - random.nextInt(4);
                }
                while(f6 == targetTilt);
            }
        }
        // Otherwise, steadily circle around
        else
        {
            // At 0.02 radians per update, a full circle takes about 314 updates.
            wanderAngle += 0.02F;
            lift -= 0.1F;
        }
        // Wrap the heading and the wandering angle to the range [-pi, pi)
        while(heading >= 3.1415927F)
        {
            heading -= 6.2831855F;
        }
        while(heading < -3.1415927F)
        {
            heading += 6.2831855F;
        }
        while(wanderAngle >= 3.1415927F)
        {
            wanderAngle -= 6.2831855F;
        }
        while(wanderAngle < -3.1415927F)
        {
            wanderAngle += 6.2831855F;
        }
        
        // Change difference between turn and target heading to be in the range [-pi, pi)
        float f7;
        // Wrapping the difference makes the heading take the shorter turn. For example, with a
        // wander angle of 3.0 and a heading of -3.0, the raw difference of 6.0 wraps to about
        // -0.28, giving a small turn instead of a near half circle.
        for(f7 = wanderAngle - heading; f7 >= 3.1415927F; f7 -= 6.2831855F) { }
        for(; f7 < -3.1415927F; f7 += 6.2831855F) { }

        // Shift heading 40% of the way towards the wandering angle
        heading += f7 * 0.4F;

        // Clamp lift to the range [0, 1]
        if(lift < 0.0F)
        {
            lift = 0.0F;
        }
        if(lift > 1.0F)
        {
            lift = 1.0F;
        }
        age++;
        // The tilt velocity moves 90% of the way toward the clamped delta, so the tilt eases
        // toward its target at no more than about 0.2 per update.
        prevTilt = tilt;
        
        // Scale the distance towards the target tilt
        float scaledTargetTiltDelta = (targetTilt - tilt) * 0.4F;
        
        // Clamp the scaled delta to the range [-.2, .2]
        if(scaledTargetTiltDelta < -0.2F)
        {
            scaledTargetTiltDelta = -0.2F;
        }
        if(scaledTargetTiltDelta > 0.2F)
        {
            scaledTargetTiltDelta = 0.2F;
        }

        // Shift tilt current tilt towards the scaled tilt delta
        tiltVelocity += (scaledTargetTiltDelta - tiltVelocity) * 0.9F;
        tilt += tiltVelocity;
    }

    public float lift;
    public float prevLift;
    public float heading;
    public float prevHeading;
    public int age; // Base simulation clock, increments every update
    private float targetTilt; // Desired final tilt
    private float tiltVelocity; // Current rate of tilting
    private PieceFactory anchor;
    public String customName;

    @Override
    public final void updateLighting(NBTTagCompound nbttagcompound)
    {
        super.updateLighting(nbttagcompound);

        if (hasCustomName())
        {
            nbttagcompound.setString(Strings.values[945], customName);
        }
    }

    @Override
    public final void readFromNBT(NBTTagCompound nbttagcompound)
    {
        super.readFromNBT(nbttagcompound);

        if (nbttagcompound.hasKeyOfType(Strings.values[945], 8))
        {
            customName = nbttagcompound.getString(Strings.values[945]);
        }
    }

    public final boolean hasCustomName()
    {
        if (customName != null && customName.length() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
