package unnamed;
import com.jagrosh.discordipc.entities.Callback;

// Callback receiving either a result or an error.
public interface ConversionListener {
    /**
     * Receives the output when conversion succeeds.
     */
    void onResult(ClassResource result);

    /**
     * Receives the failure instead.
     */
    void onError(Exception error);
}
