package unnamed;

import java.util.concurrent.Callable;

/**
 * Supplies the title from DisplayWindow.getTitle for the held instance.
 */
public final class CallableTask implements Callable {
    private DisplayWindow minecraft;

    public CallableTask(DisplayWindow minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public final Object call() {
    	
        return DisplayWindow.getTitle(this.minecraft);
    }
}
