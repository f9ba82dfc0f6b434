package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The minimap core an Accessor widget builds (AbstractSingleton.instance): its options (dataQueue:
 * the anchor and the size mode the widget follows, and the options file), the renderer that
 * stands for the map of a game window (dispatcher), the waypoints of the world or server played
 * on, the radar settings, the dimension list and the chunk-change notices. Each world the client
 * enters loads its waypoints and shows those of its dimension.
 */
public final class RequestContext extends AbstractSingleton {
    public final Options dataQueue = new Options();
    public final MapRenderer dispatcher = new MapRenderer();
    public boolean enabled;
    public final WaypointManager waypoints;
    public final Settings settings = new Settings();
    public final ItemIndex dimensions;
    public final ChangeNotifier changes = new ChangeNotifier();

    public RequestContext(boolean enabled) {
        this.enabled = enabled;
        instance = this;
        this.waypoints = new WaypointManager(this);
        this.dimensions = new ItemIndex(this);
        ClientContext.getInstance().eventBus.register(SessionState4.class, this::onWorldChange);
    }

    private void onWorldChange(SessionState4 event) {
        if (event.header != null) {
            this.waypoints.open();
            this.waypoints.setIndex(event.header.worldSettings.dimensionId);
        }
    }

    @Override
    public final OptionsFile getContainer() {
        return OptionsFile.instance;
    }

    @Override
    public final SmeltingContainer getProvider() {
        return this.dispatcher;
    }

    @Override
    public final ItemContainer2 getHandler() {
        return this.waypoints;
    }

    /**
     * No file holds the map's size element.
     */
    @Override
    public final SizedElement getStore() {
        return null;
    }

    @Override
    public final Settings getTooltips() {
        return this.settings;
    }

    /**
     * No file holds the colour picker's image source.
     */
    @Override
    public final IconProvider getRecipes() {
        return null;
    }

    @Override
    public final ItemSource getKeys() {
        return this.dimensions;
    }

    @Override
    public final Listener2 getContext() {
        return this.changes;
    }

    /**
     * cachedY is the anchor (0 chest, 1 head, 2 arms, 3 bottom), sizeMode the size (-1 small,
     * 0 medium, 1 large).
     */
    public static final class Options {
        public int cachedY = 1;
        public int sizeMode = 0;

        /** The options as they are stored: the anchor, then the size mode. */
        public final int[] getStore() {
            return new int[] { this.cachedY, this.sizeMode };
        }
    }

    /**
     * The map of the game window set as its target, which the widget hands it each frame; its
     * label names the place played in (the server's address, or the single-player world's name),
     * which the waypoint files are kept under.
     */
    public static final class MapRenderer implements SmeltingContainer {
        public DisplayWindow target;
        public boolean active;
        public float zoom = 1.0F;
        public Chunk changedChunk;
        /** The map's pixels: at zoom level n they span 32 << n blocks, so level 2 is a block each. */
        public final GlTextureImage image = new GlTextureImage(128, 128, 0);

        /**
         * Draws the area around the player, unless Hide Minimap is on or no world is played in:
         * each pixel the map colour of the top block at its column, the current dimension's active
         * waypoints as marks of their colour, in the widget's rectangle at its corner (chest top
         * left, head top right, arms bottom right, bottom bottom left, the offset from the edges),
         * and the player's block position beside it (below a map at the top, above one at the
         * bottom) when Show Coordinates is on.
         */
        public final void setTarget(DisplayWindow target) {
            this.target = target;
            OptionsFile options = OptionsFile.instance;
            MotionEntity player = target.player;
            if (target.world == null || player == null) {
                return;
            }
            // Keeps the waypoints' beams in the world, drawn after its other entities.
            AbstractSingleton.instance.getHandler().close();
            if (options.toggleSneak) {
                return;
            }
            int size = this.image.getWidth();
            int span = 32 << options.guiScaleFactor;
            int playerX = MathHelper.floorDouble(player.posX);
            int playerZ = MathHelper.floorDouble(player.posZ);
            for (int i = 0; i < size; ++i) {
                for (int j = 0; j < size; ++j) {
                    int x = playerX + Math.floorDiv((i - size / 2) * span, size);
                    int z = playerZ + Math.floorDiv((j - size / 2) * span, size);
                    // Down from the height map past blocks without a map colour, as a map item
                    // looks.
                    int y = target.world.getHeightValue(x, z);
                    Block3 block = Blocks.air;
                    int meta = 0;
                    while (y > 0 && block.getStateForMeta(meta) == ColorCode.colorSlot0) {
                        --y;
                        block = target.world.getBlockStateAt(x, y, z);
                        meta = target.world.getBlockMetadata(x, y, z);
                    }
                    this.image.setRGB(i, j, 0xFF000000 | block.getStateForMeta(meta).rgb);
                }
            }
            for (Waypoint2 waypoint : AbstractSingleton.instance.getHandler().getItems()) {
                int i = size / 2 + MathHelper.floorDouble((waypoint.getX() - playerX) * (double) size / span);
                int j = size / 2 + MathHelper.floorDouble((waypoint.getZ() - playerZ) * (double) size / span);
                int color = 0xFF000000 | (int) (waypoint.red * 255.0F) << 16 | (int) (waypoint.green * 255.0F) << 8 | (int) (waypoint.blue * 255.0F);
                for (int markX = i - 1; waypoint.isActive() && markX <= i + 1; ++markX) {
                    for (int markZ = j - 1; markZ <= j + 1; ++markZ) {
                        if (markX >= 0 && markX < size && markZ >= 0 && markZ < size) {
                            this.image.setRGB(markX, markZ, color);
                        }
                    }
                }
            }
            this.image.upload();
            Accessor widget = ClientContext.getInstance().modules.accessor;
            DownscaleCalculator screen = new DownscaleCalculator(target, target.displayWidth, target.displayHeight);
            float left = widget.anchor == Anchor.CHEST || widget.anchor == Anchor.bottom ? -widget.offsetX : screen.width + widget.offsetX - widget.width;
            boolean atTop = widget.anchor == Anchor.CHEST || widget.anchor == Anchor.HEAD;
            float top = atTop ? widget.offsetY : screen.height - widget.offsetY - widget.height;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            QuadBatch batch = QuadBatch.INSTANCE;
            batch.begin(7);
            batch.addVertexWithTexture(left, top + widget.height, 0.0D, 0.0D, 1.0D);
            batch.addVertexWithTexture(left + widget.width, top + widget.height, 0.0D, 1.0D, 1.0D);
            batch.addVertexWithTexture(left + widget.width, top, 0.0D, 1.0D, 0.0D);
            batch.addVertexWithTexture(left, top, 0.0D, 0.0D, 0.0D);
            batch.finish();
            if (options.toggleSprint) {
                int[] position = { playerX, MathHelper.floorDouble(player.boundingBox.minY), playerZ };
                for (int line = 0; line < 3; ++line) {
                    String text = String.valueOf(position[line]);
                    target.fontRenderer.drawStringWithShadow(text, left + (widget.width - target.fontRenderer.getStringWidth(text)) / 2.0F, (atTop ? top + widget.height + 2.0F : top - 32.0F) + line * 10, -1);
                }
            }
        }

        @Override
        public final String getLabel() {
            DisplayWindow window = DisplayWindow.getInstance();
            if (window.currentServerData != null) {
                return window.currentServerData.requestUrl;
            }
            return window.activeLayer != null ? window.activeLayer.worldName : Strings.table[3];
        }

        @Override
        public final void setStack(DisplayWindow window) {
            this.target = window;
        }

        @Override
        public final void setPrimaryStack(DisplayWindow window) {
            this.target = window;
        }

        @Override
        public final float getProgress() {
            return this.zoom;
        }

        @Override
        public final float getBurnTime() {
            return this.zoom;
        }

        @Override
        public final void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public final void setSlotState(Chunk chunk) {
            this.changedChunk = chunk;
        }
    }
}
