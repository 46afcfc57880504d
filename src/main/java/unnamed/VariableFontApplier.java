/*
 * Derives a typeface with font variation settings for a TextView, folding in the system font
 * weight adjustment available from API 31, and hands the result to onTypefaceLoaded. Results are
 * cached in the shared VariableFonts.cache, keyed by base typeface, settings string and
 * adjustment, and are built on a single shared Paint. currentTypeface records the last result so a
 * later call can tell whether the view's paint was changed elsewhere.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Objects;

public final class VariableFontApplier {
   public final TextView textView;
   public final TypefaceConsumer onTypefaceLoaded;
   public Typeface currentTypeface;
   public Typeface appliedTypeface;
   public String currentText;

   public VariableFontApplier(TextView textView, TypefaceConsumer onTypefaceLoaded) {
      super();
      this.textView = textView;
      this.onTypefaceLoaded = onTypefaceLoaded;
   }

   public final boolean applyVariation(String settings) {
      Typeface baseTypeface = this.appliedTypeface;
      String resolvedSettings = settings;
      TextView view = this.textView;
      Paint viewPaint = view.getPaint();
      Typeface typeface = baseTypeface;
      // If the paint no longer holds the last typeface produced here, its typeface was changed
      // elsewhere and becomes the base; otherwise appliedTypeface is used.
      if (this.currentTypeface != viewPaint.getTypeface()) {
         typeface = viewPaint.getTypeface();
      }

      int weightAdjustment;
      readAdjustment: {
         if (Build.VERSION.SDK_INT >= 31) {
            android.content.Context context = view.getContext();
            weightAdjustment = ApiCompat.getFontWeightAdjustment(context.getResources().getConfiguration());
            // Integer.MAX_VALUE marks an undefined adjustment; both it and any API level below 31
            // yield 0.
            if (weightAdjustment != Integer.MAX_VALUE) {
               break readAdjustment;
            }
         }

         weightAdjustment = 0;
      }

      int adjustment = weightAdjustment;
      if (weightAdjustment == Integer.MAX_VALUE) {
         adjustment = 0;
      }

      // The key stores the caller's settings, not the rewritten string, so the same input maps to
      // the same cache entry.
      TypefaceKey key = new TypefaceKey(typeface, settings, adjustment);
      ObjectCache cache = VariableFonts.cache;
      Typeface result = (Typeface)cache.get(key);
      if (result == null) {
         Paint paint = VariableFonts.paint;
         if (paint == null) {
            paint = new Paint();
            VariableFonts.paint = paint;
         }

         applyWeight: {
            // Only a nonzero adjustment rewrites the weight axis. With adjustment 300, "'wght'
            // 500" becomes weight 800, and settings without a wght axis get one appended at 400 +
            // 300 = 700; an adjustment of -500 gives 400 - 500 = -100, which falls back to 1.
            if (adjustment != 0) {
               FontVariationAxis[] axes;
               if (TextUtils.isEmpty(settings)) {
                  axes = new FontVariationAxis[0];
               } else {
                  axes = FontVariationAxis.fromFontVariationSettings(settings);
                  // A null parse skips the rewrite, and the settings string is used unchanged.
                  if (axes == null) {
                     break applyWeight;
                  }
               }

               boolean hasWeight = false;
               int index = 0;

               float weight;
               while(true) {
                  weight = 1.0F;
                  if (index >= axes.length) {
                     break;
                  }

                  FontVariationAxis axis = axes[index];
                  if ("wght".equals(axis.getTag())) {
                     // adjusted weight is kept within the valid range 1..1000
                     float adjusted = axis.getStyleValue() + (float)adjustment;
                     if (!(adjusted < 1.0F)) {
                        weight = Math.min(adjusted, 1000.0F);
                     }

                     FontVariationAxis weightAxis = new FontVariationAxis("wght", weight);
                     axes[index] = weightAxis;
                     hasWeight = true;
                  }

                  index++;
               }

               FontVariationAxis[] newAxes = axes;
               if (!hasWeight) {
                  newAxes = new FontVariationAxis[axes.length + 1];
                  System.arraycopy(axes, 0, newAxes, 0, axes.length);
                  float defaultWeight = (float)(adjustment + 400);
                  if (!(defaultWeight < 1.0F)) {
                     weight = Math.min(defaultWeight, 1000.0F);
                  }

                  FontVariationAxis weightAxis = new FontVariationAxis("wght", weight);
                  newAxes[axes.length] = weightAxis;
               }

               resolvedSettings = FontVariationAxis.toFontVariationSettings(newAxes);
            }
         }

         // Clearing the settings first keeps an identical string from being treated as already
         // applied, so the variation is rebuilt on the base typeface set next.
         if (Objects.equals(paint.getFontVariationSettings(), resolvedSettings)) {
            paint.setFontVariationSettings((String)null);
         }

         paint.setTypeface(typeface);
         // A false return leaves nothing cached, so the same key is tried again on the next call.
         if (paint.setFontVariationSettings(resolvedSettings)) {
            result = paint.getTypeface();
            cache.put(key, result);
         } else {
            result = null;
         }
      }

      if (result != null) {
         this.currentTypeface = result;
         this.onTypefaceLoaded.accept(result);
         this.currentText = settings;
         return true;
      } else {
         return false;
      }
   }
}
