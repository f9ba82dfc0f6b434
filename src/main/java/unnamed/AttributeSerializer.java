/*
 * Defines five clamped attributes when the class loads, and turns a registry of modifiable
 * attributes into an NBT list and back. saveAttributes writes one compound per registry value,
 * holding the attribute name, its base value and its enabled modifiers. loadAttributes matches
 * each compound to a registry entry by that name, sets the base value and merges in the modifiers.
 * Both directions and readModifier look up the same table keys, so a key changed on one side must
 * change on the other.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AttributeSerializer
{
   /**
    * Used only by loadAttributes, to warn about saved names that have no registry entry.
    */
   private static Logger logger = LogManager.getLogger();
   public static Attribute maxHealth;
   public static Attribute followRange;
   public static Attribute knockbackResistance;
   public static Attribute movementSpeed;
   public static Attribute attackDamage;

   private ResourceSpec2 sourceMap;
   private LeverBlock sourceList;

   static {
     // Only maxHealth and movementSpeed set enabled; the other three keep whatever ClampedSetting gives
     // by default.
     ClampedSetting maxHealthAttribute = new ClampedSetting(LocaleStrings.table[353], 20.0, 0.0, Double.MAX_VALUE);
     maxHealthAttribute.displayName = LocaleStrings.table[354];
     maxHealthAttribute.enabled = true;
     maxHealth = maxHealthAttribute;

     ClampedSetting followRangeAttribute = new ClampedSetting(LocaleStrings.table[355], 32.0, 0.0, 2048.0);
     followRangeAttribute.displayName = LocaleStrings.table[356];
     followRange = followRangeAttribute;

     ClampedSetting knockbackResistanceAttribute = new ClampedSetting(LocaleStrings.table[357], 0.0, 0.0, 1.0);
     knockbackResistanceAttribute.displayName = LocaleStrings.table[358];
     knockbackResistance = knockbackResistanceAttribute;

     ClampedSetting movementSpeedAttribute = new ClampedSetting(LocaleStrings.table[359], 0.699999988079071, 0.0, Double.MAX_VALUE);
     movementSpeedAttribute.displayName = LocaleStrings.table[360];
     movementSpeedAttribute.enabled = true;
     movementSpeed = movementSpeedAttribute;

     // attackDamage gets neither a display name nor the enabled flag.
     attackDamage = new ClampedSetting(LocaleStrings.table[361], 2.0, 0.0, Double.MAX_VALUE);
   }

   /**
    * Compounds come out in the order the registry's getValues collection iterates.
    */
   public static ListTag saveAttributes(AbstractEntryRegistry attributeMap) {
     ListTag list = new ListTag();
     
     for (ModifiableAttribute instance : (Collection<ModifiableAttribute>) attributeMap.getValues()) {
       NBTTagCompound compound = new NBTTagCompound();
       Attribute attribute = instance.getAttribute();
       
       compound.setString(Strings.table[920], attribute.getName());
       
       compound.setDouble(LocaleStrings.table[348], instance.getBaseValue());
       Collection<UuidEntry> modifiers;
       // The modifier list key is written only when the attribute has modifiers; if every one of
       // them is disabled, an empty list is still written.
       if (!(modifiers = instance.getModifiers()).isEmpty()) {
         ListTag modifierList = new ListTag();
         
         for (UuidEntry modifier : modifiers) {
           // Disabled modifiers are dropped here, so loading the result never restores them.
           if (modifier.enabled) {
             NBTTagCompound modifierCompound;
             (modifierCompound = new NBTTagCompound()).setString(Strings.table[920], modifier.name);
             modifierCompound.setDouble(LocaleStrings.table[350], modifier.weight);
             modifierCompound.setInteger(LocaleStrings.table[351], modifier.level);
             // The UUID is split into two longs; readModifier joins them again with new UUID(most,
             // least) under the same two keys.
             modifierCompound.setLong(StringConstants.stringTable[760], modifier.uuid.getMostSignificantBits());
             modifierCompound.setLong(StringConstants.stringTable[761], modifier.uuid.getLeastSignificantBits());
             modifierList.addTag(modifierCompound);
           }
         } 
         
         compound.put(LocaleStrings.table[349], modifierList);
       } 
       
       list.addTag(compound);
     } 
     
     return list;
   }

   public static void loadAttributes(AbstractEntryRegistry attributeMap, ListTag list) {
     for (int index = 0; index < list.size(); index++) {
       // A saved name with no registry entry is not an error: it is logged, and the loop moves on
       // to the next compound.
       NBTTagCompound compound; ModifiableAttribute instance; if ((instance = attributeMap.getEntry((compound = list.getCompound(index)).getString(Strings.table[920]))) != null) {
         // The base value is restored even when no modifier list follows.
         instance.setBaseValue(compound.getDouble(LocaleStrings.table[348]));
         // 9 is the NBT list type and 10 the compound type; a missing key, or one of another type,
         // leaves the existing modifiers as they are.
         if (compound.hasKeyOfType(LocaleStrings.table[349], 9)) {
           ListTag modifierList = compound.getList(LocaleStrings.table[349], 10);
           for (int modifierIndex = 0; modifierIndex < modifierList.size(); modifierIndex++) {
             UuidEntry modifier = readModifier(modifierList.getCompound(modifierIndex));
             // a modifier with the same UUID is replaced
             UuidEntry existing;
             if ((existing = instance.getModifier(modifier.uuid)) != null) {
               instance.removeModifier(existing);
             }
             
             instance.addModifier(modifier);
           } 
         } 
       } else {
         logger.warn(LocaleStrings.table[352] + compound.getString(Strings.table[920]) + Strings.table[213]);
       } 
     } 
   }

   /**
    * Missing keys come back as whatever the compound's getters return for absent entries, so a
    * partial compound still yields a modifier.
    */
   public static UuidEntry readModifier(NBTTagCompound compound) {
     UUID uuid = new UUID(compound.getLong(StringConstants.stringTable[760]), compound.getLong(StringConstants.stringTable[761]));
     
     return new UuidEntry(uuid, compound.getString(Strings.table[920]), compound.getDouble(LocaleStrings.table[350]), compound.getInt(LocaleStrings.table[351]));
   }
}
