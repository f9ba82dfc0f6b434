package unnamed;

import java.util.HashMap;

/**
 * One row of the profile list on the title screen: a button labelled with the profile's version
 * name that keeps the profile's values.
 */
public class ButtonEntry extends ButtonWidget2 {
   public HashMap<String, String> profile;

   public ButtonEntry(int buttonId, HashMap<String, String> profile, int x, int y, int width, int height) {
      super(buttonId, x, y, width, height, profile.get(ClientStrings.stringTable[549]));
      this.profile = profile;
   }

   public boolean isHoverable() {
      return this.visible && this.enabled;
   }
}
