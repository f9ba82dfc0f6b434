package unnamed;

/**
 * The model of a sign: the board, and the stick below it (text) that a standing sign shows and a
 * wall sign hides. The texture is 64 by 32.
 */
public final class SignModel extends ModelPartBase {
    public ModelRenderer board = new ModelRenderer(this, 0, 0);
    public ModelRenderer text;

    public SignModel() {
        this.board.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.text = new ModelRenderer(this, 0, 14);
        this.text.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }
}
