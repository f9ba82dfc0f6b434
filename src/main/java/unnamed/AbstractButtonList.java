package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.lwjgl.input.Mouse;

/**
 * The emote wheel: the emotes (Emote.emotes) laid out as the sectors of a ring
 * (CooldownWidget), eight at a time; turning the mouse wheel shows the next eight. ticks counts
 * the ticks since it opened; the sectors fade in over the first ten. A click on an emote's sector
 * plays it and sends it to the online service (UuidIndexPacket), which passes it on to the other
 * players.
 */
public class AbstractButtonList extends WidgetScreen {
    public float ticks;
    private int page;
    private List<CooldownWidget> sectors = new ArrayList<CooldownWidget>();

    @Override
    public void initGui() {
        this.sectors.clear();
        for (int i = 0; i < 8; ++i) {
            int index = this.page * 8 + i;
            Binding icon = null;
            if (index < Emote.emotes.size()) {
                Emote emote = Emote.emotes.get(index).get();
                icon = new Binding(emote, emote.name, emote.unlocalizedName);
            }
            this.sectors.add(new CooldownWidget(this, i, icon));
        }
    }

    @Override
    public void update() {
        ++this.ticks;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (CooldownWidget sector : this.sectors) {
            sector.onHover(mouseX, mouseY, true);
        }
    }

    @Override
    public void handleMouseInput() {
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            int pages = (Emote.emotes.size() + 7) / 8;
            this.page = (this.page + (wheel < 0 ? 1 : pages - 1)) % pages;
            this.initGui();
        }
        super.handleMouseInput();
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        for (int i = 0; i < this.sectors.size(); ++i) {
            int index = this.page * 8 + i;
            if (mouseButton == 0 && index < Emote.emotes.size() && this.sectors.get(i).isMouseOverSector(mouseX, mouseY)) {
                UUID self = this.minecraft.profile.toGameProfile().getId();
                Emote.play(self, index);
                UuidIndexPacket packet = new UuidIndexPacket();
                packet.id = self;
                packet.index = index;
                ClientContext.getInstance().connection.sendPacket(packet);
                this.minecraft.displayScreen((WidgetScreen) null);
                return;
            }
        }
    }
}
