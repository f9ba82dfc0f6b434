/*
 * Sign tile holding four text lines, an edit cursor and an editable flag; lines are loaded from a
 * compound tag, written back under four keys and copied into an update packet.
 */
package unnamed;

public class SignBlock extends WorldTileEntity {
    public boolean editable;
    private PlantGenerator tileData;
    private MailSession editor;
    public AbstractCombatEntity editingPlayer;
    private Object lineHandler;
    public int editLine;
    public String[] lines;
    private ItemSet lineFormat;

    @Override
    public final Packet2 getUpdatePacket() {
        // Copies the four lines so the packet gets its own array rather than the live one.
        String[] ss = new String[4];
        System.arraycopy(this.lines, 0, ss, 0, 4);
        return new SignUpdate(this.posX, this.posY, this.posZ, ss);
    }

    public SignBlock() {
        this.lines = new String[]{StringTable2.entries[3], StringTable2.entries[3], StringTable2.entries[3], StringTable2.entries[3]};
        this.editLine = -1;
        this.editable = true;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
        // Turning editing off also drops the editing player reference.
        if (!editable) {
            this.editingPlayer = null;
        }

    }

    @Override
    public final void readFromNBT(NBTTagCompound compound) {
        // Signs read from a tag start locked against editing.
        this.editable = false;
        super.readFromNBT(compound);

        for(int i = 0; i < 4; ++i) {
            // Keys are the shared prefix followed by 1 to 4; lines over 15 characters are cut to
            // their first 15.
            this.lines[i] = compound.getString(StringTable2.entries[648] + (i + 1));
            if (this.lines[i].length() > 15) {
                String[] lineArray = this.lines;
                lineArray[i] = lineArray[i].substring(0, 15);
            }
        }

    }

    @Override
    public final void updateLighting(NBTTagCompound compound) {
        super.updateLighting(compound);
        compound.setString(StringTable3.literals[924], this.lines[0]);
        compound.setString(StringTable3.literals[925], this.lines[1]);
        compound.setString(StringTable3.literals[926], this.lines[2]);
        compound.setString(StringTable3.literals[927], this.lines[3]);
    }
}
