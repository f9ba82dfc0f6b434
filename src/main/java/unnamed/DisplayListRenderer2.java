/*
 * Keeps a wrapping 3D grid of chunk display lists around the viewer, sorts it by distance, and
 * draws it either as one glCallLists batch or through per-chunk CallListBatch groups, optionally
 * culled with ARB occlusion queries. rebuild() creates the entries and items arrays and sizes the
 * grid from the render distance. renderWithOcclusion re-sorts and re-anchors that grid as the
 * viewer moves, and markRegionDirty queues grid cells for rebuilding through the shared
 * compactList/depthCache queue. renderWithInterpolation draws entities and tile entities after
 * replaying a cached display list. drawModel and drawScaled turn world event ids into sounds and
 * particles via createParticle. The constructor compiles star and sky-plane lists and generates
 * query names, so it and every GL-calling method need a current GL context.
 */
package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.collect.Maps;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

/**
 * Several fields alias one another: compactList and depthCache are one CompactingList, children
 * and batches one CallListBatch array, level and minecraft one DisplayWindow, items and chunkBatch
 * one array after rebuild, and occlusionResultBuffer is pixelBuffer when queries exist. A change
 * made through either name shows through the other.
 */
public final class DisplayListRenderer2 implements Renderer {
   public static ResourceLocation cubeTextureName;
   public int cellY;
   public boolean renderDirty;
   public Object[] sections;
   private int frameIndex;
   public int maxY;
   public Object[] sortedRenderers;
   public double lastX;
   public double lastY;
   public Map entryMap;
   private boolean occlusionEnabled;
   public BlockRenderer blockRenderer;
   private int sectionCountX;
   /**
    * Number of valid leading slots in items; insertSorted increments it and rebuild resets it to
    * 0, and the sort and draw loops read only slots below it.
    */
   public int count;
   public Object keyTracker;
   private static Logger logger;
   public double lastZ;
   public AbstractWorld renderContext;
   private int displayList;
   public TextureManager2 particleManager;
   private double prevSortX;
   private int sectionCountY;
   private IntBuffer occlusionQueries;
   private int sectionCountZ;
   private int renderDistance;
   public int renderCount;
   public double probeX;
   public int hiddenCount;
   private Object[] layers;
   private int minBlockX;
   public double probeY;
   private List dirtySections;
   public int queuedCount;
   private int minBlockY;
   /**
    * Rebuild queue of grid chunks, the same object as compactList; a chunk joins it when its
    * needsRebuild flag turns on, and that flag keeps it from being queued twice.
    */
   public CompactingList depthCache;
   public int spawnCount;
   public double stepDistance;
   public int lastLayerIndex;
   public static ResourceLocation quaternaryTexture;
   private static BoundingBox2 defaultResult;
   private int minBlockZ;
   public Object viewFrustum;
   private AsyncChunkStorage chunkLoader;
   public int viewerId;
   public int cellCountX;
   public Object[] allRenderers;
   private Map progressMap;
   private double prevSortY;
   private IntBuffer queryResults;
   public static ResourceLocation secondaryTexture;
   public int cellZ;
   public int burstCount;
   public double lastDistance;
   private IntBuffer listBuffer;
   private double prevSortZ;
   private int maxBlockX;
   public Entity viewEntity;
   public int totalChecked;
   public int drawnCount;
   private int maxBlockY;
   public int spanCount;
   public int visitedCount;
   public boolean needsOriginReset;
   public double sampleStep;
   private int maxBlockZ;
   public SkyRenderer skyRenderer;
   private int secondListId;
   private long lastUpdateTime;
   public int culledCount;
   private long frameStartTime;
   public static ResourceLocation tertiaryTexture;
   public int tickCounter;
   private unnamed.ConfigManager configManager;
   private int thirdListId;
   public double cachedDistance;
   public Object cloudRenderer;
   public int cellCountZ;
   private int fourthListId;
   private int displayListBase;
   private Pool workerPool;
   public int cloudListId;
   /**
    * Scratch list that collectVisible clears and refills on every unbuffered call with the chunks
    * to draw.
    */
   private List pendingTiles = new ArrayList<>();
   private int cloudTickCounter;
    public DisplayWindow level;
	public ClientWorld owner;
    /**
     * Distance-ordered chunk renderers; only the first count slots are valid, renderWithOcclusion
     * re-sorts them when the viewer moves, and the draw loops index into them.
     */
    public ChunkRenderList[] items;
    /**
     * Four reusable batches; collectVisible groups chunk list ids into them and update() renders
     * them.
     */
    private CallListBatch[] children;
    public LivingEntity target;
    /**
     * Millisecond timestamp of the last call in which isTrivialBox reported activity;
     * isRecentlyActive measures a 2000 ms window from it.
     */
    private long lastActiveTime;
	public double probeZ;
	/**
	 * Viewer position at the last computeBounds call; rebuild sets it to -9999 so the next
	 * far-enough move re-anchors the grid.
	 */
	private double anchorX;
	private double anchorY;
	private double anchorZ;
	/**
	 * Fixed grid of chunk renderers indexed (z * sizeZ + y) * sizeX + x; computeBounds moves their
	 * world positions, but slots only change on rebuild.
	 */
	public ChunkRenderList[] entries;
	public int cellX;
	public boolean dirty;
	public int revision;
	/**
	 * Scan cursor into items for the single translucent rebuild per frame in renderWithOcclusion;
	 * the probe step pulls it back to the lowest flagged index.
	 */
	private int firstUnusedIndex;
	/**
	 * Round-robin position into entries, used to top up depthCache ten slots per frame.
	 */
	private int rotationIndex;
	public int occludedCount;
	/**
	 * Extra grid radius in chunks beyond the render distance, set by rebuild; the grid is
	 * re-anchored after the viewer moves chunkSize * 16 blocks.
	 */
	private int chunkSize;
	/**
	 * Grid dimensions: sizeX and sizeY are the horizontal diameter, and sizeZ is the fixed height
	 * of 16 sections despite its axis letter.
	 */
	private int sizeX;
   public double cachedOffsetX;
   public double cachedOffsetY;
   public double cachedOffsetZ;
   public int skyBottomListId;
   private int sizeZ;
   /**
    * Sounds started by drawLabelAt, keyed by block position, so a later call at the same position
    * can stop the earlier sound.
    */
   private Map cellMap;
   public TextureManager2 textures;
   public int cloudTexture;
   private int sizeY;
   /**
    * List ids gathered by drawVisible for one glCallLists; it has 65536 slots and is cleared on
    * each call.
    */
   private IntBuffer displayBuffer;
   public int auxListId;
   private CallListBatch[] batches;
   private IntBuffer pixelBuffer;
   public CompactingList compactList;
   public static ResourceLocation pointTexture;
   public int starListId;
   /**
    * Occlusion query names generated once, one per possible grid slot; rebuild hands them out in
    * slot-creation order.
    */
   private IntBuffer queryIds;
   public ChunkBitCache bitCache;
   /**
    * Number of frames in which renderWithInterpolation skips entity drawing after construction or
    * rebuild; only pass 0 counts it down.
    */
   private int skipFrames;
	private int minX;
	private int maxX;
	private int minZ;
	private int maxZ;
	private int minY;
	private IntBuffer indexBuffer;
	/**
	 * List handed to every chunk context that rebuild creates; renderWithInterpolation reads its
	 * contents as WorldTileEntity objects to draw after the entities.
	 */
	private List deferredRenderables = new ArrayList<>();
	public int baseOffset;
	public static ResourceLocation resourceLocation;
    public int cursor;
    private static BoundingBox2 emptyBox;
    public int displayRadius;
    public Entity currentEntity;
    public int cachedCount;
    private int totalTiles;
    public int totalEntries;
	public Object particleQueue;
	public BlockRenderer spawnQueue;
	public DisplayWindow minecraft;
	public BlockStateValue[] blockStateValues;

   static {
      LogManager.getLogger();
      cubeTextureName = new ResourceLocation(ClientStrings.stringTable[986]);
      secondaryTexture = new ResourceLocation(ClientStrings.stringTable[987]);
      tertiaryTexture = new ResourceLocation(ClientStrings.stringTable[988]);
      quaternaryTexture = new ResourceLocation(ClientStrings.stringTable[989]);
      // defaultResult spans infinity on every axis, so it encloses any finite box.
      defaultResult = BoundingBox2.create(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
   }

   // Records every entity of the current context into the display list.
   private void rebuildDisplayList() {
      this.owner.profiler.startSection(ClientStrings.stringTable[929]);
      GL11.glPushMatrix();
      // 4864 is GL_COMPILE: the list is recorded without drawing and is replayed by
      // renderWithInterpolation under a translation to camera space.
      GL11.glNewList(displayList, 4864);
      List list = this.owner.blockEventQueue;
      // Clearing the flag means the list is recompiled only after flush() or rebuild() sets
      // needsOriginReset again.
      needsOriginReset = false;

      for (int i = 0; i < list.size(); i++) {
         Entity entity = (Entity)list.get(i);
         EntityRenderDispatcher.INSTANCE.getRenderer(entity);
      }

      GL11.glEndList();
      GL11.glPopMatrix();
      this.owner.profiler.endSection();
   }

	/**
	 * Maps a world event id to sounds and particles at block x, y, z; data is specific to each
	 * event, and ids without a case do nothing. Pitch nextFloat() * 0.1 + 0.9 varies within [0.9,
	 * 1.0), and (a - b) * 0.2 + 1.0 varies within (0.8, 1.2).
	 */
	@Override
	public final void drawModel(AbstractCombatEntity source, int eventId, int x, int y,
			int z, int data) {
		final int sound = 1000;
		final int sound2 = 1001;
		final int sound3 = 1002;
		final int digDisturb = 1003;
		final int dispenseFire = 1004;
		final int projectileLaunch = 1005;
		Random rand = owner.rand;
		switch (eventId) {
		case sound:
			owner.playSound(x, y, z, ClientStrings.stringTable[967], 1.0F, 1.0F,
					false);
			break;
		case sound2:
			owner.playSound(x, y, z, ClientStrings.stringTable[967], 1.0F, 1.2F,
					false);
			break;
		case sound3:
			owner.playSound(x, y, z, ClientStrings.stringTable[387], 1.0F, 1.2F,
					false);
			break;
		case digDisturb:
			// Math.random, not the world's generator, picks one of the two sounds with equal odds.
			if (Math.random() < 0.5D)
				owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
						ClientStrings.stringTable[968], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
						false);
			else
				owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
						ClientStrings.stringTable[969], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
						false);
			break;
		case dispenseFire:
			// Pitch is 2.6 + (a - b) * 0.8, so it falls within (1.8, 3.4).
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[970], 0.5F, 2.6F + (rand.nextFloat() - rand
							.nextFloat()) * 0.8F, false);
			break;
		case projectileLaunch:
			// When data names a NamedRegistryBlock item, the sound key is a prefix followed by its
			// blockName; otherwise playSoundEffect receives null.
			if (Item.fromId(data) instanceof NamedRegistryBlock) {
				owner.playSoundEffect(
						(new StringBuilder()).append(
								ClientStrings.stringTable[971]).append(
								((NamedRegistryBlock) Item
										.fromId(data)).blockName).toString(),
								x, y, z);
				break;
			}
			owner.playSoundEffect((String) null, x, y, z);
			break;

		default:
			break;

		case 1007:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[972], 10F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1008:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[973], 10F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1009:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[973], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1010:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[974], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1011:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[975], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1012:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[976], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1014:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[977], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		// Volume here is 0.05, far quieter than the 2.0 used by the neighbouring cases.
		case 1015:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[978], 0.05F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1016:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[979], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1017:
			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[980], 2.0F,
					(rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0F,
					false);
			break;

		case 1020:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[981], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 1021:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[982], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 1022:
			owner.playSound(x + 0.5f, y + 0.5f, z + 0.5f,
					ClientStrings.stringTable[983], 0.3F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;

		case 2000: {
			// data encodes a 3x3 direction: x offset in data % 3, z offset in data / 3 % 3
			int offsetX = data % 3 - 1;
			int direction = data / 3 % 3 - 1;
			// Example: data 5 gives offsetX 1 and direction 0, so particles start 0.6 past the
			// block centre on +x, spread ±0.25 across z, and drift along +x at 0.01 to 0.21.
			double particleX = x + offsetX * 0.6D + 0.5D;
			double centerY = y + 0.5D;
			double particleZ = z + direction * 0.6D + 0.5D;
			for (int i = 0; i < 10; i++) {
				double speed = rand.nextDouble() * 0.2D + 0.01D;
				double xSpread = particleX + offsetX * 0.01D + (rand.nextDouble() - 0.5D)
						* direction * 0.5D;
				double particleY = centerY + (rand.nextDouble() - 0.5D) * 0.5D;
				double zSpread = particleZ + direction * 0.01D + (rand
						.nextDouble() - 0.5D)
						* offsetX * 0.5D;
				double vx = offsetX * speed + rand.nextGaussian() * 0.01D;
				double vy = -0.03D + rand.nextGaussian() * 0.01D;
				double vz = direction * speed + rand.nextGaussian() * 0.01D;
				drawBox(StringTable2.stringTable[989], xSpread,
						particleY, zSpread, vx, vy, vz);
			}

			break;
		}

		case 2001: {
			// data packs the block id in its low 12 bits and, in bits 12 to 19, a value passed to
			// addBlockDestroyEffects; data 0x3005 gives id 5 and value 3.
			Block3 block = Block3.getBlockById(data & 0xfff);
			// Hollow-material blocks play no sound but still get the destroy particles below.
			if (block.material != Block.hollowComponent) {
				DisplayWindow player = level;
				// Volume is (posX + 1) / 2 and pitch is posY * 0.8, both taken from the block's
				// sound fields.
				player.soundHandler.enqueueSound(
						new ProjectileEntity(
								new ResourceLocation(
										block.sound.getDisplayName()),
								(block.sound.posX + 1.0F) / 2.0F,
								block.sound.posY * 0.8F, x + 0.5F,
								y + 0.5F, z + 0.5F));
			}
			level.particleRenderer.addBlockDestroyEffects(x, y, z, block,
					data >> 12 & 0xff);
			break;
		}

		case 2002: {
			double originX = x;
			double originY = y;
			double originZ = z;
			// Item-crack key: a prefix, the item id, a separator and data; createParticle splits
			// it back into id and damage.
			String itemcrack = (new StringBuilder())
					.append(ClientStrings.stringTable[963])
					.append(Item.idOf(Items.fireItem))
					.append(StringTable2.stringTable[670]).append(data)
					.toString();
			for (int i = 0; i < 8; i++)
				drawBox(itemcrack, originX, originY, originZ, rand.nextGaussian() * 0.15D,
						rand.nextDouble() * 0.2D, rand.nextGaussian() * 0.15D);

			EnchantmentItemHandler enchantmentitemhandler = Items.fireItem;
			// computeBits(data) yields a packed 0xRRGGBB colour, and each byte is scaled to 0..1;
			// for example, 0xFF8000 gives 1.0, about 0.5 and 0.0.
			int color = EnchantmentItemHandler.computeBits(data);
			float red = (color >> 16 & 0xff) / 255F;
			float green = (color >> 8 & 0xff) / 255F;
			float blue = (color & 0xff) / 255F;
			String id = ClientStrings.stringTable[947];
			// hasEntries chooses between two particle keys; both reach createParticle branches
			// that settings can switch off.
			if (Items.fireItem
					.hasEntries(data))
				id = ClientStrings.stringTable[948];
			for (int i = 0; i < 100; i++) {
				double speed = rand.nextDouble() * 4D;
				// 100 particles fan out at random angles with horizontal speed up to 4. Each
				// starts 0.3 above the origin, offset by a tenth of its velocity. createParticle
				// may return null, hence the guard before colouring.
				double angle = rand.nextDouble() * 3.1415926535897931D * 2D;
				double vx = Math.cos(angle) * speed;
				double vy = 0.01D + rand.nextDouble() * 0.5D;
				double vz = Math.sin(angle) * speed;
				PhysicsParticle experiencefx = createParticle(id, originX + vx
						* 0.10000000000000001D, originY + 0.29999999999999999D, originZ
						+ vz * 0.10000000000000001D, vx, vy, vz);
				if (experiencefx != null) {
					// A brightness of 0.75 to 1.0 scales the potion colour for each particle.
					float brightness = 0.75F + rand.nextFloat() * 0.25F;
					experiencefx.setColor(red * brightness, green * brightness, blue * brightness);
					experiencefx.scaleVelocity((float) speed);
				}
			}

			owner.playSound(x + 0.5D, y + 0.5D, z + 0.5D,
					ClientStrings.stringTable[984], 1.0F, owner.rand.nextFloat() * 0.1F + 0.9F,
					false);
			break;
		}

		case 2003: {
			double centerX = x + 0.5D;
			double centerY = y;
			double centerZ = z + 0.5D;
			String tilecrack = (new StringBuilder())
					.append(ClientStrings.stringTable[963])
					.append(Item.idOf(Items.splashPotion))
					.toString();
			for (int i = 0; i < 8; i++)
				drawBox(tilecrack, centerX, centerY, centerZ, rand.nextGaussian() * 0.15D,
						rand.nextDouble() * 0.2D, rand.nextGaussian() * 0.15D);

			// The angle steps by π/20, giving about 40 points on a circle of radius 5, 0.4 below
			// centre; each point spawns two particles moving inward at speeds 5 and 7.
			for (double angle = 0.0D; angle < 6.2831853071795862D; angle += 0.15707963267948966D) {
				drawBox(StringTable2.stringTable[401],
						centerX + Math.cos(angle) * 5D, centerY - 0.40000000000000002D, centerZ
						+ Math.sin(angle) * 5D, Math.cos(angle) * -5D, 0.0D,
						Math.sin(angle) * -5D);
				drawBox(StringTable2.stringTable[401],
						centerX + Math.cos(angle) * 5D, centerY - 0.40000000000000002D, centerZ
						+ Math.sin(angle) * 5D, Math.cos(angle) * -7D, 0.0D,
						Math.sin(angle) * -7D);
			}

			break;
		}

		case 2004:
			for (int i = 0; i < 20; i++) {
				// 20 random points within ±1 block of the block centre each spawn two motionless
				// particles through owner.spawnParticle rather than createParticle.
				double particleX = x + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				double particleY = y + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				double particleZ = z + 0.5D + (owner.rand.nextFloat() - 0.5D) * 2.0D;
				owner.spawnParticle(StringTable2.stringTable[989],
						particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
				owner.spawnParticle(StringTable2.stringTable[958],
						particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
			}

			break;

		case 2005:
			DyeItem.spawnBonemealParticles(owner, x, y, z, data);
			break;

		case 2006: {
			Block3 block1 = owner.getBlockStateAt(x, y, z);
			if (block1.material != Block.hollowComponent) {
				// particle strength grows with data, capped at 2.5
				double strength = Math.min(0.2F + data / 15F, 10F);
				if (strength > 2.5D)
					strength = 2.5D;
				// Example: data 15 gives 0.2 + 1 = 1.2 and 180 particles; data 35 or more reaches
				// the 2.5 cap and 375 particles.
				int count = (int) (150D * strength);
				for (int i = 0; i < count; i++) {
					float angle = MathHelper.randomFloatRange(
							rand, 0.0F, 6.2831855F);
					double spread = MathHelper.randomFloatRange(rand,
							0.75F, 1.0F);
					// Upward speed is 0.2 plus strength / 100; horizontal speed scales with spread
					// squared (0.56 to 1.0) and with strength + 0.2.
					double vy = 0.20000000298023224D + strength / 100D;
					double vx = MathHelper.cosTable(angle) * 0.2F
							* spread * spread * (strength + 0.2D);
					double vz = MathHelper.sinTable(angle) * 0.2F
							* spread * spread * (strength + 0.2D);
					// The key is a prefix, the block id, a separator and the block's metadata,
					// which createParticle's last branch parses.
					owner.spawnParticle((new StringBuilder())
							.append(ClientStrings.stringTable[964])
							.append(Block3.getIdFromBlock(block1))
							.append(StringTable2.stringTable[670])
							.append(owner.getBlockMetadata(x, y, z))
							.toString(), x + 0.5F, y + 1.0F, z + 0.5F, vx, vy,
							vz);
				}

			}
			break;
		}
		}
	}

    @Override
    public final void drawQuad(int x0, int y0, int z0, int x1, int y1, int z1) {
        // The region grows by one block on every side, so a change on a section border also marks
        // the neighbouring section.
        this.markRegionDirty(x0 - 1, y0 - 1, z0 - 1, x1 + 1, y1 + 1, z1 + 1);
    }

    @Override
    public final void playSound(String text, double x, double y, double z, float scale, float color) {
    }

    /**
     * True while mouse button 0 or button 1 (left or right in LWJGL) is held.
     */
    public static boolean isMouseButtonDown() {
        if (Mouse.isButtonDown(0)) {
            return true;
        } else {
            return Mouse.isButtonDown(1);
        }
    }

    /**
     * Inserts a chunk into items in ascending distanceSq after refreshing its distances from
     * target; skipRebuild marks chunks already inserted, so a repeat call does nothing.
     */
    public final void insertSorted(ChunkRenderList item) {
        if (item.skipRebuild) {
            return;
        }

        int count = this.count;
        item.updateDistances((Entity) target);
        float distance = item.distanceSq;
        // binary search for the insert position, keeping items ordered by distance
        if (this.count > 0) {
            int lo = 0;
            int hi = this.count - 1;
            int mid = (hi + 0) / 2;
            do {
                mid = (lo + hi) / 2;
                if (distance < items[mid].distanceSq)
                    hi = mid - 1;
                else
                    lo = mid + 1;
            } while (lo <= hi);
            // Example: with distances 1, 4, 9, a new 5 probes mid 1 then 2 and ends with lo 2 and
            // mid 2, so the slot is 2. A new 10 ends with lo 3 past mid 2, giving slot 3. Equal
            // distances go after existing ones.
            count = lo > mid ? mid + 1 : mid;
        }
        int moveCount = this.count;
        if ((moveCount -= count) > 0) {
            // Shifts the tail one slot right to open the insert position; items must have room for
            // count + 1 entries.
            System.arraycopy(items, count, items, count + 1, moveCount);
        }
        items[count] = item;

        item.skipRebuild = true;
        ++this.count;
    }

    /**
     * Draws items 0 to count, passing skipItems as the pass index and maxDistance as the
     * partial-tick fraction to collectVisible; returns the number of lists drawn.
     */
    public final int findIndex(int skipItems, double maxDistance) {
        return this.collectVisible(0, this.count, skipItems, maxDistance);
    }

    /**
     * Flushes the scene renderer, then renders every batch in the order collectVisible sorted
     * them, then turns off the light texture.
     */
    private void update(double deltaTime) {
        level.sceneRenderer.flush();
        for (int i = 0; i < children.length; i++) {
            children[i].render();
        }
        FrameRenderer.disableLightTexture();
    }

    /**
     * True while isTrivialBox reports activity and for 2000 ms after the last such call; an active
     * call also refreshes lastActiveTime.
     */
    public final boolean isRecentlyActive(LivingEntity entity) {
        boolean flag = this.isTrivialBox(entity);
        long currentTime = System.currentTimeMillis();
        if (flag) {
            lastActiveTime = currentTime;
            return true;
        } else {
            // Example: with the last activity at 10000 ms, a quiet call at 11500 returns true and
            // one at 12000 returns false.
            if (currentTime - lastActiveTime < 2000L) {
                return true;

            } else {
                return false;
            }
        }
    }

    @Override
    public final void onBlockChanged(int x, int y, int z) {
        // The ±1 block margin reaches neighbouring sections when the block sits on a section edge.
        this.markRegionDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public final void drawBox(String text, double x, double y, double z, double velocityX, double velocityY,
            double velocityZ) {
        try {
            this.createParticle(text, x, y, z, velocityX, velocityY, velocityZ);
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.reportAndWrap(throwable, ClientStrings.stringTable[935]);
            CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(ClientStrings.stringTable[936], 1);
            crashreportcategory.addCrashSection(StringTable2.table[920], text);
            crashreportcategory.addCrashSectionCallable(ClientStrings.stringTable[937], () ->
                CrashReportCategory.getCoordinateDescription(x, y, z));
            throw new GeneratorException(crashreport);
        }
    }

	/**
	 * Sorts the renderers around the entity and renders them, issuing
	 * occlusion queries in batches when enabled. Returns the summed
	 * result of the render passes.
	 */
	public final int renderWithOcclusion(
			LivingEntity entity, int index, double partialTicks) {
		// target is also the entity from which insertSorted measures distances.
		target = entity;
		if (Config.isDisplayCreated())
			LightEngine.propagateLight(this);
		Profiler profiler =
			owner.profiler;
		profiler.startSection(ClientStrings.stringTable[930]);

		// Tops up the rebuild queue when it holds fewer than 10 chunks: ten grid slots are visited
		// round-robin, and those flagged needsRebuild and not already queued are added.
		if (depthCache.items.size() < 10) {
			for (int i = 0; i < 10; i++) {
				rotationIndex = (rotationIndex + 1)
					% entries.length;
				ChunkRenderList chunk =
					entries[rotationIndex];
				if (chunk.needsRebuild)
					if (!depthCache.contains(chunk))
						depthCache.add(chunk);
			}

		}

		// A changed render distance rebuilds the grid unless Config.isDisplayActive reports true.
		if (level.gameSettings.renderDistance != revision)
			if (!Config.isDisplayActive())
				rebuild();

		// Per-frame counters that collectVisible and drawVisible fill during pass 0.
		totalChecked = 0;
		culledCount = 0;
		hiddenCount = 0;
		drawnCount = 0;
		occludedCount = 0;
		// Re-sort when the viewer enters another chunk cell or has moved more than 4 blocks
		// (squared distance over 16) since the last sort.
		boolean force = cellX != entity.chunkX
				|| cellY != entity.chunkY
				|| cellZ != entity.chunkZ;
		if (!force) {
			double dx = entity.posX - lastX;
			double dy = entity.posY - lastY;
			double dz = entity.posZ - lastZ;
			double distSq = dx * dx + dy * dy
					+ dz * dz;
			force = distSq > 16.0D;
		}
		if (force) {
			cellX = entity.chunkX;
			cellY = entity.chunkY;
			cellZ = entity.chunkZ;
			lastX = entity.posX;
			lastY = entity.posY;
			lastZ = entity.posZ;
			// Example: chunkSize 2 gives range 32, so the grid is re-anchored once the viewer is
			// more than sqrt(1040), about 32.2 blocks, from the anchor.
			int range = chunkSize << 4;
			double dx = entity.posX - anchorX;
			double dy = entity.posY - anchorY;
			double dz = entity.posZ - anchorZ;

			double distSq = dx * dx + dy * dy
					+ dz * dz;
			if (distSq > range * range + 16.0D) {
				anchorX = entity.posX;
				anchorY = entity.posY;
				anchorZ = entity.posZ;
				computeBounds(MathHelper.floorDouble(entity.posX),
						MathHelper.floorDouble(entity.posY), MathHelper.floorDouble(entity.posZ));
			}

			// The comparator's sortAll runs over the same prefix before Arrays.sort orders items 0
			// to count by it.
			PriorityComparator comparator =
				new PriorityComparator(entity);
			comparator.sortAll(items, count);
			Arrays.sort(items, 0, count, comparator);

			// In limited mode, the shared ChunkRenderList offset follows the viewer in jumps of
			// more than 2000 blocks on x or z, and each jump rebuilds the grid.
			if (Config.isLimitedMode()) {
				int entityX = (int) entity.posX;
				int entityZ = (int) entity.posZ;
				if (Math.abs(entityX - ChunkRenderList.offsetX) > 2000
						|| Math.abs(entityZ - ChunkRenderList.offsetZ) > 2000) {
					ChunkRenderList.offsetX = entityX;
					ChunkRenderList.offsetZ = entityZ;
					rebuild();
				}

			}

		}

		// Looks at up to the 27 nearest chunks. After a move of more than one block, those with a
		// pendingBuffer and distanceSq below 1152 are flagged hasBlock, and the cursor drops to
		// the lowest such index.
		if (Config.isCullingEnabled()) {
			double dx = entity.posX - probeX;
			double dy = entity.posY - probeY;
			double dz = entity.posZ - probeZ;
			int limit = Math.min(27, count);
			if (dx * dx + dy * dy
					+ dz * dz > 1.0D) {
				probeX = entity.posX;
				probeY = entity.posY;
				probeZ = entity.posZ;

				for (int i = 0; i < limit; i++) {
					ChunkRenderList c = items[i];
					if (c.pendingBuffer != null
							&& c.distanceSq < 1152.0F) {
						c.hasBlock = true;
						if (firstUnusedIndex > i)
							firstUnusedIndex = i;
					}
				}
			}

			// Advances the cursor to the first flagged chunk and rebuilds only its translucent
			// pass, so at most one such rebuild runs per frame.
			while (firstUnusedIndex < limit) {
				ChunkRenderList c =
					items[firstUnusedIndex++];
				if (c.hasBlock) {
					c.rebuildTranslucent(entity);
					break;
				}
			}
		}

		// Only pass 0 triggers safeInvoke; every pass dispatches.
		if (index == 0)
			GraphicsBridge.safeInvoke(this, entity, false);
		Lighting.disableLighting();
		GraphicsBridge.dispatch(this, entity);
		// With syncFrames on, glFinish blocks until all queued GL work completes.
		if (level.gameSettings.syncFrames)
			GL11.glFinish();

		int visible = 0;
		// Hardware occlusion path: runs only when queries exist, the useQueries setting is on and
		// luminanceOnly is off.
		if (occlusionEnabled && level.gameSettings.useQueries
				&& !level.gameSettings.luminanceOnly) {
			// Camera position interpolated by partialTicks; query draws are translated relative to
			// it.
			double cx = entity.prevPosX
					+ (entity.posX - entity.prevPosX)
						* partialTicks;
			double cy = entity.prevPosY
					+ (entity.posY - entity.prevPosY)
						* partialTicks;
			double cz = entity.prevPosZ
					+ (entity.posZ - entity.prevPosZ)
						* partialTicks;
			// The nearest 20 chunks are always drawn: their pending results are read, then
			// dirtyAll is forced true before drawing.
			int limit = Math.min(20, count);
			updateChunkRangeDistances(0, limit, entity.posX,
					entity.posY, entity.posZ);
			for (int i = 0; i < limit; i++)
				items[i].dirtyAll = true;

			profiler.switchSection(ClientStrings.stringTable[931]);
			visible += collectVisible(0, limit, 0,
					partialTicks);

			// The remaining chunks go in growing batches: step rises by one per batch up to sizeX,
			// then alternates between sizeX - 1 and sizeX. Example with 500 chunks and sizeX 9:
			// 20-60, 60-140, 140-260, 260-420, 420-500.
			int start = limit;
			int step = 0;
			int range = sizeX;
			while (start < count) {
				profiler.switchSection(ClientStrings.stringTable[932]);
				int begin = start;
				if (step < range)
					step++;
				else
					step--;

				start += step * 40;
				// Each batch holds at least 10 chunks and never runs past count.
				if (start <= begin)
					start = begin + 10;
				if (start > count)
					start = count;

				// 3553, 2896 and 3008 are GL_TEXTURE_2D, GL_LIGHTING and GL_ALPHA_TEST; with
				// colour and depth writes masked below, the query draws leave both buffers
				// unchanged and only count samples.
				GL11.glDisable(3553);
				if (Config.isDebugEnabled())
					GameEngine.prepareStates();
				GL11.glDisable(2896);
				GL11.glDisable(3008);
				GL11.glDisable(2912);

				if (Config.isDebugEnabled())
					GameEngine.finishPrepare();
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);
				profiler.startSection(ClientStrings.stringTable[933]);
				// Collects results of queries issued in earlier frames for this batch before
				// deciding which chunks need a new one.
				updateChunkRangeDistances(begin, start, entity.posX,
						entity.posY, entity.posZ);
				profiler.endSection();
				// One matrix push covers the batch; each chunk translates by the difference from
				// the previous chunk's origin, tracked in offsetX/Y/Z, so no per-chunk push is
				// needed.
				GL11.glPushMatrix();
				float offsetX = 0.0F;
				float offsetY = 0.0F;
				float offsetZ = 0.0F;
				for (int j = begin; j < start; j++) {
					ChunkRenderList c = items[j];
					// Decision chain: chunks with dirty set lose cleanFlag; compiling or
					// dirty-list chunks are shown without a query; unclean ones are skipped; with
					// fast occlusion, unoccluded ones are shown; otherwise a chunk with no query
					// in flight may get one.
					if (c.dirty) {
						c.cleanFlag = false;
					} else if (c.compiling
							|| c.displayListDirty) {
						c.dirtyAll = true;
					} else if (!c.cleanFlag) {
						continue;
					} else if (Config.isFastOcclusion()
								&& !c.occluded) {
						c.dirtyAll = true;
					} else if (c.cleanFlag && !c.queried) {
						// dirtyFlag is set after two consecutive visible results. While the viewer
						// stays within Manhattan distance 10 + j / 1000 of where that was
						// recorded, the chunk stays visible without a new query; j 500 allows 10.5
						// blocks.
						if (c.dirtyFlag) {
							float distance = Math.abs(
									(float) (c.sortDistanceX - entity.posX))
									+ Math.abs(
											(float) (c.sortDistanceY - entity.posY))
									+ Math.abs((float) (c.sortDistance
											- entity.posZ));
							if (distance < 10.0D + j / 1000.0D) {
								c.dirtyAll = true;
								continue;
							}
							c.dirtyFlag = false;
						}

						// Chunk origin relative to the interpolated camera.
						float cellX = (float) (c.chunkX - cx);
						float cellY = (float) (c.chunkY - cy);
						float cellZ = (float) (c.chunkZ - cz);
						float dX = cellX - offsetX;
						float dY = cellY - offsetY;
						float dZ = cellZ - offsetZ;
						if (dX != 0.0F || dY != 0.0F
								|| dZ != 0.0F) {
							GL11.glTranslatef(dX, dY, dZ);
							offsetX += dX;
							offsetY += dY;
							offsetZ += dZ;
						}

						profiler.startSection(ClientStrings.stringTable[934]);
						// One GL_SAMPLES_PASSED query per chunk, keyed by renderIndex. queried
						// stops a second query before updateChunkRangeDistances reads it.
						ARBOcclusionQuery.glBeginQueryARB(35092, c.renderIndex);
						c.callList();
						ARBOcclusionQuery.glEndQueryARB(35092);
						profiler.endSection();
						c.queried = true;
					}
				}

				// Pops the batch matrix and re-enables colour writes, depth writes, texturing,
				// alpha test and fog before the batch is drawn.
				GL11.glPopMatrix();
				if (level.gameSettings.luminanceOnly) {
					if (FrameRenderer.colorChannel == 0)
						GL11.glColorMask(false, true, true, true);
					else
						GL11.glColorMask(true, false, false, true);
				} else {
					GL11.glColorMask(true, true, true, true);
				}

				GL11.glDepthMask(true);
				GL11.glEnable(3553);
				if (Config.isDebugEnabled())
					GameEngine.beginRestore();
				GL11.glEnable(3008);
				GL11.glEnable(2912);
				if (Config.isDebugEnabled())
					GameEngine.finishRestore();
				profiler.switchSection(ClientStrings.stringTable[931]);
				// Draws the batch using each chunk's current dirtyAll; chunks just queried keep
				// their earlier visibility until their result is read.
				visible += collectVisible(begin, start, 0,
						partialTicks);
			}
		} else {
			// Without occlusion, every sorted chunk goes through collectVisible in a single call.
			profiler.switchSection(ClientStrings.stringTable[931]);
			visible += collectVisible(0, count, 0,
					partialTicks);
		}

		profiler.endSection();
		GraphicsBridge.onTick();
		return visible;
	}

   @Override
   public final void onEntityAdded(Entity entity) {
      MobTextureLoader.applyToRenderer(entity, this.owner);
      if (Config.isDisplayCreated()) {
         LightEngine.hook();
      }

   }

   // Object every chunk renderer inside the block range for rebuild; grid indices wrap around.
   private void markRegionDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      // Block bounds become 16-block section coordinates, and each is wrapped into the grid with a
      // non-negative modulo; with sizeX 33, section -1 gives -1 % 33 = -1, corrected to 32.
      int chunkMinX = MathHelper.chunkCoordinate(minX, 16);
      int chunkMinY = MathHelper.chunkCoordinate(minY, 16);
      int chunkMinZ = MathHelper.chunkCoordinate(minZ, 16);
      int chunkMaxX = MathHelper.chunkCoordinate(maxX, 16);
      int chunkMaxY = MathHelper.chunkCoordinate(maxY, 16);
      int chunkMaxZ = MathHelper.chunkCoordinate(maxZ, 16);

      for(int chunkX = chunkMinX; chunkX <= chunkMaxX; ++chunkX) {
         int gridX;
         if ((gridX = chunkX % this.sizeX) < 0) {
            gridX += this.sizeX;
         }

         for(int chunkY = chunkMinY; chunkY <= chunkMaxY; ++chunkY) {
            int gridY;
            if ((gridY = chunkY % this.sizeZ) < 0) {
               gridY += this.sizeZ;
            }

            for(int chunkZ = chunkMinZ; chunkZ <= chunkMaxZ; ++chunkZ) {
               int gridZ;
               if ((gridZ = chunkZ % this.sizeY) < 0) {
                  gridZ += this.sizeY;
               }

               // Same slot layout as rebuild: gridY is taken modulo sizeZ (16 high) and gridZ
               // modulo sizeY, matching that layout's axis names.
               int index = (gridZ * this.sizeZ + gridY) * this.sizeX + gridX;
               ChunkRenderList entry;
               // Chunks already flagged are skipped, so each is queued at most once until its flag
               // clears.
               if ((entry = this.entries[index]) != null && !entry.needsRebuild) {
                  this.compactList.add(entry);
                  entry.needsRebuild = true;
               }
            }
         }
      }

   }

   @Override
   public final void onEntityRemoved(Entity entity) {
      if (Config.isDisplayCreated()) {
         LightEngine.onNodeRemoved(entity, this);
      }

   }

   @Override
   public final void drawLabelAt(String name, int x, int y, int z) {
      // Sounds are keyed by position: any sound already there is stopped first, and a null name
      // only stops it.
      BlockPosition3 pos = new BlockPosition3(x, y, z);
      Animatable existing;
      if ((existing = (Animatable)this.cellMap.get(pos)) != null) {
         this.level.soundHandler.stopSound(existing);
         this.cellMap.remove(pos);
      }

      if (name != null) {
         NamedRegistryBlock parser;
         // A registered name also shows an overlay message built from its activate() text.
         if ((parser = NamedRegistryBlock.getByName(name)) != null) {
            this.level.dispatcher.setOverlayMessage(TaskHub.format(StringConstants2.constantStrings[921], parser.activate()), true);
         }

         ResourceLocation location = null;
         // The reflective lookup may supply the location; otherwise the name itself becomes the
         // location.
         if (ReflectionUtil.methodRefF.isAvailable() && parser != null) {
            location = (ResourceLocation)ReflectionUtil.invokeObject(parser, ReflectionUtil.methodRefF, name);
         }

         if (location == null) {
            location = new ResourceLocation(name);
         }

         // Volume 4 and pitch 1 with linear blending, placed at the block position.
         ProjectileEntity entry = new ProjectileEntity(location, 4.0F, 1.0F, false, 0, BlendMode.LINEAR, x, y, z);
         this.cellMap.put(pos, entry);
         this.level.soundHandler.enqueueSound(entry);
      }
   }

   // Emits 1500 randomly sized and rotated quads on a sphere of radius 100.
   private static void buildStarField() {
      // A fixed seed makes the star layout identical on every build.
      Random random = new Random(10842L);
      QuadBatch batch = QuadBatch.INSTANCE;
      batch.begin(7);

      for(int star = 0; star < 1500; ++star) {
         double dirX = (double)(random.nextFloat() * 2.0F - 1.0F);
         double dirY = (double)(random.nextFloat() * 2.0F - 1.0F);
         double dirZ = (double)(random.nextFloat() * 2.0F - 1.0F);
         double size = (double)(0.15F + random.nextFloat() * 0.1F);
         double lengthSq;
         // Rejection sampling keeps only points strictly inside the unit sphere and not too close
         // to its centre, which spreads directions evenly; rejected draws emit no star, so fewer
         // than 1500 quads result.
         if ((lengthSq = dirX * dirX + dirY * dirY + dirZ * dirZ) < 1.0D && lengthSq > 0.01D) {
            double invLength = 1.0D / Math.sqrt(lengthSq);
            double normX = dirX * invLength;
            double normY = dirY * invLength;
            double normZ = dirZ * invLength;
            double posX = normX * 100.0D;
            double posY = normY * 100.0D;
            double posZ = normZ * 100.0D;
            // Yaw and pitch turn a flat quad to face the sphere's centre; roll spins it about that
            // axis by a random angle.
            double yaw = Math.atan2(normX, normZ);
            double yawSin = Math.sin(yaw);
            double yawCos = Math.cos(yaw);
            double pitch = Math.atan2(Math.sqrt(normX * normX + normZ * normZ), normY);
            double pitchSin = Math.sin(pitch);
            double pitchCos = Math.cos(pitch);
            double roll = random.nextDouble() * 3.141592653589793D * 2.0D;
            double rollSin = Math.sin(roll);
            double rollCos = Math.cos(roll);

            for(int corner = 0; corner < 4; ++corner) {
               // Corners 0 to 3 give (A, B) = (-1, -1), (-1, 1), (1, 1), (1, -1) times size, the
               // square's corners in order.
               double cornerA = (double)((corner & 2) - 1) * size;
               double cornerB = (double)((corner + 1 & 2) - 1) * size;
               double rolledA = cornerA * rollCos - cornerB * rollSin;
               double rolledB = cornerB * rollCos + cornerA * rollSin;
               double pitched = pitchSin * 0.0D - rolledA * pitchCos;
               batch.addVertex(posX + (pitched * yawSin - rolledB * yawCos), posY + (rolledA * pitchSin + pitchCos * 0.0D), posZ + (rolledB * yawSin + pitched * yawCos));
            }
         }
      }

      batch.finish();
   }

   public DisplayListRenderer2(DisplayWindow minecraft) {
      // One CompactingList serves as both compactList and depthCache.
      this.compactList = this.depthCache = new CompactingList(100, 0.8F);
      this.entryMap = new HashMap();
      this.cellMap = Maps.newHashMap();
      this.lastLayerIndex = -1;
      // Skip the first two entity frames after construction.
      this.skipFrames = 2;
      this.pixelBuffer = DisplayListCache.createIntBuffer(64);
      this.pendingTiles = new ArrayList();
      this.children = this.batches = new CallListBatch[]{new CallListBatch(), new CallListBatch(), new CallListBatch(), new CallListBatch()};
      // The -9999 starting positions make the first frame count as a large move for both the sort
      // check and the culling probe.
      this.lastX = -9999.0D;
      this.lastY = -9999.0D;
      this.lastZ = -9999.0D;
      this.probeX = -9999.0D;
      this.probeY = -9999.0D;
      this.cachedDistance = -9999.0D;
      this.visitedCount = -999;
      this.cellY = -999;
      this.cellZ = -999;
      this.displayBuffer = BufferUtils.createIntBuffer(65536);
      this.auxListId = -1;
      this.dirty = false;
      this.viewerId = -99999;
      this.cachedOffsetX = 0.0D;
      this.cachedOffsetY = 0.0D;
      this.cachedOffsetZ = 0.0D;
      this.count = 0;
      this.chunkSize = 0;
      // Starting above the 27-item culling limit keeps the translucent scan idle until a probe
      // lowers the cursor.
      this.firstUnusedIndex = 30;
      this.bitCache = new ChunkBitCache();
      this.lastActiveTime = System.currentTimeMillis();
      System.currentTimeMillis();
      this.auxListId = DisplayListCache.genList(1);
      this.level = this.minecraft = minecraft;
      this.textures = minecraft.textureManager;
      // The chunk-loading option's last step builds chunks on a worker thread, the others within
      // a time budget each frame.
      GraphicsBridge.setDelegate(minecraft.gameSettings.getFloatSetting(Config.option(658)) == 2.0F ? new ThreadedRenderer() : new TimeSlicedScheduler());
      // 202800 equals 3 × 67600, three ids for each slot of the largest grid.
      this.cloudTexture = DisplayListCache.genList(202800);
      this.needsOriginReset = false;
      this.displayList = DisplayListCache.genList(1);
      // Query names are only generated when the driver reports ARB_occlusion_query; 67600 matches
      // the largest grid, 65 × 16 × 65 at the span cap of 32.
      this.occlusionEnabled = GLContext.getCapabilities().GL_ARB_occlusion_query;
      if (this.occlusionEnabled) {
         this.pixelBuffer.clear();
         this.occlusionResultBuffer = this.pixelBuffer;
         this.queryIds = DisplayListCache.createIntBuffer(67600);
         this.queryIds.clear();
         this.queryIds.position(0);
         this.queryIds.limit(67600);
         ARBOcclusionQuery.glGenQueriesARB(this.queryIds);
      }

      // Three consecutive list ids: stars, then the upper sky plane at +1 and the lower plane at
      // +2.
      this.starListId = DisplayListCache.genList(3);
      GL11.glPushMatrix();
      // GL_COMPILE records the star quads into the list without drawing them.
      GL11.glNewList(this.starListId, 4864);
      buildStarField();
      GL11.glEndList();
      GL11.glPopMatrix();
      QuadBatch batch = QuadBatch.INSTANCE;
      this.cloudListId = this.starListId + 1;
      GL11.glNewList(this.cloudListId, 4864);

      // Upper plane at y = 16, one quad per 64x64 tile
      for(int tileX = -384; tileX <= 384; tileX += 64) {
         for(int tileZ = -384; tileZ <= 384; tileZ += 64) {
            batch.begin(7);
            batch.addVertex(tileX, 16.0D, tileZ);
            batch.addVertex(tileX + 64, 16.0D, tileZ);
            batch.addVertex(tileX + 64, 16.0D, tileZ + 64);
            batch.addVertex(tileX, 16.0D, tileZ + 64);
            batch.finish();
         }
      }

      GL11.glEndList();
      this.skyBottomListId = this.starListId + 2;
      GL11.glNewList(this.skyBottomListId, 4864);
      batch.begin(7);

      // Lower plane at y = -16 with reversed winding
      for(int tileX = -384; tileX <= 384; tileX += 64) {
         for(int tileZ = -384; tileZ <= 384; tileZ += 64) {
            batch.addVertex(tileX + 64, -16.0D, tileZ);
            batch.addVertex(tileX, -16.0D, tileZ);
            batch.addVertex(tileX, -16.0D, tileZ + 64);
            batch.addVertex(tileX + 64, -16.0D, tileZ + 64);
         }
      }

      batch.finish();
      GL11.glEndList();
   }

	/**
	 * Keeps one progress Rect per key; a width below 0 or at least 10 removes it. A changed
	 * position replaces the Rect, and size stamps the current tick for the expiry sweep in tick().
	 */
	@Override public final void drawRect(int key, int x, int y, int z, int width) {
		if (width < 0 || width >= 10) {
			this.entryMap.remove(key);
			return;
		}

		Rect rect = (Rect) this.entryMap.get(key);
		if (rect == null || rect.x != x || rect.y != y || rect.z != z) {
			rect = new Rect(key, x, y, z);
			this.entryMap.put(key, rect);
		}

		rect.width = width > 10 ? 10 : width;
		rect.size = this.tickCounter;
	}

	@Override public final void flush() {
		// Only sets the flag; the entity display list is recompiled on the next pass-0 run of
		// renderWithInterpolation.
		this.needsOriginReset = true;
	}

	public final void rebuild() {
		// Needs a world; without one the old grid stays as it is.
		if (this.owner == null) {
			return;
		}
		else {
			((LeafBlock) Blocks.leaves).setPersistent(Config.isFancyEnabled());
			((LeafBlock) Blocks.leaves2).setPersistent(Config.isFancyEnabled());
			// Recorded so renderWithOcclusion can detect a render-distance change.
			this.revision = this.level.gameSettings.renderDistance;
			GraphicsBridge.onRender();

			// Old grid entries are reset before the arrays are replaced.
			if (this.entries != null) {
				for (int i = 0; i < this.entries.length; i++) {
					this.entries[i].reset();
				}
			}

			if (Config.isDisplayCreated()) {
				LightEngine.invalidate();
			}

			int viewDist = this.level.gameSettings.renderDistance;
			if (Config.isSmoothLighting() && viewDist < 16) {
				viewDist = 16;
			}

			// Example: renderDistance 10 without smooth lighting gives spread 6, chunkSize up to 6
			// and span 16, a 33 × 16 × 33 grid of 17424 slots; with smooth lighting, viewDist
			// becomes 16, spread 0 and chunkSize 0.
			int spread = Config.clampInt(16 - viewDist, 0, 8);
			this.chunkSize = Config.clampInt(Config.getRenderDistance(), 0, spread);
			int span = viewDist + this.chunkSize;
			if (span > 32) {
				span = 32;
			}

			this.anchorX = -9999.0D;
			this.anchorY = -9999.0D;
			this.anchorZ = -9999.0D;
			// The diameter is 2 × span + 1 chunks, centred on the viewer.
			int diameter = (span << 1) + 1;
			this.sizeX = diameter;
			this.sizeZ = 16;
			this.sizeY = diameter;
			this.entries = new ChunkRenderList[this.sizeX * this.sizeZ * this.sizeY];
			this.items = new ChunkRenderList[this.sizeX * this.sizeZ * this.sizeY];
			this.chunkBatch = this.items;
			this.count = 0;
			this.bitCache.reset();
			int seed = 0;
			int bufIdx = 0;
			this.minX = 0;
			this.minZ = 0;
			this.minY = 0;
			this.maxX = this.sizeX;
			this.maxZ = this.sizeZ;
			this.maxY = this.sizeY;

			// Chunks still queued from the old grid have needsRebuild cleared so the flag does not
			// outlive its queue entry.
			for (int i6 = 0; i6 < this.compactList.items.size(); i6++) {
				ChunkRenderList chunk = (ChunkRenderList) this.compactList.get(i6);
				if (chunk != null) {
					chunk.needsRebuild = false;
				}
			}

			this.compactList.clear();
			this.deferredRenderables.clear();
			this.needsOriginReset = true;

			for (int x = 0; x < this.sizeX; ++x) {
				for (int y = 0; y < this.sizeZ; ++y) {
					for (int z = 0; z < this.sizeY; ++z) {
						// entries are laid out with x varying fastest, then the 16-high axis, then the outer axis
						int index = (z * this.sizeZ + y) * this.sizeX + x;
						// Each context's origin is its slot times 16 blocks. Ids step by 3 from
						// baseOffset, and query names and bufferIndex follow slot-creation order.
						this.entries[index] = GraphicsBridge.createContext(this.owner, this.deferredRenderables, x << 4, y << 4, z << 4, this.baseOffset + seed);
						if (this.occlusionEnabled) {
							this.entries[index].renderIndex = this.queryIds.get(bufIdx);
						}

						this.entries[index].queried = false;
						this.entries[index].dirtyAll = true;
						this.entries[index].cleanFlag = false;
						this.entries[index].bufferIndex = bufIdx++;
						// Only slots where owner.blockExists reports true at y 0 are queued for a
						// build now.
						if (this.owner.blockExists(x << 4, 0, z << 4)) {
							this.entries[index].needsRebuild = true;
							this.compactList.add(this.entries[index]);
						}

						seed += 3;
					}
				}
			}

			// The render view entity, or the player when it is null, anchors the new grid; count
			// is 0 here, so the sort covers no items.
			if (this.owner != null) {
				LivingEntity entity;
				if ((entity = this.level.renderViewEntity) == null) {
					entity = this.level.player;
				}

				if (entity != null) {
					int cx = MathHelper.floorDouble(entity.posX);
					int cy = MathHelper.floorDouble(entity.posY);
					int cz = MathHelper.floorDouble(entity.posZ);
					this.computeBounds(cx, cy, cz);
					PriorityComparator comparator;
					(comparator = new PriorityComparator(entity)).sortAll(this.items, this.count);
					Arrays.sort(this.items, 0, this.count, comparator);
				}
			}

			this.skipFrames = 2;
		}
	}

    /**
     * Draws entities and tile entities for one pass. invalid is the pass number from the
     * reflective renderPassMethod, or 0 without it; pass 0 also resets the counters and replays
     * the cached entity list.
     */
    public final void renderWithInterpolation(LivingEntity entity, EntityFilter filter, float partialTicks) {
        int invalid = 0;
        if (ReflectionUtil.renderPassMethod.isAvailable()) {
            invalid = ReflectionUtil.invokeStaticInt(ReflectionUtil.renderPassMethod, new Object[0]);
        }

        boolean filtered = ReflectionUtil.entityRenderCheck.isAvailable();
        boolean filteredTiles = ReflectionUtil.tileEntityRenderCheck.isAvailable();

        // While frames are being skipped, only the first pass counts them down
        if (this.skipFrames > 0) {
            // A non-zero pass returns at once and does not use up a skipped frame.
            if (invalid > 0) {
                return;
            }

            --this.skipFrames;
        } else {
            // Viewer position interpolated from prevPos, used for the range checks below.
            double px = entity.prevPosX + (entity.posX - entity.prevPosX) * (double)partialTicks;
            double py = entity.prevPosY + (entity.posY - entity.prevPosY) * (double)partialTicks;
            double pz = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double)partialTicks;
            this.owner.profiler.startSection(ClientStrings.stringTable[917]);
            DisplayWindow mc;
            RenderManager.instance.setupCamera(this.owner, (mc = this.level).textureManager, this.level.fontRenderer2, this.level.renderViewEntity, partialTicks);
            DisplayWindow mc2;
            EntityRenderDispatcher.INSTANCE.prepare(this.owner, (mc2 = this.level).textureManager, this.level.fontRenderer2, this.level.renderViewEntity, this.level.pointedEntity, this.level.gameSettings, partialTicks);
            if (invalid == 0) {
                this.totalEntries = 0;
                this.visitedCount = 0;
                this.totalTiles = 0;
                this.cachedCount = 0;
                LivingEntity cameraEntity = this.level.renderViewEntity;
                // Camera position interpolated from lastTickPos; it becomes the RenderManager
                // origin and the dispatcher camera.
                double camX = cameraEntity.lastTickPosX + (cameraEntity.posX - cameraEntity.lastTickPosX) * (double)partialTicks;
                double camY = cameraEntity.lastTickPosY + (cameraEntity.posY - cameraEntity.lastTickPosY) * (double)partialTicks;
                double camZ = cameraEntity.lastTickPosZ + (cameraEntity.posZ - cameraEntity.lastTickPosZ) * (double)partialTicks;
                RenderManager.originX = camX;
                RenderManager.originY = camY;
                RenderManager.originZ = camZ;
                this.owner.profiler.switchSection(ClientStrings.stringTable[918]);
                // The dispatcher camera is zeroed while the list recompiles; the list is then
                // replayed under a -camera translation, and only afterwards do the camera fields
                // take the interpolated position.
                if (this.needsOriginReset) {
                    EntityRenderDispatcher.cameraX = 0.0;
                    EntityRenderDispatcher.cameraY = 0.0;
                    EntityRenderDispatcher.cameraZ = 0.0;
                    this.rebuildDisplayList();
                }

                GL11.glMatrixMode(5888);
                GL11.glPushMatrix();
                GL11.glTranslated(-camX, -camY, -camZ);
                GL11.glCallList(this.displayList);
                GL11.glPopMatrix();
                EntityRenderDispatcher.cameraX = camX;
                EntityRenderDispatcher.cameraY = camY;
                EntityRenderDispatcher.cameraZ = camZ;
            }

            this.level.sceneRenderer.flush();
            this.owner.profiler.switchSection(ClientStrings.stringTable[919]);
            List list = this.owner.blockEventQueue;
            if (invalid == 0) {
                this.totalEntries = list.size();
            }

            // Fog is switched off for the entity passes when Config.isFogEnabled is true and fog
            // is currently on.
            if (Config.isFogEnabled() && GL11.glIsEnabled(2912)) {
                GL11.glDisable(2912);
            }

            // AbstractCombatEntity entities count as visited before the range check.
            for(int idx = 0; idx < this.owner.playerEntities.size(); ++idx) {
                Entity iii = (Entity)this.owner.playerEntities.get(idx);
                // Without the reflective check, every entity is eligible; with it, the check
                // decides per entity and pass.
                if (!filtered || ReflectionUtil.invokeBoolean(iii, ReflectionUtil.entityRenderCheck, invalid)) {
                    ++this.visitedCount;
                    if (iii.isWithinRange(px, py, pz)) {
                        EntityRenderDispatcher.INSTANCE.renderEntityPass(iii, partialTicks, false);
                    }
                }
            }

            this.owner.profiler.switchSection(ClientStrings.stringTable[920]);
            boolean profiling;
            if (profiling = Config.isProfiling()) {
                GameEngine.beginFrame();
            }

            // fancyGraphics is overridden by Config.isRenderTiles for the entity loop and restored
            // right after it; code in between must not return early or the setting stays changed.
            boolean fancyOverride = this.level.gameSettings.fancyGraphics;
            this.level.gameSettings.fancyGraphics = Config.isRenderTiles();

            for(int idx = 0; idx < list.size(); ++idx) {
                Entity iii = (Entity)list.get(idx);
                if (!filtered || ReflectionUtil.invokeBoolean(iii, ReflectionUtil.entityRenderCheck, invalid)) {
                    boolean visible = iii.isWithinRange(px, py, pz) && (iii.ignoreFrustumCheck || filter.excludes(iii.boundingBox) || iii.riddenBy == this.level.player);
                    // A creature that fails the box filter can still be shown through the box
                    // of the entity it is leashed to.
                    if (!visible && iii instanceof CreatureEntity2) {
                        CreatureEntity2 ii = (CreatureEntity2)iii;
                        if (ii.isLeashed && ii.leashedToEntity != null) {
                            visible = filter.excludes(ii.leashedToEntity.boundingBox);
                        }
                    }

                    // The camera entity is drawn only when thirdPersonView is non-zero or it is
                    // sleeping. The loaded check uses y = 0.
                    if (visible && (iii != this.level.renderViewEntity || this.level.gameSettings.thirdPersonView != 0 || this.level.renderViewEntity.isPlayerSleeping()) && this.owner.blockExists(MathHelper.floorDouble(iii.posX), 0, MathHelper.floorDouble(iii.posZ))) {
                        ++this.visitedCount;
                        // Entities of class SpreadingBlock2 get renderDistanceWeight 0.06 before
                        // drawing.
                        if (iii.getClass() == SpreadingBlock2.class) {
                            iii.renderDistanceWeight = 0.06;
                        }

                        // currentEntity is non-null only while this entity's pass runs.
                        this.currentEntity = iii;
                        if (profiling) {
                            GameEngine.recordEntity(iii);
                        }

                        EntityRenderDispatcher.INSTANCE.renderEntityPass(iii, partialTicks, false);
                        this.currentEntity = null;
                    }
                }
            }

            this.level.gameSettings.fancyGraphics = fancyOverride;
            this.owner.profiler.switchSection(ClientStrings.stringTable[921]);
            if (profiling) {
                GameEngine.endFrame();
                GameEngine.flushFrame();
            }

            Lighting.enableLighting();

            // Tile entities are drawn with lighting on; a box equal to emptyBox bypasses the
            // filter test.
            for(int idx = 0; idx < this.deferredRenderables.size(); ++idx) {
                WorldTileEntity t = (WorldTileEntity)this.deferredRenderables.get(idx);
                if (!filteredTiles || ReflectionUtil.invokeBoolean(t, ReflectionUtil.tileEntityRenderCheck, invalid)) {
                    BoundingBox2 box;
                    if ((box = this.resolveTarget(t)) == emptyBox || filter.excludes(box)) {
                        Class cls;
                        if ((cls = t.getClass()) == SignBlock.class && !Config.skipDistantTiles) {
                            MotionEntity player = this.level.player;
                            double dist;
                            // Far-away signs are rendered with their text switched off
                            if ((dist = t.getDistanceSq(player.posX, player.posY, player.posZ)) > 256.0) {
                                RenderManager renderManager;
                                FontRenderer font;
                                (font = (renderManager = RenderManager.instance).viewport).enabled = false;
                                if (Config.isProfiling()) {
                                    GameEngine.recordTile(t);
                                }

                                RenderManager.instance.renderEntity(t, partialTicks);
                                ++this.cachedCount;
                                font.enabled = true;
                                continue;
                            }
                        }

                        Block3 blk;
                        // Chest tiles are drawn only when the block at their position is a
                        // ChestBlock. All other classes are always drawn.
                        if (cls != ChestTileEntity.class || (blk = this.owner.getBlockStateAt(t.posX, t.posY, t.posZ)) instanceof ChestBlock) {
                            if (Config.isProfiling()) {
                                GameEngine.recordTile(t);
                            }

                            RenderManager.instance.renderEntity(t, partialTicks);
                            ++this.cachedCount;
                        }
                    }
                }
            }

            FrameRenderer.disableLightTexture();
            if (profiling) {
                GameEngine.finishFrame();
            }

            this.owner.profiler.endSection();
        }
    }

    @Override
    public final void setColor(int x, int y, int z) {
        // drawQuad adds another block of margin, so the marked region reaches ±2 blocks around the
        // point.
        this.drawQuad(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

	/**
	 * Builds the particle for a texture key, adds it to the particle renderer and returns it.
	 * Returns null when the window, view entity or renderer is missing, the key is unknown, its
	 * option is off, or distance or mode filters it out.
	 */
	private PhysicsParticle createParticle(String texKey, double posX, double posY, double posZ, double velX, double velY, double velZ) {
		if(level != null && level.renderViewEntity != null && level.particleRenderer != null) {
			// In mode 1, one call in three, picked by the world's Random, is promoted to mode 2
			// and so dropped by the mode check below.
			int renderMode = level.gameSettings.particleMode;
			if(renderMode == 1 && owner.rand.nextInt(3) == 0) {
				renderMode = 2;
			}
			double dX = level.renderViewEntity.posX - posX;
			double dY = level.renderViewEntity.posY - posY;
			double dZ = level.renderViewEntity.posZ - posZ;
			PhysicsParticle particle = null;
			// These effects are spawned regardless of distance and render mode
			if(texKey.equals(ClientStrings.stringTable[938])) {
				if(Config.isEmitterEnabled()) {
					level.particleRenderer.addEffect(particle = new SmokeEmitter(owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[939])) {
				if(Config.isEmitterEnabled()) {
					level.particleRenderer.addEffect(particle = new SparkParticle2(particleManager, owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[940])) {
				level.particleRenderer.addEffect(particle = new ColoredParticle(owner, posX, posY, posZ, velX, velY, velZ, level.particleRenderer));
			}
			// These early effects are already added, so they return before the general add at the
			// end.
			if(particle != null) {
				return particle;
			}
			// Particles farther than this from the player are not spawned
			double maxDist = (double)16;
			if(texKey.equals(StringTable2.stringTable[1018])) {
				maxDist = (double)14;
				maxDist *= maxDist;
			}
			// With the default maxDist of 16, the cutoff is a squared distance of 256.
			if(dX * dX + dY * dY + dZ * dZ > maxDist * maxDist) {
				return null;
			}
			// Modes above 1 spawn none of the keys below.
			if(renderMode > 1) {
				return null;
			}
			if(texKey.equals(StringTable2.stringTable[988])) {
				ColorMapLoader.tintParticleWater(particle = new ParticleSpark(owner, posX, posY, posZ, velX, velY, velZ), owner);
			} else if(texKey.equals(ClientStrings.stringTable[941])) {
				if(Config.isSpreadEnabled()) {
					particle = new SpreadParticle(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[942])) {
				if(Config.isSmoke7Enabled()) {
					particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[943])) {
				ColorMapLoader.applyRandomPaletteColor(particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ));
			} else if(texKey.equals(StringTable2.stringTable[1018])) {
				particle = new SmokeParticle2(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[944])) {
				particle = new SmokeParticle2(owner, posX, posY, posZ, velX, velY, velZ);
				particle.setColor(particle.red * .3F, particle.green * .8F, particle.blue);
				particle.nextFrame();
			} else if(texKey.equals(StringTable2.stringTable[989])) {
				if(Config.isBurstEnabled()) {
					particle = new SmokeParticle(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[945])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().modules.settingsModule.isEnabled() || (Boolean) ClientContext.getInstance().modules.settingsModule.enabled.value)) {
					// These two keys carry the colour in the velocity arguments: the particle gets
					// zero velocity and setColor(velX, velY, velZ). Alpha is the settings value
					// over 100, so 40 gives 0.4.
					particle = new BurstParticle(owner, posX, posY, posZ, 0, 0, 0);
					if(ClientContext.getInstance().modules.settingsModule.isEnabled()) {
						particle.alpha = (Float) ClientContext.getInstance().modules.settingsModule.padding.value / (float)100;
					}
					particle.setColor((float)velX, (float)velY, (float)velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[946])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().modules.settingsModule.isEnabled() || (Boolean) ClientContext.getInstance().modules.settingsModule.enabled.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, 0, 0, 0);
					if(ClientContext.getInstance().modules.settingsModule.isEnabled()) {
						particle.alpha = (Float) ClientContext.getInstance().modules.settingsModule.borderWidth.value / (float)100;
					} else {
						// Without the settings module, this key falls back to alpha 0.15.
						particle.alpha = .15F;
					}
					particle.setColor((float)velX, (float)velY, (float)velZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[947])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().modules.settingsModule.isEnabled() || (Boolean) ClientContext.getInstance().modules.settingsModule.showName.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					if(ClientContext.getInstance().modules.settingsModule.isEnabled()) {
						particle.alpha = (Float) ClientContext.getInstance().modules.settingsModule.opacity.value / (float)100;
					}
				}
			} else if(texKey.equals(ClientStrings.stringTable[948])) {
				if(Config.isPoseEnabled() && (!ClientContext.getInstance().modules.settingsModule.isEnabled() || (Boolean) ClientContext.getInstance().modules.settingsModule.showName.value)) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					if(ClientContext.getInstance().modules.settingsModule.isEnabled()) {
						particle.alpha = (Float) ClientContext.getInstance().modules.settingsModule.scale.value / (float)100;
					}
					((BurstParticle)particle).baseTextureIndex = 144;
				}
			} else if(texKey.equals(ClientStrings.stringTable[949])) {
				if(Config.isPoseEnabled()) {
					particle = new BurstParticle(owner, posX, posY, posZ, velX, velY, velZ);
					((BurstParticle)particle).baseTextureIndex = 144;
					// A random brightness of 0.35 to 0.85 scales a magenta colour.
					float brightness = (owner.rand.nextFloat() * 0.5F + 0.35F);
					particle.setColor(1.0F * brightness, 0.0F * brightness, 1.0F * brightness);
				}
			} else if(texKey.equals(ClientStrings.stringTable[295])) {
				particle = new Particle3(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(StringTable2.stringTable[401])) {
				if(Config.isPhysicsEnabled()) {
					ColorMapLoader.applyParticleColor(particle = new SmokeParticle8(owner, posX, posY, posZ, velX, velY, velZ));
				}
			} else if(texKey.equals(ClientStrings.stringTable[950])) {
				particle = new FloatingParticle(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[951])) {
				if(Config.isEmitterEnabled()) {
					particle = new SmokeParticle5(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(StringTable2.stringTable[958])) {
				if(Config.isSmoke9Enabled()) {
					particle = new SmokeParticle9(owner, posX, posY, posZ, velX, velY, velZ);
				}
			} else if(texKey.equals(StringTable2.stringTable[320])) {
				particle = new SmokeParticle10(owner, posX, posY, posZ);
			} else if(texKey.equals(ClientStrings.stringTable[952])) {
				particle = new Layout(particleManager, owner, posX, posY, posZ);
			} else if(texKey.equals(ClientStrings.stringTable[953])) {
				ColorMapLoader.tintParticleWater(particle = new MovingEntity(owner, posX, posY, posZ, velX, velY, velZ), owner);
			} else if(texKey.equals(ClientStrings.stringTable[954])) {
				particle = new SmokeParticle6(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[453])) {
				if(Config.isBurstEnabled()) {
					particle = new SmokeParticle(owner, posX, posY, posZ, velX, velY, velZ, 2.5F);
				}
			} else if(texKey.equals(ClientStrings.stringTable[955])) {
				particle = new SmokeParticle5(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(StringTable2.stringTable[908])) {
				if(Config.isShockEnabled()) {
					// The block at the spawn point tints the particle.
					ColorMapLoader.tintParticleAt(particle = new SmokeParticle3(owner, posX, posY, posZ, (float)velX, (float)velY, (float)velZ), owner, posX, posY, posZ);
				}
			} else if(texKey.equals(ClientStrings.stringTable[956])) {
				particle = new TexturedParticle2(owner, posX, posY, posZ, Items.sprite);
			} else if(texKey.equals(ClientStrings.stringTable[957])) {
				if(Config.isWispEnabled()) {
					particle = new WispParticle(owner, posX, posY, posZ, Block.iceComponent);
				}
			} else if(texKey.equals(ClientStrings.stringTable[958])) {
				if(Config.isWispEnabled()) {
					particle = new WispParticle(owner, posX, posY, posZ, Block.bedComponent);
				}
			} else if(texKey.equals(ClientStrings.stringTable[959])) {
				particle = new SparkParticle3(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[960])) {
				particle = new TexturedParticle2(owner, posX, posY, posZ, Items.spriteAlt);
			} else if(texKey.equals(ClientStrings.stringTable[285])) {
				particle = new DriftingSpark(owner, posX, posY, posZ, velX, velY, velZ);
			} else if(texKey.equals(ClientStrings.stringTable[961])) {
				particle = new DriftingSpark(owner, posX, posY + 0.5, posZ, velX, velY, velZ);
				particle.setTextureIndex(81);
				particle.setColor(1.0F, 1.0F, 1.0F);
			} else if(texKey.equals(ClientStrings.stringTable[962])) {
				particle = new SmokeParticle7(owner, posX, posY, posZ, velX, velY, velZ);
				particle.setTextureIndex(82);
				particle.setColor(1.0F, 1.0F, 1.0F);
			} else if(texKey.startsWith(ClientStrings.stringTable[963])) {
				// Key carries an item id and an optional damage value
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				// Integer.parseInt throws on a malformed key; drawBox turns that into a crash
				// report.
				int id = Integer.parseInt(params[1]);
				// With only two parts, the damage defaults to 0.
				if(params.length > 2) {
					int damage = Integer.parseInt(params[2]);
					particle = new TexturedParticle2(owner, posX, posY, posZ, velX, velY, velZ, Item.fromId(id), damage);
				} else {
					particle = new TexturedParticle2(owner, posX, posY, posZ, velX, velY, velZ, Item.fromId(id), 0);
				}
			} else if(texKey.startsWith(StringTable2.stringTable[669])) {
				// Key carries a block id and its metadata
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				Block3 block = Block3.getBlockById(Integer.parseInt(params[1]));
				// The block keys need all three parts; a two-part key throws
				// ArrayIndexOutOfBoundsException.
				int blockMeta = Integer.parseInt(params[2]);
				particle = (new TexturedParticle(owner, posX, posY, posZ, velX, velY, velZ, block, blockMeta)).multiplyColor(blockMeta);
			} else if(texKey.startsWith(ClientStrings.stringTable[964])) {
				String[] params = texKey.split(StringTable2.stringTable[670], 3);
				Block3 block = Block3.getBlockById(Integer.parseInt(params[1]));
				int blockMeta = Integer.parseInt(params[2]);
				particle = (new BlockParticle(owner, posX, posY, posZ, velX, velY, velZ, block, blockMeta)).multiplyColor(blockMeta);
			}
			if(particle != null) {
				level.particleRenderer.addEffect(particle);
			}
			return particle;
		} else {
			return null;
		}
	}

	@Override
	public final void drawText(AbstractCombatEntity entity, String text, double x, double y, double z, float yaw, float pitch){}

	/**
	 * Draws items start to end for one pass and returns how many list ids it drew; pass 1 walks
	 * the mirrored range from the far end. With buffered calls it defers to drawVisible; otherwise
	 * it groups lists into the four CallListBatch objects.
	 */
	private int collectVisible(int start, int end, int pass, double partialTicks){
		if (Config.useBufferedCalls()){
			return drawVisible(start, end, pass, partialTicks);
		} else{
			this.pendingTiles.clear();
			int visible = 0;
			int from = start;
			int to = end;
			int step = 1;
			// Example: count 100, start 0 and end 20 on pass 1 visit indices 99 down to 80.
			if (pass == 1){
				from = this.count - 1 - start;
				to = this.count - 1 - end;
				step = -1;
			}

			for (int index = from; index != to; index += step){
				// ItemRegistry are counted on pass 0 only, so each chunk is counted once per frame.
				if (pass == 0){
					++this.totalChecked;
					if (this.items[index].layerDirty[pass]){
						++this.occludedCount;
					} else if (!this.items[index].cleanFlag){
						++this.culledCount;
					} else if (this.occlusionEnabled && !this.items[index].dirtyAll){
						++this.hiddenCount;
					} else{
						++this.drawnCount;
					}
				}

				// A chunk is drawn when its layer is not dirty, it is clean, and occlusion is off
				// or it tested visible; a negative list id is skipped.
				if (!this.items[index].layerDirty[pass] && this.items[index].cleanFlag && (!this.occlusionEnabled || this.items[index].dirtyAll)){
					ChunkRenderList renderer;
					int listId;
					if ((listId = (renderer = this.items[index]).listBase + pass) >= 0){
						this.pendingTiles.add(this.items[index]);
						++visible;
					}
				}
			}

			if (visible == 0){
				return 0;
			} else{
				LivingEntity viewer;
				double viewX = (viewer = this.minecraft.renderViewEntity).prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks;
				double viewY = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks;
				double viewZ = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks;
				int batchCount = 0;

				int i;
				for (i = 0; i < this.children.length; ++i){
					this.children[i].reset();
				}

				// group the pending lists into batches that share a chunk
				for (i = 0; i < this.pendingTiles.size(); ++i){
					ChunkRenderList tile = (ChunkRenderList)this.pendingTiles.get(i);
					int batchIndex = -1;

					// The loop does not break, so the last matching batch wins; a chunk with no
					// match opens the next batch.
					for (int j = 0; j < batchCount; ++j){
						if (this.children[j].matchesChunk(tile.chunkX, tile.chunkY, tile.chunkZ)) {
							batchIndex = j;
						}
					}

					if (batchIndex < 0){
						batchIndex = batchCount++;
						this.children[batchIndex].beginRecording(tile.chunkX, tile.chunkY, tile.chunkZ, viewX, viewY, viewZ);
					}

					this.children[batchIndex].appendList(tile.listBase + pass);
				}

				// 2912 = GL_FOG
				if (Config.isFastPathEnabled() && GraphicsBridge.isActive()){
					GL11.glDisable(2912);
				}

				int blockX = MathHelper.floorDouble(viewX);
				int blockZ = MathHelper.floorDouble(viewZ);
				// Batches are sorted against the viewer block rounded down to a multiple of 1024:
				// x 2500 gives 2048, and x -100 gives -1024.
				Arrays.sort(this.children, new DistanceComparator(blockX - (blockX & 1023), blockZ - (blockZ & 1023)));
				this.update(partialTicks);
				return visible;
			}
		}
	}

	/**
	 * Single-call path: collects list ids into displayBuffer and issues one glCallLists under a
	 * translation to the viewer. Statistics are counted only when showDebugInfo is on.
	 */
	private int drawVisible(int start, int end, int pass, double partialTicks){
		this.displayBuffer.clear();
		int visible = 0;
		boolean countStats = this.minecraft.gameSettings.showDebugInfo;
		int from = start;
		int to = end;
		int step = 1;
		if (pass == 1){
			from = this.count - 1 - start;
			to = this.count - 1 - end;
			step = -1;
		}

		for (int index = from; index != to; index += step) {
			ChunkRenderList renderer = this.items[index];
			if (countStats && pass == 0) {
				++this.totalChecked;
				if (renderer.layerDirty[pass]){
					++this.occludedCount;
				} else if (!renderer.cleanFlag){
					++this.culledCount;
				} else if (this.occlusionEnabled && !renderer.dirtyAll){
					++this.hiddenCount;
				} else{
					++this.drawnCount;
				}
			}

			if (renderer.cleanFlag && !renderer.layerDirty[pass] && (!this.occlusionEnabled || renderer.dirtyAll)){
				int listId;
				if ((listId = renderer.listBase + pass) >= 0){
					this.displayBuffer.put(listId);
					++visible;
				}
			}
		}

		if (visible == 0){
			return 0;
		} else{
			// 2912 = GL_FOG
			if (Config.isFastPathEnabled() && GraphicsBridge.isActive()){
				GL11.glDisable(2912);
			}

			// flip sets the limit to the ids just written, so glCallLists sends exactly those.
			this.displayBuffer.flip();
			LivingEntity viewer;
			// Viewer x and z are taken relative to ChunkRenderList.offsetX and offsetZ, the shared
			// origin moved in limited mode.
			double viewX = (viewer = this.minecraft.renderViewEntity).prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks - ChunkRenderList.offsetX;
			double viewY = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks;
			double viewZ = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks - ChunkRenderList.offsetZ;
			GraphicsBridge.onInit();
			GL11.glTranslatef((float)(-viewX), (float)(-viewY), (float)(-viewZ));
			GL11.glCallLists(this.displayBuffer);
			// The translation is undone by applying the same float values in reverse rather than
			// by a matrix push.
			GL11.glTranslatef((float)viewX, (float)viewY, (float)viewZ);
			GraphicsBridge.onClose();
			return visible;
		}
	}

	/**
	 * Marks every grid chunk visible for occlusion; does nothing before the first rebuild.
	 */
	public final void markAllDirty(){
        if (this.entries != null){
            for(int i = 0; i < this.entries.length; ++i){
                this.entries[i].dirtyAll = true;
            }
        }
	}

	/** How many keyboard keys are held down now. */
	private static int heldKeyCount(){
		int held = 0;
		for(int key = 0; key < org.lwjgl.input.Keyboard.KEYBOARD_SIZE; ++key){
			if (org.lwjgl.input.Keyboard.isKeyDown(key)){
				++held;
			}
		}
		return held;
	}

	/** How many mouse buttons are held down now. */
	private static int heldButtonCount(){
		int held = 0;
		for(int button = 0; button < org.lwjgl.input.Mouse.getButtonCount(); ++button){
			if (org.lwjgl.input.Mouse.isButtonDown(button)){
				++held;
			}
		}
		return held;
	}

	/**
	 * True when the entity is dead, swings its limbs by more than 0.001, any key or mouse button
	 * is held, or it moved more than 0.001 on any axis since last tick; false only when all of
	 * these are quiet.
	 */
	private boolean isTrivialBox(LivingEntity entity){
		return !(!entity.isDead && !(entity.limbSwingAmount > 0.001D) && heldKeyCount() == 0 && heldButtonCount() == 0 && !(Math.abs(entity.posX - entity.prevPosX) > 0.001D) && !(Math.abs(entity.posY - entity.prevPosY) > 0.001D) && !(Math.abs(entity.posZ - entity.prevPosZ) > 0.001D));
	}

	/**
	 * Places each grid column at the slot position nearest the camera and records extents:
	 * minX/maxX on x, minY/maxY on horizontal z, and minZ/maxZ on the vertical 0 to 240. Chunks
	 * whose needsRebuild turns on in setPosition join depthCache.
	 */
	private void computeBounds(int cameraX, int cameraY, int cameraZ){
		// Shifting by 8 centres the grid on the middle of a 16-block section.
		cameraX -= 8;
		cameraZ -= 8;
		this.minX = this.minZ = this.minY = Integer.MAX_VALUE;
		this.maxX = this.maxZ = this.maxY = Integer.MIN_VALUE;
		int span;
		int halfSpan = (span = this.sizeX << 4) / 2;

		// wrap each grid cell around the camera so the grid stays centred on it
		for (int xIndex = 0; xIndex < this.sizeX; ++xIndex){
			int offset;
			int wrapped;
			// Subtracting span - 1 before the truncating division makes it floor division for
			// negatives. Example: sizeX 5 and camera x 100 give span 80, half 40 and camera 92, so
			// slots 0 to 4 land at 80, 96, 112, 128 and 64.
			if ((wrapped = (offset = xIndex << 4) + halfSpan - cameraX) < 0){
				wrapped -= span - 1;
			}

			int posX;
			if ((posX = offset - wrapped / span * span) < this.minX){
				this.minX = posX;
			}

			if (posX > this.maxX){
				this.maxX = posX;
			}

			for(int zIndex = 0; zIndex < this.sizeY; ++zIndex){
				int posZ;
				if ((wrapped = (offset = zIndex << 4) + halfSpan - cameraZ) < 0){
					wrapped -= span - 1;
				}

				if ((posZ = offset - wrapped / span * span) < this.minY){
					this.minY = posZ;
				}

				if (posZ > this.maxY){
					this.maxY = posZ;
				}

				for(int yIndex = 0; yIndex < this.sizeZ; ++yIndex){
					if ((offset = yIndex << 4) < this.minZ){
						this.minZ = offset;
					}

					if (offset > this.maxZ){
						this.maxZ = offset;
					}

					ChunkRenderList entry;
					// The slot index uses the same (z * sizeZ + y) * sizeX + x layout as rebuild.
					boolean wasPending = (entry = this.entries[(zIndex * this.sizeZ + yIndex) * this.sizeX + xIndex]).needsRebuild;
					entry.setPosition(posX, offset, posZ);
					if (!wasPending && entry.needsRebuild){
						this.depthCache.add(entry);
					}
				}
			}
		}
	}

    public int cellAxisBase;
    public int cellAxisPivot;
    public Map earlyEvaluationCacheMap;
    public DisplayWindow mcRef;
    public ClientWorld worldRef;
    /**
     * Result buffer for query reads; the constructor points it at pixelBuffer only when queries
     * exist.
     */
    private IntBuffer occlusionResultBuffer;
    public int entryBlk;
    public double lastFrameDistance;
    private static BoundingBox2 LOCAL_OCCLUSION_AABB;
    /**
     * The same array as items after rebuild; updateChunkRangeDistances indexes it with items'
     * sorted positions.
     */
    public ChunkRenderList[] chunkBatch;
    public Object earlyCacheRef;

    // Draws the edges of the box: the bottom loop, the top loop and the four vertical edges.
    public static void drawOutlinedBoundingBox(BoundingBox2 box, int color)
    {
        // Modes 3 and 1 are GL_LINE_STRIP and GL_LINES, and each loop repeats its first corner to
        // close. A colour of -1 leaves the tessellator colour unchanged.
        QuadBatch tessellator = QuadBatch.INSTANCE;
        tessellator.begin(3);
        if (color != -1)
        {
            tessellator.setColorRgb(color);
        }
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.finish();
        tessellator.begin(3);
        if (color != -1)
        {
            tessellator.setColorRgb(color);
        }
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.finish();
        tessellator.begin(1);
        if (color != -1)
        {
            tessellator.setColorRgb(color);
        }
        tessellator.addVertex(box.minX, box.minY, box.minZ);
        tessellator.addVertex(box.minX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.minZ);
        tessellator.addVertex(box.maxX, box.maxY, box.minZ);
        tessellator.addVertex(box.maxX, box.minY, box.maxZ);
        tessellator.addVertex(box.maxX, box.maxY, box.maxZ);
        tessellator.addVertex(box.minX, box.minY, box.maxZ);
        tessellator.addVertex(box.minX, box.maxY, box.maxZ);
        tessellator.finish();
    }

    /**
     * Events 1013 and 1018 play at a point two blocks from the player toward the event position;
     * other ids do nothing, and nothing plays without a player.
     */
    @Override
    public final void drawScaled(int eventId, int x, int y, int z, int data)
    {
        switch(eventId)
        {
            case 1013:
            case 1018:
                if (level.player != null)
                {
                    double dx = x - level.player.posX;
                    double dy = y - level.player.posY;
                    double dz = z - level.player.posZ;
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    double soundX = level.player.posX;
                    double soundY = level.player.posY;
                    double soundZ = level.player.posZ;
                    // Place the sound two blocks from the player towards the event position
                    if (distance > 0.0D)
                    {
                        // Example: an event 10 blocks due east gives dx / distance = 1, so the
                        // sound sits 2 blocks east of the player; at distance 0 it plays at the
                        // player.
                        soundX += dx / distance * 2.0D;
                        soundY += dy / distance * 2.0D;
                        soundZ += dz / distance * 2.0D;
                    }

                    if (eventId == 1013)
                    {
                        this.owner.playSound(soundX, soundY, soundZ, ClientStrings.stringTable[965], 1.0F, 1.0F, false);
                    }
                    else if (eventId == 1018)
                    {
                        this.owner.playSound(soundX, soundY, soundZ, ClientStrings.stringTable[966], 5.0F, 1.0F, false);
                    }
                }
                break;
        }
    }

    /**
     * Picks the culling box for a tile entity: LOCAL_OCCLUSION_AABB without a world, a unit cube
     * or a 3 × 2 × 3 box for three block kinds, else a reflective render-bounds field, else the
     * block's collision box, else LOCAL_OCCLUSION_AABB.
     */
    private static BoundingBox2 resolveTarget(WorldTileEntity tileEntity)
    {
        BoundingBox2 collisionBox;
        BoundingBox2 box = null;
        if (!tileEntity.hasWorld())
        {
            return LOCAL_OCCLUSION_AABB;
        }
        else
        {
            Block3 block;
            if ((block = tileEntity.getBlock()) == Blocks.unitBoundsBlock)
            {
                box = BoundingBox2.create(tileEntity.posX, tileEntity.posY, tileEntity.posZ, tileEntity.posX + 1, tileEntity.posY + 1, tileEntity.posZ + 1);
            }
            else if (block != Blocks.wideBoundsBlock && block != Blocks.largeBoundsBlock)
            {
                if (ReflectionUtil.renderBoundsField.hasField() && (box = (BoundingBox2)ReflectionUtil.getField(tileEntity, ReflectionUtil.renderBoundsField)) != null)
                {
                    return box;
                }

                if (block != null && block != Blocks.noBoundsBlock)
                {
                    WorldTileEntity sameTileEntity = tileEntity;
                    if ((collisionBox = block.getCollisionBoundingBox(tileEntity.world, tileEntity.posX, tileEntity.posY, tileEntity.posZ)) != null)
                    {
                        return collisionBox;
                    }
                }

                return LOCAL_OCCLUSION_AABB;
            }
            else
            {
                // Spans x - 1 to x + 2, y to y + 2 and z - 1 to z + 2: three wide and two high.
                box = BoundingBox2.create(tileEntity.posX - 1, tileEntity.posY, tileEntity.posZ - 1, tileEntity.posX + 2, tileEntity.posY + 2, tileEntity.posZ + 2);
            }

            return box;
        }
    }

    /**
     * Advances tickCounter, which drawRect stamps into each Rect.
     */
    public final void tick()
    {
        // F3 + R reloads the shaders
        if (Config.isShaderModeEnabled() && Keyboard.isKeyDown(61) && Keyboard.isKeyDown(19))
        {
            GameEngine.shutdown();
            GameEngine.refreshDisplay();
        }

        ++tickCounter;

        // Sweeps the break-progress rects every 20 ticks. Rects whose stamp (size) is more than 400
        // ticks behind the counter are dropped.
        if (tickCounter % 20 == 0)
        {
            Iterator iterator = entryMap.values().iterator();

            while (iterator.hasNext())
            {
                Rect entry = (Rect)iterator.next();
                Rect entryAlias = entry;
                Rect entryRef = entry;

                // Example: a Rect stamped at tick 100 survives until the sweep at tick 520, the
                // first multiple of 20 more than 400 ticks later.
                if (tickCounter - entry.size > 400)
                {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Outlines the targeted block for block hits only. 3042 is GL_BLEND, set to source-alpha
     * blending; lines are black at 40% alpha and width 2, with texturing and depth writes off, and
     * each change is undone at the end.
     */
    public final void drawSelectionBox(AbstractCombatEntity player, HitResult hit, int pass, float partialTicks)
    {
        if (hit.mode == HitType.BLOCK)
        {
            GL11.glEnable(3042);
            GlStateUtil.setBlendDefault(770, 771, 1, 0);
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.4F);
            GL11.glLineWidth(2.0F);
            GL11.glDisable(3553);
            if (Config.isShaderModeEnabled())
            {
                GameEngine.pushRenderState();
            }
            GL11.glDepthMask(false);
            // hit.left, hit.right and hit.top serve as the block x, y and z.
            Block3 block = owner.getBlock(hit.left, hit.right, hit.top);
            Block3 boundsBlock = block;
            Block3 blockAlias = block;
            if (block.material != Block.hollowComponent)
            {
                // Bounds are refreshed first so getSelectedBoundingBox reflects the block's current
                // state.
                boundsBlock.setBlockBoundsBasedOnState((BlockAccess) owner, hit.left, hit.right, hit.top);
                double viewX = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
                double viewY = player.prevPosY + (player.posY - player.prevPosY) * partialTicks;
                double viewZ = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
                // The box grows by 0.002 so the lines sit just outside the block faces, then
                // shifts by the interpolated viewer position into camera space.
                drawOutlinedBoundingBox(boundsBlock.getSelectedBoundingBox(owner, hit.left, hit.right, hit.top)
                        .inflate(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026)
                        .offset(-viewX, -viewY, -viewZ), -1);
            }
            GL11.glDepthMask(true);
            GL11.glEnable(3553);
            if (Config.isShaderModeEnabled())
            {
                GameEngine.popRenderState();
            }
            GL11.glDisable(3042);
        }
    }

    /**
     * Reads finished queries for items startChunkIdx to endChunkIdx; x, y, z is the viewer
     * position stored when a chunk stays visible. 34919 and 34918 are GL_QUERY_RESULT_AVAILABLE
     * and GL_QUERY_RESULT.
     */
    private void updateChunkRangeDistances(int startChunkIdx, int endChunkIdx, double x, double y, double z)
    {
        ChunkRenderList chunkSection;
        int i;
        for (i = startChunkIdx; i < endChunkIdx; ++i)
        {
            if ((chunkSection = chunkBatch[i]).queried)
            {
                occlusionResultBuffer.clear();
                ARBOcclusionQuery.glGetQueryObjectuARB(chunkSection.renderIndex, 34919, occlusionResultBuffer);

                // If the result is not ready, queried stays set and the query is checked again
                // on a later call.
                if (occlusionResultBuffer.get(0) != 0)
                {
                    chunkSection.queried = false;
                    occlusionResultBuffer.clear();
                    ARBOcclusionQuery.glGetQueryObjectuARB(chunkSection.renderIndex, 34918, occlusionResultBuffer);

                    // Chunks being compiled or with a dirty list are shown whatever the sample
                    // count says.
                    if (chunkSection.compiling || chunkSection.displayListDirty)
                    {
                        chunkSection.dirtyAll = true;
                        continue;
                    }

                    boolean wasVisible = chunkSection.dirtyAll;
                    // A chunk is visible when at least one sample passed.
                    chunkSection.dirtyAll = occlusionResultBuffer.get(0) > 0;

                    // When the previous and current results are both visible, dirtyFlag and the
                    // stored position let renderWithOcclusion skip re-querying while the viewer
                    // stays close.
                    if (wasVisible && chunkSection.dirtyAll)
                    {
                        chunkSection.dirtyFlag = true;
                        chunkSection.sortDistanceX = x;
                        chunkSection.sortDistanceY = y;
                        chunkSection.sortDistance = z;
                    }
                }
            }
        }
    }
}
