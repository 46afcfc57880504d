/*
 * Collects unrelated static helpers: render functions driven by a composer object, path building
 * with rotation, a shared cache for shadow bitmaps, provider queries and URIs, and a lazily built
 * ViewCache2. The render functions share one pattern: they fold each argument into a dirty
 * bitmask, skip drawing when the mask shows no change, and store a recompose action holding the
 * same arguments on the scope. renderToggleRow hands its content to renderDialogButton. The
 * instance methods give defaults for empty metadata.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.Canvas;
import android.graphics.Bitmap;
public abstract class UiHelpers3 {
   /**
    * The single shared ViewCache2, created and read only inside the synchronized getInstance.
    */
   public static ViewCache2 cache;

   /**
    * Draws a padded node whose click action is built from onClickLabelSemantics and selected; a
    * recompose action with the same four arguments is stored so the call can be repeated.
    */
   public static final void renderAvatar(androidx.compose.ui.Modifier modifier, Function0 onClickLabelSemantics, boolean selected, Composer composer, int changed) {
      composer.startRestartGroup(2111672474);
      // Each argument owns a bit slot: modifier 4/2 (checked only when changed & 6 is 0),
      // onClickLabelSemantics 32/16 and selected 256/128. The first value is used when the
      // composer check returns true.
      int dirty = ((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed)
            | (composer.changedInstance(onClickLabelSemantics) ? 32 : 16)
            | (composer.changed(selected) ? 256 : 128);
      // 147 masks bit 1 together with bits 2, 16 and 128. The body runs unless the result equals
      // 146: with changed = 0 and all three checks false, dirty is 146 and drawing is skipped.
      if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         Object handleInfo = Composer.Companion.getEmpty();
         androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.ui.semantics.SemanticsModifierKt.clearAndSetSemantics(ModifierExtensions.paddingSymmetric(modifier, 25.0F, 25.0F), new AvatarClickAction(onClickLabelSemantics, selected)), composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      androidx.compose.runtime.ScopeUpdateScope scopeState = composer.endRestartGroup();
      if (scopeState != null) {
         scopeState.updateScope(new AvatarRecomposeAction(modifier, onClickLabelSemantics, selected, changed));
      }
   }

   /**
    * Chooses primary or secondary styling from the toggle state and icon mode, remembers a
    * ToggleAction, and delegates to renderDialogButton with content that draws the row.
    */
   public static final void renderToggleRow(Clock3 clock, boolean toggled, int neutralIcon, boolean iconAlpha, long color, float offset, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(-466280168);
      int dirty;
      if ((changed & 6) == 0) {
         // Bit 8 of changed selects which composer check is used for clock.
         dirty = (((changed & 8) == 0 ? composer.changed(clock) : composer.changedInstance(clock)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(toggled) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changed(neutralIcon) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composer.changed(iconAlpha) ? 2048 : 1024;
      }

      // The offset slot is always marked 8192 without asking the composer.
      if ((changed & 24576) == 0) {
         dirty |= 8192;
      }

      if ((1572864 & changed) == 0) {
         dirty |= composer.changed(modifier) ? 1048576 : 524288;
      }

      long usedColor;
      if (composer.shouldExecute((0x82493 & dirty) != 533650, dirty & 1)) {
         composer.startDefaults();
         int defaultsDirty;
         // When changed bit 1 is set and ؼ() is false, the defaults step is skipped. Otherwise the
         // color argument is replaced by a fixed constant, so the caller's color is kept only on
         // the first path.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            defaultsDirty = dirty & ~0xe000;
         } else {
            defaultsDirty = dirty & ~0xe000;
            color = 9205357640488583168L;
         }

         composer.endDefaults();
         // active is true when toggled equals the icon condition (neutralIcon 1 without iconAlpha,
         // or 2 with it). For toggled = false, neutralIcon = 1 and iconAlpha = false, active is
         // false and SECONDARY is used.
         boolean active;
         if (toggled) {
            Object handleInfo = Composer.Companion.getEmpty();
            if (neutralIcon == 1 && !iconAlpha || neutralIcon == 2 && iconAlpha) {
               active = true;
            } else {
               active = false;
            }
         } else {
            Object handleInfo = Composer.Companion.getEmpty();
            if ((neutralIcon != 1 || iconAlpha) && (neutralIcon != 2 || !iconAlpha)) {
               active = true;
            } else {
               active = false;
            }
         }

         androidx.compose.ui.Alignment dialogState = active ? androidx.compose.ui.AbsoluteAlignment.INSTANCE.getTopRight() : androidx.compose.ui.AbsoluteAlignment.INSTANCE.getTopLeft();
         int clockDirty = defaultsDirty & 14;
         // The remembered action is rebuilt in any of three cases: the toggled slot reads 32, the
         // clock slot reads 4, or bit 8 is set and 鑐(clock) is true. It is also rebuilt when
         // 覾(active) is true; otherwise the stored action is reused.
         boolean invalid = (defaultsDirty & 112) == 32 | (clockDirty == 4 || (defaultsDirty & 8) != 0 && composer.changedInstance(clock)) | composer.changed(active);
         Object action = composer.rememberedValue();
         if (invalid || action == Composer.Companion.getEmpty()) {
            action = new ToggleAction(clock, toggled, active);
            composer.updateRememberedValue(action);
         }

         androidx.compose.ui.Modifier filtered = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier, false, (Function1) action);
         androidx.compose.ui.platform.ViewConfiguration theme = composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
         usedColor = color;
         // clockDirty keeps only the clock slot so renderDialogButton sees the same change bits,
         // with 384 added.
         renderDialogButton(clock, dialogState, MiscUtils.composableLambda(1365123137, true, new ComposableContentLambda(theme, usedColor, active, filtered, clock), composer), composer, clockDirty | 384);
      } else {
         composer.skipToGroupEnd();
         usedColor = color;
      }

      androidx.compose.runtime.ScopeUpdateScope scopeState = composer.endRestartGroup();
      if (scopeState != null) {
         scopeState.updateScope(new ToggleRowRecomposeAction(clock, toggled, neutralIcon, iconAlpha, usedColor, offset, modifier, changed));
      }
   }

   /**
    * Rebuilds the path from the control points. Each point gives a start at coords[0..1], two
    * controls at coords[2..5] and an end at getX/getY; only the first point's start is moved to.
    */
   public static final void appendRoundedPath(Path2 ovalRect, boolean traceTwice, java.util.List controlPoints, float centerX, float centerY) {
      Path path = ovalRect.path;
      ovalRect.reset();
      int size = controlPoints.size();
      androidx.graphics.shapes.Cubic first = null;
      boolean pending = true;
      for (int index = 0; index < size; index++) {
         androidx.graphics.shapes.Cubic point = (androidx.graphics.shapes.Cubic) controlPoints.get(index);
         if (pending) {
            float[] coords = {point.getAnchor0X(), point.getAnchor0Y(), point.getControl0X(), point.getControl0Y(), point.getControl1X(), point.getControl1Y()};
            ovalRect.moveTo(coords[0], coords[1]);
            first = point;
            pending = false;
         }

         float[] coords = {point.getAnchor0X(), point.getAnchor0Y(), point.getControl0X(), point.getControl0Y(), point.getControl1X(), point.getControl1Y()};
         path.cubicTo(coords[2], coords[3], coords[4], coords[5], point.getAnchor1X(), point.getAnchor1Y());
      }

      // traceTwice repeats the whole loop, joining it to the first start with a straight line
      // instead of a move.
      if (traceTwice) {
         int size2 = controlPoints.size();
         boolean pendingSecond = true;
         for (int index = 0; index < size2; index++) {
            androidx.graphics.shapes.Cubic point = (androidx.graphics.shapes.Cubic) controlPoints.get(index);
            if (pendingSecond) {
               float[] coords = {point.getAnchor0X(), point.getAnchor0Y(), point.getControl0X(), point.getControl0Y(), point.getControl1X(), point.getControl1Y()};
               ovalRect.lineTo(coords[0], coords[1]);
               pendingSecond = false;
            }

            float[] coords = {point.getAnchor0X(), point.getAnchor0Y(), point.getControl0X(), point.getControl0Y(), point.getControl1X(), point.getControl1Y()};
            path.cubicTo(coords[2], coords[3], coords[4], coords[5], point.getAnchor1X(), point.getAnchor1Y());
         }
      }

      path.close();
      // The rotation uses the angle in degrees of the first start around the center and applies
      // -angle + 270. A start directly right of the center gives 0 and so a rotation of 270. An
      // empty list skips the rotation.
      if (first != null) {
         float angle = (float) ((float) Math.atan2(((androidx.graphics.shapes.Cubic) controlPoints.get(0)).getAnchor0Y() - centerY, ((androidx.graphics.shapes.Cubic) controlPoints.get(0)).getAnchor0X() - centerX)
               * 180.0 / 3.141592653589793);
         float[] matrix = MatrixOps.obtain();
         MatrixOps.fillRotation(-angle + 270.0F, matrix);
         ovalRect.transform(matrix);
      }
   }

   /**
    * Returns a cursor already on its first row, which the caller must close. An empty result is
    * closed here and any exception is logged; both cases return null.
    */
   public static AppCursorFactory queryFirstRow(Context context) {
      Uri queryUri = HighCategoryUsageContract.CONTENT_URI;

      try {
         AppCursorFactory cursor = ProviderClientUtils.queryProvider(context, queryUri, HighCategoryUsageContract.PROJECTION, null, null, null, null);
         if (cursor != null) {
            if (cursor.moveToFirst()) {
               return cursor;
            }
            cursor.close();
         }
      } catch (Exception e) {
         DebugLog.log(context, "", e, false);
      }

      return null;
   }

   public static void drawWithDefaults(androidx.graphics.shapes.RoundedPolygon shape, Path2 path, boolean traceTwice, int defaults) {
      boolean effectiveTrace = traceTwice;
      // Bit 4 of defaults forces single tracing whatever traceTwice says.
      if ((defaults & 4) != 0) {
         effectiveTrace = false;
      }

      appendRoundedPath(path, effectiveTrace, shape.getCubics(), shape.getCenterX(), shape.getCenterY());
   }

   public static final BitmapHolder createShadowBitmap(ViewDensity density, float radius) {
      // The radius is rounded up before doubling: radius 4.3 gives 5, so size is 10.
      int size = (int)(float)Math.ceil(radius) * 2;
      BitmapHolder cached = DynamiteLoaderUtil.config;
      androidx.compose.ui.graphics.AndroidCanvas canvasWrapper = DynamiteLoaderUtil.loaderRegistry;
      LayerDrawScope drawScope = DynamiteLoaderUtil.loaderHelper;
      BitmapHolder result;
      // The static bitmap is reused when it is at least size in both dimensions and a canvas
      // exists; otherwise a new bitmap and canvas replace the cache. A reused bitmap may be larger
      // than size, and drawing uses its real dimensions.
      if (cached != null && canvasWrapper != null && size <= cached.bitmap.getWidth() && size <= cached.bitmap.getHeight()) {
         result = cached;
      } else {
         result = BitmapFactory2.create(size, size, 1);
         DynamiteLoaderUtil.config = result;
         Canvas emptyCanvas = CanvasUtils.EMPTY_CANVAS;
         canvasWrapper = new androidx.compose.ui.graphics.AndroidCanvas();
         canvasWrapper.setInternalCanvas(new Canvas(result.bitmap));
         DynamiteLoaderUtil.loaderRegistry = canvasWrapper;
      }

      if (drawScope == null) {
         drawScope = new LayerDrawScope();
         DynamiteLoaderUtil.loaderHelper = drawScope;
      }

      androidx.compose.ui.graphics.drawscope.CanvasDrawScope.DrawParams state = drawScope.scope.getDrawParams();
      androidx.compose.ui.unit.LayoutDirection layoutDirection = density.view.getLayoutDirection();
      Bitmap bitmap = result.bitmap;
      float width = bitmap.getWidth();
      float height = bitmap.getHeight();
      // Width goes in the high 32 bits and height in the low 32 bits as raw float bits; the radius
      // pairs below are packed the same way.
      long packedSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
      // The draw state's density, direction, canvas and size are saved, swapped for this bitmap,
      // and restored after drawing, so the shared scope keeps its earlier values.
      androidx.compose.ui.unit.Density previousDensity = state.getDensity();
      androidx.compose.ui.unit.LayoutDirection previousDirection = state.getLayoutDirection();
      androidx.compose.ui.graphics.Canvas previousCanvas = state.getCanvas();
      long previousSize = drawScope.getSize();
      state.setDensity(density);
      state.setLayoutDirection(layoutDirection);
      state.setCanvas(canvasWrapper);
      drawScope.setPackedSize(packedSize);
      canvasWrapper.save();
      drawScope.drawColorRect(ColorConstants.BASE, 0L, drawScope.getSize(), androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, 0);
      drawScope.drawColorRect(ColorKt.Color(4278190080L), 0L,
            (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE, 3);
      drawScope.drawCircle(ColorKt.Color(4278190080L), radius,
            (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL, androidx.compose.ui.graphics.drawscope.Fill.INSTANCE);
      canvasWrapper.restore();
      state.setDensity(previousDensity);
      state.setLayoutDirection(previousDirection);
      state.setCanvas(previousCanvas);
      drawScope.setPackedSize(previousSize);
      return result;
   }

   /**
    * Paths are 1-based: index 0 yields a URI ending in 1.
    */
   public static Uri getIndexUri(int index) {
      return HighCategoryUsageContract.CAT_URI.buildUpon().appendPath(Integer.toString(index + 1)).build();
   }

   /**
    * Creates the cache once with the application context and registers it in its own registry.
    * Later calls return that instance and ignore their intent.
    */
   public static synchronized ViewCacheProvider getInstance(Context context, Intent intent) {
      ViewCache2 current = cache;
      if (current == null) {
         current = new ViewCache2(context.getApplicationContext(), intent);
         current.listener = new ViewCacheListener(current);
         ((CopyOnWriteArrayList) current.registry.list).add(current);
         cache = current;
      }

      return current;
   }

   /**
    * Slots are clock 4/2, dialog 32/16 and content 256/128. A DialogAction is rebuilt when the
    * dialog slot reads 32 or the clock slot shows a change; otherwise the remembered action is
    * reused.
    */
   public static final void renderDialogButton(Clock3 clock, androidx.compose.ui.Alignment dialog, androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
      composer.startRestartGroup(-1090171650);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (((changed & 8) == 0 ? composer.changed(clock) : composer.changedInstance(clock)) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(dialog) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changedInstance(content) ? 256 : 128;
      }

      if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         int dialogChanged = (dirty & 112) == 32 ? 1 : 0;
         int invalid = ((dirty & 14) != 4 && ((dirty & 8) == 0 || !composer.changed(clock)) ? 0 : 1) | dialogChanged;
         Object action = composer.rememberedValue();
         if (invalid != 0 || action == Composer.Companion.getEmpty()) {
            action = new androidx.compose.foundation.text.selection.HandlePositionProvider(dialog, clock);
            composer.updateRememberedValue(action);
         }

         // dirty << 3 & 7168 moves the content slot up for DialogHost, so content bit 256 becomes
         // 2048, and 384 is added.
         androidx.compose.ui.window.AndroidPopup_androidKt.Popup((androidx.compose.ui.window.PopupPositionProvider) action, null, new androidx.compose.ui.window.PopupProperties(false, true, true, androidx.compose.ui.window.SecureFlagPolicy.Inherit, true, false), (kotlin.jvm.functions.Function2) content, composer, dirty << 3 & 7168 | 384, 2);
      } else {
         composer.skipToGroupEnd();
      }

      androidx.compose.runtime.ScopeUpdateScope scopeState = composer.endRestartGroup();
      if (scopeState != null) {
         scopeState.updateScope(new DialogRecomposeAction(clock, dialog, content, changed, (byte) 1));
      }
   }

   /**
    * These defaults describe empty metadata: size is 0, every indexed read throws
    * IndexOutOfBoundsException and every key lookup returns null.
    */
   public int size() {
      return 0;
   }

   public Object getItem(int index) {
      throw new IndexOutOfBoundsException("cannot read from empty metadata");
   }

   public Object findItemOrNull(MetadataKey key) {
      return null;
   }

   public MetadataKey getEntry(int index) {
      throw new IndexOutOfBoundsException("cannot read from empty metadata");
   }
}
