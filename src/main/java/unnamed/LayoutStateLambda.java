/*
 * One UnaryFunction class serves three lambdas, and the mode byte decides how invoke casts the
 * three Object fields. Mode 0 records derived-state dependencies. Mode 1 places one measured item
 * horizontally. Mode 2, always used by the typed constructor, places a row of children. Every
 * branch returns UnitResult.INSTANCE, except the self-read error case, which returns null.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutStateLambda implements Function1 {
   public final Object items;
   public final Object measure;
   public final Object sizes;
   public final int index;
   public final byte mode;

   /**
    * Always mode 2. Note that sizes comes last here but before index in the general constructor.
    */
   public LayoutStateLambda(MeasuredPlaceable[] items, RowMeasurePolicy measure, int index, int[] sizes) {
      this.mode = 2;
      this.items = items;
      this.measure = measure;
      this.index = index;
      this.sizes = sizes;
   }

   public LayoutStateLambda(Object items, Object measure, Object sizes, int index, byte mode) {
      this.mode = mode;
      this.items = items;
      this.measure = measure;
      this.sizes = sizes;
      this.index = index;
   }

   @Override
   public final Object invoke(Object arg) {
      Unit result = Unit.INSTANCE;
      switch (this.mode) {
         case 0: {
            DerivedState derivedState = (DerivedState) this.items;
            Value nesting = (Value) this.measure;
            DependencyMap dependencies = (DependencyMap) this.sizes;
            // A derived state reading itself reports the error instead of recording a dependency.
            // Arguments that are not PathProvider are ignored.
            if (arg != derivedState) {
               if (arg instanceof PathProvider) {
                  // Keeps the smaller of nesting.value - index and the value already recorded for
                  // arg, which defaults to Integer.MAX_VALUE. Example: nesting 5 and index 2 give
                  // 3, but a recorded 1 stays 1.
                  dependencies.recordDependency(Math.min(nesting.value - this.index, dependencies.readDependency(
                     Integer.MAX_VALUE, arg)), arg);
               }
            } else {
               ContinuationHelper.error("A derived state calculation cannot read itself");
               result = null;
            }

            return result;
         }
         case 1: {
            PlacementState placementState = (PlacementState) this.items;
            LayoutDirectionOwner md = (DecoderBuffer) this.measure;
            MeasuredPlaceable placeableSpec = (MeasuredPlaceable) this.sizes;
            PlacementScope scope = (PlacementScope) arg;
            int index = placementState.index;
            PlacementSink slotCache = placementState.sink;
            VisualText textLayoutResult = placementState.text;

            int measurableIndex = this.index;
            // The range provider may return null, in which case a null range is passed on.
            FloatRangeTransform rtl = (FloatRangeTransform) placementState.rangeProvider.invoke();

            FloatRect bounds = ProviderUtils.calculateMeasuredBounds(
               scope,
               index,
               textLayoutResult,
               rtl != null ? rtl.range : null,
               md.getLayoutDirection() == LayoutDirection.Rtl,
               placeableSpec.width
            );
            slotCache.place(ScrollAxis.Horizontal, bounds, measurableIndex, placeableSpec.width);
            // The item is placed at x = -round(total lane size), e.g. a total of 120.4 gives -120.
            PlacementScope.placeRelative(scope, placeableSpec, Math.round(-slotCache.lanes.totalSize()), 0);
            return result;
         }
         default: {
            MeasuredPlaceable[] children = (MeasuredPlaceable[]) this.items;
            RowMeasurePolicy sameMeasureSize = (RowMeasurePolicy) this.measure;
            int[] rowCrossAxisSizes = (int[]) this.sizes;
            PlacementScope placeRows = (PlacementScope) arg;
            int rowIndex = 0;
            int len = children.length;
            for (int i = 0; i < len; i++) {
               MeasuredPlaceable placeable = children[i];
               Object data = placeable.getData();
               MeasurerLookup lookup = data instanceof MeasurerLookup ? (MeasurerLookup) data : null;
               Measurer measurer = lookup != null ? lookup.measurer : null;
               // A child whose data carries a Measurer aligns by that measurer's strategy with Ltr
               // direction. Other children use the shared verticalAlignment. In both cases index
               // is the available cross size.
               int gridItemCrossAxisSize
                   = measurer != null
                   ? measurer.strategy.align(placeable.height, this.index, LayoutDirection.Ltr)
                   : sameMeasureSize.verticalAlignment.align(placeable.height, this.index);
               // rowCrossAxisSizes[i] is used as the x position, so the array must be at least as
               // long as children.
               PlacementScope.placeAt(placeRows, placeable, rowCrossAxisSizes[rowIndex], gridItemCrossAxisSize);
               rowIndex++;
            }

            return result;
         }
      }
   }

}
