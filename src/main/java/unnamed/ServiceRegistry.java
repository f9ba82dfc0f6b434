/*
 * Holds five private collaborator references and defines no behaviour.
 */
package unnamed;

public class ServiceRegistry {
    private SettingsPanel4 logService;
    private Marker7 configService;
    private Object cacheService;
    private StackInventory eventService;
    private Holder timerService;
}
