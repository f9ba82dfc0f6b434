/*
 * Applies incoming log records to per-connection state made of the current statement text, a label
 * and a row list, and releases that state on close. restore reads the record's message, properties
 * and stack names. It then either hands them to observable with lazily built metadata items, or
 * updates pool info, disposes the properties and switches on the record's terminal code to clear
 * or replace the state. The closed flag is set once by close, checked first by restore, and also
 * decides whether SQL errors get reported.
 */
package unnamed;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public final class ConnectionHandler extends Object {
   private String statement;
   private Object settings;
   private String url;
   private boolean closed;
   private ArrayList rows;
   private int count;
   private Connection connection;
   private String user;
   private String label;
   private ArrayList items;

   /**
    * The first branch runs only when a statement is held, metadata caching is on and the message
    * differs from table entry 46; items are built once and reused by later calls.
    */
   public void restore(LogRecord record) {
      String formattedMessage = record.getFormattedMessage();
      int flagIndex = 1;
      byte valueIndex = 10;
      String threadName = record.getThreadName();
      Object[] properties = record.copyProperties();
      int checkIndex = 9;
      String messageText = record.getMessageText();
      Object[] stackNames = record.getStackNames();
      int nameIndex = 5;
      if (this.closed) {
         throwClosed();
      }

      try {
         if (this.statement != null && this.settings.debuggerOptions.isCacheResultSetMetaData() && !formattedMessage.equals(JndiStrings.stringTable[46])) {
            if (this.items == null) {
               this.items = this.messages(this.statement);
            }

            this.observable(this.generate(), this.statement, stackNames, properties, messageText, threadName, this.items, formattedMessage, this.label, this.rows);
         } else {
            ConversionSettings.setTypeConversion(this.closed);
            if (formattedMessage.equals(JndiStrings.stringTable[46])) {
               if (!(Boolean)properties[2] && this.statement != null) {
                  // A null property at index 10 is passed on as an empty string, so setPoolInfo
                  // never gets null for that argument.
                  this.setPoolInfo(this.statement, (Boolean)properties[flagIndex], properties[valueIndex] == null ? "" : properties[valueIndex].toString(), (Boolean)properties[5], (String)properties[4]);
               }
            } else {
               record.dispose(properties);
            }

            // Terminal codes other than 5, 12 and 15 leave statement, label and rows unchanged.
            switch(record.getTerminal()) {
            case (short)5:
               this.label = null;
               this.rows = null;
               this.statement = null;
               break;
            case (short)12:
               String newStatement = (String)stackNames[nameIndex];
               this.statement = newStatement;
               if (this.items == null && this.settings.debuggerOptions.isCacheResultSetMetaData()) {
                  this.messages(newStatement);
               }

               // Here valueIndex and checkIndex are passed as the plain numbers 10 and 9, not used
               // as indices.
               this.observable(this.generate(), valueIndex, checkIndex, messageText, 0, record.getSource(), this.statement);
               break;
            case (short)15:
               // Code 15 sets label and rows together, just as code 5 clears them together.
               this.label = (String)stackNames[nameIndex];
               this.rows = (ArrayList)stackNames[6];
            }
         }
      } catch (SQLException e) {
         // Once closed, SQL errors are dropped silently; otherwise they are printed to stderr when
         // no handler is registered, else passed to the handler with the message and table entry
         // 5.
         if (!this.closed) {
            if (HandlerInfo.getStdErrHandler() == null) {
               e.printStackTrace();
            } else {
               HandlerInfo.getStdErrHandler().display(HandlerInfo.getSqlExceptionErrorCode(), 1, new String[]{e.getMessage(), JndiStrings.stringTable[nameIndex]});
            }
         }
      }
   }

   public void close() {
      // The guard makes close idempotent, so later calls and the one from finalize do nothing.
      if (!this.closed) {
         this.closed = true;
         this.statement = null;
         this.settings = null;
         this.connection = null;
         this.label = null;
         this.user = null;
         this.rows = null;
         this.settings = null;
         this.url = null;
      }
   }

   public void finalize() {
      this.close();
   }
}
