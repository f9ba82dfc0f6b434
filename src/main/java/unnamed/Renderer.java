package unnamed;

/**
 * Every method returns void, so callers get no success or failure signal back from any draw call.
 */
public interface Renderer {
    void drawQuad(int startIndex, int endIndex, int levels, int height, int mipLevels, int textureId);

    void playSound(String sound, double x, double y, double z, float volume, float pitch);

    void drawRect(int x, int y, int width, int height, int fillColor);

    void flush();

    void onEntityRemoved(Entity props);

    void drawText(AbstractCombatEntity blockEntity, String text, double x, double y, double z, float scale, float alpha);

    void drawLabelAt(String label, int x, int y, int z);

    void drawBox(String text, double x1, double y1, double z1, double x2, double y2, double z2);

    void setColor(int fillColor, int outlineColor, int padding);

    void onBlockChanged(int x, int y, int z);

    void drawScaled(int x, int y, int z, int scale, int padding);

    void onEntityAdded(Entity props);

    void drawModel(AbstractCombatEntity blockEntity, int x, int y, int z, int width, int height);
}
