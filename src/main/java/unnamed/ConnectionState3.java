package unnamed;

/**
 * When a client feature applies: not at all (IDLE), while it is active (ACTIVE), as its setting
 * decides (SETTING), or always (ALWAYS).
 */
public enum ConnectionState3 {
   IDLE,
   ACTIVE,
   SETTING,
   ALWAYS;
}
