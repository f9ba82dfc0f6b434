package unnamed;

/**
 * The kinds of token an expression is split into. A token starts with one of its kind's first
 * characters and goes on while the characters that follow are among its kind's chars; the
 * punctuation kinds are always one character long.
 */
public enum TokenType {
   IDENTIFIER(TokenType.LETTERS + "_", TokenType.LETTERS + TokenType.DIGITS + "_."),
   NUMBER(TokenType.DIGITS + ".", TokenType.DIGITS + "."),
   OPERATOR("+-*/%!&|<>=", "&|="),
   COMMA(",", ""),
   LPAREN("(", ""),
   RPAREN(")", "");

   private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
   private static final String DIGITS = "0123456789";
   public final String firstChars;
   public final String chars;

   private TokenType(String firstChars, String chars) {
      this.firstChars = firstChars;
      this.chars = chars;
   }

   /**
    * The kind of token that can start with the character, or null for none.
    */
   public static TokenType forChar(char c) {
      for (TokenType type : values()) {
         if (type.firstChars.indexOf(c) >= 0) {
            return type;
         }
      }
      return null;
   }
}
