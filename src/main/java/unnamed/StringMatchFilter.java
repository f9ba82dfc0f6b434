/*
 * A log-record comparator whose outcome depends only on whether the record has message text.
 */
package unnamed;

public final class StringMatchFilter extends OrderedComparator {
   private ActionHandler2 reader;
   private boolean acceptOnMatch;
   private static String ACCEPT_ON_MATCH_KEY = "AcceptOnMatch";
   private static String STRING_TO_MATCH_KEY = "StringToMatch";
   private Object matchTarget;
   private KeyCharPair matchMode;
   private ChunkEntryCache matchResult;
   private Object matchOptions;
   private String matchString;
   private SmokeParticle2 matchContext;

   public final int compare(LogRecord record) {
      String message;
      // throw null raises a NullPointerException, so only records whose message text is null reach
      // the return of 0.
      if ((message = record.getMessageText()) != null) {
         throw null;
      }

      return 0;
   }
}
