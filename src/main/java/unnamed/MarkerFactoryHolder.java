package unnamed;

import org.slf4j.IMarkerFactory;
import org.slf4j.impl.StaticMarkerBinder;

/**
 * Looks up the marker factory of the bound SLF4J implementation when the class is loaded.
 */
public final class MarkerFactoryHolder {

    static {
        // A missing SLF4J binding class surfaces as NoClassDefFoundError and is handled apart from
        // other failures, which are only logged.
        try {
            markerFactory = loadMarkerFactory();
        } catch (NoClassDefFoundError ex) {
            new ResourceCache();
        } catch (Exception e) {
            CallerLogger.logError(Strings.strings[552], e);
        }
    }
    private static IMarkerFactory markerFactory;
    private CraftingGrid chunkState;
    private EntityAiAvoidNearbyTarget markerState;

   

    /**
     * Tries the getSingleton() accessor first; bindings lacking it throw NoSuchMethodError and
     * fall back to the static field.
     */
    private static IMarkerFactory loadMarkerFactory(){
        try {
            return StaticMarkerBinder.getSingleton().getMarkerFactory();
        } catch (NoSuchMethodError nsme) {
            // getSingleton() is missing, so read the SINGLETON field instead
            return StaticMarkerBinder.SINGLETON.getMarkerFactory();
        }
    }

  }
