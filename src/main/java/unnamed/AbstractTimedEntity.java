/*
 * Gives a pathfinding creature a signed timer kept in data watcher slot 12, which entityInit
 * registers before any getTimer or setTimer call. A negative timer makes isChild true, and
 * setSneaking then halves the stored base size through scaleSize. On the server, onUpdate moves
 * the timer one step toward zero each tick, while the client only rescales from the synced value.
 * The timer is saved and restored under one NBT key, and using the bow item on the entity spawns a
 * wrapped copy whose timer starts at -24000.
 */
package unnamed;

/**
 * 抽象计时器实体
 */
public abstract class AbstractTimedEntity extends PathfindingCreature {
    /**
     * Unscaled width and height that scaleSize multiplies; the constructor's -1 in baseWidth marks
     * that setSize has not run yet.
     */
    private float baseWidth;
    private float baseHeight;
    private Bounds3 ownerRef;
    private BaseHandle sourceRef;
    private NameTagRenderer teleportTimer;
    private AbstractCreature healthInfo;
    private AbstractWidgetSlot motionState;

    /**
     * 构造器
     */
    public AbstractTimedEntity(final AbstractWorld world) {
        super(world);
        this.baseWidth = -1;
    }

    /**
     * 设置实体大小，首次设置时按原样缩放
     */
    @Override
    public final void setSize(final float width, final float height) {
        final boolean flag;
        // Later calls only replace the base size and leave the current box until the next
        // scaleSize, for example from setTimer or the client tick.
        if (flag = (this.baseWidth > 0)) {
            this.baseWidth = width;
            this.baseHeight = height;
        } else {
            this.baseWidth = width;
            this.baseHeight = height;
            this.scaleSize(1);
        }
    }

    /**
     * 实体是否过期
     */
    @Override
    public final boolean isChild() {
        // True while the timer is negative, such as the -24000 given in interact, until ticking
        // brings it to zero.
        return this.getTimer() < 0;
    }

    /**
     * 由给定实体创建新实体
     */
    public abstract AbstractTimedEntity wrap(final AbstractTimedEntity p0);

    /**
     * 计时器增加 n * 20，结果最多为零
     */
    public final void adjustSpeed(final int n) {
        final int timer;
        int timer2;
        // Example: timer -100 with n 3 gives -100 + 60 = -40, while timer -10 with n 3 gives 50,
        // which is clamped to 0.
        if ((timer2 = (timer = this.getTimer()) + n * 20) > 0) {
            timer2 = 0;
        }
        this.setTimer(timer2);
    }

    /**
     * 按标志将大小缩放为一半或原样
     */
    public void setSneaking(final boolean flag) {
        this.scaleSize(flag ? 0.5f : 1.0f);
    }

    /**
     * 写入实体数据至NBT
     */
    @Override
    public void writeEntityToNBT(final NBTTagCompound nbtTagCompound) {
        super.writeEntityToNBT(nbtTagCompound);
        nbtTagCompound.setInteger(StringTable5.strings[132], this.getTimer());
    }

    /**
     * 构造器
     */
    public AbstractTimedEntity(final AbstractWorld world, final boolean unused) {
        this(world);
    }

    /**
     * 玩家手持指定物品交互时生成新实体
     */
    @Override
    public boolean interact(final AbstractCombatEntity player) {
        final ItemStack currentItemOrArmor = player.inventory2.getCurrentItem();
        if (currentItemOrArmor != null) {
            final ItemStack itemstack = currentItemOrArmor;
            if (currentItemOrArmor.item == DropTypes.BOW) {
                if (!this.world.isRemote) {
                    final Class entityClass;
                    final AbstractTimedEntity abstractTimedEntity;
                    // A copy spawns only when the class registered under the held item's damage value is a supertype of this
                    // entity's class and wrap returns a result.
                    if ((entityClass = EntityRegistry.getClassById(currentItemOrArmor.itemDamage)) != null && entityClass.isAssignableFrom(this.getClass()) && (abstractTimedEntity = this.wrap(this)) != null) {
                        // The copy starts as a child and reaches zero after 24000 server ticks at
                        // one step per tick.
                        abstractTimedEntity.setTimer(-24000);
                        abstractTimedEntity.setLocationAndAngles(this.posX, this.posY, this.posZ, 0.0f, 0.0f);
                        this.world.addEntity(abstractTimedEntity);
                        if (currentItemOrArmor.hasDisplayName()) {
                            abstractTimedEntity.setCustomNameTag(currentItemOrArmor.getDisplayName());
                        }
                        // Creative players keep the item; otherwise one is used and the slot is
                        // emptied when the stack runs out.
                        if (!player.abilities.creative) {
                            --itemstack.count;
                            if (itemstack.count <= 0) {
                                player.inventory2.setEntry(player.inventory2.currentSlot, null);
                            }
                        }
                    }
                }
                // Any bow interaction returns true, on the client too and even when no copy
                // spawned.
                return true;
            }
        }
        return false;
    }

    /**
     * 获得计时器
     */
    public final int getTimer() {
        // The timer lives in data watcher slot 12 so clients see it; entityInit must
        // register that slot first.
        return this.dataWatcher.getInt(12);
    }

    /**
     * 每刻更新：客户端同步缩放，服务端让计时器趋向零
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.world.isRemote) {
            this.setSneaking(this.isChild());
        } else {
            final int n;
            if ((n = this.getTimer()) < 0) {
                this.setTimer(n + 1);
            } else if (n > 0) {
                this.setTimer(n - 1);
            }
        }
    }

    /**
     * 从NBT读取实体数据
     */
    @Override
    public void readEntityFromNBT(final NBTTagCompound nbtTagCompound) {
        super.readEntityFromNBT(nbtTagCompound);
        // setTimer also rescales, so a loaded negative timer restores the half size at once.
        this.setTimer(nbtTagCompound.getInt(StringTable5.strings[132]));
    }

    /**
     * 设置计时器
     */
    public final void setTimer(final int value) {
        this.dataWatcher.updateObject(12, value);
        // Rescales right away so the box matches the new child state without waiting for a tick.
        this.setSneaking(this.isChild());
    }

    /**
     * 实体初始化
     */
    @Override
    public void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(12, 0);
    }

    /**
     * 缩放大小
     */
    public final void scaleSize(final float value) {
        // Calls the parent setSize, not this class's override, so the base size stays unscaled.
        super.setSize(this.baseWidth * value, this.baseHeight * value);
    }
}
