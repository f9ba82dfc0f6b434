/*
 * Routes a line of command text to a registered handler and reports the outcome to the sender as
 * red text. register files each handler in a set and under its name and aliases in a name map, so
 * it must run before the other methods can find anything. countMatching trims the line, strips a
 * leading prefix, takes the first token as the name and the rest as arguments, then runs the
 * handler once, or once per matched player when an argument is a multi-target selector, and
 * returns how many runs succeeded. listMatching and listAll serve completion and listing from the
 * same two collections.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandRegistry implements NameLookupRegistry {
    /**
     * Holds each registered handler once, however many names point at it; listAll reads from here.
     */
    private Set handlers;
    private static Logger logger;
    /**
     * Maps primary names and aliases to their handler; dispatch and completion both look up here.
     */
    private Map handlersByName;
    private Object fallbackHandler;
    /**
     * The result is the number of handler runs that finished without throwing: 0 for an unknown
     * name, a denied sender or a failure, and up to the number of matched players for a selector.
     */
    @Override
    public final int countMatching(final ICommandSender iCommandSender, final String s) {
        int executed = 0;
        String command;
        // The prefix is dropped whole, whatever its length (it stands in a table that did not come
        // with the code).
        if ((command = s.trim()).startsWith(Strings.values[92])) {
            command = command.substring(Strings.values[92].length());
        }
        final String[] split;
        // The name is the first token after splitting on the pattern in Strings.values[113]; the
        // remaining tokens become the arguments.
        final String name = (split = command.split(Strings.values[113]))[0];
        final String[] args = withoutFirst(split);
        // An unknown name leaves this null; the check below throws inside the try, so the sender
        // still gets a message rather than an escaping exception.
        final Command2 nullableMember = (Command2) this.handlersByName.get(name);
        final Command2 wrappedNode = nullableMember;
        final String[] selectorArgs = args;
        final Command2 selectorNode = nullableMember;
        int selectorIndex;
        // index of the first argument that is a player selector, or -1
        findSelector: {
            if (nullableMember != null) {
                for (int i = 0; i < selectorArgs.length; ++i) {
                    // Only positions the handler declares as player names count, and only the
                    // first such selector is expanded; any later selector is passed on as typed.
                    if (selectorNode.isPlayerNameArg(selectorArgs, i) && ArgumentMatcher.isMultiTarget(selectorArgs[i])) {
                        selectorIndex = i;
                        break findSelector;
                    }
                }
            }
            selectorIndex = -1;
        }
        final int n = selectorIndex;
        try {
            if (wrappedNode == null) {
                throw new LocalizedException();
            }
            if (wrappedNode.canUse(iCommandSender)) {
                if (n >= 0) {
                    // Each matched player's name is written into the selector slot in turn and the
                    // handler runs once per name; a MessageArgsException for one player is
                    // reported and the loop goes on, so three matches with one failure return 2.
                    final ServerPlayer[] players = ArgumentMatcher.matchAll(iCommandSender, args[n]);
                    final String original = args[n];
                    for (final ServerPlayer serverPlayer : players) {
                        args[n] = serverPlayer.getName();
                        try {
                            wrappedNode.execute(iCommandSender, args);
                            ++executed;
                        }
                        catch (MessageArgsException ex) {
                            final String message = ex.getMessage();
                            final MessageArgsException error = ex;
                            final FormattedText text;
                            (text = new FormattedText(message, error.args)).getStyle().setColor(Action2.RED);
                            iCommandSender.registerListener(text);
                        }
                    }
                    // Puts the selector text back after the loop; an exception other than
                    // MessageArgsException skips this line and is handled by the outer catches.
                    args[n] = original;
                }
                else {
                    try {
                        wrappedNode.execute(iCommandSender, args);
                        ++executed;
                    }
                    catch (MessageArgsException ex) {
                        final String message = ex.getMessage();
                        final MessageArgsException error = ex;
                        final FormattedText text;
                        (text = new FormattedText(message, error.args)).getStyle().setColor(Action2.RED);
                        iCommandSender.registerListener(text);
                    }
                }
            }
            else {
                // The sender may not use this handler, so nothing runs and the count stays 0.
                final FormattedText text;
                (text = new FormattedText(CrashMessages.messages[789])).getStyle().setColor(Action2.RED);
                iCommandSender.registerListener(text);
            }
        }
        catch (FormattedMessageException ex) {
            // The exception's own message and arguments are nested as the single argument of
            // message 790.
            final String string = CrashMessages.messages[790];
            final Object[] formatArgs = new Object[1];
            final String message = ex.getMessage();
            final FormattedMessageException error = ex;
            formatArgs[0] = new FormattedText(message, error.args);
            final FormattedText text;
            (text = new FormattedText(string, formatArgs)).getStyle().setColor(Action2.RED);
            iCommandSender.registerListener(text);
        }
        catch (MessageArgsException ex) {
            final String message = ex.getMessage();
            final MessageArgsException error = ex;
            final FormattedText text;
            (text = new FormattedText(message, error.args)).getStyle().setColor(Action2.RED);
            iCommandSender.registerListener(text);
        }
        catch (Throwable t) {
            // Anything else is shown to the sender as a generic message and logged with the
            // command text and the stack trace; runs already counted are still returned.
            final FormattedText text;
            (text = new FormattedText(CrashMessages.messages[791])).getStyle().setColor(Action2.RED);
            iCommandSender.registerListener(text);
            logger.error(CrashMessages.messages[792] + command + Strings.values[213], t);
        }
        return executed;
    }
    /**
     * Copies every element after the first; a one-element array gives an empty one, and an empty
     * array throws NegativeArraySizeException.
     */
    private static String[] withoutFirst(final String[] array) {
        final String[] rest = new String[array.length - 1];
        for (int i = 1; i < array.length; ++i) {
            rest[i - 1] = array[i];
        }
        return rest;
    }
    /**
     * Handlers come from the set, not the name map, so a handler with aliases is listed once;
     * order follows HashSet iteration.
     */
    @Override
    public final List listAll(final ICommandSender iCommandSender) {
        final ArrayList<Command2> list = new ArrayList<Command2>();
        for (final Command2 next : (Set<Command2>) this.handlers) {
            final Command2 wrappedNode;
            if ((wrappedNode = next).canUse(iCommandSender)) {
                list.add(wrappedNode);
            }
        }
        return list;
    }
    /**
     * Hands out the live name map itself, so a caller's changes affect dispatch and completion.
     */
    @Override
    public final Map getLookup() {
        return this.handlersByName;
    }
    public CommandRegistry() {
        this.handlersByName = new HashMap();
        this.handlers = new HashSet();
    }
    /**
     * The -1 limit keeps trailing empty tokens, so input ending in the separator has at least two
     * tokens and goes to the handler's own completion with an empty last argument. With one token,
     * every name or alias matched by AbstractArgumentParser.startsWithIgnoreCase and usable by the
     * sender is offered. An unknown name followed by arguments returns null, not an empty list.
     */
    @Override
    public final List listMatching(final ICommandSender iCommandSender, final String s) {
        final String[] split;
        final String name = (split = s.split(Strings.values[113], -1))[0];
        if (split.length == 1) {
            final ArrayList<String> list = new ArrayList<String>();
            for (final Map.Entry next : (Set<Map.Entry>) this.handlersByName.entrySet()) {
                if (AbstractArgumentParser.startsWithIgnoreCase(name, (String) next.getKey()) && ((Command2) next.getValue()).canUse(iCommandSender)) {
                    list.add((String) next.getKey());
                }
            }
            return list;
        }
        if (split.length > 1) {
            final Command2 wrappedNode;
            if ((wrappedNode = (Command2) this.handlersByName.get(name)) != null) {
                return wrappedNode.tabComplete(withoutFirst(split));
            }
        }
        return null;
    }
    /**
     * The primary name always takes its key, replacing whatever held it. An alias is skipped only
     * when its key already holds a handler whose primary name is that key: if handler A named x
     * exists, an alias x on B is dropped, but an alias key held by another handler's alias is
     * overwritten. Returns its argument.
     */
    public final Command2 register(final Command2 obj) {
        final List aliases = obj.getAliases();
        this.handlersByName.put(obj.getCommandName(), obj);
        this.handlers.add(obj);
        if (aliases != null) {
            for (final String s : (List<String>) aliases) {
                final Command2 wrappedNode;
                if ((wrappedNode = (Command2) this.handlersByName.get(s)) != null && wrappedNode.getCommandName().equals(s)) {
                    continue;
                }
                this.handlersByName.put(s, obj);
            }
        }
        return obj;
    }
    static {
        CommandRegistry.logger = LogManager.getLogger();
    }
}
