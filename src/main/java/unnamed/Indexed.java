/*
 * Holds one sprite of a texture atlas: its pixel frames, where each frame is an int[][] whose slot
 * j is mipmap level j as a row-major ARGB array, plus its atlas UV bounds and its animation state.
 * uploadFrames turns images into frames, padding them with a border if asked, cutting a vertical
 * strip into square frames when animation data is given, and building detached companion sprites
 * into overlay and linkedSprite. initSprite must run after the size is known: it fixes the atlas
 * position and UVs for this sprite, its linkedSprite chain and their overlays. generateMipmaps
 * rebuilds every frame's mip chain through setFrames. nextFrame steps the animation and uploads a
 * frame's pixels only when the frame shown changes.
 */
package unnamed;
import org.slf4j.event.Level;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Set;

import org.lwjgl.opengl.GL11;

public class Indexed implements BlockStateValue {
   public String iconName;
   public int originX;
   public int originY;
   public int width;
   public int height;
   private float minU;
   private float maxU;
   private float minV;
   private float maxV;
   public int frameIndex;
   private int frameTick;
   /**
    * Entries are per-frame mip arrays; ensureFrameCapacity can leave null placeholders for indices
    * that the animation never names.
    */
   public List frames = Lists.newArrayList();
   /**
    * Null means the sprite is static, and nextFrame then does nothing.
    */
   private NodeGroup animation;
   private HeldItemRenderer4 textureSource;
   public int spriteIndex = -1;
   private boolean animated;
   private boolean clamped;
   private boolean hasBorder;
   /**
    * Companion sprite built by uploadFrames; initSprite gives it this sprite's atlas position.
    */
   public Indexed overlay;
   /**
    * Next sprite in a chain that initSprite walks iteratively, giving each one the same atlas
    * origin.
    */
   public Indexed linkedSprite;
   private IntBuffer[] mipmapBuffers;
   /**
    * Set only on companion sprites; it stops uploadFrames from building further companions and
    * turns fillTransparentPixels into a no-op.
    */
   private boolean detached;
   /**
    * Holds the stitcher's mipmap level; companions load with one more level slot than this and are
    * mipmapped to this level.
    */
   private int frameOffset;
   private int mipmapLevels;
   private int frameDuration;
   private int frameTicksRemaining;
   private int frameSkip;
   private float progress;
   private float spriteScale;
   private TooltipLayout updater;
   private MerchantContainer inventoryMenu;
   private GeneralUtils[] subSprites;
   /**
    * -1 means no GL texture is held; uploadFrames deletes any id that is zero or more before
    * reloading.
    */
   private int glTextureId;

   @Override
   public final float getMinV() {
      return this.minV;
   }

   /**
    * Copies geometry and UVs only, not frames or animation, so a companion sprite can match this
    * sprite's size before it loads its own images.
    */
   public final void copyFrom(Indexed other) {
      this.originX = other.originX;
      this.originY = other.originY;
      this.width = other.width;
      this.height = other.height;
      this.clamped = other.clamped;
      this.minU = other.minU;
      this.maxU = other.maxU;
      this.minV = other.minV;
      this.maxV = other.maxV;
      float realU1 = Math.min(this.minU, this.maxU);
      float realV1 = Math.min(this.minV, this.maxV);
   }

   // Replaces fully transparent pixels of the base level with the average colour of the opaque ones.
   private static void fillTransparentAverage(int[][] tex) {
      int redSum = 0;
      int greenSum = 0;
      int blueSum = 0;
      int count = 0;
      int[] pixels = tex[0];

      for (int i = 0; i < pixels.length; i++) {
         // -16777216 is 0xFF000000, so this counts a pixel whenever any alpha bit is set, however
         // faint.
         if ((pixels[i] & -16777216) != 0) {
            redSum += pixels[i] >> 16 & 0xFF;
            greenSum += pixels[i] >> 8 & 0xFF;
            blueSum += pixels[i] & 0xFF;
            count++;
         }
      }

      // A fully transparent image leaves count at zero, so nothing changes and no division by zero
      // happens.
      if (count != 0) {
         redSum /= count;
         greenSum /= count;
         blueSum /= count;

         for (int ix = 0; ix < pixels.length; ix++) {
            if ((pixels[ix] & -16777216) == 0) {
               // The new value has no alpha bits, so the pixel stays invisible and only its colour
               // changes; opaque 0xFF102030 and 0xFF304050 average to 0x203040.
               pixels[ix] = redSum << 16 | greenSum << 8 | blueSum;
            }
         }
      }
   }

   @Override
   public final float getMaxU() {
      return this.maxU;
   }

   public final int getFrameCount() {
      return this.frames.size();
   }

   public final boolean hasAnimation() {
      return this.animation != null;
   }

   /**
    * Each non-null frame gets a mip chain from TextureUtils.createMipmaps using this.width; null
    * entries are not copied into the new list.
    */
   public final void generateMipmaps(int level) {
      List list = Lists.newArrayList();

      for (int i = 0; i < this.frames.size(); i++) {
         int[][] aint = (int[][])this.frames.get(i);
         if (aint != null) {
            try {
               list.add(TextureUtils.createMipmaps(level, this.width, aint));
            } catch (Throwable throwable) {
               CrashReport crashreport = CrashReport.reportAndWrap(throwable, LiteralStrings.strings[665]);
               CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(LiteralStrings.strings[666], 1);
               crashreportcategory.addCrashSection(LiteralStrings.strings[667], i);
               crashreportcategory.addCrashSectionCallable(LiteralStrings.strings[668], new ArrayLengthSummary(this, aint));
               throw new GeneratorException(crashreport);
            }
         }
      }

      // Going through setFrames also runs the transparent-pixel fill over every level of the new
      // frames.
      this.setFrames(list);
   }

   @Override
   public final float getInterpolatedU(double u) {
      float i = this.maxU - this.minU;
      return this.minU + i * (float)u / 16.0F;
   }

   @Override
   public final int getWidth2() {
      return this.width;
   }

   /**
    * Throws for an index outside the list and can return a null placeholder.
    */
   public final int[][] getFrameData(int i) {
      return (int[][])this.frames.get(i);
   }

   public Indexed(String iconName) {
      this.glTextureId = -1;
      this.frameOffset = 0;
      this.overlay = null;
      this.linkedSprite = null;
      this.detached = false;
      this.iconName = iconName;
   }

   @Override
   public final float getInterpolatedV(double v) {
      float i = this.maxV - this.minV;
      return this.minV + i * ((float)v / 16.0F);
   }

   @Override
   public final float getMaxV() {
      return this.maxV;
   }

   @Override
   public final float getMinU() {
      return this.minU;
   }

   @Override
   public final String getIconName() {
      return this.iconName;
   }

   /**
    * The list is stored as given, not copied. Each non-null level of each frame has its faint
    * pixels recoloured, except when iconName begins with the prefix in strings[669].
    */
   public final void setFrames(List frames) {
      this.frames = frames;

      for (int i = 0; i < this.frames.size(); i++) {
         int[][] aint = (int[][])this.frames.get(i);
         if (aint != null && !this.iconName.startsWith(LiteralStrings.strings[669])) {
            for (int j = 0; j < aint.length; j++) {
               int[] aint1 = aint[j];
               if (aint1 != null) {
                  this.fillTransparentPixels(aint1);
               }
            }
         }
      }
   }

   // Extracts frame f of a vertically stacked strip, for every mipmap level.
   private static int[][] cropFrame(int[][] tex, int w, int h, int f) {
      int[][] aint = new int[tex.length][];

      for (int i = 0; i < tex.length; i++) {
         int[] aint1 = tex[i];
         if (aint1 != null) {
            // Level i of a frame holds (w >> i) * (h >> i) pixels, and frames sit one after
            // another in the strip; for w = h = 16 at level 1 a frame is 64 pixels, so frame 2
            // starts at offset 128.
            aint[i] = new int[(w >> i) * (h >> i)];
            System.arraycopy(aint1, f * aint[i].length, aint[i], 0, aint[i].length);
         }
      }

      return aint;
   }

   /**
    * rotated is stored in clamped. Width and height must already be set, since maxU and maxV are
    * derived from them.
    */
   public final void initSprite(int atlasWidth, int atlasHeight, int atlasOriginX, int atlasOriginY, boolean rotated) {
      Indexed indexed1 = this;

      do {
         indexed1.originX = atlasOriginX;
         indexed1.originY = atlasOriginY;
         indexed1.clamped = rotated;
         // Insets every edge by 0.01 texel to keep sampling inside the sprite; with atlas width
         // 256, origin 32 and width 16, minU is 0.125 + 0.000039 and maxU is 0.1875 - 0.000039.
         float f = (float)(0.009999999776482582 / atlasWidth);
         float f1 = (float)(0.009999999776482582 / atlasHeight);
         indexed1.minU = (float)atlasOriginX / atlasWidth + f;
         indexed1.maxU = (float)(atlasOriginX + indexed1.width) / atlasWidth - f;
         indexed1.minV = (float)atlasOriginY / atlasHeight + f1;
         indexed1.maxV = (float)(atlasOriginY + indexed1.height) / atlasHeight - f1;
         // Bordered sprites were widened by 16 pixels in uploadFrames, so the UVs shrink by 8
         // texels per side to cover only the original image.
         if (indexed1.hasBorder) {
            float f2 = 8.0F / atlasWidth;
            float f3 = 8.0F / atlasHeight;
            indexed1.minU += f2;
            indexed1.maxU -= f2;
            indexed1.minV += f3;
            indexed1.maxV -= f3;
         }

         float realU1 = Math.min(indexed1.minU, indexed1.maxU);
         float realV1 = Math.min(indexed1.minV, indexed1.maxV);
         if (indexed1.overlay != null) {
            indexed1.overlay.initSprite(atlasWidth, atlasHeight, atlasOriginX, atlasOriginY, rotated);
         }

         if (indexed1.linkedSprite == null) {
            break;
         }

         indexed1 = indexed1.linkedSprite;
      } while (true);
   }

   @Override
   public String toString() {
      return LiteralStrings.strings[670]
         + this.iconName
         + '\''
         + LiteralStrings.strings[671]
         + this.frames.size()
         + LiteralStrings.strings[672]
         + this.clamped
         + LiteralStrings.strings[673]
         + this.originX
         + LiteralStrings.strings[674]
         + this.originY
         + LiteralStrings.strings[675]
         + this.height
         + LiteralStrings.strings[676]
         + this.width
         + LiteralStrings.strings[677]
         + this.minU
         + LiteralStrings.strings[678]
         + this.maxU
         + LiteralStrings.strings[679]
         + this.minV
         + LiteralStrings.strings[680]
         + this.maxV
         + '}';
   }

   /**
    * Reads one image through the resource provider and scales it to this.width, so width must
    * already be set, as copyFrom does. Only level 0 is filled and the other mipLevels slots stay
    * null until generateMipmaps.
    */
   private void loadFrameImages(ResourceLocation frameResource, int mipLevels) throws IOException {
      ResourceProvider iresource = Config.getResourceProvider(frameResource);
      BufferedImage bufferedimage = IconCategory.readImage(iresource.openStream());
      if (this.width != bufferedimage.getWidth()) {
         bufferedimage = IconCategory.resizeImage(bufferedimage, this.width);
      }

      NodeGroup animationmetadatasection = (NodeGroup)iresource.getResource(LiteralStrings.strings[685]);
      int[][] aint = new int[mipLevels][];
      aint[0] = new int[bufferedimage.getWidth() * bufferedimage.getHeight()];
      bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), aint[0], 0, bufferedimage.getWidth());
      if (animationmetadatasection == null) {
         this.frames.add(aint);
      } else {
         // Frames are square, so the count is the image height divided by the width: a 16-wide,
         // 64-tall strip holds 4 frames.
         int i = bufferedimage.getHeight() / this.width;
         if (animationmetadatasection.getSize() > 0) {
            for (Integer integer : (Set<Integer>)animationmetadatasection.collectValues()) {
               int j = integer;
               // A frame number listed in the metadata that lies past the end of the strip stops
               // loading with an exception.
               if (j >= i) {
                  throw new RuntimeException(LiteralStrings.strings[664] + j);
               }

               this.ensureFrameCapacity(j);
               this.frames.set(j, cropFrame(aint, this.width, this.width, j));
            }

            this.animation = animationmetadatasection;
         } else {
            // Metadata that lists no frames plays each slice of the strip in order, each as a
            // GridPosition with -1 as its second value.
            List list = Lists.newArrayList();

            for (int l = 0; l < i; l++) {
               this.frames.add(cropFrame(aint, this.width, this.width, l));
               list.add(new GridPosition(l, -1));
            }

            this.animation = new NodeGroup(list, this.width, this.height, animationmetadatasection.amount);
         }
      }
   }

   /**
    * images[j] is mip level j; only images[0] is needed, and null entries for higher levels are
    * skipped.
    */
   public final void uploadFrames(BufferedImage[] images, NodeGroup animation, boolean hasBorder) {
      Indexed indexed = this;
      // ProgressTimer state and frames are reset first. setFrames on an empty list touches no pixels,
      // and frames added below bypass it.
      indexed.animation = null;
      // Frames and animation state are cleared first, so a reload never mixes old frames with new
      // ones.
      indexed.setFrames(Lists.newArrayList());
      indexed.frameIndex = 0;
      indexed.frameTick = 0;
      Indexed indexed1 = this;
      if (this.glTextureId >= 0) {
         GL11.glDeleteTextures(indexed1.glTextureId);
         indexed.glTextureId = -1;
      }

      this.hasBorder = hasBorder;
      int w = images[0].getWidth();
      int h = images[0].getHeight();
      Indexed indexed2 = this;
      this.width = w;
      indexed2.height = h;
      // The border adds 8 pixels on each side, so a 16x16 image becomes 32x32.
      if (hasBorder) {
         indexed2.width += 16;
         indexed2.height += 16;
      }

      int[][] aint = new int[images.length][];

      for (int j = 0; j < images.length; j++) {
         BufferedImage bufferedimage = images[j];
         if (bufferedimage != null) {
            // Level j must be exactly w >> j by h >> j: for a 32x32 base, level 2 must be 8x8 or
            // loading throws.
            if (j > 0 && (bufferedimage.getWidth() != w >> j || bufferedimage.getHeight() != h >> j)) {
               throw new RuntimeException(String.format(LiteralStrings.strings[662], j, bufferedimage.getWidth(), bufferedimage.getHeight(), w >> j, h >> j));
            }

            aint[j] = new int[bufferedimage.getWidth() * bufferedimage.getHeight()];
            bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), aint[j], 0, bufferedimage.getWidth());
         }
      }

      if (animation == null) {
         // A static sprite has to be square.
         if (h != w) {
            throw new RuntimeException(LiteralStrings.strings[663]);
         }

         fillTransparentAverage(aint);
         this.frames.add(this.addBorder(aint, w, h));
      } else {
         // k is the number of square frames in the strip. height is set to width, which already
         // includes any border padding.
         int k = h / w;
         this.height = this.width;
         // A non-empty animation names which strip slices to load; every other index stays null.
         if (animation.getSize() > 0) {
            for (Integer integer : (Set<Integer>)animation.collectValues()) {
               int l = integer;
               if (l >= k) {
                  throw new RuntimeException(LiteralStrings.strings[664] + l);
               }

               this.ensureFrameCapacity(l);
               this.frames.set(l, this.addBorder(cropFrame(aint, w, w, l), w, w));
            }

            this.animation = animation;
         } else {
            List list = Lists.newArrayList();

            for (int i1 = 0; i1 < k; i1++) {
               this.frames.add(this.addBorder(cropFrame(aint, w, w, i1), w, w));
               list.add(new GridPosition(i1, -1));
            }

            this.animation = new NodeGroup(list, this.width, this.height, animation.amount);
         }
      }

      // Companions and runs with Config disabled stop here, so no companion ever builds companions
      // of its own.
      if (this.detached || !Config.isEnabled()) {
         return;
      }

      Indexed indexed3 = this;
      AtlasStitcher stitcher = AtlasStitcher.blockInstance;
      indexed3.frameOffset = stitcher.mipmapLevel;
      // The overlay image is looked up at mip level 0 under iconName plus a suffix. A missing
      // resource is skipped, and an IOException is logged with its class and message, leaving
      // overlay unset.
      if (GameEngine.unit1Enabled) {
         String s = this.iconName + LiteralStrings.strings[681];
         ResourceLocation resourcelocation2 = new ResourceLocation(s);
         ResourceLocation resourcelocation3 = AtlasStitcher.blockInstance.getMipLocation(resourcelocation2, 0);
         if (Config.resourceExists(resourcelocation3)) {
            try {
               Indexed indexed5 = new Indexed(s);
               indexed5.detached = true;
               indexed5.copyFrom(indexed3);
               indexed5.loadFrameImages(resourcelocation3, indexed3.frameOffset + 1);
               indexed5.generateMipmaps(indexed3.frameOffset);
               indexed3.overlay = indexed5;
            } catch (IOException e) {
               Config.logWarning(LiteralStrings.strings[682] + s);
               Config.logWarning(e.getClass().getName() + Strings.strings[270] + e.getMessage());
            }
         }
      }

      // Same steps as for the overlay, but the result becomes linkedSprite.
      if (GameEngine.unit2Enabled) {
         String s1 = this.iconName + LiteralStrings.strings[683];
         ResourceLocation resourcelocation = new ResourceLocation(s1);
         ResourceLocation resourcelocation1 = AtlasStitcher.blockInstance.getMipLocation(resourcelocation, 0);
         if (Config.resourceExists(resourcelocation1)) {
            try {
               Indexed indexed4 = new Indexed(s1);
               indexed4.detached = true;
               indexed4.copyFrom(indexed3);
               indexed4.loadFrameImages(resourcelocation1, indexed3.frameOffset + 1);
               indexed4.generateMipmaps(indexed3.frameOffset);
               indexed3.linkedSprite = indexed4;
            } catch (IOException e) {
               Config.logWarning(LiteralStrings.strings[684] + s1);
               Config.logWarning(e.getClass().getName() + Strings.strings[270] + e.getMessage());
            }
         }
      }
   }

   // Pads every mipmap level with an 8-pixel (scaled per level) edge border when borders are enabled.
   private int[][] addBorder(int[][] border, int w, int h) {
      // Without a border the input arrays are returned unchanged.
      if (!this.hasBorder) {
         return border;
      } else {
         int[][] aint = new int[border.length][];

         for (int i = 0; i < border.length; i++) {
            int[] aint1 = border[i];
            if (aint1 != null) {
               // Each level gets room for the border: for w = h = 16 at level 1 the buffer is
               // 16x16, the 64 source pixels are copied to its start, and padEdges works with an
               // 8x8 inner image and a 4-pixel edge.
               int[] aint2 = new int[(w + 16 >> i) * (h + 16 >> i)];
               System.arraycopy(aint1, 0, aint2, 0, aint1.length);
               aint[i] = TextureUtils.padEdges(aint2, w >> i, h >> i, 8 >> i);
            }
         }

         return aint;
      }
   }

   // Gives nearly transparent pixels the average colour of the visible ones.
   private void fillTransparentPixels(int[] pixels) {
      if (!this.detached) {
         long i = 0L;
         long l = 0L;
         long i1 = 0L;
         long j1 = 0L;

         for (int k1 = 0; k1 < pixels.length; k1++) {
            int l1 = pixels[k1];
            int i2 = l1 >>> 24;
            if (i2 >= 16) {
               int j2 = l1 >> 16 & 255;
               int k2 = l1 >> 8 & 255;
               int l2 = l1 & 255;
               i += j2;
               l += k2;
               i1 += l2;
               j1++;
            }
         }

         if (j1 > 0L) {
            int k = (int)(i / j1) << 16 | (int)(l / j1) << 8 | (int)(i1 / j1);

            for (int i3 = 0; i3 < pixels.length; i3++) {
               int j3 = pixels[i3];
               int k3 = j3 >>> 24;
               if (k3 <= 16) {
                  pixels[i3] = k;
               }
            }
         }
      }
   }

   /**
    * Each call adds one tick. When the tick reaches the current entry's duration from getValue,
    * the index moves on, wrapping at the entry count, or at the frame count when no entries are
    * listed, and the tick resets.
    */
   public void nextFrame() {
      if (this.animation != null) {
         this.frameTick++;
         if (this.frameTick >= this.animation.getValue(this.frameIndex)) {
            int i = this.animation.getNodeWeight(this.frameIndex);
            int j = this.animation.getSize() == 0 ? this.frames.size() : this.animation.getSize();
            this.frameIndex = (this.frameIndex + 1) % j;
            this.frameTick = 0;
            int k = this.animation.getNodeWeight(this.frameIndex);
            // Pixels are uploaded at the sprite's atlas origin only when getNodeWeight maps the
            // new entry to a different frame that exists in the list.
            if (i != k && k >= 0 && k < this.frames.size()) {
               TextureUtils.uploadMipmaps((int[][])this.frames.get(k), this.width, this.height, this.originX, this.originY, false, false);
            }
         }
      }
   }

   @Override
   public final int getHeight2() {
      return this.height;
   }

   /**
    * Empties the list in place, so any holder of the list given to setFrames sees it emptied too.
    */
   public final void clearFrames() {
      this.frames.clear();
   }

   /**
    * Pads with nulls so the list can take a set at index: with size 2 and index 4, three nulls are
    * added, giving size 5.
    */
   private void ensureFrameCapacity(int index) {
      if (this.frames.size() <= index) {
         for (int i = this.frames.size(); i <= index; i++) {
            this.frames.add(null);
         }
      }
   }
}
