package unnamed;

/**
 * The custom expressions a shader pack's properties define, in the order they were loaded.
 */
public class CustomExpressions {
   public final CustomExpression[] expressions;

   public CustomExpressions(CustomExpression[] expressions) {
      this.expressions = expressions;
   }
}
