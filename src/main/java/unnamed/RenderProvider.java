package unnamed;

/**
 * A logging target that formats the stack traces of the events it takes itself.
 */
public interface RenderProvider {
   /**
    * The formatter for stack traces, or null to use plain stack-trace lines.
    */
   ThrowableFormatter getFormatter();
}
