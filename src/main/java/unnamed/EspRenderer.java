/*
 * Draws screen markers for a list of tracked entities on each render event while enabled. onRender
 * interpolates the camera position between ticks. For each entry it uses the live entity found by
 * id, or else the entry's stored position clamped to the render range, and hands a camera-relative
 * point to drawNameTag. drawNameTag projects that point with gluProject and clamps it to the
 * screen edges, then draws an edge arrow (drawShape) or an indicator with a distance label
 * (drawIndicator). setEnabled adds and removes the render and world-change listeners as a pair,
 * and a world change empties the list.
 */
package unnamed;

import java.awt.Color;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class EspRenderer
{

    /**
     * Draws a four-vertex GL_QUADS shape about the current origin whose fourth vertex repeats the
     * tip, so it shows as a triangle; for UP the tip is at (0,-5) and the base corners at (±4,5).
     * Colour is blue at alpha 0.66 when the entry is visible, its own colour otherwise.
     */
    private static void drawShape(final TrackedEntity entity, final Direction arrow, final float x, final float y) {
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        // GL_BLEND on and GL_TEXTURE_2D off so the flat colour is alpha-blended; the end of the
        // method re-enables texturing and disables blending whatever their state was before.
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GLState.blendFunc(770, 771, 1, 0);
        if (entity.visible) {
            GL11.glColor4f(0.0f, 0.0f, 1.0f, 0.66f);
        }
        else {
            final Color color = entity.color;
            GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, 0.66f);
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(0.0f, 0.0f, 0.0f);
        switch (arrow) {
            case UP: {
                tessellator.begin(7);
                tessellator.addVertex(-4.0, 5.0, 0.0);
                tessellator.addVertex(0.0, -5.0, 0.0);
                tessellator.addVertex(4.0, 5.0, 0.0);
                tessellator.addVertex(0.0, -5.0, 0.0);
                tessellator.finish();
                break;
            }
            case RIGHT: {
                tessellator.begin(7);
                tessellator.addVertex(-4.0, 5.0, 0.0);
                tessellator.addVertex(4.0, 0.0, 0.0);
                tessellator.addVertex(-4.0, -5.0, 0.0);
                tessellator.addVertex(4.0, 0.0, 0.0);
                tessellator.finish();
                break;
            }
            case DOWN: {
                tessellator.begin(7);
                tessellator.addVertex(-4.0, -5.0, 0.0);
                tessellator.addVertex(0.0, 5.0, 0.0);
                tessellator.addVertex(4.0, -5.0, 0.0);
                tessellator.addVertex(0.0, 5.0, 0.0);
                tessellator.finish();
                break;
            }
            case LEFT: {
                tessellator.begin(7);
                tessellator.addVertex(4.0, 5.0, 0.0);
                tessellator.addVertex(-4.0, 0.0, 0.0);
                tessellator.addVertex(4.0, -5.0, 0.0);
                tessellator.addVertex(-4.0, 0.0, 0.0);
                tessellator.finish();
                break;
            }
        }
        GL11.glPopMatrix();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }
    
    /**
     * Draws two bars in a frame scaled by 0.6 and rotated 45 degrees, pushed out 16 units, then
     * turned a further 90 degrees clockwise; the first bar spans x -8..8 and y -14..-9.
     */
    private static void drawIndicator(final TrackedEntity entity, final float size, float yOffset, final float xOffset) {
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        GL11.glEnable(3042);
        GL11.glDisable(3553);
        GLState.blendFunc(770, 771, 1, 0);
        if (entity.visible) {
            GL11.glColor4f(0.0f, 0.0f, 1.0f, 0.66f);
        }
        else {
            final Color color = entity.color;
            GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, 0.66f);
        }
        GL11.glPushMatrix();
        GL11.glScalef(0.6f, 0.6f, 0.6f);
        GL11.glRotatef(45.0f, 0.0f, 0.0f, 1.0f);
        GL11.glTranslatef(16.0f, 0.0f, 0.0f);
        GL11.glRotatef(90.0f, 0.0f, 0.0f, -1.0f);
        tessellator.begin(7);
        tessellator.addVertex(-8.0, -14.0, 0.0);
        tessellator.addVertex(-8.0, -9.0, 0.0);
        tessellator.addVertex(8.0, -9.0, 0.0);
        tessellator.addVertex(8.0, -14.0, 0.0);
        tessellator.finish();
        // Transforms accumulate on the matrix pushed above, so the second, shorter bar (x -3..8)
        // is placed relative to the first bar's frame, turned another 90 degrees and shifted by
        // (17,6).
        GL11.glRotatef(90.0f, 0.0f, 0.0f, -1.0f);
        GL11.glTranslatef(17.0f, 6.0f, 0.0f);
        tessellator.begin(7);
        tessellator.addVertex(-3.0, -14.0, 0.0);
        tessellator.addVertex(-3.0, -9.0, 0.0);
        tessellator.addVertex(8.0, -9.0, 0.0);
        tessellator.addVertex(8.0, -14.0, 0.0);
        tessellator.finish();
        GL11.glPopMatrix();
        GL11.glEnable(3553);
        GL11.glDisable(3042);
    }
    
    /**
     * Starts disabled; no listener is registered until setEnabled(true).
     */
    public EspRenderer() {
        this.enabled = false;
        this.game = DisplayWindow.getInstance();
        this.entities = new ArrayList<TrackedEntity>();
    }
    
    /**
     * screenX, screenY and z arrive as world offsets from the interpolated camera, not screen
     * coordinates; they become screen coordinates only after gluProject.
     */
    private void drawNameTag(final DownscaleCalculator context, final TrackedEntity entity, float screenX, float screenY, float z, final IntBuffer viewport, final Vec3 camlook, final int distance) {
        Vec3 vec3 = new Vec3((double)screenX, (double)screenY, (double)z);
        final double len = vec3.length();
        vec3 = vec3.normalize();
        // Target lies behind or beside the camera: rotate the look vector towards it so it projects near the screen edge
        if (camlook.dot(vec3) <= 0.02) {
            // Builds the axis-angle (Rodrigues) rotation matrix about camlook × direction and
            // applies it to camlook, scaled by the original length, so the point is rebuilt at the
            // same distance but at a fixed angle from the look direction, on the target's side.
            final double angle = Math.sin(1.5533430342749535);
            final double angleCos = Math.cos(1.5533430342749535);
            final Vec3 vec4 = camlook.cross(vec3);
            final double m00 = angleCos + vec4.x * vec4.x * (1.0 - angleCos);
            final double m_x_y = vec4.x * vec4.y * (1.0 - angleCos) - vec4.z * angle;
            final double m_x_z = vec4.x * vec4.z * (1.0 - angleCos) + vec4.y * angle;
            final double m_y_x = vec4.y * vec4.x * (1.0 - angleCos) + vec4.z * angle;
            final double m11 = angleCos + vec4.y * vec4.y * (1.0 - angleCos);
            final double m_y_z = vec4.y * vec4.z * (1.0 - angleCos) - vec4.x * angle;
            final double m_z_x = vec4.z * vec4.x * (1.0 - angleCos) - vec4.y * angle;
            final double m_z_y = vec4.z * vec4.y * (1.0 - angleCos) + vec4.x * angle;
            final double m22 = angleCos + vec4.z * vec4.z * (1.0 - angleCos);
            screenX = (float)(len * (m00 * camlook.x + m_x_y * camlook.y + m_x_z * camlook.z));
            screenY = (float)(len * (m_y_x * camlook.x + m11 * camlook.y + m_y_z * camlook.z));
            z = (float)(len * (m_z_x * camlook.x + m_z_y * camlook.y + m22 * camlook.z));
        }
        // gluProject returns window coordinates using the shared modelview and projection buffers;
        // dividing by divisor gives scaled GUI units, and since window y grows upward the code
        // works with height minus projY.
        final FloatBuffer screenBuf = BufferUtils.createFloatBuffer(3);
        GLU.gluProject(screenX, screenY, z, this.modelviewBuffer, this.projectionBuffer, viewport, screenBuf);
        float distX = screenBuf.get(0) / context.divisor;
        float projY = screenBuf.get(1) / context.divisor;
        Direction arrow = null;
        final float distY;
        // projY above height means off the top: UP, drawn 6 units from the top; projY below 10
        // means near the bottom: DOWN, drawn 6 units from the bottom. The horizontal checks run
        // after, so LEFT or RIGHT replaces a vertical arrow; e.g. width 480 and distX 500 gives
        // RIGHT at x 474.
        if ((distY = context.height - projY) < 0.0f) {
            arrow = Direction.UP;
            projY = context.height - 6;
        }
        else if (distY > context.height - 10) {
            arrow = Direction.DOWN;
            projY = 6.0f;
        }
        if (distX - 8.0f < 0.0f) {
            arrow = Direction.LEFT;
            distX = 6.0f;
        }
        else if (distX > context.width - 8) {
            arrow = Direction.RIGHT;
            distX = context.width - 6;
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(distX, context.height - projY, 0.0f);
        // Edge arrows appear only while groupFirstOption is set; an on-screen target always gets
        // the indicator, and the distance label only beyond 40 and while groupSecondOption is set.
        if (arrow != null) {
            if ((boolean)ClientContext.getInstance().state.groupFirstOption.value) {
                drawShape(entity, arrow, 0.0f, 0.0f);
            }
        }
        else {
            drawIndicator(entity, 8.0f, -14.0f, 10.0f);
            if (distance > 40 && (boolean)ClientContext.getInstance().state.groupSecondOption.value) {
                this.game.fontRenderer2.drawString(Strings.values[21] + distance + StringConstants.stringTable[268], 0, 10, -1);
            }
        }
        GL11.glPopMatrix();
    }
    
    public final void onRender(final RenderEvent event) {
        // Returning early skips the viewport query and camera maths when nothing is tracked.
        if (this.entities.isEmpty()) {
            return;
        }
        final IntBuffer viewport = BufferUtils.createIntBuffer(16);
        // 2978 is GL_VIEWPORT; only the first four ints of the 16-int buffer are filled.
        GL11.glGetInteger(2978, viewport);
        final float itp = this.game.tickTimer.partialTicks;
        // Interpolates between last and current tick, e.g. last 10, current 11, partial 0.25 gives
        // 10.25, so markers do not jitter between ticks.
        final float tx = (float)(this.game.context.lastTickPosX + (this.game.context.posX - this.game.context.lastTickPosX) * itp);
        final float ty = (float)(this.game.context.lastTickPosY + (this.game.context.posY - this.game.context.lastTickPosY) * itp);
        final float tz = (float)(this.game.context.lastTickPosZ + (this.game.context.posZ - this.game.context.lastTickPosZ) * itp);
        final double cpy = (this.game.context.rotationPitch + 90.0f) * Math.PI / 180.0;
        final double cy = (this.game.context.rotationYaw + 90.0f) * Math.PI / 180.0;
        // Forms a unit look vector from pitch and yaw each shifted by 90 degrees; third-person
        // view 2 faces the camera back at the player, so the vector is negated.
        Vec3 camlook = new Vec3(Math.sin(cpy) * Math.cos(cy), Math.cos(cpy), Math.sin(cpy) * Math.sin(cy));
        if (this.game.gameSettings.thirdPersonView == 2) {
            camlook = new Vec3(-camlook.x, -camlook.y, -camlook.z);
        }
        for (final TrackedEntity entity : this.entities) {
            final Entity aabb;
            if ((aabb = this.game.world.getEntityById(entity.text)) == null) {
                // An entry with no live entity is skipped once createdAt plus lastTime has passed,
                // but it stays in the list.
                if (System.currentTimeMillis() - entity.createdAt > entity.lastTime) {
                    continue;
                }
                double x = entity.position.x - tx;
                double y = entity.position.y - ty;
                double z = entity.position.z - tz;
                double dist;
                final double distRatio;
                // Beyond the range setting times 16, the offset keeps its direction but is scaled
                // to that length, e.g. dist 300 and limit 200 scales each component by 2/3; the
                // label still gets the true distance.
                if ((dist = this.distanceToPlayer(entity.position.x, entity.position.y, entity.position.z)) > (distRatio = this.game.gameSettings.getFloatSetting(ActionListener2.RANGE) * 16.0f)) {
                    x = x / dist * distRatio;
                    y = y / dist * distRatio;
                    z = z / dist * distRatio;
                }
                this.drawNameTag(event.resolution, entity, (float)x, (float)y, (float)z, viewport, camlook, (int)dist);
            }
            else {
                // The player's own entity never gets a marker.
                if (aabb == this.game.context) {
                    continue;
                }
                final float distX = (float)(aabb.lastTickPosX + (aabb.posX - aabb.lastTickPosX) * itp - tx);
                // Eye height plus 1 lifts the marker above the entity's head.
                final float distY = (float)(aabb.lastTickPosY + (aabb.posY - aabb.lastTickPosY) * itp - ty) + aabb.getEyeHeight() + 1.0f;
                final float distZ = (float)(aabb.lastTickPosZ + (aabb.posZ - aabb.lastTickPosZ) * itp - tz);
                double dist2;
                // Distance uses current, not interpolated, positions of both entity and player.
                dist2 = this.distanceToPlayer(aabb.posX, aabb.posY, aabb.posZ);
                this.drawNameTag(event.resolution, entity, distX, distY, distZ, viewport, camlook, (int)dist2);
            }
        }
    }
    
    /**
     * Straight-line distance from the player's current position, not the interpolated camera.
     */
    private double distanceToPlayer(final double x, final double y, final double z) {
        final double dx = x - this.game.context.posX;
        final double dy = y - this.game.context.posY;
        final double dz = z - this.game.context.posZ;
        final double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        return dist;
    }
    
    /**
     * Only a change of state acts, so repeated calls neither register twice nor unregister what
     * was never registered.
     */
    public final void setEnabled(final boolean state) {
        if (state && !this.enabled) {
            this.enabled = true;
            ClientContext.getInstance().eventBus.register(RenderEvent.class, this.renderListener);
            ClientContext.getInstance().eventBus.register(SessionState4.class, this.worldListener);
        }
        else if (!state && this.enabled) {
            this.enabled = false;
            ClientContext.getInstance().eventBus.unregister(RenderEvent.class, this.renderListener);
            ClientContext.getInstance().eventBus.unregister(SessionState4.class, this.worldListener);
        }
    }
    
    /**
     * Every entry is dropped on the world-change event, whether or not it has expired.
     */
    public final void onWorldChange(final SessionState4 event) {
        this.entities.clear();
    }
    
    /**
     * gluProject reads this buffer without loading matrices itself, so it must already hold the
     * current modelview matrix when onRender runs.
     */
    private FloatBuffer modelviewBuffer = ProjectionHelper.modelviewBuffer;
    private RenderState renderState;
    private AnchorUtil worldRenderer;
    /**
     * Public and mutable; onRender iterates it, so entries must not be added or removed during
     * that loop.
     */
    public List<TrackedEntity> entities;
    /** The listeners setEnabled registers, kept so that switching off takes the same ones out. */
    private final Consumer<RenderEvent> renderListener = this::onRender;
    private final Consumer<SessionState4> worldListener = this::onWorldChange;
    /**
     * Guards setEnabled so each listener pair is added and removed once.
     */
    private boolean enabled;
    private DisplayWindow game;
    private EventBus eventBus;
    private Object viewRenderer;
    private FloatBuffer projectionBuffer = ProjectionHelper.projectionBuffer;
    /**
     * Ten packed ARGB int colours.
     */
    public int[] colors = { -15007996, -43234, -3603713, -16580641, -8912129, -16601345, -2786, -64828, -15629042, -10744187 };
}
