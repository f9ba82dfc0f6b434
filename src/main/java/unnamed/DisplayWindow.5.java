package unnamed;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;

public class DisplayWindow implements EntityListener
{
    public GameOptions inputHandler;
    public DisplayListRenderer2 renderer;
    public SoundResourceLoader fontRenderer;
    public ServerWorld resolver;
    public CullingHelper listener;
    public InteractionController frameState;
    public MotionEntity context;
    public Handler cursor;
    private int countdown;
    public static int ready;
    public boolean exitOnDone;
    
    private static DisplayWindow instance;

    private static Logger logger = LogManager.getLogger();
    public boolean interrupted;
  
    /**
     * Any formatting error returns the fallback text with the exception message instead of
     * throwing.
     */
    public String formatMessage(String s) {
        try {
            return String.format(s, new Object[] { GameOptions.getKeyName(this.inputHandler.lightHandle.registryId) });
        }
        catch (Exception e) {
            return StringTable5.strings[778] + e.getLocalizedMessage();
        }
    }
    
    /**
     * Always ends the process: -1 when a report file exists or was just written, -2 when saving
     * failed. Needs instance to be set for gameDir.
     */
    private static void writeCrashReport(final CrashReport crash) {
        
        final File folder = new File(DisplayWindow.instance.gameDir, StringTable.strings[902]);
        final File crashFile = new File(folder, StringTable.strings[903] + new SimpleDateFormat(StringTable2.strings[1017]).format(new Date()) + AttributeNames.strings[879]);
        
        System.out.println(crash.buildReport());
        
        // A report that already has a file is not written a second time.
        if (crash.savedFile != null)
        {
            System.out.println(AttributeNames.strings[880] + crash.savedFile);
            System.exit(-1);
        }
        else
        {
            if (crash.saveReport(crashFile))
            {
                System.out.println(AttributeNames.strings[880] + crashFile.getAbsolutePath());
                System.exit(-1);
            }
            else
            {
                System.out.println(AttributeNames.strings[881]);
                System.exit(-2);
            }
        }
    }
    
    private void releaseResources() {
        // Each step has its own try so a failure in one does not stop the later ones.
        try {
            DisplayListCache.deleteList(this.renderer.cloudTexture);
            final ChunkBitCache content = this.renderer.bitCache;
            for (int i = 0; i < content.entries.size(); ++i) {
                final BufferAllocator temp = content.entries.get(i);
                DisplayListCache.deleteList(temp.base);
            }
            content.entries.clear();
            // Leaves the cache empty with no current entry, so no deleted list ids stay
            // referenced.
            content.currentEntry = null;
            content.currentIndex = -1;
        }
        catch (Throwable t) {}
        try 
        {
            System.gc();
        }
        catch (Throwable t2) {}
        try 
        {
            System.gc();
            loadWorld((ServerWorld) null);
        }
        catch (Throwable t3) {}
        System.gc();
    }
    
    // Uses the targeted entity or block; falls back to using the held item when nothing consumed the click.
    private void processFrame() {
        // Reset on every use call; whatever reads countdown sees 4 right after a click.
        this.countdown = 4;
        // Stays true unless the entity or block interaction consumes the click, in which case the
        // held-item fallback at the end is skipped.
        boolean b = true;
        ItemStack itemstack = this.context.inventory2.getAttributes();
        if (this.cursor == null) {
            DisplayWindow.logger.warn(AttributeNames.strings[925]);
        }
        else {
            switch (DisplayEnums.value[this.cursor.type.ordinal()]) {
                case 1: {
                    this.frameState.syncProgress();
                    // syncProgress runs before every packet sent from this method, keeping that
                    // order ahead of the send.
                    this.frameState.sender.send(new SyncPacket(this.cursor.entity, SyncModes.value));
                    // When canAttack returns false, the click is not consumed and the held item
                    // still gets used below.
                    if (this.context.canAttack(this.cursor.entity)) {
                        b = false;
                        break;
                    }
                    break;
                }
                case 2: {
                    final int x2 = this.cursor.blockX;
                    final int y1 = this.cursor.blockY;
                    final int z2 = this.cursor.blockZ;
                    // Blocks whose material is hollowComponent are ignored, so the click falls
                    // through to the held-item use.
                    if (this.resolver.getBlockStateAt(x2, y1, z2).material != Block.hollowComponent) {
                        final int i = (itemstack != null) ? itemstack.count : 0;
                        this.frameState.syncProgress();
                        // Hit position relative to the block corner; a hit at x 10.25 on block 10
                        // gives 0.25.
                        float f1 = (float)this.cursor.hitPos.x - x2;
                        float f2 = (float)this.cursor.hitPos.y - y1;
                        float f3 = (float)this.cursor.hitPos.z - z2;
                        boolean c = false;
                        // Block activation is skipped only when swimming while holding an item.
                        if (!this.context.isSwimming() || this.context.inventory2.getAttributes() == null) {
                            c = this.resolver.getBlockStateAt(x2, y1, z2).onBlockActivated(this.resolver, x2, y1, z2, this.context, this.cursor.side, f1, f2, f3);
                        }
                        boolean c2 = false;
                        boolean canPlace = true;
                        // The bucket check only runs when the block did not consume the click; if
                        // it fails, no placement packet is sent.
                        if (!c && itemstack != null && itemstack.item instanceof BucketItem) {
                            final BucketItem itemBucket = (BucketItem)itemstack.item;
                            canPlace = itemBucket.canFlowInto(this.resolver, x2, y1, z2, this.cursor.side, this.context, itemstack);
                        }
                        if (canPlace) {
                            this.frameState.sender.send(new PlacementPacket(x2, y1, z2, this.cursor.side, this.context.inventory2.getAttributes(), f1, f2, f3));
                            if (c) {
                                c2 = true;
                            }
                            else if (itemstack == null) {
                                c2 = false;
                            }
                            else if (this.frameState.target.isActive()) {
                                // With the target active the item use still runs, but damage and
                                // count are restored afterwards so the local stack stays
                                // unchanged.
                                final int k1 = itemstack.itemDamage;
                                final int l1 = itemstack.count;
                                final boolean flag1 = itemstack.onItemUseWithPos(this.context, this.resolver, x2, y1, z2, this.cursor.side, f1, f2, f3);
                                itemstack.setItemDamage(k1);
                                itemstack.count = l1;
                                c2 = flag1;
                            }
                            else {
                                c2 = itemstack.onItemUseWithPos(this.context, this.resolver, x2, y1, z2, this.cursor.side, f1, f2, f3);
                            }
                        }
                        if (c2) {
                            b = false;
                            this.context.swingItem();
                        }
                        // Empty hand ends here without the fallback, which would find no item
                        // anyway.
                        if (itemstack == null) {
                            return;
                        }
                        // A stack used up to zero is removed from the selected slot.
                        if (itemstack.count == 0) {
                            InventoryPlayer _this = this.context.inventory2;
                            _this.slots[_this.selected] = null;
                            break;
                        }
                        // A count change or an active target resets equipProgress to 0, replaying
                        // the equip animation.
                        if (itemstack.count != i || this.frameState.target.isActive()) {
                            final HeldItemRenderer3 entityrenderer3 = this.listener.heldItemRenderer;
                            entityrenderer3.equipProgress = 0.0f;
                            break;
                        }
                        break;
                    }
                    break;
                }
            }
        }
        if (b) {
            itemstack = this.context.inventory2.getAttributes();
            if (itemstack != null) {
                final InteractionController playercontrollermp = this.frameState;
                final AbstractCombatEntity entityplayer3 = this.context;
                final ServerWorld world3 = this.resolver;
                playercontrollermp.syncProgress();
                // Coordinates -1 and side 255 send a use with no block target.
                playercontrollermp.sender.send(new PlacementPacket(-1, -1, -1, 255, entityplayer3.inventory2.getAttributes(), 0.0f, 0.0f, 0.0f));
                final int j = itemstack.count;
                final ItemStack itemstack2 = itemstack.takeFrom(world3, entityplayer3);
                // The slot is replaced when takeFrom returns another stack or changes the count; a
                // zero-count result empties the slot.
                if (itemstack2 != itemstack || (itemstack2 != null && itemstack2.count != j)) {
                    entityplayer3.inventory2.slots[entityplayer3.inventory2.selected] = itemstack2;
                    if (itemstack2.count == 0) {
                        entityplayer3.inventory2.slots[entityplayer3.inventory2.selected] = null;
                    }
                    final HeldItemRenderer3 entityrenderer4 = this.listener.heldItemRenderer;
                    entityrenderer4.equipProgress = 0.0f;
                }
            }
        }
    }
    
    
    private void shutdown() {
        try {
            this.inputHandler.saveState();
            ClientContext.getInstance().renderQueue.flush();
            ClientContext.getInstance().handQueue.shutdown();
            DisplayWindow.logger.info(AttributeNames.strings[906]);
            
            try 
            {
                loadWorld((ServerWorld) null);
            }
            catch (Throwable t) {}
            
            try 
            {
                DisplayListCache.deleteAllLists();
            }
            catch (Throwable t2) {}
            this.fontRenderer.soundEngine.close();
        }
        finally {
            // Runs even when saving or closing fails; the process exits here unless exitOnDone is
            // set.
            Display.destroy();
            if (!this.exitOnDone) 
            {
                System.exit(0);
            }
        }
        // Reached only when exitOnDone is true and nothing above threw.
        System.gc();
    }
}
