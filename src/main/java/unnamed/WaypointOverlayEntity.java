/*
 * An entity that holds a list of Waypoint2 entries and re-sorts it into descending natural order
 * on every update. It ignores frustum culling, renders at full brightness, and stores nothing in
 * NBT.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.PipeStatus;

import java.util.ArrayList;
import java.util.Collections;

public class WaypointOverlayEntity extends Entity {

    /**
     * Between updates, added entries may be out of order until the next onUpdate sorts them.
     */
    public ArrayList<Waypoint2> entries;
    private ResourceLocation renderer;
    private boolean enabled;
    private PipeStatus status;
    private MinecraftServer scrollHelper;
    private ManagedBeanInfo footer;
    private LabelWidget3 header;
    private Waypoint2 selected;

    public WaypointOverlayEntity(AbstractWorld world) {
        super(world);
        entries = new ArrayList<>();
        // Skipping the frustum check, along with isInRangeToRender3d always returning true, keeps this
        // entity from being culled.
        ignoreFrustumCheck = true;
    }

    /**
     * Because nothing is read here or written in writeEntityToNBT, the entries do not persist.
     */
    @Override
    public final void readEntityFromNBT(NBTTagCompound event) {
    }

    @Override
    public final void entityInit() {
    }

    @Override
    public final boolean isInRangeToRender3d(double x, double y, double z) {
        return true;
    }

    @Override
    public final float getBrightness(float delta) {
        return 1.0F;
    }

    // Always rendered at full brightness
    @Override
    public final int getBrightnessForRender(float delta) {
        return 0xf000f0;
    }

    @Override
    public final void writeEntityToNBT(NBTTagCompound event) {
    }

    @Override
    public final void onUpdate() {
        // This needs Waypoint2 instances to be mutually comparable. Otherwise the sort throws
        // ClassCastException.
        Collections.sort(entries, Collections.reverseOrder());
    }

    public final void addEntry(Waypoint2 i) {
        entries.add(i);
    }

    public final void removeEntry(Waypoint2 i) {
        // Removes the first equal element, and does nothing if none matches.
        entries.remove(i);
    }
}
