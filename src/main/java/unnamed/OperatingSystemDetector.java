/*
 * Picks the operating system by lowercasing a system property and testing it against six
 * substrings from a string table, in order, so the first match wins. Two of the substrings map to
 * LINUX and two to MAC. If none matches, the result is UNKNOWN.
 */
package unnamed;

public final class OperatingSystemDetector {
    private ContextTracker linux;
    private HugeTreeGenerator solaris;
    private ColorMapLoader windows;
    private JsonGameProfile mac;
    
    public static OperatingSystem detectOperatingSystem() {
        String osName = System.getProperty(Strings.stringTable[698]).toLowerCase();
        if (osName.contains(ClientStrings.stringTable[472])) {
           return OperatingSystem.WINDOWS;
        } else if (osName.contains(ClientStrings.stringTable[473])) {
           return OperatingSystem.SOLARIS;
        } else if (osName.contains(ClientStrings.stringTable[474])) {
           return OperatingSystem.LINUX;
        } else if (osName.contains(ClientStrings.stringTable[475])) {
           return OperatingSystem.LINUX;
        } else if (osName.contains(ClientStrings.stringTable[476])) {
           return OperatingSystem.MAC;
        } else {
           return osName.contains(ClientStrings.stringTable[477]) ? OperatingSystem.MAC : OperatingSystem.UNKNOWN;
        }
     }
}
