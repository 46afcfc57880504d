/*
 * Bundles many unrelated single-argument callbacks into one class: each instance keeps a type
 * code, and invoke switches on it to run one behaviour. The behaviours include finding the hosting
 * Activity, updating task and cache state, computing candidate popup positions, adding preference
 * sections, launching screens and restructuring widget nodes. Instances build further instances of
 * themselves: type 10 registers a type 9 function, type 23 registers a type 25 function, and type
 * 21 tests modifiers with types 22 and 20. Most branches return the shared Unit value; the others
 * return an Activity, a Boolean, a string, a position list, a node or an effect.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Density;

import java.util.Collection;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.glance.GlanceModifier;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.BackgroundModifier;
import androidx.glance.Emittable;
import androidx.glance.EmittableButton;
import androidx.glance.EmittableImage;
import androidx.glance.EmittableLazyItemWithChildren;
import androidx.glance.action.ActionModifier;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.EmittableBox;
import androidx.glance.layout.HeightModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.WidthModifier;
import androidx.glance.appwidget.MyPackageReplacedReceiver;

import com.lorsaza.gphone.uninstaller.high.ui.EditHUAWnd;
import com.lorsaza.gphone.uninstaller.mua.ui.EditMUAIgnoreWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;

import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Single-argument function whose behaviour is selected by {@link #type}. */
public final class IndexedFunction implements Function1 {
   /**
    * Chooses the branch invoke runs; any byte without its own case, 29 or above or negative, falls
    * to the default overscroll branch.
    */
   public final byte type;

   /**
    * Ignores the tag and fixes the type at 15.
    */
   public IndexedFunction(LambdaTag tag) {
      this.type = 15;
   }

   @Override
   public final Object invoke(Object arg) {
      if (slideDirection != null) {
         int fullWidth = ((Number) arg).intValue();
         return type == 2 ? slideDirection * fullWidth : -slideDirection * fullWidth;
      }
      byte selected = this.type;
      MutableScatterSet listeners = null;
      Object result = null;
      // Only the popup loops advance index; the predicate branches compare it with 0 unchanged, so
      // that fallback is always false.
      int index = 0;
      Unit unit = Unit.INSTANCE;
      switch (selected) {
      // Returns null when the chain reaches a context that is not a ContextWrapper before any
      // Activity is found.
      case 0: {
         CompositionLocalMap locals = (CompositionLocalMap) arg;
         androidx.compose.runtime.CompositionLocal key = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
         // Fails with NullPointerException on a null map before any lookup.
         locals.getClass();

         // unwrap the context until an Activity is found
         for (Context context = (Context) WidgetPrefsUtil.getLocal(locals, key); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
               result = context;
               break;
            }
         }

         return (Activity) result;
      }
      // Acts only on an attached task whose owner is not pending. A holder with a value just
      // flushes; with no source, the pending key, value and function are cleared before flushing;
      // otherwise the key and value are cleared, the task is scheduled and the source becomes the
      // pending function.
      case 1: {
         RectCallbackNode task = (RectCallbackNode) arg;
         if (task.isAttached()) {
            RectCallbackOwner owner = task.owner;
            if (!owner.pending) {
               Function1 source = task.holder.getSource();
               if (task.holder.getValue() != null) {
                  owner.flush();
               } else if (source == null) {
                  owner.pendingKey = null;
                  owner.pendingValue = null;
                  owner.pendingFn = null;
                  owner.flush();
               } else {
                  owner.pendingKey = null;
                  owner.pendingValue = null;
                  owner.schedule(task, 9223372034707292159L, 0L);
                  owner.pendingFn = source;
               }
            }
         }

         return unit;
      }
      // Detaches and clears the listener set cached under the task's lookup key, also removing
      // that key from the owner's float map when present; nothing happens when the task is
      // detached, has no key, or nothing is cached.
      case 2: {
         RectCallbackNode task = (RectCallbackNode) arg;
         if (task.isAttached()) {
            LookupKey key = task.lookupKey;
            if (key != null) {
               RectCallbackOwner owner = task.owner;
               CacheMapBuilder cache = owner.cache;
               if (cache != null) {
                  listeners = (MutableScatterSet) cache.get(key);
                  result = listeners;
               }

               // result mirrors listeners here, so a null cache or a missing entry skips the
               // detach.
               if (result != null) {
                  androidx.collection.MutableObjectFloatMap floats = owner.floats;
                  if (floats != null) {
                     floats.remove(key);
                  }

                  owner.detach(listeners);
                  listeners.clear();
               }
            }
         }

         return unit;
      }
      case 3:
         ((JobState) arg).attached = true;
         return unit;
      // Only null-checks the Long, throwing NullPointerException on null.
      case 4: {
         ((Long) arg).getClass();
         return unit;
      }
      // Produces one x position per horizontal alignment, in the order centre, top, then the left
      // or right edge.
      case 5: {
         PopupLayoutInput input = (PopupLayoutInput) arg;
         // The high 32 bits of the packed values hold x and width: an anchor centre at x 300 in a
         // 1080-wide window is below 540, so the left alignment is added.
         HorizontalEdgeAlignment edge = (int) (input.anchorBounds.center() >> 32) < (int) (input.windowSize >> 32) / 2 ? PopupAlignments.LEFT : PopupAlignments.RIGHT;
         List candidates = ArrayUtils.of(new HorizontalAlignment[]{PopupAlignments.CENTER, PopupAlignments.TOP, edge});
         IntRect anchorBounds = input.anchorBounds;
         long windowSize = input.windowSize;
         int popupWidth = (int) (input.popupSize >> 32);
         LayoutDirection direction = input.direction;
         IntList positions = new IntList(candidates.size());
         int count = ((Collection) candidates).size();

         for (; index < count; index++) {
            positions.add(((HorizontalAlignment) candidates.get(index)).position(anchorBounds, windowSize, popupWidth, direction));
         }

         return positions;
      }
      case 6: {
         // Mirrors the horizontal branch with the low 32 bits, which hold y and height, and four
         // candidates: bottom, middle, centre, then a half edge.
         PopupLayoutInput input = (PopupLayoutInput) arg;
         int anchorCenterY = (int) (input.anchorBounds.center() & 0xffffffffL);
         long windowSize = input.windowSize;
         // An anchor centre at y 1500 in a 2000-high window is not below 1000, so the bottom-half
         // alignment is added.
         VerticalEdgeAlignment edge = anchorCenterY < (int) (windowSize & 0xffffffffL) / 2 ? PopupAlignments.TOP_HALF : PopupAlignments.BOTTOM_HALF;
         List candidates = ArrayUtils.of(new VerticalAlignment[]{PopupAlignments.BOTTOM, PopupAlignments.MIDDLE, PopupAlignments.CENTER_Y, edge});
         IntRect anchorBounds = input.anchorBounds;
         int popupHeight = (int) (0xffffffffL & input.popupSize);
         IntList positions = new IntList(candidates.size());
         int count = ((Collection) candidates).size();

         for (; index < count; index++) {
            positions.add(((VerticalAlignment) candidates.get(index)).position(anchorBounds, windowSize, popupHeight));
         }

         return positions;
      }
      // True only when the point's time is not -1.
      case 7: {
         ChartPoint point = (ChartPoint) arg;
         int marker = MiniSleepTimeBarChartView.DEFAULT_VALUE;
         return point.timestamp != -1L ? true : index != 0;
      }
      case 8:
         // Returns whatever ensureChannel returns for the given context and the fixed channel id.
         return UiCompat.ensureChannel((Context) arg, "most_used_apps");
      // Adds one section only when isOreoOrLater is false; otherwise the scope is left unchanged.
      case 9: {
         PrefsSectionScope scope = (PrefsSectionScope) arg;
         if (!DeviceFeatures2.isOreoOrLater()) {
            Integer title = 2131887160;
            ContentLambda content = new ContentLambda((byte) 13);
            PrefsSectionScope.section(scope, null, title, null, new ComposableLambdaImpl(738199839, true, content), 29);
         }

         return unit;
      }
      case 10:
         // The new type 9 instance adds the section above when the registry invokes it.
         ItemRegistry.registerService((ItemRegistry) arg, 2131886220, new IndexedFunction((byte) 9));
         return unit;
      case 11: {
         Context context = (PrefsWnd) arg;
         int marker = EditMUAIgnoreWnd.INIT_MARKER;
         Intent intent = new Intent(context, EditMUAIgnoreWnd.class);
         if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         context.startActivity(intent);
         return unit;
      }
      // Builds a string from the pair's start and end with the given bracket and separator pieces.
      case 12: {
         BoundsPair pair = (BoundsPair) arg;
         return MiscHelpers.joinParts(pair.start, "[", pair.end, ", ", ")");
      }
      // Formats a map entry as an indented name = value line; byte arrays go through joinBytes,
      // and other values go through String.valueOf, so a null value prints as null.
      case 13: {
         Map.Entry entry = (Map.Entry) arg;
         Object value = entry.getValue();
         String text = value instanceof byte[] ? kotlin.collections.ArraysKt.joinToString((byte[]) value, ", ", "[", "]", -1, "...", null)
               : String.valueOf(entry.getValue());
         return StringUtils.concat("  ", ((StringKey) entry.getKey()).value, " = ", text);
      }
      case 14: {
         UpdateRequest builder = (UpdateRequest) arg;
         int marker = MyPackageReplacedReceiver.$stable;
         InfoOverlayEventUpdate update = InfoOverlayEventUpdate.newBuilder().build();
         // prepare runs before the empty update is published to the target.
         builder.prepare();
         ((OverlayEventTarget) builder.target).publish(update);
         return unit;
      }
      case 15: {
         UnsupportedInput input = (UnsupportedInput) arg;
         throw null;
      }
      // Runs the holder's cached callback if one is set.
      case 16: {
         Function0 callback = ((CallbackHolder) arg).cachedResult;
         if (callback != null) {
            callback.invoke();
         }

         return unit;
      }
      case 17: {
         MeasureTask task = (MeasureTask) arg;
         // Read before the try so the catch can report any failure from needsUpdate or measure to
         // this job state.
         JobState state = task.jobState;
         try {
            if (task.needsUpdate()) {
               task.measure(true);
            }

            return unit;
         } catch (Throwable e) {
            state.reportError(e);
            throw null;
         }
      }
      case 18: {
         // The cast assumes every non-null owner is a ReleasableOwner.
         OwnerHandle owner = ((MeasureTask) arg).owner;
         if (owner != null) {
            ((ReleasableOwner) owner).release();
         }

         return unit;
      }
      // Only null-checks the Long, throwing NullPointerException on null.
      case 19: {
         ((Long) arg).getClass();
         return unit;
      }
      case 20: {
         // Predicate used by type 21: true only for size, width or corner-radius elements.
         GlanceModifier.Element element = (GlanceModifier.Element) arg;
         return element instanceof HeightModifier || element instanceof WidthModifier || element instanceof CornerRadiusModifier ? true : index != 0;
      }
      // Returns the node restructured so a surrounding group draws its background image and
      // rounded background; containers instead hand their children, alignment and modifier to a
      // new inner group.
      case 21: {
         Emittable node = (Emittable) arg;
         boolean isContainer = node instanceof EmittableLazyItemWithChildren;
         if (isContainer) {
            // move the container's children into a new group that takes over its modifier
            EmittableLazyItemWithChildren container = (EmittableLazyItemWithChildren) node;
            List children = container.getChildren();
            EmittableBox group = new EmittableBox();
            CollectionUtils.addAll(group.getChildren(), children);
            group.setContentAlignment(container.getAlignment());
            group.setModifier(container.getModifier());
            // Cleared only after the children were added to the group, leaving the group as the
            // container's sole child.
            children.clear();
            children.add(group);
            // The group now carries the old alignment, so the container gets the default alignment
            // while keeping its own modifier.
            container.setAlignment(Alignment.Companion.getCenterStart());
         }

         // Containers, SelfDecoratedNode instances and nodes with neither a background image nor a
         // rounded background are returned unchanged.
         if (!isContainer && !(node instanceof EmittableButton) && node.getModifier().any(new IndexedFunction((byte) 22))) {
            // wrap the node in a group that draws its background images
            ArrayList groupModifiers = new ArrayList<>();
            ArrayList nodeModifiers = new ArrayList<>();
            GlanceModifier modifier = node.getModifier();
            boolean hasBackground = modifier.any(ModifierPredicates.IS_BACKGROUND_IMAGE);
            GlanceModifier empty = GlanceModifier.Companion;
            Pair3 backgroundSplit;
            if (hasBackground) {
               // The fold starts with no image and an empty modifier and yields the background
               // image element plus the remaining modifiers.
               backgroundSplit = modifier.foldIn(new Pair3(null, empty), ModifierFolds.SPLIT_BACKGROUND_IMAGE);
            } else {
               backgroundSplit = new Pair3(null, modifier);
            }

            BackgroundModifier.Image background = (BackgroundModifier.Image) backgroundSplit.first;
            GlanceModifier rest = (GlanceModifier) backgroundSplit.second;
            EmittableImage backgroundImage;
            if (background != null) {
               if (!(background instanceof BackgroundModifier.Image)) {
                  DefaultErrors.throwDefaultError();
                  return result;
               }

               backgroundImage = new EmittableImage();
               backgroundImage.setModifier(SizeModifiersKt.fillMaxSize(empty));
               backgroundImage.setProvider(background.getImageProvider());
               ComposeBridge.setContentScale(backgroundImage, 2);
               backgroundImage.setColorFilterParams(background.getColorFilter() == null ? null : background.getColorFilter().getColorFilterParams());
               backgroundImage.setAlpha(null);
            } else {
               backgroundImage = null;
            }

            ((Number) rest.foldIn(0, ModifierFolds.COUNT_ACTIONS)).intValue();
            Pair3 roundedSplit;
            if (rest.any(ModifierPredicates.IS_ROUNDED_BACKGROUND)) {
               roundedSplit = rest.foldIn(new Pair3(null, empty), ModifierFolds.SPLIT_ROUNDED_BACKGROUND);
            } else {
               roundedSplit = new Pair3(null, rest);
            }

            ActionModifier rounded = (ActionModifier) roundedSplit.first;
            GlanceModifier remaining = (GlanceModifier) roundedSplit.second;
            groupModifiers.add(rounded);
            EmittableImage roundedImage;
            if (rounded != null) {
               int drawableRes = rounded.getRippleOverride();
               // A drawable id of zero falls back to a fixed default resource.
               AndroidResourceImageProvider provider = drawableRes != 0 ? new AndroidResourceImageProvider(drawableRes) : new AndroidResourceImageProvider(2131230951);
               roundedImage = new EmittableImage();
               roundedImage.setModifier(SizeModifiersKt.fillMaxSize(empty));
               roundedImage.setProvider(provider);
            } else {
               roundedImage = null;
            }

            SizeAndCornerModifiers sizeSplit;
            // Without size, width or corner-radius elements everything stays in one modifier;
            // otherwise the type 19 fold splits those elements out.
            if (remaining.any(new IndexedFunction((byte) 20))) {
               sizeSplit = remaining.foldIn(new SizeAndCornerModifiers(null, 3), ModifierFolds.SPLIT_SIZE_AND_CORNER);
            } else {
               sizeSplit = new SizeAndCornerModifiers(remaining, 1);
            }

            GlanceModifier outer = sizeSplit.sizeAndCornerModifiers;
            GlanceModifier inner = sizeSplit.nonSizeOrCornerModifiers;
            groupModifiers.add(outer);
            // The node keeps the inner part and is stretched with fillMaxSize, while the group
            // takes the rounded background and the outer part.
            nodeModifiers.add(SizeModifiersKt.fillMaxSize(inner));
            EmittableBox group = new EmittableBox();
            result = group;
            group.setModifier(foldModifiers(groupModifiers));
            node.setModifier(foldModifiers(nodeModifiers));
            List children = group.getChildren();
            // Children go in this order: background image, node, rounded image; absent images are
            // skipped.
            if (backgroundImage != null) {
               children.add(backgroundImage);
            }

            children.add(node);
            if (roundedImage != null) {
               children.add(roundedImage);
            }
         } else {
            result = node;
         }

         return result;
      }
      case 22: {
         // Predicate used by type 21: true only for background images and rounded backgrounds.
         GlanceModifier.Element element = (GlanceModifier.Element) arg;
         return element instanceof BackgroundModifier.Image || element instanceof ActionModifier ? true : index != 0;
      }
      case 23:
         // The new type 25 instance adds its four sections when the registry invokes it.
         ItemRegistry.registerService((ItemRegistry) arg, 2131887102, new IndexedFunction((byte) 25));
         return unit;
      case 24: {
         // Starts EditHUAWnd from the given preferences window.
         Activity activity = (PrefsWnd) arg;
         String tag = EditHUAWnd.TAG;
         activity.startActivity(new Intent(activity, EditHUAWnd.class));
         return unit;
      }
      case 25: {
         // Adds four sections in a fixed order, each with its own title resource and its own
         // ItemLambda content.
         PrefsSectionScope scope = (PrefsSectionScope) arg;
         Integer title = 2131887097;
         BubbleSettingsComposable content = new BubbleSettingsComposable((byte) 12);
         PrefsSectionScope.section(scope, null, title, null, new ComposableLambdaImpl(2006469602, true, content), 29);
         Integer title1 = 2131887091;
         BubbleSettingsComposable content1 = new BubbleSettingsComposable((byte) 17);
         PrefsSectionScope.section(scope, null, title1, null, new ComposableLambdaImpl(862505910, true, content1), 29);
         Integer title2 = 2131887074;
         BubbleSettingsComposable content2 = new BubbleSettingsComposable((byte) 15);
         PrefsSectionScope.section(scope, null, title2, null, new ComposableLambdaImpl(-719609367, true, content2), 29);
         Integer title3 = 2131887225;
         BubbleSettingsComposable content3 = new BubbleSettingsComposable((byte) 18);
         PrefsSectionScope.section(scope, null, title3, null, new ComposableLambdaImpl(-1252715391, true, content3), 29);
         return unit;
      }
      case 26: {
         // Runs a type 0 WndAction bound to this window.
         PrefsWnd wnd = (PrefsWnd) arg;
         SettingsActions.run(26, wnd);
         return unit;
      }
      case 27: {
         // Adds two sections in a fixed order, each with its own title resource and its own
         // ContentLambda content.
         PrefsSectionScope scope = (PrefsSectionScope) arg;
         Integer title = 2131887097;
         ContentLambda content = new ContentLambda((byte) 21);
         PrefsSectionScope.section(scope, null, title, null, new ComposableLambdaImpl(-1833232980, true, content), 29);
         Integer title1 = 2131887113;
         ContentLambda content1 = new ContentLambda((byte) 22);
         PrefsSectionScope.section(scope, null, title1, null, new ComposableLambdaImpl(1853269072, true, content1), 29);
         return unit;
      }
      case 28: {
         TimeoutNode node = (TimeoutNode) arg;
         // The callback is finished only while the node is active.
         if (node.isActive()) {
            node.callback.finish();
         }

         return unit;
      }
      default: {
         // Builds an EdgeOverscrollEffect from the activity context, the density and the
         // overscroll configuration locals, and returns null when no configuration is provided.
         CompositionLocalMap locals = (CompositionLocalMap) arg;
         int marker = OverscrollSupport.INIT_MARKER;
         androidx.compose.runtime.CompositionLocal key = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
         locals.getClass();
         Context context = (Context) WidgetPrefsUtil.getLocal(locals, key);
         Density density = (Density) WidgetPrefsUtil.getLocal(locals, androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
         OverscrollConfig config = (OverscrollConfig) WidgetPrefsUtil.getLocal(locals, OverscrollLocals.KEY);
         return config != null ? new EdgeOverscrollEffect(context, density, config.glowColor, config.drawPadding) : result;
      }
      }
   }

   public IndexedFunction(byte type) {
      this.type = type;
   }

   /**
    * Horizontal slide distance of the setup screens' AnimatedContent (ActionLambda3 kind 13), set only
    * by the (direction, type) constructor: type 2 gives the entering screen's offset, type 3 the
    * leaving one's, from the full width invoke receives.
    */
   private Integer slideDirection;

   public IndexedFunction(int direction, byte type) {
      this.type = type;
      this.slideDirection = direction;
   }

   // Chains the non-null modifiers of the list in order (Glance's fold of the split modifiers).
   private static GlanceModifier foldModifiers(ArrayList modifiers) {
      GlanceModifier result = GlanceModifier.Companion;
      for (Object modifier : modifiers) {
         if (modifier != null) {
            result = result.then((GlanceModifier) modifier);
         }
      }
      return result;
   }
}
