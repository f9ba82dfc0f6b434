/*
 * Runs a timed scrolling-text screen: initGui loads and wraps the text once, update counts ticks
 * and closes the screen when the scroll is used up, and drawScreen positions the background, logo
 * and lines from the same tick count. The fields ticks, lines and contentHeight tie these
 * together, so contentHeight must be set before the tick limit means anything. Escape closes the
 * screen early.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public final class ScrollingTextPanel extends WidgetScreen
{
    private static Logger logger = LogManager.getLogger();
    private static ResourceLocation panelTexture = new ResourceLocation( LiteralStrings.strings[ 723 ] );
    private static ResourceLocation logoTexture = new ResourceLocation( LiteralStrings.strings[ 724 ] );
    private List lines;
    private float scrollSpeed;
    private int ticks;
    private int contentHeight;

    @Override
    public final void update()
    {
        this.ticks += 1;
        // The text must travel its own height plus two screen heights plus 24 px; at 0.5 px per
        // tick, a 120-px text on a 240-px screen gives 624 px, so the screen closes after tick
        // 1248.
        final float limit = this.contentHeight + this.screenHeight + this.screenHeight + 24;
        if ( this.ticks > limit / 0.5f )
        {
            this.closeScreen();
        }
    }

    private final void closeScreen()
    {
        // Returns to whatever screen minecraft.currentTransport holds; update and keyTyped both
        // route here.
        this.minecraft.displayScreen( this.minecraft.currentTransport );
    }

    @Override
    public final void keyTyped( final char typedChar, final int keyCode )
    {
        // escape key
        if ( keyCode == 1 )
        {
            this.closeScreen();
        }
    }

    @Override
    public final void initGui()
    {
        // Lines load only once, so reopening or resizing keeps the text. If loading throws before
        // contentHeight is set, it stays 0 and the screen closes after two screen heights plus 24
        // px.
        if ( this.lines == null )
        {
            this.lines = new ArrayList();
            BufferedReader reader = null;
            try
            {
                reader = new BufferedReader( new InputStreamReader( minecraft.resourceManager.getSource( new ResourceLocation( LiteralStrings.strings[ 718 ] ) ).openStream(), Charsets.UTF_8 ) );
                String line;
                while ( ( line = reader.readLine() ) != null )
                {
                    // replaceAll treats its first argument as a regular expression, and here it
                    // substitutes the player's profile name.
                    line = line.replaceAll( LiteralStrings.strings[ 719 ], this.minecraft.profile.name );
                    line = line.replaceAll( StringTable3.literals[ 582 ], LiteralStrings.strings[ 720 ] );
                    // Wraps to 274 px, the same column width drawScreen uses to center lines.
                    this.lines.addAll( this.minecraft.fontRenderer2.listFormattedStringToWidth( line, 274 ) );
                    // Each source line adds one extra entry after its wrapped pieces.
                    this.lines.add( Strings.strings[ 3 ] );
                }
                // 12 px per entry, the same step the drawing loop adds to y.
                this.contentHeight = this.lines.size() * 12;
            }
            catch ( final Exception ex )
            {
                logger.error( LiteralStrings.strings[ 721 ], ex );
            }
            finally
            {
                // closeQuietly accepts null, which covers the case where opening the stream
                // failed.
                IOUtils.closeQuietly( reader );
            }
        }
    }

    @Override
    public final void drawScreen( final int mouseX, final int mouseY, final float partialTicks )
    {
        // scrolling background
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        this.minecraft.renderer2.bindTexture( DrawUtils.optionsTexture );
        tessellator.begin( 7 );
        tessellator.setColor( 1.0f, 1.0f, 1.0f, 1.0f );
        final int screenWidth = this.screenWidth;
        final float scrollTop = ( this.ticks + partialTicks ) * 0.5f;
        // The background moves a quarter pixel per tick, half the speed of the text.
        final float topOffset = 0.0f - scrollTop * 0.5f;
        final float bottom = this.screenHeight;
        final float scrollBottom = ( this.ticks + partialTicks ) * 0.5f;
        final float bottomOffset = bottom - scrollBottom * 0.5f;
        float fade = ( this.ticks + partialTicks ) * 0.02f;
        final float totalHeight = this.contentHeight + this.screenHeight + this.screenHeight + 24;
        // fade rises 0.02 per tick, reaching 1 after 50 ticks, and fadeOut falls to 0 twenty ticks
        // before update closes the screen, starting 200 ticks earlier; the smaller value wins.
        final float fadeOut = ( totalHeight / 0.5f - 20.0f - ( this.ticks + partialTicks ) ) * 0.005f;
        if ( fadeOut < fade )
        {
            fade = fadeOut;
        }
        if ( fade > 1.0f )
        {
            fade = 1.0f;
        }
        // Squaring the fade eases it; at full fade the background is 96/255 of full brightness.
        final float brightness = fade * fade * 96.0f / 255.0f;
        tessellator.setColor( brightness, brightness, brightness );
        // 0.015625 is 1/64, so the background texture repeats every 64 screen pixels.
        tessellator.addVertexWithTexture( 0.0, this.screenHeight, this.zLevel, 0.0, topOffset * 0.015625f );
        tessellator.addVertexWithTexture( screenWidth, this.screenHeight, this.zLevel, screenWidth * 0.015625f, topOffset * 0.015625f );
        tessellator.addVertexWithTexture( screenWidth, 0.0, this.zLevel, screenWidth * 0.015625f, bottomOffset * 0.015625f );
        tessellator.addVertexWithTexture( 0.0, 0.0, this.zLevel, 0.0, bottomOffset * 0.015625f );
        tessellator.finish();
        final QuadBatch overlayTessellator = QuadBatch.INSTANCE;
        final int left = this.screenWidth / 2 - 137;
        // The logo starts 50 px below the bottom edge, so it scrolls in from off-screen.
        final int top = this.screenHeight + 50;
        // One translation moves the logo and all lines together; its 0.5 px per tick matches the
        // limit in update.
        final float scroll = -( this.ticks + partialTicks ) * 0.5f;
        GL11.glPushMatrix();
        GL11.glTranslatef( 0.0f, scroll, 0.0f );
        minecraft.renderer2.bindTexture( ( ScrollingTextPanel.panelTexture ) );
        GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
        GL11.glEnable( 3008 );
        this.drawTexturedQuad( left, top, 0.0f, 0.0f, 155, 44 );
        // The second logo half is drawn 155 px to the right and sampled from row 45 of the
        // texture.
        this.drawTexturedQuad( left + 155, top, 0.0f, 45.0f, 155, 44 );
        GL11.glDisable( 3008 );
        // Packet2 starts 200 px below the logo, which itself starts 50 px below the screen.
        int y = top + 200;
        for ( int i = 0; i < this.lines.size(); ++i, y += 12 )
        {
            if ( i == this.lines.size() - 1 )
            {
                // stop the last line near the middle of the screen
                final float overshoot;
                // The translation affects only the last line, holding it at the center. On a
                // 240-px screen the target is 114, so a line at 100 is pushed down 14 px.
                if ( ( overshoot = y + scroll - ( this.screenHeight / 2 - 6 ) ) < 0.0f )
                {
                    GL11.glTranslatef( 0.0f, -overshoot, 0.0f );
                }
            }
            // Skips lines wholly off-screen, with a 20-px margin above the top edge.
            if ( y + scroll + 12.0f + 8.0f > 0.0f && y + scroll < this.screenHeight )
            {
                final String text = ( String ) this.lines.get( i );
                if ( text.startsWith( LiteralStrings.strings[ 722 ] ) )
                {
                    // Marked lines lose their first three characters and are centered: a 100-px
                    // string starts at left + 87.
                    this.fontRenderer.drawString( text.substring( 3 ), ( float ) ( left + ( 274 - this.fontRenderer.getStringWidth( text.substring( 3 ) ) ) / 2 ), ( float ) y, 16777215 );
                }
                else
                {
                    // Seeding by line index and ticks/4 keeps any randomness the font renderer
                    // uses the same for four ticks and different on each line.
                    this.fontRenderer.random.setSeed( i * 4238972211L + this.ticks / 4 );
                    this.fontRenderer.drawString( text, ( float ) left, ( float ) y, 16777215 );
                }
            }
        }
        GL11.glPopMatrix();
        // full-screen overlay
        minecraft.renderer2.bindTexture( ( ScrollingTextPanel.logoTexture ) );
        GL11.glEnable( 3042 );
        // With GL_ZERO and GL_ONE_MINUS_SRC_COLOR each pixel is scaled by one minus the texel
        // color, so bright texels darken the scene.
        GL11.glBlendFunc( 0, 769 );
        overlayTessellator.begin( 7 );
        overlayTessellator.setColor( 1.0f, 1.0f, 1.0f, 1.0f );
        final int overlayWidth = this.screenWidth;
        final int overlayHeight = this.screenHeight;
        overlayTessellator.addVertexWithTexture( 0.0, overlayHeight, this.zLevel, 0.0, 1.0 );
        overlayTessellator.addVertexWithTexture( overlayWidth, overlayHeight, this.zLevel, 1.0, 1.0 );
        overlayTessellator.addVertexWithTexture( overlayWidth, 0.0, this.zLevel, 1.0, 0.0 );
        overlayTessellator.addVertexWithTexture( 0.0, 0.0, this.zLevel, 0.0, 0.0 );
        overlayTessellator.finish();
        GL11.glDisable( 3042 );
        // Called last so the inherited widgets draw over the overlay.
        super.drawScreen( mouseX, mouseY, partialTicks );
    }
}
