/*
 * Draws each pending Notification2 as white text starting at the screen centre. The LARGE type is
 * drawn bigger, and each entry's alpha fades in and out over time. On every tick, entries are
 * removed from the shared list once createdAt plus displayTime has passed.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class NotificationRenderer {
	private NotificationType type;
	public List<Notification2> notifications;
	private ClientContext font;
	private DisplayWindow window = DisplayWindow.getInstance();
	private Object guiContext;

	public NotificationRenderer() {
		ClientContext.getInstance();
		notifications = Lists.newArrayList();
	}

	public final void onRender(final RenderEvent event) {
		GL11.glEnable(GL11.GL_BLEND);
		for (final Notification2 notification : this.notifications) {
			final boolean b = notification.type == NotificationType.LARGE;
			float sizeFactor = b ? 4.0f : 1.5f;
			float offsetY;
			if (b) {
				offsetY = -30.0f;
			} else {
				offsetY = 10.0f;
			}
			// sizeFactor is multiplied by the notification's progress before scaling. The scaling
			// is undone with the same factor after drawing, so the next entry starts from an
			// unscaled matrix.
			GL11.glScalef(sizeFactor *= notification.progress, sizeFactor, sizeFactor);
			float alpha = 255.0f;
			float fadeFactor;
			// Worked example: with fadeInTime 500 and 200 ms elapsed since createdAt, 300 ms
			// remain, so the alpha is 1 - 300/500 = 0.4.
			if (System.currentTimeMillis() < notification.createdAt + notification.fadeInTime) {
				final float remainingFadeIn = notification.fadeInTime - (System.currentTimeMillis() - notification.createdAt);
				fadeFactor = 1.0f - remainingFadeIn / notification.fadeInTime;
				alpha = fadeFactor;
			} else {
				if (System.currentTimeMillis() > notification.createdAt + notification.displayTime - notification.fadeOutTime) {
					final long remaining = notification.displayTime - (System.currentTimeMillis() - notification.createdAt);
					if (remaining <= 0.0f) {
						fadeFactor = 0.0f;
					} else {
						fadeFactor = (float)remaining / notification.fadeOutTime;
					}
					alpha = fadeFactor;
				}
			}
			// Alpha is clamped to the range 0 to 1 and then raised to at least 0.15, so a fully
			// faded entry stays faintly visible until onTick removes it.
			if ((alpha = Math.min(1.0f, Math.max(0.0f, alpha))) <= 0.15) {
				alpha = 0.15f;
			}
			final FontRenderer fontRenderer = this.window.fontRenderer2;
			final String message = notification.message;
			// Both coordinates are divided by sizeFactor because they are given in the scaled
			// space. After scaling, the string's left edge, not its centre, lands at the screen's
			// horizontal middle.
			final int n = (int)(event.resolution.width / 2 / sizeFactor);
			final int n2 = (int)((event.resolution.height / 2 - this.window.fontRenderer2.fontHeight / 2 + offsetY) / sizeFactor);
			fontRenderer.drawString(message, n, n2, new Color(1.0f, 1.0f, 1.0f, alpha).getRGB());
			GL11.glScalef(1.0f / sizeFactor, 1.0f / sizeFactor, 1.0f / sizeFactor);
		}
		GL11.glDisable(GL11.GL_BLEND);
	}

	public final void onTick(final TickEvent event) {
		if (!this.notifications.isEmpty()) {
			this.notifications.removeIf(e -> e.createdAt + e.displayTime < System.currentTimeMillis());
		}
	}
}
