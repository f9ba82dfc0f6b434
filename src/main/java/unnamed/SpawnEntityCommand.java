/*
 * Command that spawns an entity by type id, either at the sender's block or at given coordinates,
 * and can take a tag compound to set it up. Compounds nested under one key are spawned in turn and
 * mounted on the entity before them, forming a stack. Each failure is reported through logCommand
 * and stops the command without throwing. The exception is a call with no arguments, which throws
 * the usage message.
 */
package unnamed;

import java.util.List;

public final class SpawnEntityCommand extends AbstractArgumentParser {
    private LoggingContext senderLookup;
    private Command targetLookup;

    @Override
    public final String getCommandUsage() {
        return StringConstants2.constantStrings[487];
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public final String getCommandName() {
        return StringConstants2.constantStrings[486];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // With no type id there is nothing to spawn, so the usage message is thrown.
        if (args.length <= 0) {
            throw new FormattedMessageException3(StringConstants2.constantStrings[487]);
        }
        String typeId = args[0];
        // Defaults to the centre of the sender's block horizontally, without offsetting y: block
        // (10, 64, -3) gives (10.5, 64, -2.5).
        double x = sender.getBlockPosition().x + 0.5;
        double y = sender.getBlockPosition().y;
        double z = sender.getBlockPosition().z + 0.5;
        // Coordinates are read only when all three are present; with only one or two of them, the
        // defaults stay.
        if (args.length >= 4) {
            x = AbstractArgumentParser.parseRelativeDouble(sender, x, args[1]);
            y = AbstractArgumentParser.parseRelativeDouble(sender, y, args[2]);
            z = AbstractArgumentParser.parseRelativeDouble(sender, z, args[3]);
        }
        AbstractWorld world = sender.getCommandWorld();
        if (!world.blockExists((int) x, (int) y, (int) z)) {
            this.logCommand(sender, this, StringConstants2.constantStrings[488], new Object[0]);
            return;
        }
        NBTTagCompound nbttagcompound = new NBTTagCompound();
        boolean parsed = false;
        // Everything from index 4 onward is joined into tag text. A successful parse sets parsed,
        // which later skips the default spawn initialisation.
        if (args.length >= 5) {
            FluentNodeList nodeList = AbstractArgumentParser.parseNodes(sender, args, 4, false);
            try {
                Packet6 parsedTag = ValueParser2.parse(nodeList.getLabel());
                if (!(parsedTag instanceof NBTTagCompound)) {
                    this.logCommand(sender, this, StringConstants2.constantStrings[489], new Object[]{StringTable5.strings[881]});
                    return;
                }
                nbttagcompound = (NBTTagCompound) parsedTag;
                parsed = true;
            } catch (LoadException lengthException) {
                this.logCommand(sender, this, StringConstants2.constantStrings[489], new Object[]{lengthException.getMessage()});
                return;
            }
        }
        // The type id from args[0] is written into the compound last, so it replaces any id key in
        // the given tag.
        nbttagcompound.setString(Strings.strings[96], typeId);
        Entity rootEntity = EntityRegistry.createFromTag(nbttagcompound, world);
        if (rootEntity == null) {
            this.logCommand(sender, this, StringConstants2.constantStrings[490], new Object[0]);
            return;
        }
        rootEntity.setLocationAndAngles(x, y, z, rootEntity.rotationYaw, rootEntity.rotationPitch);
        // Default initial-spawn setup runs only for creature entities created without a
        // caller-supplied tag.
        if (!parsed && rootEntity instanceof CreatureEntity2) {
            ((CreatureEntity2) rootEntity).onInitialSpawn(null);
        }
        world.addEntity(rootEntity);
        Entity previousEntity = rootEntity;
        Entity currentEntity = rootEntity;
        NBTTagCompound currentTag = nbttagcompound;
        // Spawn each nested compound as an entity and mount it on the one before
        while (currentEntity != null && currentTag.hasKeyOfType(ClientStrings.stringTable[492], 10)) {
            currentTag = currentTag.getCompound(ClientStrings.stringTable[492]);
            currentEntity = EntityRegistry.createFromTag(currentTag, world);
            if (currentEntity != null) {
                currentEntity.setLocationAndAngles(x, y, z, currentEntity.rotationYaw, currentEntity.rotationPitch);
                world.addEntity(currentEntity);
                previousEntity.mountEntity(currentEntity);
            }
            previousEntity = currentEntity;
        }
        this.logCommand(sender, this, StringConstants2.constantStrings[491], new Object[0]);
    }

    @Override
    public final List tabComplete(String[] args) {
        // Only the first argument is completed, from registered entity names filtered by its
        // prefix; other positions return null.
        return args.length == 1 ? AbstractArgumentParser.filterIterableByPrefix(args, EntityRegistry.getNames()) : null;
    }
}
