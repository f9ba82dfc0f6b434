/*
 * Holds one item's public data (serial, title, description, kind, weight and enabled flag) plus
 * two resource locations that the constructor builds from one location string.
 */
package unnamed;

public final class ItemRecord
{
  public long serial;
  public String title;
  public String description;
  public String kind;
  public float weight;
  public boolean enabled;
  private AbstractInventoryGui box;
  public ItemPairRecipe extra;
  private HeldItemRenderer4 texture;
  private ServerEntry entry;
  public ResourceLocation material;
  public ResourceLocation model;
  
  public ItemRecord(long serialCode, String nameString, String description, String type, float cost, boolean status, String loc)
  {
    this.serial = serialCode;
    this.title = nameString;
    this.description = description;
    this.kind = type;
    this.weight = cost;
    this.enabled = status;
    this.kind = type;
    this.model = new ResourceLocation(loc);
    
    // For the one kind matched here, the material location puts a string-table prefix before the
    // location; any other kind gets a material location equal to the model's.
    if (type.equals(AttributeNames.values[828])) {
      this.material = new ResourceLocation(StringTable4.constants[95] + loc);
    } else {
      this.material = new ResourceLocation(loc);
    }
  }
  
  @Override
  public final String toString()
  {
    // Prints the six plain data fields between string-table separators; the resource locations and
    // extra are left out.
    return StringTable4.constants[96] + this.title + StringTable4.constants[97] + this.serial + StringTable4.constants[98] + this.description + StringTable4.constants[99] + this.kind + StringTable4.constants[100] + this.weight + StringTable4.constants[101] + this.enabled + StringTable2.strings[22];
  }
}
