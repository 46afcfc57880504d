/*
 * Collects vector paths into a stack of group parameters and turns them into a Compose ImageVector
 * a single time. The stack starts with the root group; addPath appends a path node to the top
 * group. build folds every non-root group into its parent, then converts the root and calls
 * ComposeBridge.imageVector. Once a build succeeds, built makes both methods report the single-use
 * error.
 */
package unnamed;

import java.util.ArrayList;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ImageVectorBuilder {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final ArrayList stack;
    public final VectorGroupParams root;
    /**
     * Set only after ComposeBridge.imageVector returns, so a failure there leaves the builder
     * usable.
     */
    public boolean built;

    public ImageVectorBuilder(String name0, float defaultWidth0, float defaultHeight0, float viewportWidth0, float viewportHeight0,
            long tintColor0, int tintBlendMode0, boolean autoMirror0, int flags) {
        // flags picks defaults: bit 32 replaces the tint with ColorConstants.UNSPECIFIED, bit 1
        // the name with an empty string, bit 64 the blend mode with 5; e.g. flags 0x21 keeps only
        // the given blend mode.
        long resolvedTintColor = (flags & 32) != 0 ? ColorConstants.UNSPECIFIED : tintColor0;
        if ((flags & 1) != 0) name0 = "";
        int resolvedBlendMode = (flags & 64) != 0 ? 5 : tintBlendMode0;

        this.name = name0;
        this.defaultWidth = defaultWidth0;
        this.defaultHeight = defaultHeight0;
        this.viewportWidth = viewportWidth0;
        this.viewportHeight = viewportHeight0;
        this.tintColor = resolvedTintColor;
        this.tintBlendMode = resolvedBlendMode;
        this.autoMirror = autoMirror0;
        this.stack = new ArrayList();

        this.root = new VectorGroupParams(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, 0x3FF);
        // The root sits at index 0, and build never pops it.
        this.stack.add(this.root);
    }

    public static void addPath(ImageVectorBuilder builder, ArrayList pathData, Brush fillBrush) {
        if (builder.built) {
            Preconditions3.checkState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // The last element is the innermost open group, which receives the path.
        VectorGroupParams top = (VectorGroupParams) BitUtils.getFromEnd(1, builder.stack);
        // The path gets an empty name, the given fill brush and a null stroke brush.
        top.children.add(new VectorPathNode("", pathData, 0, fillBrush, 1.0F, null, 1.0F, 1.0F, 0, 2, 1.0F, 0.0F, 1.0F, 0.0F));
    }

    public final ImageVector build() {
        if (built) {
            Preconditions3.checkState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }

        // Pops groups from the end until only the root is left; e.g. with root, A, B on the stack,
        // B becomes a child of A, then A a child of root.
        while (true) {
            if (stack.size() <= 1) break;
            if (built) {
                Preconditions3.checkState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }

            ArrayList stack = this.stack;
            VectorGroupParams child = (VectorGroupParams) stack.remove(stack.size() - 1);
            VectorGroupParams parent = (VectorGroupParams) BitUtils.getFromEnd(1, stack);

            parent.children.add(this.createGroup(child));
        }

        VectorGroupNode root = this.createGroup(this.root);
        ImageVector result = ComposeBridge.imageVector(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth, this.viewportHeight, root, this.tintColor, this.tintBlendMode, this.autoMirror);
        this.built = true;
        return result;
    }

    private final VectorGroupNode createGroup(VectorGroupParams group) {
        return new VectorGroupNode(group.name, group.rotation, group.pivotX, group.pivotY, group.scaleX, group.scaleY, group.translationX, group.translationY, group.clipPathData, group.children);
    }
}
