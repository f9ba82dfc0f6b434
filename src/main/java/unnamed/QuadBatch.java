/*
 * Collects vertices into an int array, eight ints per vertex, then copies them to a native buffer
 * and draws them through OpenGL client arrays. A caller opens a batch with begin or beginQuads,
 * sets the current texture, aux value, color or normal, and adds vertices; each vertex takes those
 * attributes plus the current offset. finish then draws the batch and resets it. Calling begin
 * while a batch is open, or finish without one, throws when Config is off; when
 * Config.isEnabled(), adding and finishing go to VertexWriter instead. snapshotSorted reorders the
 * stored quads by depth and returns a copy, which copyFrom can load back.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.PriorityQueue;

import org.lwjgl.opengl.GL11;

public final class QuadBatch {
   /**
    * Shared batch of 524288 ints, which is 2097152 bytes of native buffer and room for 65536
    * vertices.
    */
   public static QuadBatch INSTANCE = new QuadBatch(524288);
   public static boolean renderFlag;
   public int vertexCount;
   public ByteBuffer byteBuffer;
   public IntBuffer intBuffer;
   public FloatBuffer floatBuffer;
   public ShortBuffer shortBuffer;
   /**
    * Per vertex, ints 0 to 2 hold the position floats, 3 and 4 the texture coordinates, 5 the
    * packed color, 6 the packed normal and 7 the aux value.
    */
   public int[] vertexData;
   /**
    * Int offset of the next vertex; it grows by 8 per vertex, so four vertices leave it at 32.
    */
   public int vertexIndex;
   public int colorValue;
   public boolean hasTexture;
   public boolean hasAuxTexture;
   public boolean hasColor;
   public boolean hasNormal;
   public int drawCount;
   /**
    * Size of vertexData in ints; the byte buffer holds four times this many bytes.
    */
   public int capacity;
   private RenderHelper cachedHelper;
   public boolean building = false;
   public double textureU;
   public double textureV;
   public int auxValue;
   private int normalPacked;
   public double offsetX;
   public double offsetY;
   public double offsetZ;
   /**
    * While true, setColorRgba ignores every call; begin clears it.
    */
   public boolean colorLocked;
   public int drawMode;
   public boolean texturesEnabled;
   public boolean trackStats = false;
   private ButtonScreen2 buttonScreen;
   private Entity entity;
   private boolean[] flags;
   private int cachedInt;
   private boolean autoFlush = true;
   private ParticleState2[] vertexSlots = null;
   public VertexWriter vertexWriter;
   private Indexed[] extraSlots = null;
   private static boolean littleEndian = ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN);

   public QuadBatch(int initialCapacity) {
      this.texturesEnabled = true;
      this.capacity = initialCapacity;
      this.byteBuffer = DisplayListCache.createByteBuffer(initialCapacity * 4);
      // The int, float and short views share the bytes of byteBuffer, so finish can write ints
      // once and point OpenGL at the same memory as floats, shorts or bytes.
      this.intBuffer = this.byteBuffer.asIntBuffer();
      this.floatBuffer = this.byteBuffer.asFloatBuffer();
      this.shortBuffer = this.byteBuffer.asShortBuffer();
      this.vertexData = new int[initialCapacity];
      this.vertexSlots = new ParticleState2[4];

      for(int slot = 0; slot < this.vertexSlots.length; ++slot) {
         this.vertexSlots[slot] = new ParticleState2();
      }

      this.vertexWriter = new VertexWriter();
   }

   public QuadBatch() {
      this(65536);
      this.texturesEnabled = false;
   }

   /**
    * Copies the whole values array, not just size ints, so vertexData must be at least that long;
    * vertexCount is not restored.
    */
   public final void copyFrom(GrowableIntArray snapshot) {
      int[] source = snapshot.values;
      int[] target = this.vertexData;
      System.arraycopy(source, 0, target, 0, snapshot.values.length);
      this.vertexIndex = snapshot.size;
      this.drawCount = snapshot.modCount;
      this.hasTexture = snapshot.hasTexture;
      this.hasAuxTexture = snapshot.hasAuxTexture;
      this.hasColor = snapshot.hasColor;
      this.hasNormal = snapshot.hasNormal;
   }

   public final void beginQuads() {
      this.begin(7);
   }

   /**
    * Clears the attribute flags so a vertex only carries attributes whose setter was called after
    * this begin.
    */
   public final void begin(int mode) {
      if (this.building) {
         throw new IllegalStateException(StringConstants.stringTable[830]);
      } else {
         this.building = true;
         this.reset();
         this.drawMode = mode;
         this.hasNormal = false;
         this.hasColor = false;
         this.hasTexture = false;
         this.hasAuxTexture = false;
         this.colorLocked = false;
      }
   }

   public final void setTexture(double u, double v) {
      this.hasTexture = true;
      this.textureU = u;
      this.textureV = v;
   }

   public final void setAuxValue(int value) {
      this.hasAuxTexture = true;
      this.auxValue = value;
   }

   public final void setNormal(float x, float y, float z) {
      if (Config.isEnabled()) {
         VertexWriter writer;
         (writer = this.vertexWriter).normalX = x;
         writer.normalY = y;
         writer.normalZ = z;
      }

      this.hasNormal = true;
      // Each component is scaled by 127, truncated to a signed byte and stored in bytes 0, 1 and
      // 2; the normal (0, 1, -1) gives bytes 0, 127 and 129, packing to 0x817F00.
      this.normalPacked = (byte)((int)(x * 127.0F)) & 255 | ((byte)((int)(y * 127.0F)) & 255) << 8 | ((byte)((int)(z * 127.0F)) & 255) << 16;
   }

   private void setColorRgb(int red, int green, int blue) {
      // Alpha comes from the filter setting when a renderer filter is enabled; otherwise it is
      // 255. The client layer is read only once the start has made it: the loading screen draws
      // before the renderers it reaches exist.
      this.setColorRgba(red, green, blue,
            ClientContext.instance != null
                  && ClientContext.getInstance().modules != null
                  && ClientContext.getInstance().modules.integerFilter.selected
                  ? ((Integer)ClientContext.getInstance().modules.integerFilter.idFilterSetup.value).intValue() : 255);
   }

   public final void setColorRgb(int rgb) {
      this.setColorRgb(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
   }

   public final void setColorRgba(int red, int green, int blue, int alpha) {
      // Components are clamped to 0..255 after conversion, so setColor(1.2f, 0.5f, -0.1f) turns
      // 306, 127, -25 into 255, 127, 0.
      if (!this.colorLocked) {
         if (red > 255) {
            red = 255;
         }

         if (green > 255) {
            green = 255;
         }

         if (blue > 255) {
            blue = 255;
         }

         if (alpha > 255) {
            alpha = 255;
         }

         if (red < 0) {
            red = 0;
         }

         if (green < 0) {
            green = 0;
         }

         if (blue < 0) {
            blue = 0;
         }

         if (alpha < 0) {
            alpha = 0;
         }

         this.hasColor = true;
         // The packing follows the host byte order so that, when the int is stored in native
         // order, the bytes read red, green, blue, alpha, which is what the color pointer in
         // finish reads at byte 20.
         if (littleEndian) {
            this.colorValue = alpha << 24 | blue << 16 | green << 8 | red;
         } else {
            this.colorValue = red << 24 | green << 16 | blue << 8 | alpha;
         }

      }
   }

   public final void setColor(int rgb, int alpha) {
      this.setColorRgba(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
   }

   public final void setColor(float red, float green, float blue) {
      this.setColorRgb((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F));
   }

   public final void setColor(float red, float green, float blue, float alpha) {
      this.setColorRgba((int)(red * 255.0F), (int)(green * 255.0F), (int)(blue * 255.0F), (int)(alpha * 255.0F));
   }

   /**
    * setOffset replaces the offset and addOffset accumulates it; every later addVertex adds it to
    * x, y and z, and snapshotSorted adds it to the eye point.
    */
   public final void setOffset(double x, double y, double z) {
      this.offsetX = x;
      this.offsetY = y;
      this.offsetZ = z;
   }

   public final void addOffset(float x, float y, float z) {
      this.offsetX += (double)x;
      this.offsetY += (double)y;
      this.offsetZ += (double)z;
   }

   public final void addVertexWithTexture(double x, double y, double z, double u, double v) {
      this.setTexture(u, v);
      this.addVertex(x, y, z);
   }

   public final void addVertex(double x, double y, double z) {
      if (Config.isEnabled()) {
         VertexWriter.addVertex(this, x, y, z);
      } else {
         // Within 32 ints, four vertices, of the end the capacity doubles, so 65536 becomes 131072
         // once vertexIndex reaches 65504. vertexData is copied, but the native buffer is replaced
         // empty, which is enough because finish refills it from vertexData.
         if (this.autoFlush && this.vertexIndex >= this.capacity - 32) {
            Config.logInfo(StringConstants.stringTable[831] + this.capacity + StringConstants.stringTable[832] + (this.capacity << 1));
            this.capacity <<= 1;
            int[] grown = new int[this.capacity];
            System.arraycopy(this.vertexData, 0, grown, 0, this.vertexData.length);
            this.vertexData = grown;
            this.byteBuffer = DisplayListCache.createByteBuffer(this.capacity << 2);
            this.intBuffer = this.byteBuffer.asIntBuffer();
            this.floatBuffer = this.byteBuffer.asFloatBuffer();
            this.shortBuffer = this.byteBuffer.asShortBuffer();
            if (this.extraSlots != null) {
               // extraSlots keeps one entry per four ints of capacity, so it grows in step.
               Indexed[] grownSlots = new Indexed[this.capacity / 4];
               System.arraycopy(this.extraSlots, 0, grownSlots, 0, this.extraSlots.length);
               this.extraSlots = grownSlots;
            }
         }

         ++this.vertexCount;
         // Slots of attributes whose flag is off are left as they were.
         if (this.hasTexture) {
            this.vertexData[this.vertexIndex + 3] = Float.floatToRawIntBits((float)this.textureU);
            this.vertexData[this.vertexIndex + 4] = Float.floatToRawIntBits((float)this.textureV);
         }

         if (this.hasAuxTexture) {
            this.vertexData[this.vertexIndex + 7] = this.auxValue;
         }

         if (this.hasColor) {
            this.vertexData[this.vertexIndex + 5] = this.colorValue;
         }

         if (this.hasNormal) {
            this.vertexData[this.vertexIndex + 6] = this.normalPacked;
         }

         this.vertexData[this.vertexIndex] = Float.floatToRawIntBits((float)(x + this.offsetX));
         this.vertexData[this.vertexIndex + 1] = Float.floatToRawIntBits((float)(y + this.offsetY));
         this.vertexData[this.vertexIndex + 2] = Float.floatToRawIntBits((float)(z + this.offsetZ));
         this.vertexIndex += 8;
         ++this.drawCount;
         // With autoFlush off, a nearly full batch is drawn at a quad boundary instead of grown,
         // and building is set again so the caller can keep adding vertices without calling begin.
         if (!this.autoFlush && this.vertexCount % 4 == 0 && this.vertexIndex >= this.capacity - 32) {
            this.finish();
            this.building = true;
         }

      }
   }

   public final GrowableIntArray snapshotSorted(float x, float y, float z) {
      // An empty batch yields null and leaves vertexData untouched.
      if (this.vertexIndex <= 0) {
         return null;
      } else {
         int[] sorted = new int[this.vertexIndex];
         // Each queue entry is the int offset of one block of stride ints; the comparator reads
         // vertexData at those offsets and measures against the given point shifted by the current
         // offset.
         PriorityQueue queue = new PriorityQueue<>(this.vertexIndex, new QuadDepthComparator(this.vertexData, x + (float)this.offsetX, y + (float)this.offsetY, z + (float)this.offsetZ));
         // number of ints moved as one sorted entry
         int stride = 32;
         if (Config.isEnabled()) {
            // A block of 32 ints is four vertices of eight ints, one quad; Config changes the
            // block size.
            stride = 72;
         }

         // With stride 32 and 96 stored ints, offsets 0, 32 and 64 become three entries.
         for(int offset = 0; offset < this.vertexIndex; offset += stride) {
            queue.add(offset);
         }

         int target = 0;

         while(!queue.isEmpty()) {
            int source = (Integer)queue.remove();

            for(int i = 0; i < stride; ++i) {
               sorted[target + i] = this.vertexData[source + i];
            }

            target += stride;
         }

         // The sorted order is written back into this batch too, and the same array backs the
         // returned snapshot.
         System.arraycopy(sorted, 0, this.vertexData, 0, sorted.length);
         return new GrowableIntArray(sorted, this.vertexIndex, this.drawCount, this.hasTexture, this.hasAuxTexture, this.hasNormal, this.hasColor);
      }
   }

   /**
    * Returns the number of bytes the batch held, vertexIndex times 4, so four vertices give 128;
    * the batch is drawn only when drawCount is positive but is reset either way.
    */
   public final int finish() {
      if (Config.isEnabled()) {
         return VertexWriter.finish(this);
      } else if (!this.building) {
         throw new IllegalStateException(StringConstants.stringTable[829]);
      } else {
         // Cleared before drawing, which is why the autoFlush-off path in addVertex sets it again
         // after calling finish.
         this.building = false;
         if (this.drawCount > 0) {
            if (this.trackStats) {
               Config.dumpStats();
            }

            // Copies the vertex ints into native memory and limits the byte buffer to the bytes
            // just written.
            this.intBuffer.clear();
            this.intBuffer.put(this.vertexData, 0, this.vertexIndex);
            this.byteBuffer.position(0);
            this.byteBuffer.limit(this.vertexIndex << 2);
            if (this.hasTexture) {
               // Every pointer uses a 32-byte stride, one vertex; float position 3 is byte 12 for
               // texture coordinates, short position 14 is byte 28 for the aux value, and bytes 20
               // and 24 start the color and the normal.
               this.floatBuffer.position(3);
               GL11.glTexCoordPointer(2, 32, this.floatBuffer);
               GL11.glEnableClientState(32888);
            }

            if (this.hasAuxTexture) {
               // The aux coordinate pointer is set while GLState has lightmapTexture bound, and
               // cloudTexture is bound again afterwards; the disabling step below repeats this
               // switch.
               GLState.bindTexture(GLState.lightmapTexture);
               this.shortBuffer.position(14);
               GL11.glTexCoordPointer(2, 32, this.shortBuffer);
               GL11.glEnableClientState(32888);
               GLState.bindTexture(GLState.cloudTexture);
            }

            if (this.hasColor) {
               this.byteBuffer.position(20);
               GL11.glColorPointer(4, true, 32, this.byteBuffer);
               GL11.glEnableClientState(32886);
            }

            if (this.hasNormal) {
               this.byteBuffer.position(24);
               GL11.glNormalPointer(32, this.byteBuffer);
               GL11.glEnableClientState(32885);
            }

            this.floatBuffer.position(0);
            GL11.glVertexPointer(3, 32, this.floatBuffer);
            GL11.glEnableClientState(32884);
            // Draws drawCount vertices in the mode passed to begin, which is 7 when beginQuads was
            // used.
            GL11.glDrawArrays(this.drawMode, 0, this.drawCount);
            // Only the client states enabled above are disabled, so none stay on for other
            // drawing.
            GL11.glDisableClientState(32884);
            if (this.hasTexture) {
               GL11.glDisableClientState(32888);
            }

            if (this.hasAuxTexture) {
               GLState.bindTexture(GLState.lightmapTexture);
               GL11.glDisableClientState(32888);
               GLState.bindTexture(GLState.cloudTexture);
            }

            if (this.hasColor) {
               GL11.glDisableClientState(32886);
            }

            if (this.hasNormal) {
               GL11.glDisableClientState(32885);
            }
         }

         int byteCount = this.vertexIndex << 2;
         this.reset();
         return byteCount;
      }
   }

   /**
    * Attribute flags, current values and offsets stay; only the counters and the buffer position
    * go back to zero.
    */
   public final void reset() {
      this.drawCount = 0;
      this.byteBuffer.clear();
      this.vertexIndex = 0;
      this.vertexCount = 0;
   }
}
