/*
 * Declares nine private reference fields and no constructors or methods, so every field keeps its
 * default null.
 */
package unnamed;

public class ServerInfoRecord {
    private String serverName;
    private String serverAddress;
    private EnvironmentInfo serverIcon;
    private StateHolder serverMotd;
    private SessionState5 playerSample;
    private String versionName;
    private ObservableMap latencyInfo;
    private ExperienceCostRule resourcePack;
    private ValueSource modList;
}
