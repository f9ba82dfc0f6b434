/*
 * Acts as a command sender whose stored command text, fileName, is counted by the server's command
 * manager into errorCount, and which keeps the last message it received in writer.
 * registerListener stamps each incoming message with the current date and then calls the
 * subclass's roll(). saveToNbt and loadFromNbt use the same keys, so the two must change together.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractRollingLog implements ICommandSender
{
    /**
     * Holds the last received message with its timestamp prefix; it is null until registerListener
     * runs or loadFromNbt finds a saved value.
     */
    public FluentNodeList writer;
    public String fileName;
    private ReflectiveInstantiator rollingPolicy;
    private GeneralUtils currentFile;
    private GeneralUtils backupFile;
    private static SimpleDateFormat dateFormat;
    /**
     * Starts true, and loadFromNbt is the only code that changes it; while it is false,
     * registerListener drops incoming messages.
     */
    private boolean enabled;
    public int errorCount;
    public String pathOrHeader;
    
    public AbstractRollingLog() {
        this.writer = null;
        this.enabled = true;
        this.fileName = Strings.values[3];
        this.pathOrHeader = Strings.values[917];
    }
    
    public void setFileName(final String par1Str) {
        this.fileName = par1Str;
    }
    
    @Override
    public final boolean checkAccess(final int permissionLevel, final String commandName) {
        // Levels 0 to 2 are granted for any commandName, and level 3 and above are refused.
        return permissionLevel <= 2;
    }
    
    @Override
    public final FluentNodeList getListener() {
        return new PlainTextNode(this.pathOrHeader);
    }
    
    @Override
    public final String getChannelName() {
        return this.pathOrHeader;
    }
    
    @Override
    public final void registerListener(final FluentNodeList event) {
        if (this.enabled && this.getCommandWorld() != null && !this.getCommandWorld().isRemote) {
            // The date is formatted when the message arrives and placed between two fixed text
            // pieces, with the message appended after them, so roll() sees the new writer.
            this.writer = new PlainTextNode(Strings.values[726] + AbstractRollingLog.dateFormat.format(new Date()) + Strings.values[677]).concat(event);
            this.roll();
        }
    }
    
    public abstract void roll();
    
    public abstract void write(final ByteBuf p0);
    
    public abstract int countErrors();
    
    public final void prepare(final AbstractWorld par1World) {
        if (par1World.isRemote) {
            this.errorCount = 0;
        }
        final MinecraftServer context;
        // Without a current MinecraftServer, the count resets to 0. Otherwise, the policy's result
        // for fileName replaces it.
        if ((context = MinecraftServer.getServer()) != null) {
            this.errorCount = context.commandManager.countMatching(this, this.fileName);
        }
        else {
            this.errorCount = 0;
        }
    }
    
    public final void saveToNbt(final NBTTagCompound par1NBTTagCompound) {
        par1NBTTagCompound.setString(LiteralStrings.strings[76], this.fileName);
        par1NBTTagCompound.setInteger(LiteralStrings.strings[77], this.errorCount);
        par1NBTTagCompound.setString(Strings.values[945], this.pathOrHeader);
        if (this.writer != null) {
            // writer is saved only when it is set, which matches the conditional read in
            // loadFromNbt.
            par1NBTTagCompound.setString(LiteralStrings.strings[78], TreeNodeJsonAdapter.toJson(this.writer));
        }
        par1NBTTagCompound.setBoolean(LiteralStrings.strings[79], this.enabled);
    }
    
    public final void loadFromNbt(final NBTTagCompound par1NBTTagCompound) {
        this.fileName = par1NBTTagCompound.getString(LiteralStrings.strings[76]);
        this.errorCount = par1NBTTagCompound.getInt(LiteralStrings.strings[77]);
        // In NBT, tag type 8 is a string and type 1 is a byte. A missing key or a key of another
        // type leaves the current value, so older saves keep the constructor defaults.
        if (par1NBTTagCompound.hasKeyOfType(Strings.values[945], 8)) {
            this.pathOrHeader = par1NBTTagCompound.getString(Strings.values[945]);
        }
        if (par1NBTTagCompound.hasKeyOfType(LiteralStrings.strings[78], 8)) {
            this.writer = TreeNodeJsonAdapter.fromJson(par1NBTTagCompound.getString(LiteralStrings.strings[78]));
        }
        if (par1NBTTagCompound.hasKeyOfType(LiteralStrings.strings[79], 1)) {
            this.enabled = par1NBTTagCompound.getBoolean(LiteralStrings.strings[79]);
        }
    }
    
    static {
        // The formatter is built once when the class loads and is shared by every instance.
        AbstractRollingLog.dateFormat = new SimpleDateFormat(LiteralStrings.strings[80]);
    }
}
