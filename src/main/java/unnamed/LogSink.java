/*
 * A single-method callback that receives a sender, a command, an int of flags, a message and
 * variable arguments.
 */
package unnamed;

public interface LogSink {
   void log(ICommandSender sender, Command2 command, int flags, String message, Object... args);
}
