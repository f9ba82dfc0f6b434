/*
 * Runs a mob spawner's countdown and spawning. On a client world, updateSpawner shows particles
 * and turns a display angle while the delay counts down. On a server world it waits out a random
 * delay, then tries to place up to spawnCount entities near the spawner while few enough of that
 * class are nearby. Either way, nothing runs unless a player is within requiredPlayerRange.
 * Subclasses supply the position, the world and receiveClientEvent. resetSpawnDelay draws each new
 * delay and picks the next weighted spawn entry, so the entity type can change between rounds.
 * readFromNBT and writeToNBT carry all these settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class MobSpawnerLogic {
    /**
     * Defaults kept unless readFromNBT finds the matching keys; delays are in updateSpawner ticks.
     */
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    private int spawnCount = 4;
    /**
     * Preview entity built lazily by getCachedEntity and dropped by readFromNBT on a client world
     * so it is rebuilt for new data.
     */
    private Entity cachedEntity;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;

    /**
     * Null is allowed; getEntityName then falls back to entityName.
     */
    public void setNextSpawnData(NbtTextTag nbtTextTag) {
        this.nextSpawnData = nbtTextTag;
    }

    public abstract int getSpawnX();

    public final void readFromNBT(NBTTagCompound nbt) {
        // The spawn potentials list is rebuilt from scratch on each read, or set to null when its
        // key is absent.
        this.entityName = nbt.getString(StringTable4.constants[809]);
        this.spawnDelay = nbt.getShort(StringTable4.constants[810]);
        if (nbt.hasKeyOfType(StringConstants.stringTable[274], 9)) {
            this.spawnPotentials = new ArrayList<>();
            ListTag tagList = nbt.getList(StringConstants.stringTable[274], 10);
            for (int i = 0; i < tagList.size(); ++i) {
                this.spawnPotentials.add(new NbtTextTag(this, tagList.getCompound(i)));
            }
        } else {
            this.spawnPotentials = null;
        }
        if (nbt.hasKeyOfType(StringTable4.constants[811], 10)) {
            this.setNextSpawnData(new NbtTextTag(this, nbt.getCompound(StringTable4.constants[811]), this.entityName));
        } else {
            this.setNextSpawnData(null);
        }
        // Keys are read in groups: when the first key of a group is present, the rest of that
        // group are read from it too, and an absent group keeps the current values.
        if (nbt.hasKeyOfType(StringTable4.constants[812], 99)) {
            this.minSpawnDelay = nbt.getShort(StringTable4.constants[812]);
            this.maxSpawnDelay = nbt.getShort(StringTable4.constants[813]);
            this.spawnCount = nbt.getShort(StringTable4.constants[814]);
        }
        if (nbt.hasKeyOfType(StringTable4.constants[815], 99)) {
            this.maxNearbyEntities = nbt.getShort(StringTable4.constants[815]);
            this.requiredPlayerRange = nbt.getShort(StringTable4.constants[816]);
        }
        if (nbt.hasKeyOfType(StringTable4.constants[817], 99)) {
            this.spawnRange = nbt.getShort(StringTable4.constants[817]);
        }
        // Clearing the preview on a client world makes the next getCachedEntity call build an
        // entity for the newly loaded name and data.
        if (this.getWorld() != null && this.getWorld().isRemote) {
            this.cachedEntity = null;
        }
    }

    public final void writeToNBT(NBTTagCompound nbt) {
        nbt.setString(StringTable4.constants[809], this.getEntityName());
        // All counters are stored as shorts, so only values within the short range round-trip
        // unchanged.
        nbt.setShort(StringTable4.constants[810], (short)this.spawnDelay);
        nbt.setShort(StringTable4.constants[812], (short)this.minSpawnDelay);
        nbt.setShort(StringTable4.constants[813], (short)this.maxSpawnDelay);
        nbt.setShort(StringTable4.constants[814], (short)this.spawnCount);
        nbt.setShort(StringTable4.constants[815], (short)this.maxNearbyEntities);
        nbt.setShort(StringTable4.constants[816], (short)this.requiredPlayerRange);
        nbt.setShort(StringTable4.constants[817], (short)this.spawnRange);
        if (this.nextSpawnData != null) {
            nbt.put(StringTable4.constants[811], this.nextSpawnData.node.copy());
        }
        // If the potentials list is null or empty but nextSpawnData is set, a one-entry list
        // holding nextSpawnData is written, so a reload rebuilds a list of size one.
        if (this.nextSpawnData != null || this.spawnPotentials != null && this.spawnPotentials.size() > 0) {
            ListTag tagList = new ListTag();
            if (this.spawnPotentials != null && this.spawnPotentials.size() > 0) {
                for (NbtTextTag nbtTextTag : (List<NbtTextTag>) this.spawnPotentials) {
                    tagList.addTag(nbtTextTag.toNbt());
                }
            } else {
                tagList.addTag(this.nextSpawnData.toNbt());
            }
            nbt.put(StringConstants.stringTable[274], tagList);
        }
    }

    public abstract int getSpawnY();

    private boolean isPlayerInRange() {
        // The player search is centred on the middle of the spawner block, hence the 0.5 offsets.
        if (this.getWorld().getClosestPlayer(this.getSpawnX() + 0.5, this.getSpawnY() + 0.5, this.getSpawnZ() + 0.5, this.requiredPlayerRange) != null) {
            return true;
        }
        return false;
    }

    public final void updateSpawner() {
        if (this.isPlayerInRange()) {
            if (this.getWorld().isRemote) {
                // Each coordinate gets a random fraction in [0, 1), placing the particles
                // somewhere inside the spawner block.
                double d0 = (double)this.getSpawnX() + this.getWorld().rand.nextFloat();
                double d1 = (double)this.getSpawnY() + this.getWorld().rand.nextFloat();
                double d2 = (double)this.getSpawnZ() + this.getWorld().rand.nextFloat();
                this.getWorld().spawnParticle(Strings.strings[989], d0, d1, d2, 0.0, 0.0, 0.0);
                this.getWorld().spawnParticle(Strings.strings[958], d0, d1, d2, 0.0, 0.0, 0.0);
                if (this.spawnDelay > 0) {
                    --this.spawnDelay;
                }
                this.prevMobRotation = this.mobRotation;
                // The step is 1000/(delay+200) degrees, so it speeds up as the countdown nears
                // zero: delay 800 gives 1 degree per tick and delay 0 gives 5.
                this.mobRotation = (this.mobRotation + (double)(1000.0f / ((float)this.spawnDelay + 200.0f))) % 360.0;
            } else {
                // A delay of -1 forces a fresh random delay before anything is spawned.
                if (this.spawnDelay == -1) {
                    this.resetSpawnDelay();
                }
                if (this.spawnDelay > 0) {
                    --this.spawnDelay;
                    return;
                }
                boolean flag = false;
                // Each attempt builds a new entity; if creation fails, the method returns before
                // any reset, so the delay stays 0 and spawning retries next tick.
                for (int i = 0; i < this.spawnCount; ++i) {
                    Entity entity = EntityRegistry.createByName(this.getEntityName(), this.getWorld());
                    if (entity == null) {
                        return;
                    }
                    // The count covers entities of the spawned class in the spawner block widened
                    // by twice spawnRange sideways and by 4 vertically; with spawnRange 4 that is
                    // 8 blocks each way.
                    int j = this.getWorld().getEntitiesOfClassInBox(entity.getClass(), BoundingBox2.create(this.getSpawnX(), this.getSpawnY(), this.getSpawnZ(), this.getSpawnX() + 1, this.getSpawnY() + 1, this.getSpawnZ() + 1).inflate((double)(this.spawnRange << 1), 4.0, (double)(this.spawnRange << 1)), (EntitySelector)null).size();
                    if (j >= this.maxNearbyEntities) {
                        this.resetSpawnDelay();
                        return;
                    }
                    // The difference of two nextDouble values lies in (-1, 1) and is weighted
                    // toward 0, so x and z land within spawnRange of the spawner and most often
                    // near it; y is offset by -1, 0 or 1.
                    double d3 = (double)this.getSpawnX() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * (double)this.spawnRange;
                    double d4 = (double)(this.getSpawnY() + this.getWorld().rand.nextInt(3) - 1);
                    double d5 = (double)this.getSpawnZ() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * (double)this.spawnRange;
                    CreatureEntity2 livingEntity = entity instanceof CreatureEntity2 ? (CreatureEntity2)entity : null;
                    entity.setLocationAndAngles(d3, d4, d5, this.getWorld().rand.nextFloat() * 360.0f, 0.0f);
                    if (livingEntity != null) {
                        // A creature that may not spawn here is skipped without setting flag. If
                        // every attempt is skipped, spawnDelay stays 0 and spawning is retried on
                        // the next tick.
                        if (!livingEntity.canUpdatePath()) continue;
                    }
                    this.spawnWithPassengers(entity);
                    this.getWorld().playWorldEvent(2004, this.getSpawnX(), this.getSpawnY(), this.getSpawnZ(), 0);
                    if (livingEntity != null) {
                        livingEntity.spawnParticles();
                    }
                    flag = true;
                }
                // A reset follows only when at least one entity was placed.
                if (flag) {
                    this.resetSpawnDelay();
                }
            }
        }
    }

    // Event 1 resets the delay on the client side
    public final boolean broadcastEvent(int id) {
        // Any other id, or id 1 on a non-client world, returns false and leaves the delay
        // unchanged.
        if (id == 1) {
            if (this.getWorld().isRemote) {
                this.spawnDelay = this.minSpawnDelay;
                return true;
            }
            return false;
        }
        return false;
    }

    private String getEntityName() {
        if (this.nextSpawnData == null) {
            // The swap writes back to entityName, so it persists and is saved on the next
            // writeToNBT.
            if (this.entityName.equals(Strings.strings[783])) {
                this.entityName = Strings.strings[784];
            }
            return this.entityName;
        }
        return this.nextSpawnData.text;
    }

    private void resetSpawnDelay() {
        // With min 200 and max 800, nextInt(600) gives 0 to 599, so the delay lies in 200 to 799;
        // if max does not exceed min, the delay is exactly min.
        if (this.maxSpawnDelay <= this.minSpawnDelay) {
            this.spawnDelay = this.minSpawnDelay;
        } else {
            int i = this.maxSpawnDelay - this.minSpawnDelay;
            this.spawnDelay = this.minSpawnDelay + this.getWorld().rand.nextInt(i);
        }
        if (this.spawnPotentials != null && this.spawnPotentials.size() > 0) {
            // The pick draws from the same random source as the delay, and its entry replaces
            // nextSpawnData, which drives the name and data of the next round.
            this.setNextSpawnData((NbtTextTag) WeightedPicker.pickWeightedFromCollection(this.getWorld().rand, this.spawnPotentials));
        }
        this.receiveClientEvent(1);
    }

    private Entity spawnWithPassengers(Entity entity) {
        if (this.nextSpawnData != null) {
            NBTTagCompound tagCompound = new NBTTagCompound();
            // Starting from the entity's own saved state and overlaying every key of the spawn
            // data means the data overrides only the fields it names, and the rest keep the
            // entity's values.
            entity.writeToNBT(tagCompound);
            for (String str : (Set<String>) this.nextSpawnData.node.keySet()) {
                tagCompound.put(str, this.nextSpawnData.node.get(str).copy());
            }
            entity.readFromNBT(tagCompound);
            if (entity.world != null) {
                entity.world.addEntity(entity);
            }
            Entity entity2 = entity;
            NBTTagCompound tagCompound2 = tagCompound;
            // Each nested compound describes an entity riding the one before it
            while (tagCompound2.hasKeyOfType(ClientStrings.stringTable[492], 10)) {
                tagCompound2 = tagCompound2.getCompound(ClientStrings.stringTable[492]);
                // If a nested entry names no creatable entity, that level is skipped and the loop
                // still descends into its nested compound, linking later entities to the last one
                // created.
                Entity entity3 = EntityRegistry.createByName(tagCompound2.getString(Strings.strings[96]), entity.world);
                if (entity3 != null) {
                    NBTTagCompound tagCompound3 = new NBTTagCompound();
                    entity3.writeToNBT(tagCompound3);
                    for (String str : (Set<String>) tagCompound2.keySet()) {
                        tagCompound3.put(str, tagCompound2.get(str).copy());
                    }
                    entity3.readFromNBT(tagCompound3);
                    // Each new entity takes the position and angles of the one before it.
                    entity3.setLocationAndAngles(entity2.posX, entity2.posY, entity2.posZ, entity2.rotationYaw, entity2.rotationPitch);
                    if (entity.world != null) {
                        entity.world.addEntity(entity3);
                    }
                    entity2.mountEntity(entity3);
                    entity2 = entity3;
                }
            }
        } else if (entity instanceof CreatureEntity2 && entity.world != null) {
            ((CreatureEntity2)entity).onInitialSpawn(null);
            this.getWorld().addEntity(entity);
        }
        return entity;
    }

    private List spawnPotentials;
    private NbtTextTag nextSpawnData;
    public double prevMobRotation;
    private RedstoneWire9 worldCache;
    private int spawnDelay = 20;
    public double mobRotation;
    public String entityName = LiteralStrings.strings[336];

    public abstract void receiveClientEvent(int n);

    public abstract AbstractWorld getWorld();

    public abstract int getSpawnZ();

    public final Entity getCachedEntity() {
        if (this.cachedEntity == null) {
            // The preview is created with a null world.
            this.cachedEntity = this.spawnWithPassengers(EntityRegistry.createByName(this.getEntityName(), null));
        }
        return this.cachedEntity;
    }
}
