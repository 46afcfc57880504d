/*
 * Groups child content nodes under one optional animated transform and passes drawing, path
 * building, bounds and key-path lookup down to them. The constructor takes or builds the children,
 * wraps any transform spec in an AnimatableTransform that reports back to this group, and lets
 * each ModifierContent child attach to the list. draw, getPath and getBounds walk the children
 * from last to first, and each overwrites the shared matrix field. setContents gives every child
 * the list of content that comes before it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements CanvasDrawable, PathContent, AnimationListener, EventSink {
    public final Matrix matrix;
    public final ArrayList contents;
    public final NodeContext2 drawable;
    public final boolean hidden;
    public final String name;
    public final Path path;
    public ArrayList pathContents;
    public final RectF rectF;
    public final ContentPaint paint;
    public final RectF tempBounds;
    public AnimatableTransform transform;

    public ContentGroup(final NodeContext2 drawable, final AnimationSink animationListener,
                 final String name, final boolean hidden, final ArrayList newContents,
                 final ServiceComponents transform) {
        paint = new ContentPaint();
        rectF = new RectF();
        matrix = new Matrix();
        path = new Path();
        tempBounds = new RectF();
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        contents = newContents;
        // Only a non-null transform spec creates an AnimatableTransform. Its animations are
        // registered with the sink, and setListeners(this) routes their change notifications back
        // into this group.
        if (transform != null) {
            this.transform = new AnimatableTransform(transform);
            this.transform.addAnimationsTo(animationListener);
            this.transform.setListeners(this);
        }
        // Modifier children are gathered in reverse, and the second loop walks that list
        // backwards, so attach runs in the children's original order. For example, contents
        // [A(mod), B, C(mod)] give [C, A], and attach is then called on A, then C; each call gets
        // an iterator positioned at the end of the contents.
        final ArrayList contentGroups = new ArrayList();
        for (int i = newContents.size() - 1; i >= 0; --i) {
            final NodeHandle contentModel = (NodeHandle) newContents.get(i);
            if (contentModel instanceof ModifierContent) {
                contentGroups.add(contentModel);
            }
        }
        for (int j = contentGroups.size() - 1; j >= 0; --j) {
            ((ModifierContent) contentGroups.get(j)).attach(newContents.listIterator(newContents.size()));
        }
    }

    /**
     * Property updates go only to the transform; a group without a transform drops them.
     */
    @Override
    public final void dispatch(final ComponentHolder2 comp, final Object o) {
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            transform.setValue(comp, o);
        }
    }

    /**
     * From last child to first, each child receives everything drawn before it. The shared list
     * starts with the parent's list and grows by each visited child; the sublist holds the
     * children listed ahead of it. With parent list P and children [A, B], B gets P and [A], then
     * A gets P plus B and an empty sublist.
     */
    @Override
    public final void setContents(final List list, final List list2) {
        final ArrayList<NodeHandle> list3 = new ArrayList<>(list.size() + this.contents.size());
        list3.addAll(list);
        for (int n = this.contents.size() - 1; n >= 0; --n) {
            final NodeHandle contentModel = (NodeHandle) this.contents.get(n);
            contentModel.setContents(list3, this.contents.subList(0, n));
            list3.add(contentModel);
        }
    }

    /**
     * A hidden group draws nothing. With a transform, opacity 50 and incoming alpha 255 give (0.5
     * * 1.0) * 255 = 127.5, which the int cast truncates to 127. A missing opacity animation
     * counts as 100.
     */
    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int alpha) {
        if (this.hidden) {
            return;
        }
        this.matrix.set(matrix);
        final AnimatableTransform transform = this.transform;
        int alpha2;
        if (transform != null) {
            this.matrix.preConcat(transform.getFullMatrix());
            final BaseKeyframeAnimation opacity = (BaseKeyframeAnimation) transform.opacity;
            int value;
            if (opacity == null) {
                value = 100;
            } else {
                value = ((Integer) opacity.getValue()).intValue();
            }
            alpha2 = (int) ((value / 100.0f * alpha / 255.0f) * 255.0f);
        } else {
            alpha2 = alpha;
        }
        // An offscreen layer is used only when the drawable's isolated flag is set, at least two
        // children can draw, and the combined alpha is not opaque. The layer applies the alpha
        // once, so the children then draw at 255 and the group fades as a whole rather than child
        // by child.
        final boolean b = this.drawable.isolated && countDrawables(contents) >= 2 && alpha2 != 255;
        if (b) {
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            getBounds(rectF, this.matrix, true);
            paint.setAlpha(alpha2);
            DisplayScale.saveLayer(canvas, rectF, paint);
        }
        if (b) {
            alpha2 = 255;
        }
        // Children draw from last to first, so the first entry in contents is painted last and
        // ends up on top.
        for (int i = contents.size() - 1; i >= 0; --i) {
            final Object contentModel = contents.get(i);
            if (contentModel instanceof CanvasDrawable) {
                ((CanvasDrawable) contentModel).draw(canvas, this.matrix, alpha2);
            }
        }
        // Pairs with saveLayer above, under the same condition, so the save stack stays balanced.
        if (b) {
            canvas.restore();
        }
    }

    @Override
    public final void notifyItem(final KeyPath keyPath, int n, final ArrayList list, final KeyPath keyPath2) {
        // The name "__container" acts as a pass-through: it never blocks matching and never adds
        // its name to the path. Any other group stops here unless keyPath matches its name at
        // depth n.
        if (!keyPath.matches(n, name) && !"__container".equals(name)) {
            return;
        }
        KeyPath keyPath3 = keyPath2;
        if (!"__container".equals(name)) {
            keyPath3 = new KeyPath(keyPath2);
            keyPath3.keys.add(name);
            // On a full match, a copy of the path with this group as its resolved content is added
            // to the results.
            if (keyPath.isFullMatch(n, name)) {
                final KeyPath keyPath4 = new KeyPath(keyPath3);
                keyPath4.resolvedContent = this;
                list.add(keyPath4);
            }
        }
        // Matching continues into children only if the key can propagate. The depth is advanced by
        // getSkip, and every EventSink child is searched in list order with the extended path.
        if (keyPath.hasPropagatable(n, name)) {
            n += keyPath.getSkip(n, name);
            for (int i = 0; i < this.contents.size(); ++i) {
                final NodeHandle contentModel = (NodeHandle) this.contents.get(i);
                if (contentModel instanceof EventSink) {
                    ((EventSink) contentModel).notifyItem(keyPath, n, list, keyPath3);
                }
            }
        }
    }

    /**
     * Unlike draw, this starts from the transform matrix alone, or identity when there is none.
     * The path is reset before the hidden check, so a hidden group returns an empty path.
     */
    @Override
    public final Path getPath() {
        this.matrix.reset();
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            this.matrix.set(transform.getFullMatrix());
        }
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final NodeHandle contentModel = (NodeHandle) this.contents.get(i);
            if (contentModel instanceof PathContent) {
                this.path.addPath(((PathContent) contentModel).getPath(), this.matrix);
            }
        }
        return this.path;
    }

    /**
     * Filters the PathContent children once and caches the result; later changes to contents do
     * not appear in the cached list.
     */
    public final List getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); ++i) {
                final NodeHandle contentModel = (NodeHandle) this.contents.get(i);
                if (contentModel instanceof PathContent) {
                    this.pathContents.add((PathContent) contentModel);
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public final void invalidate() {
        drawable.invalidateSelf();
    }

    /**
     * Each drawable child writes its bounds into tempBounds, and the result is unioned into the
     * caller's rect. union only grows a rect, so the caller must clear it first, as draw does.
     */
    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        this.matrix.set(matrix);
        final AnimatableTransform transform = this.transform;
        if (transform != null) {
            this.matrix.preConcat(transform.getFullMatrix());
        }
        this.tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int i = this.contents.size() - 1; i >= 0; --i) {
            final NodeHandle contentModel = (NodeHandle) this.contents.get(i);
            if (contentModel instanceof CanvasDrawable) {
                ((CanvasDrawable) contentModel).getBounds(this.tempBounds, this.matrix, b);
                rectF.union(this.tempBounds);
            }
        }
    }

    // Counts drawable contents, stopping once two have been found.
    private static int countDrawables(final List list) {
        int n = 0;
        for (int i = 0; i < list.size(); ++i) {
            // Because of the short-circuit &&, n grows only for drawables, and the count tops out
            // at 2, which is all the >= 2 test in draw needs.
            if (list.get(i) instanceof CanvasDrawable &&
                    ++n >= 2) {
                break;
            }
        }
        return n;
    }

    /**
     * Builds the children from the spec items and takes the first ServiceComponents item as the
     * transform spec.
     */
    public ContentGroup(final NodeContext2 nodeContext2, final AnimationSink animationListener, final ContentSpec spec) {
        this(nodeContext2, animationListener, spec.name, spec.hidden, createContents(nodeContext2, animationListener, spec.items), findComponents(spec.items));
    }

    @Override
    public final String getName() {
        throw null;
    }

    /**
     * Factories that return null are skipped, so the result can be shorter than the item list.
     */
    private static ArrayList createContents(final NodeContext2 nodeContext2, final AnimationSink animationSink, final List list) {
        final ArrayList<NodeHandle> list2 = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            final NodeHandle request = ((RequestFactory) list.get(i)).createRequest(nodeContext2, animationSink);
            if (request != null) {
                list2.add(request);
            }
        }
        return list2;
    }

    /**
     * The first ServiceComponents item wins; null means a group with no transform. That item also
     * stays in the list passed to createContents.
     */
    private static ServiceComponents findComponents(final List list) {
        for (int i = 0; i < list.size(); ++i) {
            final RequestFactory requestFactory = (RequestFactory) list.get(i);
            if (requestFactory instanceof ServiceComponents) {
                return (ServiceComponents) requestFactory;
            }
        }
        return null;
    }
}
