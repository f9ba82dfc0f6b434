package unnamed;

/**
 * The platform the client runs on, as OperatingSystemDetector reports it from the os.name
 * property.
 */
public enum OperatingSystem {
    LINUX,
    SOLARIS,
    WINDOWS,
    MAC,
    UNKNOWN
}
