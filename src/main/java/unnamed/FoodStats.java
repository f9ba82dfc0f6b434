/*
 * Tracks hunger state: a food level starting and capped at 20, saturation starting at 5, and
 * exhaustion capped at 40. Eating raises the level first and then the saturation, which the new
 * level bounds.
 */
package unnamed;

public final class FoodStats
{

    public FoodStats()
    {
        foodLevel = 20;
        previousFoodLevel = 20;
        foodExhaustionLevel = 0;
        foodTimer = 0;
        foodSaturationLevel = 5F;
    }

    public final int getFoodLevel()
    {
        return foodLevel;
    }

    public final void addExhaustion(float f)
    {
        // Exhaustion saturates at 40 rather than growing without bound, however many additions
        // arrive.
        foodExhaustionLevel = Math.min(foodExhaustionLevel + f, 40F);
    }

    public final void addFoodAndSaturation(int j, float f)
    {
        foodLevel = Math.min((foodLevel + j), 20);
        // This must follow the level update, because the new level is the cap: level 18,
        // saturation 5, j=4, f=0.5 gives level 20, then saturation min(5+4*0.5*2, 20) = 9.
        foodSaturationLevel = Math.min(foodSaturationLevel + (float)j * f * 2.0F, foodLevel);
    }

    public final boolean needsFood()
    {
        if(foodLevel < 20)
        {
            return true;
        } else
        {
            return false;
        }
    }

    public final float getSaturationLevel()
    {
        return foodSaturationLevel;
    }

    private Object foodListener;
    public int foodLevel;
    public int previousFoodLevel;
    public float foodSaturationLevel;
    public float foodExhaustionLevel;
    public int foodTimer;
    private ProfileSerializer exhaustionListener;
    private TextureStore saturationListener;
    private FuzzyZoomLayer statsOwner;
}
