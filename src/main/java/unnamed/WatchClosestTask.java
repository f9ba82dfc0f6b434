/*
 * A target-seeking task that passes its entity, class and two floats to the parent unchanged and
 * sets priority 3.
 */
package unnamed;

public final class WatchClosestTask extends TargetSeekingTask {

    private Object target;
    private AiTask runner;

    public WatchClosestTask(final MobEntity par1Entity, final Class par2Class, final float par3, final float par4) {
        super(par1Entity, par2Class, par3, par4);
        this.priority = 3;
    }

}
