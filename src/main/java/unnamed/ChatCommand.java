/*
 * Chat command that reports statistics from the two buffers on NetConnection.sharedInstance,
 * buffer and outBuffer. execute rejects senders that are AbstractCombatEntity instances with a
 * fixed message. For any other sender it picks a report from the first argument and sends each
 * result back through sender.registerListener as a PlainTextNode. With no argument, it sends the
 * sumCounts of both buffers. Known words select findMaxEntry, findBestEntry, a numbered entry or
 * sumValues of one buffer, and an unknown word is echoed after an error prefix.
 */
package unnamed;

public final class ChatCommand extends AbstractArgumentParser {
    private IndexedLabelTask server;
    private FlagsFloatsPacket packet;

    /**
     * Sends the entry's text when the lookup found one. A null tag yields the requested index
     * between two table strings, the same wording used when an argument cannot be parsed.
     */
    private static void sendItemInfo(ICommandSender sender, int index, IndexedTag tag) {
        if (tag != null) {
            sender.registerListener(new PlainTextNode(tag.toString()));
        } else {
            sender.registerListener(new PlainTextNode(StringConstants.stringTable[214] + index
                    + StringConstants2.constantStrings[146]));
        }
    }

    @Override
    public final String getCommandName() {
        return StringConstants2.constantStrings[139];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Senders of this type get only a fixed table message and no statistics.
        if (sender instanceof AbstractCombatEntity) {
            sender.registerListener(new PlainTextNode(StringConstants2.constantStrings[140]));
        } else {
            int itemIdOrSub;
            // A single-character first argument such as "x" is treated like no argument and also
            // gets the summary.
            if (args.length <= 0 || args[0].length() <= 1) {
                String resultLine;
                // The line is built as a label, buffer.sumCounts(), a second label, then
                // outBuffer.sumCounts().
                sender.registerListener(
                        new PlainTextNode((resultLine =
                                StringConstants2.constantStrings[154] + NetConnection.sharedInstance.buffer.sumCounts()) +
                                StringConstants2.constantStrings[155] +
                                NetConnection.sharedInstance.outBuffer.sumCounts())
                );
            } else if (StringConstants2.constantStrings[141].equals(args[0])) {
                sender.registerListener(new PlainTextNode(NetConnection.sharedInstance.buffer.findMaxEntry().toString()));
            } else if (StringConstants2.constantStrings[142].equals(args[0])) {
                sender.registerListener(new PlainTextNode(NetConnection.sharedInstance.outBuffer.findMaxEntry().toString()));
            } else if (StringConstants2.constantStrings[143].equals(args[0])) {
                sender.registerListener(new PlainTextNode(NetConnection.sharedInstance.buffer.findBestEntry().toString()));
            } else if (StringConstants2.constantStrings[144].equals(args[0])) {
                sender.registerListener(new PlainTextNode(NetConnection.sharedInstance.outBuffer.findBestEntry().toString()));
            } else if (StringConstants2.constantStrings[145].equals(args[0])) {
                // The lookup needs a non-empty second argument; without one a fixed table message
                // is sent instead.
                if (args.length > 1 && args[1].length() > 0) {
                    try {
                        // Surrounding spaces are trimmed first, so " 5 " parses to 5 and looks up
                        // entry 5 of buffer.
                        itemIdOrSub = Integer.parseInt(args[1].trim());
                        sendItemInfo(sender, itemIdOrSub, NetConnection.sharedInstance.buffer.getEntry(itemIdOrSub));
                    } catch (Exception e) {
                        sender.registerListener(new PlainTextNode(StringConstants.stringTable[214] + args[1] +
                                StringConstants2.constantStrings[146]));
                    }
                } else {
                    sender.registerListener(new PlainTextNode(StringConstants2.constantStrings[147]));
                }
            } else if (StringConstants2.constantStrings[148].equals(args[0])) {
                // Same checks and messages as the branch above, but the lookup reads outBuffer.
                if (args.length > 1 && args[1].length() > 0) {
                    try {
                        itemIdOrSub = Integer.parseInt(args[1].trim());
                        sendItemInfo(sender, itemIdOrSub, NetConnection.sharedInstance.outBuffer.getEntry(itemIdOrSub));
                    } catch (Exception e) {
                        sender.registerListener(new PlainTextNode(StringConstants.stringTable[214] + args[1] +
                                StringConstants2.constantStrings[146]));
                    }
                } else {
                    sender.registerListener(new PlainTextNode(StringConstants2.constantStrings[147]));
                }
            } else if (StringConstants2.constantStrings[149].equals(args[0])) {
                sender.registerListener(
                        new PlainTextNode(
                                StringConstants2.constantStrings[150] + NetConnection.sharedInstance.buffer.sumValues()
                        )
                );
            } else if (StringConstants2.constantStrings[151].equals(args[0])) {
                sender.registerListener(
                        new PlainTextNode(
                                StringConstants2.constantStrings[152] + NetConnection.sharedInstance.outBuffer.sumValues()
                        )
                );
            } else {
                // Any unmatched first argument is echoed back after a fixed prefix.
                sender.registerListener(new PlainTextNode(StringConstants2.constantStrings[153] + args[0]));
            }

        }
    }

    @Override
    public final String getCommandUsage() {
        return StringConstants2.constantStrings[89];
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 0;
    }
}
