/*
 * Groups shape contents under an optional transform and draws them as one unit. The constructor
 * turns the group's shape models into contents, takes the first transform model as its matrix and
 * opacity source, and hands each modifier content an iterator over the contents. getPath, draw and
 * getBounds all combine the group transform with the children, walking contents from last to
 * first, and they reuse shared scratch matrix, path and rectangle fields, so calls must not
 * overlap. resolveKeyPath matches the group name and passes the search on to children that can
 * resolve key paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class ShapeGroup2 implements DrawableContent, PathContent, Drawable2, KeyPathResolvable {
    public final String groupName;
    public final ArrayList contents;
    /**
     * Scratch matrix shared by getPath, draw and getBounds; each of them overwrites it before use.
     */
    public final Matrix tempMatrix = new Matrix();
    /**
     * Returned directly by getPath, so a path a caller holds is overwritten by the next getPath
     * call.
     */
    public final Path tempPath = new Path();
    public final RectF childBounds = new RectF();
    public final LottieDrawable lottieDrawable;
    public ShapeTransform transform;
    /**
     * When true, draw does nothing and getPath returns an empty path; getBounds still measures the
     * children.
     */
    public final boolean hidden;
    /**
     * Null until getShapeContents first builds it, then kept as built.
     */
    public ArrayList shapeContents;
    public final LocaleAwarePaint layerPaint = new LocaleAwarePaint();
    public final RectF layerBounds = new RectF();

    public ShapeGroup2(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeGroup shapeGroup) {
        // Models that yield no content are dropped by toContents, and only the first transform
        // model found drives the group's transform.
        this(lottieDrawable, baseLayer, shapeGroup.name, shapeGroup.closed, toContents(lottieDrawable, baseLayer, shapeGroup.shapes), findTransform(shapeGroup.shapes));
    }

    public ShapeGroup2(LottieDrawable lottieDrawable, BaseLayer baseLayer, String str, boolean z, ArrayList arrayList, TransformModel animatableTransform) {
        this.groupName = str;
        this.lottieDrawable = lottieDrawable;
        this.hidden = z;
        this.contents = arrayList;
        // Without a transform model the group adds no matrix of its own and leaves the incoming
        // alpha unchanged in draw.
        if (animatableTransform != null) {
            ShapeTransform shapeTransform = new ShapeTransform(animatableTransform);
            this.transform = shapeTransform;
            // Registers this group as a listener of the transform; its invalidate asks the
            // lottieDrawable to redraw.
            shapeTransform.attachLayer(baseLayer);
            this.transform.addListener(this);
        }
        // Modifiers are collected from last to first, so walking this list backward binds them in
        // their contents order. For example, contents [A, M1, B, M2] give [M2, M1], which are
        // bound M1 then M2, each with an iterator that starts past the last content.
        final ArrayList arrayList2 = new ArrayList();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedItemSource content = (NamedItemSource) arrayList.get(size);
            if (content instanceof ModifierContent) {
                arrayList2.add((ModifierContent) content);
            }
        }
        for (int i = arrayList2.size() - 1; i >= 0; i--) {
            ModifierContent modifierContent = (ModifierContent) arrayList2.get(i);
            final ListIterator it = arrayList.listIterator(arrayList.size());
            modifierContent.bindContents(it);
        }
    }

    @Override
    public final String getName() {
        throw null;
    }

    public final List getShapeContents() {
        // The cache is filled once, so later changes to contents are not reflected in it.
        if (this.shapeContents == null) {
            this.shapeContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                NamedItemSource content = (NamedItemSource) this.contents.get(i);
                if (content instanceof PathContent) {
                    this.shapeContents.add((PathContent) content);
                }
            }
        }
        return this.shapeContents;
    }

    private static TransformModel findTransform(List list) {
        // Returns the first TransformModel in list order, or null when the group has none.
        for (int i = 0; i < list.size(); i++) {
            ContentModel content = (ContentModel) list.get(i);
            if (content instanceof TransformModel) {
                return (TransformModel) content;
            }
        }
        return null;
    }

    private static ArrayList toContents(LottieDrawable lottieDrawable, BaseLayer baseLayer, List list) {
        final ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            NamedItemSource content = ((ContentModel) list.get(i)).toContent(lottieDrawable, baseLayer);
            // A model may yield no content; such entries are skipped, so contents can be shorter
            // than the model list.
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    @Override
    public final void mergeInto(List list, List list2) {
        int size = list.size() + this.contents.size();
        final ArrayList arrayList = new ArrayList(size);
        arrayList.addAll(list);
        for (int size2 = this.contents.size() - 1; size2 >= 0; size2--) {
            NamedItemSource content = (NamedItemSource) this.contents.get(size2);
            content.mergeInto(arrayList, this.contents.subList(0, size2));
            arrayList.add(content);
        }
    }

    @Override
    public final void invalidate() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final Path getPath() {
        // Only the group's own transform is applied here, with no parent matrix, and children's
        // paths are added in that space.
        this.tempMatrix.reset();
        ShapeTransform shapeTransform = this.transform;
        if (shapeTransform != null) {
            this.tempMatrix.set(shapeTransform.getMatrix());
        }
        this.tempPath.reset();
        // A hidden group contributes the empty path produced by the reset just above.
        if (this.hidden) {
            return this.tempPath;
        }
        // Children are added from last to first; contents that are not paths, such as modifiers,
        // are skipped.
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            NamedItemSource content = (NamedItemSource) this.contents.get(size);
            if (content instanceof PathContent) {
                this.tempPath.addPath(((PathContent) content).getPath(), this.tempMatrix);
            }
        }
        return this.tempPath;
    }

    @Override
    public final void addValueCallback(AdAndBillingCallbacks simpleLottieValueCallback, Object value) {
        // Value callbacks only reach the group transform; without one the call is ignored.
        ShapeTransform shapeTransform = this.transform;
        if (shapeTransform != null) {
            shapeTransform.addValueCallback(simpleLottieValueCallback, value);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        // The parent matrix is copied, then the group transform is pre-concatenated, so children
        // are placed in group space first.
        this.tempMatrix.set(parentMatrix);
        ShapeTransform shapeTransform = this.transform;
        boolean z = false;
        if (shapeTransform != null) {
            this.tempMatrix.preConcat(shapeTransform.getMatrix());
            ShapeTransform shapeTransform2 = this.transform;
            KeyframeAnimation baseKeyframeAnimation = (KeyframeAnimation) shapeTransform2.opacity;
            // Opacity is a percentage, taken as 100 when no animation exists. For example,
            // parentAlpha 255 at 50% gives 255*0.5 = 127.5, which is truncated to 127.
            final int intValue = baseKeyframeAnimation == null ? 100 : ((Integer) baseKeyframeAnimation.getValue()).intValue();
            parentAlpha = (int) (((parentAlpha * (intValue / 100.0f)) / 255.0f) * 255.0f);
        }
        // An offscreen layer is used only when isolation is on, at least two children are drawable
        // and the alpha is not 255; the loop stops at the second drawable child. Drawing several
        // overlapping children each at partial alpha would let them show through one another, so
        // they are drawn at full alpha into the layer and the layer carries the alpha instead.
        if (this.lottieDrawable.isolateLayers) {
            int i = 0;
            for (int i2 = 0; i2 < this.contents.size(); i2++) {
                if ((this.contents.get(i2) instanceof DrawableContent) && (i = i + 1) >= 2) {
                    if (parentAlpha != 255) {
                        z = true;
                    }
                    break;
                }
            }
        }
        if (z) {
            // Bounds start empty because getBounds only unions into the rectangle it is given.
            this.layerBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            getBounds(this.layerBounds, this.tempMatrix, true);
            RectF rect = this.layerBounds;
            final LocaleAwarePaint paint = this.layerPaint;
            paint.setAlpha(parentAlpha);
            Utils2.saveLayer(canvas, rect, paint);
        }
        if (z) {
            // Inside the layer the children draw at full alpha, and the layer paint applies the
            // group alpha when the layer is restored.
            parentAlpha = 255;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Object content = this.contents.get(size);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).draw(canvas, this.tempMatrix, parentAlpha);
            }
        }
        if (z) {
            // Balances the saveLayer above and runs only when a layer was saved.
            canvas.restore();
        }
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // outBounds is not cleared here: each drawable child's bounds, measured in the combined
        // parent and group space, are unioned into whatever the caller passed.
        this.tempMatrix.set(parentMatrix);
        ShapeTransform shapeTransform = this.transform;
        if (shapeTransform != null) {
            this.tempMatrix.preConcat(shapeTransform.getMatrix());
        }
        // Zeroed once before the loop; each child's getBounds writes into it before its union into
        // outBounds.
        this.childBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Object content = this.contents.get(size);
            if (content instanceof DrawableContent) {
                ((DrawableContent) content).getBounds(this.childBounds, this.tempMatrix, applyParents);
                outBounds.union(this.childBounds);
            }
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        String str = this.groupName;
        // A group named __container is entered whatever the key at this depth; it never adds its
        // name to the partial path and never becomes a resolved element itself.
        if (keyPath.matches(i, str) || "__container".equals(str)) {
            if (!"__container".equals(str)) {
                KeyPath keyPath2 = new KeyPath(currentPartialKeyPath);
                keyPath2.keys.add(str);
                // A full match records a copy of the extended path with this group as its resolved
                // element, and the extended path also becomes the prefix handed to the children.
                if (keyPath.fullyResolvesTo(i, str)) {
                    KeyPath keyPath3 = new KeyPath(keyPath2);
                    keyPath3.resolvedElement = this;
                    accumulator.add(keyPath3);
                }
                currentPartialKeyPath = keyPath2;
            }
            if (keyPath.propagateToChildren(i, str)) {
                // Children continue at the depth the key path says this name consumes; only
                // contents that can resolve key paths are searched, in contents order.
                int incrementDepthBy = i + keyPath.incrementDepthBy(i, str);
                for (int i2 = 0; i2 < this.contents.size(); i2++) {
                    NamedItemSource content = (NamedItemSource) this.contents.get(i2);
                    if (content instanceof KeyPathResolvable) {
                        ((KeyPathResolvable) content).resolveKeyPath(keyPath, incrementDepthBy, accumulator, currentPartialKeyPath);
                    }
                }
            }
        }
    }
}
