/*
 * Turns a MapData into small byte packets, one per encodeNext call: a two-byte header first, then
 * every fifth call a marker list, and otherwise one column of color bytes. startOffsets and
 * endOffsets hold the row range still to send for each column. A column drops to -1 once sent, and
 * a call that lands on such a column returns null.
 */
package unnamed;

import java.util.Collection;

public final class DeltaEncoder
{
   public AbstractCombatEntity   entries;
   private WebBlock         config;
   private MapData               source;
   public int                    lightLevel;
   private CompoundFilter   encoderState;
   private byte[]                lastEncoded;
   private int                   sequence;
   private MapData cursor;
   private SwarmMob stats;
   private int                   resendCountdown;
   public int[]                  startOffsets;
   private boolean               headerSent;
   public int[]                  endOffsets;

   public DeltaEncoder(MapData source, AbstractCombatEntity entries)
   {
       this.source = source;
      // There is one slot per column of a 128-wide grid, and each range starts as rows 0 to 127,
      // so every column is pending at first.
      this.startOffsets = new int[128];
      this.endOffsets = new int[128];
      this.entries = entries;

      for (int i = 0; i < this.startOffsets.length; ++i)
      {
         this.startOffsets[i] = 0;
         this.endOffsets[i] = 127;
      }
   }

   public final byte[] encodeNext(ItemStack stack)
   {
      // the first packet only carries the scale
      if (!this.headerSent)
      {
         byte[] header = new byte[] {2, this.source.scale};
         this.headerSent = true;
         return header;
      }
      else
      {
         // every fifth call the markers are sent, unless they are unchanged
         if (--this.resendCountdown < 0)
         {
            // The countdown starts at 0, so the first call after the header sends markers;
            // resetting to 4 lets four calls pass before it goes below zero again.
            this.resendCountdown = 4;
            byte[] markerData = new byte[this.source.markers.size() * 3 + 1];
            markerData[0] = 1;
            int index = 0;

            for (Cell marker : (Collection<Cell>) this.source.markers.values())
            {
               // Each marker takes three bytes after the leading type byte 1; flagA fills the high
               // nibble and the low four bits of flagD fill the low one, so flagA 2 and flagD 3
               // give 0x23.
               markerData[index * 3 + 1] = (byte)(marker.flagA << 4 | marker.flagD & 15);
               markerData[index * 3 + 2] = marker.flagB;
               markerData[index * 3 + 3] = marker.flagC;
               ++index;
            }

            // Identical markers are still sent when the stack reports capabilities, and no
            // previous packet, a length change or any differing byte forces a send; a skipped
            // marker packet falls through to a column packet in the same call.
            boolean skipUpdate = !stack.hasCapabilities();

            label60:
            {
               if (this.lastEncoded != null && this.lastEncoded.length == markerData.length)
               {
                  for (int i = 0; i < markerData.length; ++i)
                  {
                     if (markerData[i] != this.lastEncoded[i])
                     {
                        skipUpdate = false;
                        break label60;
                     }
                  }

                  break label60;
               }

               skipUpdate = false;
            }

            if (!skipUpdate)
            {
               this.lastEncoded = markerData;
               return markerData;
            }
         }

         for (int attempt = 0; attempt < 1; ++attempt)
         {
            // columns are visited in a scattered order
            int column = this.sequence++ * 11 % 128;

            // Because 11 and 128 share no factor, 128 calls visit each column once: 0, 11, 22, and
            // so on, with 132 wrapping to 4.
            if (this.startOffsets[column] >= 0)
            {
               int length = this.endOffsets[column] - this.startOffsets[column] + 1;
               int start = this.startOffsets[column];
               byte[] data = new byte[length + 3];
               data[0] = 0;
               data[1] = (byte)column;
               data[2] = (byte)start;

               for (int i = 0; i < data.length - 3; ++i)
               {
                  // Colors are stored row by row, 128 per row, so start 0, i 2 and column 5 read
                  // index (2 << 7) + 5 = 261.
                  data[i + 3] = this.source.colors[(i + start << 7) + column];
               }

               this.endOffsets[column] = -1;
               this.startOffsets[column] = -1;
               return data;
            }
         }

         return null;
      }
   }
}
