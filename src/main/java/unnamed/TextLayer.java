/*
 * Renders an animated text layer onto a Canvas in one of two ways: it draws vector glyph shapes
 * from the composition, or, when the drawable's composition has no glyphs, it draws text with a
 * Typeface loaded from font assets. The constructor turns the layer's text document and its
 * optional colour, stroke-width and letter-spacing keyframes into animations that report changes
 * to this layer. addValueCallback can later install callback animations, and these take priority
 * over the keyframes. On each frame, draw reads the current document and chooses every paint
 * property. It then splits the text into lines and lays them out with justification and vertical
 * centring, caching glyph contents and built strings across frames.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class TextLayer extends BaseLayer {

    /**
     * Reused scratch buffer for assembling a multi-code-point cluster in the typeface branch; it
     * is reset with setLength(0) before each use.
     */
    public final StringBuilder codePointBuilder;
    /**
     * Keyframe fill colour taken from the layer's clip data; stays null when there are no fill
     * keyframes, and draw consults it only when no fillColor callback is set.
     */
    public AnimatableColor fillColorAnimation;
    public final LocaleAwarePaint fillPaint;
    /**
     * Maps a long key derived from a code-point cluster to the string drawn for it, so repeated
     * clusters are not rebuilt on every frame.
     */
    public final LongSparseArray glyphStringCache;
    public AnimatableColor strokeColorAnimation;
    public final LocaleAwarePaint strokePaint;
    public FloatKeyframeAnimation strokeWidthAnimation;
    /**
     * The ValueCallbackAnimation fields are set only by addValueCallback. When non-null, each one
     * overrides both the keyframe animation and the document value for the same property during
     * draw.
     */
    public ValueCallbackAnimation fontSize;
    public ValueCallbackAnimation strokeWidth;
    public ValueCallbackAnimation strokeColor;
    public ValueCallbackAnimation letterSpacing;
    public ValueCallbackAnimation fillColor;
    public FloatKeyframeAnimation letterSpacingAnimation;
    public final RectF bounds;
    public ValueCallbackAnimation typeface;
    /**
     * Scratch matrix rebuilt for every glyph path from the layer matrix plus the baseline shift
     * and the text scale.
     */
    public final Matrix glyphMatrix;
    /**
     * Per-glyph cache of ShapeGroup2 contents keyed by CompositeKey; an entry is filled the first
     * time that glyph is drawn and is never cleared here.
     */
    public final HashMap glyphPathCache;
    /**
     * Animation that yields the current TextDocument; draw reads it on every frame.
     */
    public final AnimatableColor textNode;
    /**
     * Composition that supplies the character-key map, the glyph table used for lookups and the
     * bounds reported by getBounds.
     */
    public final LottieComposition textLayout;
    /**
     * Owning drawable; its composition's glyph count chooses the rendering branch, and it holds
     * the lazily created font asset manager.
     */
    public final LottieDrawable view;

    public TextLayer(LottieDrawable lottieDrawable, LayerModel shapeLayer2) {
        super(lottieDrawable, shapeLayer2);
        this.codePointBuilder = new StringBuilder(2);
        this.bounds = new RectF();
        this.glyphMatrix = new Matrix();
        LocaleAwarePaint fill = new LocaleAwarePaint(1, 1);
        fill.setStyle(Paint.Style.FILL);
        this.fillPaint = fill;
        LocaleAwarePaint stroke = new LocaleAwarePaint(1, 2);
        stroke.setStyle(Paint.Style.STROKE);
        this.strokePaint = stroke;
        this.glyphPathCache = new HashMap();
        this.glyphStringCache = new LongSparseArray(null);
        this.view = lottieDrawable;
        this.textLayout = shapeLayer2.tree;
        BarDataSource transform = shapeLayer2.transform;
        AnimatableColor textAnimation = new AnimatableColor(2, (List) transform.entries);
        this.textNode = textAnimation;
        // The document animation gets this layer as its update listener and is added to the
        // layer's animations; each optional animation below is registered the same way.
        textAnimation.addUpdateListener(this);
        this.addAnimation(textAnimation);
        CategoryViewHolder clip = shapeLayer2.clip;
        // All four optional animations come from the clip data; with no clip they stay null, and
        // draw falls back to the TextDocument's own values.
        if (clip != null) {
            AnimatableColorValue fillValue = (AnimatableColorValue) clip.items;
            if (fillValue != null) {
                BaseKeyframeAnimation animation = fillValue.createAnimation();
                this.fillColorAnimation = (AnimatableColor) animation;
                animation.addUpdateListener(this);
                this.addAnimation(animation);
            }
        }

        if (clip != null) {
            AnimatableColorValue strokeValue = (AnimatableColorValue) clip.pending;
            if (strokeValue != null) {
                BaseKeyframeAnimation animation = strokeValue.createAnimation();
                this.strokeColorAnimation = (AnimatableColor) animation;
                animation.addUpdateListener(this);
                this.addAnimation(animation);
            }
        }

        if (clip != null) {
            AnimatableFloatValue strokeWidthValue = (AnimatableFloatValue) clip.callback;
            if (strokeWidthValue != null) {
                BaseKeyframeAnimation animation = strokeWidthValue.createAnimation();
                this.strokeWidthAnimation = (FloatKeyframeAnimation) animation;
                animation.addUpdateListener(this);
                this.addAnimation(animation);
            }
        }

        if (clip != null) {
            AnimatableFloatValue spacingValue = (AnimatableFloatValue) clip.owner;
            if (spacingValue != null) {
                BaseKeyframeAnimation animation = spacingValue.createAnimation();
                this.letterSpacingAnimation = (FloatKeyframeAnimation) animation;
                animation.addUpdateListener(this);
                this.addAnimation(animation);
            }
        }
    }

    /**
     * Draws nothing when the paint's colour int is 0, or when a stroke paint has zero width. Text
     * is drawn at the origin, so callers position it by translating the canvas.
     */
    public static void drawTextIfVisible(String text, Paint paint, Canvas canvas) {
        if (paint.getColor() != 0 && (paint.getStyle() != Paint.Style.STROKE || paint.getStrokeWidth() != 0.0f)) {
            canvas.drawText(text, 0, text.length(), 0.0f, 0.0f, paint);
        }
    }

    /**
     * Same visibility rule as drawTextIfVisible, applied to a path that has already been
     * transformed into canvas space.
     */
    public static void drawPathIfVisible(Path path, Paint paint, Canvas canvas) {
        if (paint.getColor() != 0 && (paint.getStyle() != Paint.Style.STROKE || paint.getStrokeWidth() != 0.0f)) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int alpha) {
        // Every exit restores this save, including the early return when the character key is
        // unknown.
        canvas.save();
        LottieDrawable lottieDrawable = this.view;
        // With no glyphs, the layer matrix is concatenated onto the canvas so typeface text lands
        // in layer space. The glyph branch instead folds the matrix into each path through
        // glyphMatrix and scales its advances by matrixScale.
        if (lottieDrawable.composition.glyphs.size() <= 0) {
            canvas.concat(matrix);
        }
        TextDocument value = (TextDocument) this.textNode.getValue();
        LottieComposition lottieComposition = this.textLayout;
        HashMap map = lottieComposition.characters;
        String key = value.characterKey;
        int tracking = value.tracking;
        boolean strokeOverFill = value.strokeOverFill;
        int justification = value.justification;
        float lineHeight = value.lineHeight;
        String text = value.text;
        float textSize = value.size;
        // A character key that is missing from the composition's map gives no font family or
        // style, so nothing is drawn.
        StringPair stringPair = (StringPair) map.get(key);
        if (stringPair == null) {
            canvas.restore();
            return;
        }
        String fontStyle = stringPair.second;
        String fontFamily = stringPair.first;
        // Every paint property follows the same priority: the value callback first, then the
        // keyframe animation, then the document's static value.
        ValueCallbackAnimation fillColorCallback = this.fillColor;
        if (fillColorCallback != null) {
            this.fillPaint.setColor(((Integer) fillColorCallback.getValue()).intValue());
        } else {
            BaseKeyframeAnimation fillAnimation = this.fillColorAnimation;
            if (fillAnimation != null) {
                this.fillPaint.setColor(((Integer) fillAnimation.getValue()).intValue());
            } else {
                this.fillPaint.setColor(value.fillColorValue);
            }
        }
        ValueCallbackAnimation strokeColorCallback = this.strokeColor;
        if (strokeColorCallback != null) {
            this.strokePaint.setColor(((Integer) strokeColorCallback.getValue()).intValue());
        } else {
            BaseKeyframeAnimation strokeAnimation = this.strokeColorAnimation;
            if (strokeAnimation != null) {
                this.strokePaint.setColor(((Integer) strokeAnimation.getValue()).intValue());
            } else {
                this.strokePaint.setColor(value.strokeColorValue);
            }
        }
        BaseKeyframeAnimation opacityAnimation = (BaseKeyframeAnimation) this.transform.opacity;
        // Opacity is a 0-100 percentage scaled to a paint alpha with integer division; for
        // example, 50 gives 50*255/100 = 127. With no opacity animation both paints use 255.
        // Setting the alpha after the colour replaces the colour's own alpha.
        int paintAlpha = (opacityAnimation == null ? 100 : ((Integer) opacityAnimation.getValue()).intValue()) * 255 / 100;
        this.fillPaint.setAlpha(paintAlpha);
        this.strokePaint.setAlpha(paintAlpha);
        ValueCallbackAnimation strokeWidthCallback = this.strokeWidth;
        if (strokeWidthCallback != null) {
            this.strokePaint.setStrokeWidth((Float) strokeWidthCallback.getValue());
        } else {
            BaseKeyframeAnimation strokeWidthAnim = this.strokeWidthAnimation;
            if (strokeWidthAnim != null) {
                this.strokePaint.setStrokeWidth((Float) strokeWidthAnim.getValue());
            } else {
                // The static width is multiplied by screen density and by the layer matrix scale;
                // for example, width 2, density 3 and scale 1.5 give 9. Animated and callback
                // widths are used unscaled.
                float matrixScale = Utils2.getMatrixScale(matrix);
                float strokeWidthValue = value.strokeWidthValue;
                strokeWidthValue = Utils2.getDensity() * strokeWidthValue;
                matrixScale *= strokeWidthValue;
                this.strokePaint.setStrokeWidth(matrixScale);
            }
        }
        int glyphCount = lottieDrawable.composition.glyphs.size();
        FloatKeyframeAnimation floatKeyframeAnimation = this.letterSpacingAnimation;
        if (glyphCount > 0) {
            ValueCallbackAnimation fontSizeCallback = this.fontSize;
            // Glyph weights and shapes are multiplied by the size over 100; for example, size 50
            // gives a textScale of 0.5.
            float textScale = (fontSizeCallback != null ? ((Float) fontSizeCallback.getValue()).floatValue() : textSize) / 100.0f;
            float matrixScale = Utils2.getMatrixScale(matrix);
            float lineSpacing = Utils2.getDensity() * lineHeight;
            // Both \r\n and \n are normalised to \r before splitting. split drops trailing empty
            // strings, so trailing blank lines produce no lines, while empty text still yields one
            // empty line.
            List lines = Arrays.asList(text.replaceAll("\r\n", "\r").replaceAll("\n", "\r").split("\r"));
            int size = lines.size();
            int lineIndex = 0;
            while (lineIndex < size) {
                String line = (String) lines.get(lineIndex);
                float lineWidth = 0.0f;
                int charIndex = 0;
                // A first pass measures the line width in canvas pixels by summing
                // matrixScale*density*textScale*weight for each character that has a glyph.
                // Characters without a glyph add nothing here and are skipped again when drawing.
                while (charIndex < line.length()) {
                    int glyphKey = CompositeKey.computeHash(line.charAt(charIndex), fontFamily, fontStyle);
                    CompositeKey compositeKey = (CompositeKey) lottieComposition.glyphs.get(glyphKey);
                    if (compositeKey != null) {
                        double glyphWidth = textScale * compositeKey.weight;
                        lineWidth = (float) (matrixScale * (Utils2.getDensity() * glyphWidth) + lineWidth);
                    }
                    charIndex++;
                }
                canvas.save();
                // Alignment 1 shifts the line so it ends at the origin, and 2 centres it on the
                // origin; any other value leaves it starting at the origin.
                int alignment = EnumMapper.checkedDecrement(justification);
                if (alignment != 1) {
                    if (alignment == 2) {
                        canvas.translate(-lineWidth / 2.0f, 0.0f);
                    }
                } else {
                    canvas.translate(-lineWidth, 0.0f);
                }
                // Lines are centred vertically around the origin; for example, 3 lines with
                // spacing 10 get offsets of -10, 0 and 10.
                canvas.translate(0.0f, lineIndex * lineSpacing - (size - 1) * lineSpacing / 2.0f);
                int glyphIndex = 0;
                while (glyphIndex < line.length()) {
                    int glyphKey = CompositeKey.computeHash(line.charAt(glyphIndex), fontFamily, fontStyle);
                    CompositeKey compositeKey = (CompositeKey) lottieComposition.glyphs.get(glyphKey);
                    if (compositeKey != null) {
                        HashMap pathCache = this.glyphPathCache;
                        List contents;
                        // A glyph's contents are built once from its shape groups and reused for
                        // later characters and frames.
                        if (pathCache.containsKey(compositeKey)) {
                            contents = (List) pathCache.get(compositeKey);
                        } else {
                            ArrayList shapes = compositeKey.items;
                            int shapeCount = shapes.size();
                            ArrayList arrayList = new ArrayList(shapeCount);
                            for (int shapeIndex = 0; shapeIndex < shapeCount; shapeIndex++) {
                                ShapeGroup shapeGroup = (ShapeGroup) shapes.get(shapeIndex);
                                arrayList.add(new ShapeGroup2(lottieDrawable, this, shapeGroup));
                            }
                            pathCache.put(compositeKey, arrayList);
                            contents = arrayList;
                        }
                        for (int pathIndex = 0; pathIndex < contents.size(); pathIndex++) {
                            Path path = ((ShapeGroup2) contents.get(pathIndex)).getPath();
                            path.computeBounds(this.bounds, false);
                            // preTranslate and preScale apply before the layer matrix. The path is
                            // therefore scaled by textScale, shifted up by baselineShift times
                            // density, and then mapped by the layer matrix, with the transform
                            // done in place.
                            this.glyphMatrix.set(matrix);
                            this.glyphMatrix.preTranslate(0.0f, -value.baselineShift * Utils2.getDensity());
                            this.glyphMatrix.preScale(textScale, textScale);
                            path.transform(this.glyphMatrix);
                            // With strokeOverFill the fill is drawn first so the stroke lies on
                            // top; otherwise the fill is painted over the stroke.
                            if (strokeOverFill) {
                                drawPathIfVisible(path, this.fillPaint, canvas);
                                drawPathIfVisible(path, this.strokePaint, canvas);
                            } else {
                                drawPathIfVisible(path, this.strokePaint, canvas);
                                drawPathIfVisible(path, this.fillPaint, canvas);
                            }
                        }
                        // The canvas advances by the glyph's pixel width plus tracking. The
                        // tracking part is tracking/10 plus any letter-spacing value, scaled by
                        // matrixScale; for example, tracking 50 adds 5*matrixScale.
                        float scaledWidth = (float) compositeKey.weight * textScale;
                        float advance = Utils2.getDensity() * scaledWidth * matrixScale;
                        float spacing = tracking / 10.0f;
                        ValueCallbackAnimation letterSpacingCallback = this.letterSpacing;
                        if (letterSpacingCallback != null) {
                            spacing += (Float) letterSpacingCallback.getValue();
                        } else if (floatKeyframeAnimation != null) {
                            spacing += (Float) floatKeyframeAnimation.getValue();
                        }
                        canvas.translate(spacing * matrixScale + advance, 0.0f);
                    }
                    glyphIndex++;
                }
                // Restoring per line discards that line's justification and horizontal advances,
                // so every line starts from the same origin.
                canvas.restore();
                lineIndex++;
            }
        } else {
            ValueCallbackAnimation typefaceCallback = this.typeface;
            Typeface typeface;
            // A callback typeface wins when it returns non-null; otherwise the font is resolved
            // from assets through the drawable's font asset manager.
            if (typefaceCallback == null || (typeface = (Typeface) typefaceCallback.getValue()) == null) {
                FontKeyframeAnimation fontAssets;
                // The asset manager is created lazily on the drawable, and only when the drawable
                // has a callback; without one no typeface is found and no text is drawn.
                if (lottieDrawable.getCallback() == null) {
                    fontAssets = null;
                } else {
                    if (lottieDrawable.fontAssetManager == null) {
                        lottieDrawable.fontAssetManager = new FontKeyframeAnimation(lottieDrawable.getCallback());
                    }
                    fontAssets = lottieDrawable.fontAssetManager;
                }
                if (fontAssets != null) {
                    // One shared key object is reused by overwriting its family and style before
                    // each lookup.
                    BillingClientHolder fontKey = (BillingClientHolder) fontAssets.cache;
                    fontKey.first = fontFamily;
                    fontKey.second = fontStyle;
                    HashMap fontMap = (HashMap) fontAssets.fontMap;
                    // The cache has two levels, first by family and style, then by family alone.
                    // The file fonts/ plus family plus extension is loaded from the assets only
                    // when both lookups miss.
                    typeface = (Typeface) fontMap.get(fontKey);
                    if (typeface == null) {
                        HashMap familyMap = (HashMap) fontAssets.bitmapMap;
                        typeface = (Typeface) familyMap.get(fontFamily);
                        if (typeface == null) {
                            String assetPath = "fonts/" + fontFamily + (String) fontAssets.fontExtension;
                            typeface = Typeface.createFromAsset((AssetManager) fontAssets.assets, assetPath);
                            familyMap.put(fontFamily, typeface);
                        }
                        // The style string is matched by substring, giving 3 for Bold and Italic,
                        // 2 for Italic, 1 for Bold and 0 otherwise. A derived typeface is created
                        // only when the loaded one's style differs.
                        boolean italic = fontStyle.contains("Italic");
                        boolean bold = fontStyle.contains("Bold");
                        int style;
                        if (italic && bold) {
                            style = 3;
                        } else if (italic) {
                            style = 2;
                        } else if (bold) {
                            style = 1;
                        } else {
                            style = 0;
                        }
                        if (typeface.getStyle() != style) {
                            typeface = Typeface.create(typeface, style);
                        }
                        fontMap.put(fontKey, typeface);
                    }
                } else {
                    typeface = null;
                }
                if (typeface == null) {
                    typeface = null;
                }
            }
            // With no resolved typeface this branch draws nothing.
            if (typeface != null) {
                this.fillPaint.setTypeface(typeface);
                ValueCallbackAnimation fontSizeCallback = this.fontSize;
                if (fontSizeCallback != null) {
                    textSize = (Float) fontSizeCallback.getValue();
                }
                // Text size is scaled by density; the stroke paint copies the typeface and size
                // from the fill paint, so both paints measure and draw identically.
                this.fillPaint.setTextSize(Utils2.getDensity() * textSize);
                this.strokePaint.setTypeface(this.fillPaint.getTypeface());
                this.strokePaint.setTextSize(this.fillPaint.getTextSize());
                float lineSpacing = Utils2.getDensity() * lineHeight;
                float spacing = tracking / 10.0f;
                ValueCallbackAnimation letterSpacingCallback = this.letterSpacing;
                if (letterSpacingCallback != null) {
                    spacing += (Float) letterSpacingCallback.getValue();
                } else if (floatKeyframeAnimation != null) {
                    spacing += (Float) floatKeyframeAnimation.getValue();
                }
                // Letter spacing in pixels is density*spacing*textSize/100; for example, tracking
                // 20, size 50 and density 2 give 2*2*50/100 = 2.
                float charSpacing = Utils2.getDensity() * spacing * textSize / 100.0f;
                List lines = Arrays.asList(text.replaceAll("\r\n", "\r").replaceAll("\n", "\r").split("\r"));
                int size = lines.size();
                for (int lineIndex = 0; lineIndex < size; lineIndex++) {
                    String line = (String) lines.get(lineIndex);
                    float measureText = this.strokePaint.measureText(line);
                    // The width adds charSpacing between UTF-16 chars, so a line of length n gets
                    // n-1 gaps. It is measured with the stroke paint, which shares the fill
                    // paint's font.
                    float lineWidth = (line.length() - 1) * charSpacing + measureText;
                    canvas.save();
                    int alignment = EnumMapper.checkedDecrement(justification);
                    if (alignment != 1) {
                        if (alignment == 2) {
                            canvas.translate(-lineWidth / 2.0f, 0.0f);
                        }
                    } else {
                        canvas.translate(-lineWidth, 0.0f);
                    }
                    canvas.translate(0.0f, lineIndex * lineSpacing - (size - 1) * lineSpacing / 2.0f);
                    int charIndex = 0;
                    while (charIndex < line.length()) {
                        int codePoint = line.codePointAt(charIndex);
                        int end = Character.charCount(codePoint) + charIndex;
                        // Combining marks and modifiers are drawn together with the preceding code point
                        while (end < line.length()) {
                            int nextCodePoint = line.codePointAt(end);
                            if (Character.getType(nextCodePoint) != 16 && Character.getType(nextCodePoint) != 27 && Character.getType(nextCodePoint) != 6 && Character.getType(nextCodePoint) != 28 && Character.getType(nextCodePoint) != 19) {
                                break;
                            }
                            end += Character.charCount(nextCodePoint);
                            // The cache key folds each appended code point into a running value;
                            // for example, base b followed by one mark m gives b*31+m, and a lone
                            // code point keys as itself.
                            codePoint = codePoint * 31 + nextCodePoint;
                        }
                        long cacheKey = codePoint;
                        LongSparseArray longSparseArray = this.glyphStringCache;
                        String glyphText;
                        // A cached string that matches the cluster's text is used as is; otherwise
                        // the cluster is rebuilt from the line into codePointBuilder.
                        String cached = (String) longSparseArray.get(cacheKey);
                        if (cached != null && cached.length() == end - charIndex && line.regionMatches(charIndex, cached, 0, cached.length())) {
                            glyphText = cached;
                        } else {
                            this.codePointBuilder.setLength(0);
                            int index = charIndex;
                            while (index < end) {
                                int currentCodePoint = line.codePointAt(index);
                                this.codePointBuilder.appendCodePoint(currentCodePoint);
                                index += Character.charCount(currentCodePoint);
                            }
                            glyphText = this.codePointBuilder.toString();
                            longSparseArray.穰(glyphText, cacheKey);
                        }
                        // The index advances by the drawn string's UTF-16 length, which covers
                        // surrogate pairs and appended marks.
                        charIndex += glyphText.length();
                        if (strokeOverFill) {
                            drawTextIfVisible(glyphText, this.fillPaint, canvas);
                            drawTextIfVisible(glyphText, this.strokePaint, canvas);
                        } else {
                            drawTextIfVisible(glyphText, this.strokePaint, canvas);
                            drawTextIfVisible(glyphText, this.fillPaint, canvas);
                        }
                        // The advance is the fill paint's measured width of the cluster plus the
                        // density-scaled letter spacing.
                        canvas.translate(this.fillPaint.measureText(glyphText) + charSpacing, 0.0f);
                    }
                    canvas.restore();
                }
            }
        }
        canvas.restore();
    }

    @Override
    public final void addValueCallback(AdAndBillingCallbacks callback, Object property) {
        // The base class handles the callback first; this layer then intercepts only its text
        // properties.
        super.addValueCallback(callback, property);
        PointF pointF = LottieProperty.POSITION;
        // Properties are matched by reference. Boxed 1 and 2, which come from the Integer cache,
        // select fill and stroke colour, and the rest are LottieProperty constants; any other
        // property is left to the base class alone.
        if (property == Integer.valueOf(1)) {
            // Each match replaces any earlier callback animation for that property: the old one is
            // removed, and the new one is registered with this layer as listener. At most one
            // callback per property is therefore active.
            ValueCallbackAnimation previous = this.fillColor;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.fillColor = animation;
            animation.addUpdateListener(this);
            addAnimation(this.fillColor);
            return;
        }
        if (property == Integer.valueOf(2)) {
            ValueCallbackAnimation previous = this.strokeColor;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.strokeColor = animation;
            animation.addUpdateListener(this);
            addAnimation(this.strokeColor);
            return;
        }
        if (property == LottieProperty.STROKE_WIDTH) {
            ValueCallbackAnimation previous = this.strokeWidth;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.strokeWidth = animation;
            animation.addUpdateListener(this);
            addAnimation(this.strokeWidth);
            return;
        }
        if (property == LottieProperty.LETTER_SPACING) {
            ValueCallbackAnimation previous = this.letterSpacing;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.letterSpacing = animation;
            animation.addUpdateListener(this);
            addAnimation(this.letterSpacing);
            return;
        }
        if (property == LottieProperty.FONT_SIZE) {
            ValueCallbackAnimation previous = this.fontSize;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.fontSize = animation;
            animation.addUpdateListener(this);
            addAnimation(this.fontSize);
            return;
        }
        if (property == LottieProperty.TYPEFACE) {
            ValueCallbackAnimation previous = this.typeface;
            if (previous != null) {
                removeAnimation(previous);
            }
            ValueCallbackAnimation animation = new ValueCallbackAnimation(callback, null);
            this.typeface = animation;
            animation.addUpdateListener(this);
            addAnimation(this.typeface);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean flag) {
        // The base result is overwritten with an origin-based box of the composition's width and
        // height; the matrix and flag are not applied here.
        super.getBounds(rectF, matrix, flag);
        rectF.set(0.0f, 0.0f, this.textLayout.bounds.width(), this.textLayout.bounds.height());
    }

}
