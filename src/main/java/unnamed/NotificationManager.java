/*
 * Keeps a stack of timed notifications drawn at the right edge of the screen and animates them.
 * addNotification builds a MazeTile, gives every existing tile a new target at a smaller y, and
 * then appends the new one. Each tick, updateNotifications moves tiles toward their targets and
 * drops expired ones, retargeting the tiles above them. Each render, renderNotifications draws
 * every tile's background, optional icon, progress bar and label. All three methods share the
 * notifications list, which is ordered oldest first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class NotificationManager extends Widget2 {
    private List<MazeTile> notifications;

    /**
     * For each tile, left is the target y (-1 means at rest), right is the current y and depth
     * counts the ticks since the move began.
     */
    public final void updateNotifications(TickEvent event) {
        Iterator<MazeTile> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            MazeTile notification = iterator.next();
            // slide towards the target position, speeding up with every tick
            if (notification.left != -1) {
                notification.depth++;
                // Speed grows as depth squared over 35, so depth 5 gives 5*1/7 ≈ 0.71 and depth 10
                // gives 10*2/7 ≈ 2.86.
                float speed = (notification.depth * (notification.depth / 5f)) / 7f;
                if (notification.right > notification.left) {
                    // If the step would pass the target, the tile snaps onto it and is marked at
                    // rest instead of overshooting.
                    if (notification.right - speed < notification.left) {
                        notification.right = notification.left;
                        notification.left = -1;
                    } else {
                        notification.right -= speed;
                    }
                } else if (notification.right < notification.left) {
                    if (notification.right + speed > notification.left) {
                        notification.right = notification.left;
                        notification.left = -1;
                    } else {
                        notification.right += speed;
                    }
                } else if (notification.right == notification.left) {
                    notification.left = -1;
                }
            }
            // expired: let the notifications above move down into its place
            if ((notification.createdAt + notification.stamp) - System.currentTimeMillis() <= 0) {
                // Each notification above the expired one, newest first, targets the position of
                // the one handled before it, starting with the expired one's.
                int right = notification.right;
                for (int i = notifications.size() - 1; i >= 0; i--) {
                    MazeTile perNotification = notifications.get(i);
                    // Only tiles above the expired one move, so a one-slot gap closes; for
                    // example, with the expired tile at 178 and others at 156 and 134, those two
                    // get targets 178 and 156.
                    if (perNotification.right < notification.right) {
                        perNotification.depth = 0;
                        perNotification.left = right;
                        right = perNotification.right;
                    }
                }
                // Removal goes through the iterator so the outer loop stays valid; the indexed
                // reads above do not change the list.
                iterator.remove();
            }
        }
    }

    public NotificationManager() {
        super(Strings.values[903]);
        System.currentTimeMillis();
        this.notifications = new ArrayList<>();
        addListener(TickEvent.class, this::onClockTick);
        addListener(TickEvent.class, this::updateNotifications);
        addListener(RenderEvent.class, this::renderNotifications);
        setEnabled(true);
        setOpen(true);
    }

    /**
     * Shows the notification's text as an INFO notification for the shortest display time.
     */
    public final void show(Notification notification) {
        this.addNotification("", notification.text, 0L);
    }

    /**
     * The stamp is the display time in milliseconds; values below 2000 are raised to 2000, which
     * also keeps the progress ratio in rendering from dividing by zero.
     */
    public final void addNotification(String type, String label, long stamp) {
        DownscaleCalculator context = new DownscaleCalculator(this.display, this.display.displayWidth, this.display.displayHeight);
        if (stamp < 2000) {
            stamp = 2000;
        }
        // The type is matched case-insensitively, with one string selecting SUCCESS, another
        // FAILURE and anything else INFO; the label goes through a regex replaceAll first.
        MazeTile notification = new MazeTile(this, this, context, (!type.toLowerCase().equals(Strings.values[906]) ? !type.toLowerCase().equals(Strings.values[907]) ? TileKind.INFO : TileKind.FAILURE : TileKind.SUCCESS), label
                .replaceAll(Strings.values[904], Strings.values[905]), stamp);
        // push the existing notifications up to make room for the new one
        int previousY = (notification.left - notification.margin) - 2;
        // For example, a new tile with left 200 and margin 20 starts previousY at 178, so the
        // newest existing tile targets 178 and, with margin 20, the next one targets 156; each
        // restarts at depth 0.
        for (int i = this.notifications.size() - 1; i >= 0; i--) {
            MazeTile existing = this.notifications.get(i);
            existing.depth = 0;
            existing.left = previousY;
            previousY -= existing.margin + 2;
        }
        this.notifications.add(notification);
    }

    public final void renderNotifications(RenderEvent event) {
        for (MazeTile notification : this.notifications) {
            int width = event.resolution.width;
            TrueTypeFontRenderer font = ClientContext.getInstance().cloudListId;
            int top = notification.right;
            float titleLength = font.getStringWidth(notification.label);
            // INFO tiles have no icon, so they get 10 units of padding instead of 30.
            int lineLength = (int) (((notification.kind == TileKind.INFO) ? titleLength + 10 : titleLength + 30));
            DrawUtils.drawRect(width - 5 - lineLength, top, width - 5, top + notification.margin, -1358954496);
            switch (notification.kind) {
                case SUCCESS:
                    // SUCCESS draws its icon at full opacity and FAILURE at 0.65 alpha; both add a
                    // bar 0.5 units wide just left of the text.
                    GL11.glColor4f(1f, 1f, 1f, 1f);
                    RenderHelper.drawTextureAt(new ResourceLocation(StringConstants.stringTable[3]), 6.0f, width - 10 - lineLength + 9, top + 4);
                    DrawUtils.drawRect((width - 10) - titleLength - 4.5f, top + 4, ((width - 10) - titleLength) - 4.0f, (top + notification.margin) - 4, -1342177281);
                    break;
                case FAILURE:
                    GL11.glColor4f(1f, 1f, 1f, 0.65f);
                    RenderHelper.drawTextureAt(new ResourceLocation(StringConstants.stringTable[4]), 6.0f, width - 10 - lineLength + 9, top + 4);
                    DrawUtils.drawRect((width - 10) - titleLength - 4.5f, top + 4, ((width - 10) - titleLength) - 4.0f, (top + notification.margin) - 4, -1342177281);
                    break;
                default:
                    break;
            }
            // This reduces to now minus createdAt, clamped to 0..stamp; for example, stamp 2000
            // and a tile created 500 ms ago give 500, which fills a quarter of the text width.
            long elapsed = notification.stamp - ((notification.createdAt + notification.stamp) - System.currentTimeMillis());
            if (elapsed > notification.stamp) {
                elapsed = notification.stamp;
            }
            if (elapsed < 0) {
                elapsed = 0;
            }
            float curWidth = titleLength * ((float) elapsed / notification.stamp * 100.0f / 100.0f);
            // The track spans the full text width and the fill grows over it; both are 0.4 units
            // tall, just above the tile's bottom edge.
            DrawUtils.drawRect((width - 10) - titleLength, (top + notification.margin) - 4.4f, ((width - 10) - titleLength) + titleLength, (top + notification.margin) - 4, 812017254);
            DrawUtils.drawRect((width - 10) - titleLength, (top + notification.margin) - 4.4f, ((width - 10) - titleLength) + curWidth, (top + notification.margin) - 4, -1878982912);
            // The text starts 10 units from the right edge and is lowered by 4 instead of 2 when
            // an icon is drawn.
            font.drawString(notification.label, (width - 10) - titleLength, top + (notification.kind == TileKind.INFO ? 2 : 4), -1);
        }
    }

    public final void onClockTick(TickEvent event) {
        System.currentTimeMillis();
    }
}
