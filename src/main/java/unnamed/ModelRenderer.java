package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.opengl.GL11;

/**
 * One movable part of an entity model: boxes that share a pivot (position) and a rotation, drawn
 * from a display list compiled on the first render. Child parts are drawn after this part's boxes,
 * inside its pivot and rotation.
 */
public class ModelRenderer {
   public float textureWidth;
   public float textureHeight;
   private int textureOffsetX;
   private int textureOffsetY;
   public float positionX;
   public float positionY;
   public float positionZ;
   public float rotationX;
   public float rotationY;
   public float rotationZ;
   /** A sideways shift of the pivot that animations add on top of positionX. */
   public float pivotX;
   /** Mirrors the texture across X for boxes added while it is set. */
   public boolean mirrored;
   /** Whether the part is drawn; a hidden part skips its boxes and its children. */
   public boolean visible = true;
   /** Flips the V ends of the texture of the sprite boxes that read it. */
   public boolean isDirty;
   public List cubeList;
   public List childModels;
   private String boxName;
   private ModelPartBase model;
   private boolean compiled;
   private int displayList;

   public ModelRenderer(ModelPartBase model, String boxName) {
      this.textureWidth = 64.0F;
      this.textureHeight = 32.0F;
      this.cubeList = new ArrayList();
      this.model = model;
      model.cubeList.add(this);
      this.boxName = boxName;
      this.setTextureSize(model.textureWidth, model.textureHeight);
   }

   public ModelRenderer(ModelPartBase model) {
      this(model, (String)null);
   }

   public ModelRenderer(ModelPartBase model, int u, int v) {
      this(model);
      this.setTextureOffset(u, v);
   }

   public final void addChild(ModelRenderer child) {
      if(this.childModels == null) {
         this.childModels = new ArrayList();
      }

      this.childModels.add(child);
   }

   public final ModelRenderer setTextureOffset(int u, int v) {
      this.textureOffsetX = u;
      this.textureOffsetY = v;
      return this;
   }

   /**
    * Adds a box whose texture offset the model holds under this part's name and the box's name,
    * joined by a dot.
    */
   public final ModelRenderer addNamedBox(String partName, float x, float y, float z, int width, int height, int depth) {
      IndexedEntry offset = this.model.getNamedBox(this.boxName + '.' + partName);
      this.setTextureOffset(offset.index, offset.size);
      this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
      return this;
   }

   public final ModelRenderer addBoxNoInflate(float x, float y, float z, int width, int height, int depth) {
      this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
      return this;
   }

   /**
    * Adds a box grown by inflate on every side; its texture keeps the size before growing.
    */
   public final ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, float inflate) {
      this.cubeList.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, inflate));
      return this;
   }

   public final void setPosition(float x, float y, float z) {
      this.positionX = x;
      this.positionY = y;
      this.positionZ = z;
   }

   public final ModelRenderer setTextureSize(int width, int height) {
      this.textureWidth = (float)width;
      this.textureHeight = (float)height;
      return this;
   }

   /**
    * Draws this part and its children at its pivot and rotation; scale is the size of one model
    * unit.
    */
   public final void renderWithChildren(float scale) {
      this.render(scale, true);
   }

   /**
    * Draws only this part's own boxes at its pivot and rotation, without its children.
    */
   public final void renderDisplayList(float scale) {
      this.render(scale, false);
   }

   /**
    * Moves the current matrix to this part's pivot and rotation without drawing anything, so that
    * what is drawn next hangs on the part (an item in the hand, a helmet on the head).
    */
   public final void postRender(float scale) {
      GL11.glTranslatef(this.positionX * scale, this.positionY * scale, this.positionZ * scale);
      if(this.pivotX != 0.0F) {
         GL11.glTranslatef(this.pivotX * scale, 0.0F, 0.0F);
      }

      if(this.rotationZ != 0.0F) {
         GL11.glRotatef(this.rotationZ * 57.295776F, 0.0F, 0.0F, 1.0F);
      }

      if(this.rotationY != 0.0F) {
         GL11.glRotatef(this.rotationY * 57.295776F, 0.0F, 1.0F, 0.0F);
      }

      if(this.rotationX != 0.0F) {
         GL11.glRotatef(this.rotationX * 57.295776F, 1.0F, 0.0F, 0.0F);
      }
   }

   private void render(float scale, boolean withChildren) {
      if(!this.visible) {
         return;
      }

      if(!this.compiled) {
         this.compileDisplayList(scale);
      }

      GL11.glPushMatrix();
      GL11.glTranslatef(this.positionX * scale, this.positionY * scale, this.positionZ * scale);
      if(this.pivotX != 0.0F) {
         GL11.glTranslatef(this.pivotX * scale, 0.0F, 0.0F);
      }

      // Z, then Y, then X: the X rotation applies to the boxes first.
      if(this.rotationZ != 0.0F) {
         GL11.glRotatef(this.rotationZ * 57.295776F, 0.0F, 0.0F, 1.0F);
      }

      if(this.rotationY != 0.0F) {
         GL11.glRotatef(this.rotationY * 57.295776F, 0.0F, 1.0F, 0.0F);
      }

      if(this.rotationX != 0.0F) {
         GL11.glRotatef(this.rotationX * 57.295776F, 1.0F, 0.0F, 0.0F);
      }

      GL11.glCallList(this.displayList);
      if(withChildren && this.childModels != null) {
         for(int i = 0; i < this.childModels.size(); ++i) {
            ((ModelRenderer)this.childModels.get(i)).renderWithChildren(scale);
         }
      }

      GL11.glPopMatrix();
   }

   private void compileDisplayList(float scale) {
      this.displayList = GL11.glGenLists(1);
      GL11.glNewList(this.displayList, GL11.GL_COMPILE);
      QuadBatch batch = QuadBatch.INSTANCE;

      for(int i = 0; i < this.cubeList.size(); ++i) {
         ((ModelBox)this.cubeList.get(i)).render(batch, scale);
      }

      GL11.glEndList();
      this.compiled = true;
   }
}
