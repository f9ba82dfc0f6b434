package unnamed;

/**
 * The place the client is playing in, as waypoints see it: name matches a waypoint's tag, and
 * group matches the tag of entries shared by a group of places.
 */
public final class NetworkEventHandler {
   public String name;
   public String group;

   public NetworkEventHandler(String name, String group) {
      this.name = name;
      this.group = group;
   }
}
