package unnamed;

import java.awt.Color;
import java.util.HashMap;

import org.lwjgl.opengl.GL11;

/**
 * Title screen with two buttons and a rotating icon. The opening animation and white fade play
 * only while initGui has run exactly once in this runtime, because the counter is static.
 */
public final class HudOverlay extends AccountListModel
{
    /**
     * Static, so it is shared by every instance and never resets. Later openings skip the intro.
     */
    public static int openCountValue = 0; // how many times initGui has run

    /////////////////
    // Components //
    ///////////////
    private ColoredTextRenderer secondaryBar;
    private StairsBlock animator;
    private ResourceLocation icon; // rotating icon above the buttons
    private ColoredTextRenderer primaryBar;
    private ProgressTimer cooldownTimer; // rotation of the icon
    private ProgressTimer fadeTimer; // white overlay fading out on the first opening
    private ProgressTimer openCount; // Opening animation
    private TextLabel2 changelogButton; // opens the changelog pane, whose BACK comes here
    // Resources
    private ResourceLocation pulseTimer;

    @Override
    public final void renderScaled(float x, float y)
    {
        super.renderScaled(x, y);
        
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        
        // Render buttons
        primaryBar.onHover(x, y, true);
        this.secondaryBar.onHover(x, y, true);
        
        // Background panel behind the buttons
        RenderHelper.fillRect(this.primaryBar.x - 20.0f, 
                                                    originY / 2.0f - 80.0f,
                                                    this.primaryBar.x + this.primaryBar.width + 20.0f,
                                                    this.secondaryBar.y + this.secondaryBar.height + 14.0f, 
                                                    0x2F000000);
        
        // p of 1.0 is the final layout. Later openings use it directly, with no animation.
        float p = isFirstInit() ? this.openCount.getProgress() : 1.0f; // only animate on the first opening
        
        // white overlay fading out on the first opening
        if (isFirstInit())
        {
            // The integer 1s widen to float, so this picks the float constructor and the colour is
            // white. Alpha falls from 1 to 0 as fadeTimer progresses.
            RenderHelper.fillRect(0, 0, originX, originY, new Color(1, 1, 1, 1f - fadeTimer.getProgress()).getRGB() );
        }
        
        
        double cx = originX;
        double cy = originY;
        
        {
            // BlockStateValue position: centred, lifted while opening
            double ew = cx / 2.0 - 27.0;
            // At p = 0 the icon sits at cy/2 - 27; at p = 1 it is 35 px higher and stays there.
            double eh = cy / 2.0 - 27.0 - 35.0F * p;
            
            GL11.glPushMatrix();
            
            GL11.glColor4f(1, 1, 1, 1); // Reset color
            
            
            GL11.glTranslatef((float)ew, (float)eh, 1);
            // Rotate around the icon centre
            GL11.glTranslatef(27.0F, 27.0F, 27.0F);
            // Turns 180 degrees over each 4000 ms cycle of cooldownTimer.
            GL11.glRotatef(180f * cooldownTimer.getProgress(), 0, 0, 1f);
            GL11.glTranslatef(-27.0F, -27.0F, -27.0F);
            
            RenderHelper.drawTextureAt(icon, 27.0F, 0, 0);
           
            // Restores the matrix so the pulse texture below is drawn unrotated at (ew, eh).
            GL11.glPopMatrix();
            
            RenderHelper.drawTextureAt(pulseTimer, 27.0F, (float)ew, (float)eh);
            
            float cx2 = originX / 2.0f - 80.0f;
            float h = originY - 40.0f;
            TrueTypeFontRenderer f = ClientContext.getInstance().fontRenderer;
            // Capping p at 0.984 keeps alpha at least 255 * 0.016, which truncates to 4. The text
            // never fully disappears.
            f.drawCenteredString(StringTable2.constants[956], originX / 2.0f, h - 11, new Color(208, 208, 208, (int)(255f * (1 - Math.min(p, 0.984f)))).getRGB());
            
            // Alpha reaches 0 at p = 1, so this bar is invisible once opening ends.
            RenderHelper.drawRoundedRectFilled(cx2, h, cx2 + 160.0f, h + 10.0f, 8.0, new Color(218, 66, 83, (int)(255f * (1 - p))).getRGB());
        }
        
    }

    @Override
    public final void update()
    {        
        super.update();
        
        // The isStarted check keeps the opening animation from restarting on later resizes.
        if (isFirstInit() && !this.openCount.hasStarted())
        {
            this.openCount.reset();
        }
        
        // The fade and rotation start once, after the opening finishes, or at once on later
        // openings. cooldownTimer.isStarted guards both.
        if (!isFirstInit() || this.openCount.isFinished())
        {
            if (!this.cooldownTimer.hasStarted())
            {
                this.fadeTimer.reset();
                
                this.cooldownTimer.reset();
                this.cooldownTimer.repeat = true;
            }
        }
    }

    @Override
    public final void handleMouseInput()
    {
        super.handleMouseInput();
    }

    public HudOverlay()
    {
        this.icon = new ResourceLocation(StringTable4.constants[881]);
        this.pulseTimer = new ResourceLocation(StringTable4.constants[882]);
        
        // Timers
        this.openCount = new ProgressTimer(750L);
        this.cooldownTimer = new ProgressTimer(4000L);
        this.fadeTimer = new ProgressTimer(400L);
        
        this.primaryBar = new ColoredTextRenderer(StringTable2.constants[954]);
        this.secondaryBar = new ColoredTextRenderer(StringTable2.constants[955]);
        this.changelogButton = new TextLabel2(ClientStrings.stringTable[536]);
    }

    @Override
    public final void initGui()
    {
        super.initGui();
        
        // Example with height 200: primary spans y 105 to 117 and secondary 124 to 136, a 7 px
        // gap.
        this.primaryBar.setBounds(originX / 2.0f - 50, originY / 2.0f + 5, 100, 12);
        this.secondaryBar.setBounds(originX / 2.0f - 50, originY / 2.0f + 24, 100, 12);

        // The account header sits in the top right corner, as wide as the name it shows, over
        // the accounts stored in the accounts file.
        this.clearElements();
        this.entries.clear();
        for (HashMap<String, String> account : ProfileTitleScreen.readAccounts())
        {
            this.entries.add(ProfileTitleScreen.accountEntry(account));
        }
        if (this.accountEntry == null)
        {
            this.accountEntry = new AccountEntry(this, minecraft.profile.name, ClientContext.getInstance().iconFor(minecraft.profile.name));
        }
        float headerWidth = AccountEntry.paddedWidth(ClientContext.getInstance().fontRenderer.getStringWidth(this.accountEntry.username));
        this.accountEntry.setBounds(originX - headerWidth - 5.0f, 5.0f, headerWidth, 20.0f);
        this.widgets.add(this.accountEntry);
        // The changelog's button, with the heading its pane shows, faces the header in the top left.
        this.changelogButton.setBounds(5.0f, 5.0f, 60.0f, 12.0f);
        this.widgets.add(this.changelogButton);
        
        // Incremented after the layout, so the first call leaves the counter at 1.
        openCountValue++;
    }
    
    // true only while initGui has run exactly once
    private static boolean isFirstInit()
    {
        if (openCountValue == 1) return true;
        else return false;
    }
    

    @Override
    public final void mouseReleasedScaled(float x, float y, int button)
    {
        super.mouseReleasedScaled(x, y, button);
        
        primaryBar.handleDrag(x, y, button, true);
        this.secondaryBar.handleDrag(x, y, button, true);
        
        // The primary button is checked first. Each branch plays the click sound, then opens its
        // screen, the two bars' with this as parent.
        if (primaryBar.contains(x, y))
        {
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.constants[105]), 1f));
            minecraft.displayScreen(new FileListScreen(this));
        }
        else if (secondaryBar.contains(x, y))
        {
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.constants[105]), 1f));
            minecraft.displayScreen(new ServerListScreen2(this));
        }
        else if (this.changelogButton.contains(x, y))
        {
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(ResourceStrings.constants[105]), 1f));
            minecraft.displayScreen(new SelectionListPanel());
        }
    }
}
