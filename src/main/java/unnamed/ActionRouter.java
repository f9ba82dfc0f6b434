/*
 * Binds an owner to a uniform delegate chosen by the entry kind, then forwards program changes and
 * dispatch calls to it. The constructor and dispatch both map the kind's ordinal through the same
 * switch map. Because of that, the casts in dispatch always match the delegate type the
 * constructor built.
 */
package unnamed;

public final class ActionRouter
{
   public Argument owner;
   
   private EntryKind kind;
   
   private Object session;
   
   private ShaderUniform delegate;
   
   private String label;
   
   public ActionRouter(final String label, final EntryKind kind, final Argument owner)
   {
      // The kind is assigned inside the switch expression, so it is stored before the lookup. The
      // message below can therefore include it.
      switch (ActionSwitchMap3.switchMap[(this.kind = kind).ordinal()])
      {
         case 1:
            // Cases 1 and 2 both build an IntUniform; case 3 builds a float option.
            this.delegate = new IntUniform(label);
         break;
         case 2:
            this.delegate = new IntUniform(label);
         break;
         case 3:
            this.delegate = new ResettableFloatOption(label);
         
         break;
         default:
            // An unmapped kind throws before the owner is set, so no router exists without a
            // delegate.
            throw new RuntimeException(LiteralStrings.strings[904] + this.kind);
      }
      this.owner = owner;
   }
   
   public final void advance(final int program)
   {
      this.delegate.setProgram(program);
   }
   
   public final void dispatch()
   {
      switch (ActionSwitchMap3.switchMap[this.kind.ordinal()])
      {
         case 1:
            // Case 1 treats the owner as a Toggleable; cases 2 and 3 treat it as an Expression.
            EntryKind.dispatchAction((Toggleable)this.owner, (IntUniform)this.delegate);
         
         break;
         case 2:
            EntryKind.dispatchAction((Expression)this.owner, (IntUniform)this.delegate);
         
         break;
         case 3:
            EntryKind.dispatchAction((Expression)this.owner, (ResettableFloatOption)this.delegate);
         
         break;
         default:
            throw new RuntimeException(LiteralStrings.strings[904] + this.kind);
      }
   }
}
