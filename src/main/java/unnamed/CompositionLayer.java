/*
 * Implements an animation layer with two variants chosen by constructor. One is a precomposition
 * that builds child layers from layer models and forwards drawing, progress, bounds, key-path and
 * enable calls to them; the other is an image layer that loads and draws one bitmap. layerType
 * records the variant and each override switches on it, while the untyped fields hold different
 * objects per variant, so their casts must match layerType. In the precomposition, an optional
 * time-remap animation replaces incoming progress before children see it. The image variant
 * fetches its bitmap on each draw or bounds call through loadImage, which caches decoded bitmaps
 * on the shared asset entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The fields are shared by the precomposition variant (layerType 0) and the image variant (layerType 1).
public final class CompositionLayer extends BaseLayer {
   /**
    * Precomposition: RectF clip rectangle reused by drawLayer. Image: the color filter callback,
    * or null.
    */
   public Object clipBounds;
   /**
    * Precomposition: child layers in model-list order, with mattes excluded. Image: the source
    * Rect reused on each draw.
    */
   public final Object layers;
   /**
    * Precomposition: scratch RectF for one child's bounds. Image: the destination Rect reused on
    * each draw.
    */
   public final Parcelable bounds;
   /**
    * Precomposition: Paint whose alpha is applied to the offscreen layer. Image: the IMAGE
    * override callback, or null.
    */
   public Object paint;
   /**
    * Precomposition: the time-remap animation, or null. Image: the paint that draws the bitmap.
    */
   public Object animation;
   /**
    * 0 for the precomposition variant and 1 for the image variant.
    */
   public final int layerType;

   /**
    * Builds the precomposition variant from the model list: it creates one layer per model, wires
    * mattes, and then links parents by id.
    */
   public CompositionLayer(LottieDrawable lottieDrawable, LayerModel shapeLayer2, List list, LottieComposition lottieComposition) {
      super(lottieDrawable, shapeLayer2);
      this.layerType = 0;
      this.layers = new ArrayList();
      this.bounds = new RectF();
      this.clipBounds = new RectF();
      this.paint = new Paint();
      AnimatableTransform animatableTransform = shapeLayer2.stroke;
      // When the model carries a stroke transform, its animation becomes the time remap, added to
      // this layer with this layer as its update listener; otherwise setProgress uses the
      // start-offset path.
      if (animatableTransform != null) {
         BaseKeyframeAnimation timeAnimation = animatableTransform.createAnimation();
         this.animation = timeAnimation;
         this.addAnimation(timeAnimation);
         ((BaseKeyframeAnimation) this.animation).addUpdateListener(this);
      } else {
         this.animation = null;
      }

      LongSparseArray layerMap = new LongSparseArray(lottieComposition.layerModels.size());

      // A layer that uses a matte takes the following layer as its matte instead of drawing it directly.
      BaseLayer mattedLayer = null;
      // Walks the list from last to first and inserts each kept layer at index 0, so layers ends
      // in list order. Example: with list [A, B] and B using matte type 1, B is added first and
      // becomes mattedLayer, then A becomes B's matteLayer and never enters layers.
      for (int index = list.size() - 1; index >= 0; index--) {
         LayerModel layerModel = (LayerModel) list.get(index);
         BaseLayer baseLayer;
         switch (EnumMapper.ordinalFor(layerModel.type)) {
            case 0:
               // A nested precomposition receives the layer list registered under this model's tag
               // and recurses through this constructor.
               baseLayer = new CompositionLayer(lottieDrawable, layerModel, (List) lottieComposition.precompLayers.get(layerModel.tag), lottieComposition);
               break;
            case 1:
               baseLayer = new SolidLayer(lottieDrawable, layerModel);
               break;
            case 2:
               // The two-argument constructor yields the image variant.
               baseLayer = new CompositionLayer(lottieDrawable, layerModel);
               break;
            case 3:
               baseLayer = new NullLayer(lottieDrawable, layerModel);
               break;
            case 4:
               baseLayer = new ShapeLayer(lottieDrawable, layerModel, this);
               break;
            case 5:
               baseLayer = new TextLayer(lottieDrawable, layerModel);
               break;
            // An unmatched ordinal logs the raw type's name and skips the model; a pending matted
            // layer keeps waiting for the next layer created.
            default: {
               String typeName;
               switch (layerModel.type) {
                  case 1:
                     typeName = "PRE_COMP";
                     break;
                  case 2:
                     typeName = "SOLID";
                     break;
                  case 3:
                     typeName = "IMAGE";
                     break;
                  case 4:
                     typeName = "NULL";
                     break;
                  case 5:
                     typeName = "SHAPE";
                     break;
                  case 6:
                     typeName = "TEXT";
                     break;
                  case 7:
                     typeName = "UNKNOWN";
                     break;
                  default:
                     typeName = "null";
                     break;
               }
               Logger2.warning("Unknown layer type ".concat(typeName));
               baseLayer = null;
               break;
            }
         }
         if (baseLayer != null) {
            layerMap.穰(baseLayer, baseLayer.layerModel.id);
            if (mattedLayer != null) {
               mattedLayer.matteLayer = baseLayer;
               mattedLayer = null;
            } else {
               ((ArrayList) this.layers).add(0, baseLayer);
               // Only ordinals 1 and 2 make this layer wait for a matte; any other value leaves it
               // drawn directly.
               int matteType = EnumMapper.ordinalFor(layerModel.order);
               if (matteType == 1 || matteType == 2) {
                  mattedLayer = baseLayer;
               }
            }
         }
      }

      // This second pass runs after every layer exists, so a parent that appears later in the list
      // is still found; a parentId with no entry leaves parent untouched.
      for (int index = 0; index < layerMap.size(); index++) {
         BaseLayer child = (BaseLayer) layerMap.get(layerMap.keyAt(index));
         if (child != null) {
            BaseLayer baseLayer = (BaseLayer) layerMap.get(child.layerModel.parentId);
            if (baseLayer != null) {
               child.parent = baseLayer;
            }
         }
      }

   }

   /**
    * Builds the image variant; clipBounds and paint stay null until a COLOR_FILTER or IMAGE
    * callback is added.
    */
   public CompositionLayer(LottieDrawable lottieDrawable, LayerModel shapeLayer2) {
      super(lottieDrawable, shapeLayer2);
      this.layerType = 1;
      this.animation = new LocaleAwarePaint(3, 0);
      this.layers = new Rect();
      this.bounds = new Rect();
   }

   /**
    * Returns the bitmap for the model's tag, trying in order the IMAGE callback value, the bitmap
    * already on the asset entry, a base64 data URL, and a file in the images folder. Decoded
    * bitmaps are stored on the entry so later calls return them directly. Returns null on any load
    * failure and when the tag has no asset.
    */
   public Bitmap loadImage() {
      ValueCallbackAnimation imageAnimation = (ValueCallbackAnimation) this.paint;
      if (imageAnimation != null) {
         Bitmap bitmap = (Bitmap) imageAnimation.getValue();
         if (bitmap != null) {
            return bitmap;
         }
      }

      String refId = this.layerModel.tag;
      TaggedHolder imageAssetDelegate;
      LottieDrawable lottieDrawable = this.drawable;
      // Without a drawable callback no holder is built, and only a bitmap already on the
      // composition's asset can be returned.
      if (lottieDrawable.getCallback() == null) {
         imageAssetDelegate = null;
      } else {
         TaggedHolder currentHolder = lottieDrawable.imageHolder;
         if (currentHolder != null) {
            Drawable.Callback drawableCallback = lottieDrawable.getCallback();
            Context context;
            if (drawableCallback == null || !(drawableCallback instanceof View)) {
               context = null;
            } else {
               context = ((View) drawableCallback).getContext();
            }
            Context holderContext = (Context) currentHolder.value;
            // Drops the holder when its context differs from the current view's context. Example:
            // holder context A with view context B, or holder A with no view, clears it; both
            // null, or both A, keeps it.
            if ((context != null || holderContext != null)
               && (holderContext == null || !holderContext.equals(context))) {
               lottieDrawable.imageHolder = null;
            }
         }
         // A new holder is built from the callback, images folder and composition assets, and
         // stays on the drawable for other layers to reuse.
         if (lottieDrawable.imageHolder == null) {
            Drawable.Callback callback = lottieDrawable.getCallback();
            String imagesFolder = lottieDrawable.imagesFolder;
            LottieComposition composition = lottieDrawable.composition;
            lottieDrawable.imageHolder = new TaggedHolder(callback, imagesFolder, composition.imageAssets);
         }
         imageAssetDelegate = lottieDrawable.imageHolder;
      }
      if (imageAssetDelegate != null) {
         String tag = (String) imageAssetDelegate.extra;
         ImageAsset entry = ((Map<String, ImageAsset>)imageAssetDelegate.holder).get(refId);
         if (entry != null) {
            Bitmap entryBitmap = entry.bitmap;
            if (entryBitmap != null) {
               return entryBitmap;
            }

            String filename = entry.fileName;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inScaled = true;
            // Sets the decode density to the platform's baseline of 160 dpi, with scaling allowed.
            opts.inDensity = 160;
            // A data URL decodes the text after its first comma with default base64 flags; unlike
            // asset files, the result is not resized to the asset's width and height.
            if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
               byte[] data;
               try {
                  data = Base64.decode(filename.substring(filename.indexOf(',') + 1), 0);
               } catch (IllegalArgumentException e) {
                  Logger2.error("data URL did not have correct base64 format.");
                  return null;
               }

               Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
               // Storing under TaggedHolder.LOCK puts the bitmap on the shared entry, so the
               // cached-bitmap check returns it on later calls.
               synchronized(TaggedHolder.LOCK) {
                  ((Map<String, ImageAsset>)imageAssetDelegate.holder).get(refId).bitmap = bitmap;
                  return bitmap;
               }
            }
            InputStream is;

            try {
               // The folder string is prefixed directly to the file name, with nothing inserted
               // between them.
               if (TextUtils.isEmpty(tag)) {
                  throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
               }

               is = ((Context)imageAssetDelegate.value).getAssets().open(tag + filename);
            } catch (IOException e) {
               Logger2.error("Unable to open asset.");
               return null;
            }

            Bitmap bitmap;
            try {
               bitmap = BitmapFactory.decodeStream(is, (Rect)null, opts);
            } catch (IllegalArgumentException e) {
               Logger2.error("Unable to decode image.");
               return null;
            } finally {
               try {
                  is.close();
               } catch (IOException e) {
                  Logger2.error("Unable to close asset.");
               }
            }

            if (bitmap == null) {
               Logger2.error("Unable to decode image.");
               return null;
            }

            int width = entry.width;
            int height = entry.height;
            // Example: a 200 by 100 decode for a 100 by 50 asset yields a filtered scaled copy,
            // and the original is recycled.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
               Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
               bitmap.recycle();
               bitmap = scaledBitmap;
            }
            synchronized(TaggedHolder.LOCK) {
               ((Map<String, ImageAsset>)imageAssetDelegate.holder).get(refId).bitmap = bitmap;
               return bitmap;
            }
         }
      } else {
         // With no holder, falls back to the composition's asset bitmap, which may itself be null.
         LottieComposition composition = lottieDrawable.composition;
         ImageAsset imageAsset;
         if (composition == null) {
            imageAsset = null;
         } else {
            imageAsset = (ImageAsset) composition.imageAssets.get(refId);
         }

         if (imageAsset != null) {
            return imageAsset.bitmap;
         }
      }
      return null;
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
      // Only the precomposition forwards key-path matching to its children; the image variant adds
      // nothing.
      switch (this.layerType) {
         case 0: {
            ArrayList childLayers = (ArrayList) this.layers;
            for (int index = 0; index < childLayers.size(); index++) {
               ((BaseLayer) childLayers.get(index)).resolveLayerKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
            }
            return;
         }
         default:
            return;
      }
   }

   @Override
   public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
      switch (this.layerType) {
         case 0: {
            Paint layerPaint = (Paint) this.paint;
            ArrayList childLayers = (ArrayList) this.layers;
            RectF clipRect = (RectF) this.clipBounds;
            LayerModel model = this.layerModel;
            // The clip covers the model's offsetX by offsetY area in layer space, mapped into
            // canvas space by parentMatrix.
            clipRect.set(0.0F, 0.0F, model.offsetX, model.offsetY);
            parentMatrix.mapRect(clipRect);
            boolean rasterize;
            // Rasterizes only when save layers are enabled, there is more than one child and alpha
            // is partial; the children then draw opaque into one offscreen layer that applies
            // parentAlpha once, so overlapping children do not show through each other. Example:
            // two children at alpha 128 each draw at 255 inside a layer drawn at 128.
            if (this.drawable.useSaveLayers && childLayers.size() > 1 && parentAlpha != 255) {
               rasterize = true;
            } else {
               rasterize = false;
            }

            if (rasterize) {
               layerPaint.setAlpha(parentAlpha);
               Utils2.saveLayer(canvas, clipRect, layerPaint);
            } else {
               // Both branches push one save, matched by the single restore after the loop.
               canvas.save();
            }

            if (rasterize) {
               parentAlpha = 255;
            }

            // Children draw from last to first, so the first entry in layers ends up on top.
            for (int index = childLayers.size() - 1; index >= 0; index--) {
               boolean shouldDraw;
               // An empty clip rect, such as a zero-sized model, draws without clipping; otherwise
               // a child is skipped when clipping leaves nothing visible.
               if (clipRect.isEmpty()) {
                  shouldDraw = true;
               } else {
                  shouldDraw = canvas.clipRect(clipRect);
               }

               if (shouldDraw) {
                  ((BaseLayer) childLayers.get(index)).renderLayer(canvas, parentMatrix, parentAlpha);
               }
            }

            canvas.restore();
            return;
         }
         default: {
            // Draws the whole bitmap into a rectangle scaled by the density factor, skipping
            // missing or recycled bitmaps. Example: a 100 by 50 bitmap at scale 2 fills 0,0 to
            // 200,100 before parentMatrix applies.
            Rect dst = (Rect) this.bounds;
            Rect src = (Rect) this.layers;
            Paint imagePaint = (LocaleAwarePaint) this.animation;
            Bitmap bitmap = this.loadImage();
            if (bitmap != null && !bitmap.isRecycled()) {
               float densityScale = Utils2.getDensityScale();
               imagePaint.setAlpha(parentAlpha);
               ValueCallbackAnimation colorFilterAnimation = (ValueCallbackAnimation) this.clipBounds;
               // The filter is set only when a callback exists; otherwise the paint keeps whatever
               // filter it already had.
               if (colorFilterAnimation != null) {
                  imagePaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
               }

               canvas.save();
               canvas.concat(parentMatrix);
               src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
               dst.set(0, 0, (int)((float)bitmap.getWidth() * densityScale), (int)((float)bitmap.getHeight() * densityScale));
               canvas.drawBitmap(bitmap, src, dst, imagePaint);
               canvas.restore();
            }
            return;
         }
      }
   }

   @Override
   public void setChildrenEnabled(boolean enabled) {
      switch (this.layerType) {
         case 0: {
            // Passes the flag to every child as well.
            super.setChildrenEnabled(enabled);
            ArrayList childLayers = (ArrayList) this.layers;
            int size = childLayers.size();
            for (int index = 0; index < size; index++) {
               ((BaseLayer) childLayers.get(index)).setChildrenEnabled(enabled);
            }
            return;
         }
         default:
            super.setChildrenEnabled(enabled);
            return;
      }
   }

   @Override
   public void setProgress(float progress) {
      switch (this.layerType) {
         case 0: {
            ArrayList childLayers = (ArrayList) this.layers;
            super.setProgress(progress);
            BaseKeyframeAnimation timeAnimation = (BaseKeyframeAnimation) this.animation;
            LayerModel layerModel = this.layerModel;
            if (timeAnimation != null) {
               LottieComposition composition = this.drawable.composition;
               // Adding 0.01 to the frame span keeps the division nonzero for a one-frame
               // composition.
               float duration = composition.endFrame - composition.startFrame + 0.01F;
               float startFrame = layerModel.tree.startFrame;
               // Time remap replaces the incoming progress: the remapped value times the frame
               // rate gives a frame, which is offset by the start frame and divided by the span.
               // Example: 2.0 at 30 fps, start 0 and end 60 gives 60 / 60.01, about 0.9998.
               progress = ((Float) timeAnimation.getValue() * layerModel.tree.frameRate - startFrame) / duration;
            }

            // Without a remap, the model's opacity value is subtracted as a fraction of the
            // composition's span. Example: 15 over frames 0 to 60 lowers progress by 0.25.
            if ((BaseKeyframeAnimation) this.animation == null) {
               float layerStart = layerModel.opacity;
               LottieComposition composition = layerModel.tree;
               progress -= layerStart / (composition.endFrame - composition.startFrame);
            }

            // A nonzero strokeWidth divides progress except on the layer named __container.
            // Example: 0.5 with a strokeWidth of 2 becomes 0.25.
            if (layerModel.strokeWidth != 0.0F && !"__container".equals(layerModel.name)) {
               progress /= layerModel.strokeWidth;
            }

            for (int index = childLayers.size() - 1; index >= 0; --index) {
               ((BaseLayer) childLayers.get(index)).setProgress(progress);
            }
            return;
         }
         default:
            super.setProgress(progress);
            return;
      }
   }

   @Override
   public final void addValueCallback(AdAndBillingCallbacks callback, Object property) {
      switch (this.layerType) {
         case 0:
            super.addValueCallback(callback, property);
            // Registering TIME_REMAP swaps in a callback-driven animation, which setProgress then
            // reads in place of the model's remap.
            if (property == LottieProperty.TIME_REMAP) {
               BaseKeyframeAnimation timeAnimation = new ValueCallbackAnimation(callback, null);
               this.animation = timeAnimation;
               timeAnimation.addUpdateListener(this);
               this.addAnimation((BaseKeyframeAnimation) this.animation);
            }
            return;
         default:
            super.addValueCallback(callback, property);
            // The image variant keeps the color filter callback in clipBounds, read by drawLayer,
            // and the IMAGE callback in paint, read by loadImage as a Bitmap override.
            if (property == LottieProperty.COLOR_FILTER) {
               this.clipBounds = new ValueCallbackAnimation(callback, null);
            } else if (property == LottieProperty.IMAGE) {
               this.paint = new ValueCallbackAnimation(callback, null);
            }
            return;
      }
   }

   @Override
   public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      switch (this.layerType) {
         case 0: {
            // Starts from this layer's own bounds and unions in each child's bounds, computed
            // through this layer's matrix with parents applied; the scratch rect is zeroed each
            // time so one child's bounds never leak into the next.
            RectF childBounds = (RectF) this.bounds;
            super.getBounds(outBounds, parentMatrix, applyParents);
            ArrayList childLayers = (ArrayList) this.layers;

            for (int index = childLayers.size() - 1; index >= 0; --index) {
               childBounds.set(0.0F, 0.0F, 0.0F, 0.0F);
               ((BaseLayer) childLayers.get(index)).getBounds(childBounds, this.matrix, true);
               outBounds.union(childBounds);
            }

            return;
         }
         default: {
            super.getBounds(outBounds, parentMatrix, applyParents);
            // Bounds become the bitmap size times the density scale, mapped through the layer
            // matrix; with no bitmap, the base-class bounds stand.
            Bitmap bitmap = this.loadImage();
            if (bitmap != null) {
               outBounds.set(0.0F, 0.0F, (float)bitmap.getWidth() * Utils2.getDensityScale(), (float)bitmap.getHeight() * Utils2.getDensityScale());
               this.matrix.mapRect(outBounds);
            }
            return;
         }
      }
   }
}
