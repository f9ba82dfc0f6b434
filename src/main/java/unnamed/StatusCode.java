/*
 * Holds an int code and an optional payload and renders them as text from a string table. Codes -1
 * through 6 each map to a fixed entry, and code 0 also places the payload between two entries. Any
 * other code yields an empty string.
 */
package unnamed;

public final class StatusCode {
   private static int codeFive;
   private static int codeTwo;
   private RandomTickTimer timer;
   private static int codeThree;
   private static int codeZero;
   private static int codeNegOne;
   private static int codeFour;
   public int code;
   private CorridorPiece corridor;
   private static int codeOne;
   private DateLayout dateLayout;
   private SerializableProfile profile;
   public Object payload;
   private static int codeSix;
   private ScatterFeature feature;

   @Override
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      switch(this.code) {
      case -1:
         buffer.append(StringTable.entries[36]);
         break;
      case 0:
         // StringBuffer.append(Object) prints a null payload as null.
         buffer.append(StringTable.entries[37]).append(this.payload).append(StringTable2.entries[22]);
         break;
      case 1:
         buffer.append(StringTable.entries[38]);
         break;
      case 2:
         buffer.append(StringTable.entries[39]);
         break;
      case 3:
         buffer.append(StringTable.entries[40]);
         break;
      case 4:
         buffer.append(StringTable.entries[41]);
         break;
      case 5:
         buffer.append(StringTable.entries[42]);
         break;
      case 6:
         buffer.append(StringTable.entries[43]);
      }

      return buffer.toString();
   }

   static {
      codeNegOne = -1;
      codeZero = 0;
      codeOne = 1;
      codeTwo = 2;
      codeThree = 3;
      codeFour = 4;
      codeFive = 5;
      codeSix = 6;
   }
}
