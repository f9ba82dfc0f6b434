package unnamed;

import java.util.concurrent.Callable;

/**
 * Supplies the title from Minecraft.getTitle for the held instance.
 */
public final class CallableTask implements Callable {
    private Minecraft minecraft;

    public CallableTask(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public final Object call() {
    	
        return Minecraft.getTitle(this.minecraft);
    }
}
