/*
 * Draws each active waypoint of a WaypointOverlayEntity as a vertical coloured beam and a floating
 * distance label, using immediate-mode OpenGL state switches around batches built in the shared
 * QuadBatch. The OptionsFile given to the constructor is read every frame. It decides whether
 * beams are drawn (cycleAltFirst, and only over a solid top block) and whether labels are drawn
 * (autoForward, GUI shown, within sliderRange). Both parts fade with distance the same way, and
 * each restores the GL state it changed before the next waypoint.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class WaypointBeamRenderer extends BlockEntityRenderer {
   private OptionsScreen5 renderState;
   private ArgumentHolder camera;
   private OptionsFile config = null;
   private AnimatedModel tessellatorState;
   private EntityRenderDispatcher renderView;


   public WaypointBeamRenderer(OptionsFile config) {
      this.config = config;
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float partialTicks, float rotation) {
      // Any entity that is not a WaypointOverlayEntity throws ClassCastException here.
      WaypointOverlayEntity list = (WaypointOverlayEntity)entity;

      for(Waypoint2 waypoint : list.entries) {
         if(waypoint.isActive()) {
            int waypointX = waypoint.getX();
            int waypointZ = waypoint.getZ();
            int waypointY = waypoint.y;
            // Straight-line distance from the waypoint to the render manager's current entity. It
            // drives the fade, the label text and the label scale.
            double distance = Math.sqrt(waypoint.distanceSq((MotionEntity) this.renderManager.currentEntity));
            if(this.config.cycleAltFirst && list.world.getTopBlockAt(waypointX, waypointZ).material.solid) {
               // Additive blending with depth writes off lets the four overlapping layers brighten
               // each other instead of occluding one another. The same switches are undone after
               // the layers.
               GL11.glDisable(GL11.GL_TEXTURE_2D);
               GL11.glDisable(GL11.GL_LIGHTING);
               GL11.glDisable(GL11.GL_FOG);
               GL11.glDepthMask(false);
               GL11.glEnable(GL11.GL_BLEND);
               GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
               float red = waypoint.red;
               float blue = waypoint.blue;
               float green = waypoint.green;
               // Fades near waypoints: distance 15 gives 0.5, distance 3 gives 0.1, which is
               // raised to the 0.2 floor, and 30 or more gives the full 1.0.
               float beamAlpha = distance < 30.0D?(float)distance / 30.0F:1.0F;
               if(beamAlpha < 0.2F) {
                  beamAlpha = 0.2F;
               }

               double relX = waypointX - EntityRenderDispatcher.cameraX;
               // The beam starts at world height 0, not at the waypoint's y, and runs 256 up.
               double relY = 0.0D - EntityRenderDispatcher.cameraY;
               double relZ = waypointZ - EntityRenderDispatcher.cameraZ;

               for(int layer = 0; layer < 4; ++layer) {
                  QuadBatch tessellator = QuadBatch.INSTANCE;
                  tessellator.begin(5);
                  // Colour is cut to 6% per layer, so the inner area, covered by all four additive
                  // layers, ends up brightest.
                  tessellator.setColor(red * 0.06F, green * 0.06F, blue * 0.06F, 0.8F * beamAlpha);
                  double bottomRadius = 0.1D + (double)layer * 0.2D;
                  double topRadius = bottomRadius * 1.05D;
                  // Both radii end up equal, so each layer is a straight prism. BlockStateValue 0 reaches
                  // 0.105 each side of the block centre, and layer 3 reaches 0.735.
                  bottomRadius = 0.1D + (double)layer * 0.2D;
                  bottomRadius *= 1.05D;

                  // four corners of the square column, the fifth closes the strip
                  for(int corner = 0; corner < 5; ++corner) {
                     // Relative to the block centre, corner 0 is (-r,-r), 1 is (+r,-r), 2 is
                     // (+r,+r), 3 is (-r,+r), and 4 repeats corner 0.
                     double topX = relX + 0.5D - topRadius;
                     double topZ = relZ + 0.5D - topRadius;
                     if(corner == 1 || corner == 2) {
                        topX += topRadius * 2.0D;
                     }

                     if(corner == 2 || corner == 3) {
                        topZ += topRadius * 2.0D;
                     }

                     double bottomX = relX + 0.5D - bottomRadius;
                     double bottomZ = relZ + 0.5D - bottomRadius;
                     if(corner == 1 || corner == 2) {
                        bottomX += bottomRadius * 2.0D;
                     }

                     if(corner == 2 || corner == 3) {
                        bottomZ += bottomRadius * 2.0D;
                     }

                     // Each corner adds a bottom vertex and a top vertex, so consecutive pairs
                     // form the column's side walls.
                     tessellator.addVertex(bottomX, relY + 0.0D, bottomZ);
                     tessellator.addVertex(topX, relY + 256.0D, topZ);
                  }

                  tessellator.finish();
               }

               GL11.glDisable(GL11.GL_BLEND);
               GL11.glEnable(GL11.GL_FOG);
               GL11.glEnable(GL11.GL_LIGHTING);
               GL11.glEnable(GL11.GL_TEXTURE_2D);
               GL11.glDepthMask(true);
            }

            // Labels appear only when autoForward is set and the GUI is not hidden (hideGui
            // off).
            if(this.config.autoForward && !this.config.directoryLocator.gameSettings.hideGui) {
               String label = waypoint.label;
               double labelDistance = distance;
               // The label sits one block above the waypoint, offset by the render origin passed
               // in.
               double labelZ = z + waypointZ;
               double labelY = y + waypointY + 1.0D;
               double labelX = x + waypointX;
               // Fragments with alpha at or below 0.1 are discarded.
               GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
               // A negative sliderRange removes the distance limit.
               if(labelDistance <= this.config.sliderRange || this.config.sliderRange < 0) {
                  String text = label + Strings.stringTable[791] + (int)labelDistance + StringConstants.stringTable[268];
                  // Three quarters of the render distance in blocks: renderDistance 8 gives 8 × 16
                  // × 0.75 = 96.
                  double maxDistance = this.config.directoryLocator.gameSettings.renderDistance * 16.0F * 0.75D;
                  double drawDistance = labelDistance;
                  // pull labels beyond the render range in to its edge
                  if(labelDistance > maxDistance) {
                     // For example, a label 200 away with a 96 limit has its offset multiplied by
                     // 0.48.
                     labelX = labelX / labelDistance * maxDistance;
                     labelY = labelY / labelDistance * maxDistance;
                     labelZ = labelZ / labelDistance * maxDistance;
                     drawDistance = maxDistance;
                  }

                  FontRenderer font = this.renderManager.rendererState;
                  // Scale grows with distance so the label keeps a similar on-screen size: 0.0266
                  // at distance 0, 0.0532 at 10, and about 0.28 at 96.
                  float scale = 0.0266F * (1.0F + 0.1F * (float)drawDistance);
                  GL11.glPushMatrix();
                  GL11.glTranslatef((float)labelX + 0.5F, (float)labelY + 1.3F, (float)labelZ + 0.5F);
                  GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                  // Undoes the view yaw and pitch so the label always faces the camera. The
                  // negative x and y scale then flips font space for drawing.
                  GL11.glRotatef(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
                  GL11.glRotatef(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
                  GL11.glScalef(-scale, -scale, scale);
                  GL11.glDisable(GL11.GL_LIGHTING);
                  GL11.glDisable(GL11.GL_FOG);
                  GL11.glDepthMask(false);
                  GL11.glDisable(GL11.GL_DEPTH_TEST);
                  GL11.glEnable(GL11.GL_BLEND);
                  GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                  QuadBatch tessellator = QuadBatch.INSTANCE;
                  GL11.glDisable(GL11.GL_TEXTURE_2D);
                  int halfWidth = font.getStringWidth(text) / 2;
                  GL11.glEnable(GL11.GL_DEPTH_TEST);
                  // Only labels inside the range write depth. Labels pulled in to the edge stay
                  // out of the depth buffer.
                  if(labelDistance < maxDistance) {
                     GL11.glDepthMask(true);
                  }

                  float alpha = labelDistance < 30.0D?(float)labelDistance / 30.0F:1.0F;
                  if(alpha < 0.2F) {
                     alpha = 0.2F;
                  }

                  // This capability stays on for the four backing quads and is switched off again
                  // before the text. Each quad gets its own polygon offset so the coplanar quads
                  // do not fight in depth.
                  GL11.glEnable('耷');
                  GL11.glPolygonOffset(1.0F, 3.0F);
                  // First pass, depth-tested: a coloured frame 2 units beyond the text at 60%
                  // alpha, then a dark inner box 1 unit beyond it.
                  tessellator.begin(7);
                  tessellator.setColor(waypoint.red, waypoint.green, waypoint.blue, alpha * 0.6F);
                  tessellator.addVertex((double)(-halfWidth - 2), -2.0D, 0.0D);
                  tessellator.addVertex((double)(-halfWidth - 2), 9.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 2), 9.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 2), -2.0D, 0.0D);
                  tessellator.finish();
                  GL11.glPolygonOffset(1.0F, 1.0F);
                  tessellator.begin(7);
                  tessellator.setColor(0.0F, 0.0F, 0.0F, 0.15F);
                  tessellator.addVertex((double)(-halfWidth - 1), -1.0D, 0.0D);
                  tessellator.addVertex((double)(-halfWidth - 1), 8.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 1), 8.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 1), -1.0D, 0.0D);
                  tessellator.finish();
                  // The second pass, with depth test and depth writes off, repeats both boxes at
                  // 15% alpha, so a faint outline shows through walls.
                  GL11.glDisable(GL11.GL_DEPTH_TEST);
                  GL11.glDepthMask(false);
                  GL11.glPolygonOffset(1.0F, 7.0F);
                  tessellator.begin(7);
                  tessellator.setColor(waypoint.red, waypoint.green, waypoint.blue, alpha * 0.15F);
                  tessellator.addVertex((double)(-halfWidth - 2), -2.0D, 0.0D);
                  tessellator.addVertex((double)(-halfWidth - 2), 9.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 2), 9.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 2), -2.0D, 0.0D);
                  tessellator.finish();
                  GL11.glPolygonOffset(1.0F, 5.0F);
                  tessellator.begin(7);
                  tessellator.setColor(0.0F, 0.0F, 0.0F, alpha * 0.15F);
                  tessellator.addVertex((double)(-halfWidth - 1), -1.0D, 0.0D);
                  tessellator.addVertex((double)(-halfWidth - 1), 8.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 1), 8.0D, 0.0D);
                  tessellator.addVertex((double)(halfWidth + 1), -1.0D, 0.0D);
                  tessellator.finish();
                  GL11.glDisable('耷');
                  GL11.glEnable(GL11.GL_TEXTURE_2D);
                  // Grey text drawn while the depth test is still off shows through geometry. The
                  // white copy drawn after the depth test is re-enabled covers it only where the
                  // label is visible. Alpha goes into the top byte, so 0.5 gives 127.
                  font.drawStringPlain(text, -font.getStringWidth(text) / 2, 0, 0xcccccc | (int)(alpha * 255.0F) << 24);
                  GL11.glEnable(GL11.GL_DEPTH_TEST);
                  font.drawStringPlain(text, -font.getStringWidth(text) / 2, 0, 16777215 | (int)(alpha * 255.0F) << 24);
                  GL11.glEnable(GL11.GL_DEPTH_TEST);
                  // Restores the state this label changed, including full-white colour, before the
                  // matrix is popped.
                  GL11.glDepthMask(true);
                  GL11.glEnable(GL11.GL_FOG);
                  GL11.glEnable(GL11.GL_LIGHTING);
                  GL11.glDisable(GL11.GL_BLEND);
                  GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                  GL11.glPopMatrix();
               }
            }
         }
      }

   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      // The same string-table entry is used for both constructor arguments.
      byte index = 3;
      return new ResourceLocation(Strings.stringTable[index], Strings.stringTable[index]);
   }
}
