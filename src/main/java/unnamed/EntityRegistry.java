/*
 * Keeps a two-way mapping between entity classes, string names and integer ids, filled once by the
 * static initializer through register and registerWithEgg, and shared by every static method. The
 * three create methods look up a class by saved tag, id or name, then build it reflectively
 * through its constructor that takes an AbstractWorld. createFromTag also rewrites one legacy id
 * form before the lookup and then loads the new entity's state from the same tag. Lookups return
 * null or 0 for unknown keys rather than throwing.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EntityRegistry {

    /**
     * Id to class; with the four maps below it is written only by register, so all five stay in
     * step.
     */
    private static Map classesById;
    private static Map idsByClass;
    /**
     * Name to class, used by createFromTag and createByName; its key set matches idsByName.
     */
    private static Map classesByName;
    /**
     * Insertion-ordered, keyed by boxed id; registerWithEgg adds a Size3 built from the id and its
     * two colour values.
     */
    public static HashMap eggs;
    private WorldProvider world;
    /**
     * Backs getNames; only the keys are read in this class.
     */
    private static Map idsByName;
    private static Map namesByClass;
    private Object handler;
    private static Logger logger = LogManager.getLogger();

    /**
     * Returns null when the stored id is unknown or construction fails; otherwise the new entity
     * has already read its state from the tag.
     */
    public static Entity createFromTag(NBTTagCompound tag,
            AbstractWorld targetWorld) {
        Entity entity = null;

        // Only tags whose id string equals this one literal are rewritten; all other tags go
        // straight to the lookup.
        if (StringTable2.literals[783].equals(tag.getString(StringTable2.literals
                        [96])))
        {
            // Rewrite the stored id from the legacy type value, then drop that value
            switch (tag.getInt(StringTable2.literals[782])) {
            case 0:
                // The three replacement names are the same literals registered for ids 42, 43 and
                // 44, so a rewritten tag resolves to one of those classes.
                tag.setString(StringTable2.literals[96],
                        StringTable2.literals[784]);
                break;

            case 1:
                tag.setString(StringTable2.literals[96],
                        StringTable2.literals[785]);
                break;

            case 2:
                tag.setString(StringTable2.literals[96],
                        StringTable2.literals[786]);
            }

            // The type key is removed for any value; outside 0 to 2 the id is left as it was, so
            // the lookup below finds whatever is registered under that name, if anything.
            tag.remove(StringTable2.literals[782]);
        }

        try {
            Class entityClass;

            // Looks up the possibly rewritten id; an unknown name leaves entity null without
            // throwing.
            if ((entityClass = (Class) classesByName.get(
                         tag.getString(
                                 StringTable2.literals[96]))) != null) {
                // Every registered class needs a public constructor taking a AbstractWorld. If it is
                // missing or the constructor throws, the exception is printed and null is
                // returned.
                entity = (Entity) entityClass.getConstructor(new Class[] { AbstractWorld.class })
                               .newInstance(new Object[] { targetWorld });
            }
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }

        // readEntityFromNBT runs outside the try, so an exception from it reaches the caller
        // instead of being printed.
        if (entity != null) {
            entity.readEntityFromNBT(tag);
        } else {
            logger.warn(LiteralStrings.strings[297]
                    + tag.getString(StringTable2.literals[96]));
        }

        return entity;
    }

    /**
     * Same reflective construction as createFromTag but keyed by numeric id, with no state loaded.
     */
    public static Entity createById(int id, AbstractWorld targetWorld) {
        Entity entity = null;

        try {
            Class entityClass;

            if ((entityClass = getClassById(id)) != null) {
                entity = (Entity) entityClass.getConstructor(new Class[] { AbstractWorld.class })
                               .newInstance(new Object[] { targetWorld });
            }
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }

        // One warning covers both an unknown id and a constructor that failed.
        if (entity == null) {
            logger.warn(LiteralStrings.strings[297] + id);
        }

        return entity;
    }

    /**
     * register runs first, so a duplicate name or id throws before any egg entry is added.
     */
    private static void registerWithEgg(Class entityClass, String name, int id,
            int primaryColor, int secondaryColor) {
        register(entityClass, name, id);
        eggs.put(Integer.valueOf(id), new Size3(id, primaryColor, secondaryColor));
    }

    /**
     * Matches the exact runtime class; a subclass of a registered class that was not itself
     * registered gives null.
     */
    public static String getNameOf(Entity entity) {
        return (String) namesByClass.get(
                entity.getClass());
    }

    /**
     * Falls back to 0, which none of the static registrations uses, so 0 marks an unregistered
     * class.
     */
    public static int getIdOf(Entity entity) {
        Class entityClass = entity.getClass();
        return idsByClass.containsKey(entityClass)
                ? ((Integer) idsByClass.get(entityClass)).intValue()
                : 0;
    }

    /**
     * Both duplicate checks run before any put, so a rejected call leaves all five maps unchanged.
     * The class itself is not checked; registering one class twice would leave its reverse entries
     * pointing to the later name and id.
     */
    private static void register(Class entityClass, String name, int id) {
        if (classesByName.containsKey(name)) {
            throw new IllegalArgumentException(LiteralStrings.strings[296] + name);
        }
        if (classesById.containsKey(id)) {
            throw new IllegalArgumentException(LiteralStrings.strings[296] + id);
        }
        classesByName.put(name, entityClass);
        namesByClass.put(entityClass, name);
        classesById.put(id, entityClass);
        idsByClass.put(entityClass, id);
        idsByName.put(name, id);
    }

    // Registration happens in the static initializer; calling this only loads the class.
    public static void init() {
    }

    /**
     * Returns a read-only view over the live key set rather than a copy.
     */
    public static Set getNames() {
        return Collections.
                unmodifiableSet(
                        idsByName
                                .keySet());
    }

    /**
     * @param id the unique decimal ID of the entity
     * @return name of the entity or null if id isn't known
     */
    public static String getNameById(int id) {
        // Goes through the class, so for id 50 it returns the name given in that same register
        // call, or null when no class holds the id.
        Class entityClass;
        return (entityClass = getClassById(id)) != null
                ? (String) namesByClass.get(entityClass)
                : null;
    }

    /**
     * Unlike the other two create methods, a missing name or failed construction logs no warning;
     * only a printed stack trace appears when an exception occurs.
     */
    public static Entity createByName(String name, AbstractWorld targetWorld) {
        Entity entity = null;
        try {
            Class entityClass;
            if ((entityClass = (Class) classesByName.get(name)) != null) {
                entity = (Entity) entityClass.getConstructor(new Class[] { AbstractWorld.class })
                               .newInstance(new Object[] { targetWorld });
            }
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }

        return entity;
    }

    /**
     * Auto-boxes the id for the lookup; unknown ids give null.
     */
    public static Class getClassById(int id) {
        return (Class) classesById.get(id);
    }

    static {
        // The maps must exist before the first register call below, which reads them for its
        // duplicate checks.
        classesByName = new HashMap();
        namesByClass = new HashMap();
        classesById = new HashMap();
        idsByClass = new HashMap();
        idsByName = new HashMap();
        eggs = new LinkedHashMap();

        // Ids are not contiguous and not sorted; id 40 is registered after 47. Only eggs keeps
        // call order.
        register(ItemEntity.class, StringTable3.literals[962], 1);
        register(ExperienceOrb.class, LiteralStrings.strings[298], 2);
        register(PositionedEntity.class, LiteralStrings.strings[299], 8);
        register(VariantBlock.class, LiteralStrings.strings[300], 9);
        register(ArrowEntity.class, LiteralStrings.strings[301], 10);
        register(ParticleEmitter.class, LiteralStrings.strings[302], 11);
        register(ItemParticle.class, LiteralStrings.strings[303], 12);
        register(SmallFireballEntity.class, LiteralStrings.strings[304], 13);
        register(PaintingEntity.class, LiteralStrings.strings[305], 14);
        register(BoatEntity.class, LiteralStrings.strings[306], 15);
        register(SwarmMob.class, LiteralStrings.strings[307], 16);
        register(ExperienceBottleEntity.class, LiteralStrings.strings[308], 17);
        register(SpreadingBlock2.class, LiteralStrings.strings[309], 18);
        register(ThrownEntity.class, LiteralStrings.strings[310], 19);
        register(DroppedItem.class, LiteralStrings.strings[311], 20);
        register(FallingBlock.class, LiteralStrings.strings[312], 21);
        register(FireworkRocketEntity.class, LiteralStrings.strings[313], 22);
        register(ChasingCreature.class, LiteralStrings.strings[314], 41);
        // These three names are the targets of the legacy rewrite in createFromTag.
        register(RideableMinecart.class, StringTable2.literals[784], 42);
        register(ChestMinecart.class, StringTable2.literals[785], 43);
        register(PoweredMinecart.class, StringTable2.literals[786], 44);
        register(DripParticle.class, LiteralStrings.strings[315], 45);
        register(ScanningAnimal.class, LiteralStrings.strings[316], 46);
        register(MinecartSpawner.class, LiteralStrings.strings[317], 47);
        register(ManagedTileEntity.class, LiteralStrings.strings[318], 40);
        register(CreatureEntity2.class, StringTable2.literals[514], 48);
        register(AbstractCreature.class, LiteralStrings.strings[319], 49);
        // From here, egg entries enter eggs in call order, so iterating eggs starts with id 50 and
        // ends with id 120.
        registerWithEgg(Creeper.class, LiteralStrings.strings[320], 50, 894731, 0);
        registerWithEgg(AggressiveMob.class, LiteralStrings.strings[321], 51, 12698049, 4802889);
        registerWithEgg(WanderingMob2.class, LiteralStrings.strings[322], 52, 3419431, 11013646);
        register(BoundedEntity.class, LiteralStrings.strings[323], 53);
        registerWithEgg(ZombieEntity.class, LiteralStrings.strings[324], 54, 44975, 7969893);
        registerWithEgg(Slime.class, LiteralStrings.strings[325], 55, 5349438, 8306542);
        registerWithEgg(WanderingCreature.class, LiteralStrings.strings[326], 56, 16382457, 12369084);
        registerWithEgg(WanderingSoundMob.class, LiteralStrings.strings[327], 57, 15373203, 5009705);
        registerWithEgg(AirborneMob.class, LiteralStrings.strings[328], 58, 1447446, 0);
        registerWithEgg(SilverfishEntity.class, LiteralStrings.strings[329], 59, 803406, 11013646);
        registerWithEgg(DiggingMob.class, LiteralStrings.strings[330], 60, 7237230, 3158064);
        registerWithEgg(FlyingEntity.class, StringTable2.literals[515], 61, 16167425, 16775294);
        registerWithEgg(WanderBehavior.class, LiteralStrings.strings[331], 62, 3407872, 16579584);
        register(DragonEntity.class, LiteralStrings.strings[332], 63);
        register(SeekingEntity.class, LiteralStrings.strings[333], 64);
        registerWithEgg(SeasonalFlyer.class, LiteralStrings.strings[334], 65, 4996656, 986895);
        registerWithEgg(SpawnerMonster.class, LiteralStrings.strings[335], 66, 3407872, 5349438);
        registerWithEgg(SittableAnimal.class, LiteralStrings.strings[336], 90, 15771042, 14377823);
        registerWithEgg(SheepEntity.class, LiteralStrings.strings[337], 91, 15198183, 16758197);
        registerWithEgg(MobEntity.class, LiteralStrings.strings[338], 92, 4470310, 10592673);
        registerWithEgg(WanderingAnimal.class, LiteralStrings.strings[339], 93, 10592673, 16711680);
        registerWithEgg(ChickenEntity.class, LiteralStrings.strings[340], 94, 2243405, 7375001);
        registerWithEgg(FlappingBird.class, LiteralStrings.strings[341], 95, 14144467, 13545366);
        registerWithEgg(CreatureEntity.class, LiteralStrings.strings[342], 96, 10489616, 12040119);
        register(AggressiveEntity.class, LiteralStrings.strings[343], 97);
        registerWithEgg(Wolf.class, LiteralStrings.strings[344], 98, 15720061, 5653556);
        register(IronGolemEntity.class, LiteralStrings.strings[345], 99);
        registerWithEgg(PetAnimal.class, LiteralStrings.strings[346], 100, 12623485, 15656192);
        registerWithEgg(EntityVillager.class, LiteralStrings.strings[347], 120, 5651507, 12422002);
        // The highest id in the table, registered without an egg.
        register(WanderingMob.class, LiteralStrings.strings[348], 200);
    }
}
