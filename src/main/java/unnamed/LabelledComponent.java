/*
 * Widget2 built from a name that, on creation, attaches one Setting and keeps in glyphs whatever
 * its setValue(0, true) returns.
 */
package unnamed;

public class LabelledComponent extends Widget2 {

   public Setting glyphs;


   public LabelledComponent(String name) {
      super(name);
      Setting setting = new Setting(this, StringTable3.literals[806]);
      this.glyphs = setting.setValue(Integer.valueOf(0), Boolean.valueOf(true));
   }
}
