/*
 * Reads a text appearance style (size, colours, shadow, font family or type, style bits, letter
 * spacing and font variation settings) and applies it to a TextPaint. Font resolution runs in
 * stages: tryLoadFontSync asks FontRequestCache for the font resource synchronously, then tries
 * once to parse the font XML for a family name. createFallbackTypeface fills in a system typeface.
 * fetchFontAsync requests the real font in the background. updateDrawState drives applyFontAsync
 * and then sets colour and shadow from the paint's drawable state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

public final class TextAppearance {
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final String fontFamily;
    public final int textStyle;
    public final int fontType;
    public final int fontResId;
    public String fontVariationSettings;
    public boolean fontLoaded = false;
    public Typeface font;
    public float textSize;
    public boolean fallbackTried = false;

    public TextAppearance(final Context ctx, final int resId) {
        // Attributes are read by index into R22.EMPTY_IDS_11; the results at indexes 4, 5 and 14
        // are read but not kept.
        TypedArray array = ctx.obtainStyledAttributes(resId, R22.EMPTY_IDS_11);
        this.textSize = array.getDimension(0, 0.0F);
        this.textColor = CategoryQuery.getColorStateList(ctx, array, 3);
        CategoryQuery.getColorStateList(ctx, array, 4);
        CategoryQuery.getColorStateList(ctx, array, 5);
        this.textStyle = array.getInt(2, 0);
        this.fontType = array.getInt(1, 1);
        // Index 12 wins over index 10 for the font family when both are present; the same index
        // gives both the resource id and the family string.
        final int fontFamilyId = array.hasValue(12) ? 12 : 10;
        this.fontResId = array.getResourceId(fontFamilyId, 0);
        this.fontFamily = array.getString(fontFamilyId);
        array.getBoolean(14, false);
        this.shadowColor = CategoryQuery.getColorStateList(ctx, array, 6);
        this.shadowDx = array.getFloat(7, 0.0F);
        this.shadowDy = array.getFloat(8, 0.0F);
        this.shadowRadius = array.getFloat(9, 0.0F);
        array.recycle();
        final TypedArray appearance = ctx.obtainStyledAttributes(resId, StyleableArrays.MATERIAL_TEXT_APPEARANCE);
        this.hasLetterSpacing = appearance.hasValue(0);
        this.letterSpacing = appearance.getFloat(0, 0.0F);
        // Font variation settings exist only from API 26, again preferring index 3 over index 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int settingsIndex = appearance.hasValue(3) ? 3 : 1;
            this.fontVariationSettings = appearance.getString(settingsIndex);
        }
        appearance.recycle();

    }

    /**
     * Returns true as soon as a font has been loaded. Otherwise it makes a synchronous request
     * unless the context is restricted. If that yields nothing, it falls back once, guarded by
     * fallbackTried, to the family name in the font resource's XML. Later calls skip the XML and
     * only retry the synchronous request.
     */
    public final boolean tryLoadFontSync(final Context ctx) {
        if (this.fontLoaded) {
            return true;
        }
        final int maybeTypeface = this.fontResId;
        if (maybeTypeface != 0) {
            Typeface result = null;
            final ThreadLocal local = FontRequestCache.localCache;
            final boolean restricted = ctx.isRestricted();
            if (!restricted) {
                final TypedValue typedValue = new TypedValue();
                result = FontRequestCache.requestFont(ctx, maybeTypeface, typedValue, 0, null, false, true);
            }

            if (result != null) {
                this.font = result;
                this.fontLoaded = true;
                return true;
            }

            if (!this.fallbackTried) {
                String str = null;
                this.fallbackTried = true;

                final Resources resources = ctx.getResources();
                final int resId = this.fontResId;
                if (resId != 0) {
                    final String type = resources.getResourceTypeName(resId);
                    // Only resources of type "font" are parsed; a parse failure is ignored and
                    // leaves the name null.
                    if (type.equals("font")) {
                        try {
                            final XmlPullParser parser = resources.getXml(resId);
                            // looks for the family name of the first font-family element
                            while (parser.getEventType() != 1) {
                                if (parser.getEventType() == 2) {
                                    final String name = parser.getName();
                                    if (name.equals("font-family")) {
                                        final AttributeSet set = Xml.asAttributeSet(parser);
                                        final int anInt = 7;
                                        final int[] intArray = FontFamilyStyleables.FONT_FAMILY_STYLEABLE;
                                        final TypedArray familyArray = resources.obtainAttributes(set, intArray);
                                        str = familyArray.getString(anInt);
                                        familyArray.recycle();
                                        break;
                                    }
                                }

                                parser.next();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                if (str != null) {
                    final Typeface fontFamily2 = Typeface.create(str, 0);
                    // A name that resolves to Typeface.DEFAULT is not treated as a match;
                    // otherwise the family is restyled with textStyle.
                    if (fontFamily2 != Typeface.DEFAULT) {
                        final int currentStyle = textStyle;
                        final Typeface styled = Typeface.create(fontFamily2, currentStyle);
                        result = styled;
                    }
                }

                if (result != null) {
                    this.font = result;
                    this.fontLoaded = true;
                    return true;
                }
            }

        }
        return false;
    }

    public final void fetchFontAsync(
            Context context,
            BillingResultFactory callback) {
        // A font object always exists before any callback, falling back to a system typeface when
        // the synchronous load fails.
        if (!tryLoadFontSync(context)) {
            this.createFallbackTypeface();
        }

        final int id = this.fontResId;
        // With no font resource there is nothing to fetch, so the current font counts as final.
        if (id == 0) {
            this.fontLoaded = true;
        }

        if (this.fontLoaded) {
            // The true flag marks a result delivered without a background request.
            callback.onFontRetrieved(this.font, true);
        } else {
            try {
                FontCallbackImpl fontCallback = new FontCallbackImpl(this, callback);
                final ThreadLocal local = FontRequestCache.localCache;
                if (context.isRestricted()) {
                    // A restricted context cannot load fonts, so the callback gets -4 at once and
                    // no request is made.
                    fontCallback.onRequestFailed(-4);
                    return;
                }
                FontRequestCache.requestFont(context, id, new TypedValue(), 0, fontCallback, false, false);
            } catch (Resources.NotFoundException e) {
                // Setting fontLoaded on failure stops later calls from retrying; a missing
                // resource reports 1, any other error reports -3.
                this.fontLoaded = true;
                callback.onFailed(1);
            } catch (Exception e) {
                this.fontLoaded = true;
                callback.onFailed(-3);
            }


        }
    }

    public final void updateDrawState(
            final Context context, final TextPaint textPaint, final BillingResultFactory callback) {
        this.applyFontAsync(context, textPaint, callback);
        final ColorStateList colorState = this.textColor;
        // Without a colour list the text is drawn opaque black; the shadow below defaults to 0 and
        // gets the shadow layer's radius and offsets.
        int color = 0xFF000000;
        if (colorState != null) {
            final int stateColor = this.textColor.getColorForState(textPaint.drawableState, colorState.getDefaultColor());
            color = stateColor;
        }

        textPaint.setColor(color);
        final ColorStateList shadowColorState = this.shadowColor;
        int shadowColor0 = 0;
        if (shadowColorState != null) {
            final int defaultColor = shadowColorState.getDefaultColor();
            final int mapped = this.shadowColor.getColorForState(textPaint.drawableState, defaultColor);
            shadowColor0 = mapped;
        }

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor0);
    }

    public final void applyTypeface(final Context ctx, final TextPaint textPaint, Typeface tf) {
        // The weighted variant from the configuration replaces the typeface only when one is
        // returned.
        Typeface preferred = WidgetUtils2.createWeightedTypeface(
                ctx.getResources().getConfiguration(),
                tf);
        if (preferred != null) {
            tf = preferred;
        }

        textPaint.setTypeface(tf);
        // style bits requested but not provided by the typeface are faked
        int toggledStyle = ~tf.getStyle() & textStyle;
        textPaint.setFakeBoldText((toggledStyle & 1) != 0);
        float skewX = (toggledStyle & 2) != 0 ? -0.25F : 0.0F;
        textPaint.setTextSkewX(skewX);
        textPaint.setTextSize(this.textSize);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setFontVariationSettings(null);
            textPaint.setFontVariationSettings(fontVariationSettings);
        }

        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }

    }

    public final void applyFontAsync(Context context, TextPaint textPaint, BillingResultFactory callback) {
        // When the synchronous load gives a font, it is applied and no async fetch starts.
        if (this.tryLoadFontSync(context) && this.fontLoaded) {
            Typeface current = this.font;
            if (current != null) {
                this.applyTypeface(context, textPaint, current);
                return;
            }
        }

        // The paint gets a fallback typeface right away, then fetchFontAsync runs with a wrapper
        // that holds this appearance, the context, the paint and the caller's callback.
        this.createFallbackTypeface();
        this.applyTypeface(context, textPaint, this.font);
        final BillingResultFactory wrapper = new FontCallbackWrapper(this, context, textPaint, callback);
        this.fetchFontAsync(context, wrapper);
    }

    /**
     * Does nothing when a font is already set. Otherwise it tries the family name with textStyle,
     * and if that gives nothing it maps fontType 1, 2 and 3 to sans-serif, serif and monospace,
     * and any other value to the default, restyled with textStyle.
     */
    public final void createFallbackTypeface() {
        Typeface tf = this.font;
        int type = this.textStyle;
        if (tf == null) {
            final String name = this.fontFamily;
            if (name != null) {
                tf = Typeface.create(name, type);
                this.font = tf;
            }
        }

        if (tf == null) {
            switch (this.fontType) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
            }

            this.font = Typeface.create(this.font, type);
        }

    }

}
