/*
 * Applies dashboard updates to a card fragment's views, and the stored kind picks the branch. Kind
 * 0 takes a Boolean and shows or hides the progress bar. Any other kind takes a PrefsEvent, pushes
 * its labels, values and maximum into the mini bar chart, then fills or hides the average text.
 * Both branches return Unit.INSTANCE, and a null event leaves every view untouched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.comm.MiniCheckyBarChartView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ChartBinder implements Function1 {
   public final byte kind;
   public final DashboardCardFragment fragment;

   public ChartBinder(DashboardCardFragment fragment, byte kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      // 8 is View.GONE and 0 is View.VISIBLE in the setVisibility calls below.
      int gone = View.GONE;
      Unit unit = Unit.INSTANCE;
      DashboardCardFragment fragment = this.fragment;
      switch (kind) {
         case 0: {
            Boolean loading = (Boolean) arg;
            ((ProgressBar) fragment.m_vProgress.get(fragment, DashboardCardFragment.propertyRefs[3])).setVisibility(loading.booleanValue() ? View.VISIBLE : gone);
            return unit;
         }
         default: {
            ViewProperty tvAverage = fragment.m_tvAverage;
            PrefsEvent event = (PrefsEvent) arg;
            Object typeMarker = DashboardCardFragment.COMPANION; // the companion (class-init touch)
            if (event != null) {
               int count = event.count;
               MiniCheckyBarChartView view = (MiniCheckyBarChartView) fragment.m_vCheckyBarChart.get(fragment, DashboardCardFragment.propertyRefs[1]);
               List labels = event.labels;
               List values = event.values;
               int maxValue = event.maxValue;
               view.labels = labels;
               view.values = values;
               view.maxValue = maxValue;
               byte mode = view.mode;
               boolean shortRange = mode >= 1 && mode <= 9;
               // The color ceiling starts at the event maximum, but never below 30 for modes 1 to
               // 9 or below 5 otherwise, and the loop then lifts it to the largest non-null value;
               // for maxValue 12, mode 0 and values [4, 20] it ends at 20.
               view.colorIndex = Math.max(maxValue, shortRange ? 30 : 5);
               List currentValues = view.values;
               if (currentValues != null) {
                  for (Integer value : (List<Integer>) currentValues) {
                     if (value != null && view.colorIndex < value.intValue()) {
                        view.colorIndex = value;
                     }
                  }
               }

               // barCount becomes the integer average of the non-zero values and stays 0 when all
               // are zero or values is null; values [0, 4, 6, 0] give sum 10 over 2 entries, so 5.
               view.barCount = 0;
               List averagedValues = view.values;
               if (averagedValues != null) {
                  int nonZero = 0;
                  long sum = 0L;
                  for (Integer value : (List<Integer>) averagedValues) {
                     if (value.intValue() != 0) {
                        sum += (long) value.intValue();
                        nonZero++;
                     }
                  }

                  // average over the non-zero entries only
                  if (nonZero >= 1) {
                     view.barCount = (int) (sum / nonZero);
                  }
               }

               // The view is reset before a new renderer is attached, and a renderer sized by the
               // label count is built only when both labels and values are present.
               view.reset();
               List viewLabels = view.labels;
               if (viewLabels != null) {
                  int size = viewLabels.size();
                  if (view.values != null) {
                     Context viewContext = view.getContext();
                     ChartRenderer renderer;
                     if (shortRange) {
                        renderer = new MiniChartRenderer(view, viewContext, size);
                     } else {
                        renderer = new MiniChartRenderer(view, viewContext, size);
                     }

                     long[] bounds = new long[2];
                     long cursor;
                     // When the renderer reports time bounds, the cursor comes from
                     // MathUtils.computeStep over the end and start bounds with 2 as the step
                     // argument; otherwise it starts at 0.
                     if (renderer.getTimeBounds(bounds)) {
                        long start = bounds[0];
                        cursor = MathUtils.computeStep(bounds[1], start, 2L, start);
                     } else {
                        cursor = 0L;
                     }

                     view.cursorTime = cursor;
                     view.setRenderer(renderer);
                  }
               }

               Context context = fragment.getContext();
               // The text needs a context, so a detached fragment skips it while the chart above
               // is still updated.
               if (context != null) {
                  // A zero count hides the average line; otherwise the line is shown as a label,
                  // the count, a unit from CountFormatter and a suffix string, in the form "label
                  // count unit / suffix".
                  if (count == 0) {
                     ((TextView) tvAverage.get(fragment, DashboardCardFragment.propertyRefs[2])).setVisibility(View.GONE);
                  } else {
                     String text = String.format(Locale.getDefault(), "%s %d %s / %s",
                           Arrays.copyOf(new Object[]{context.getString(2131886174), Integer.valueOf(count),
                           CountFormatter.formatUnit(context), context.getString(2131887338)}, 4));
                     kotlin.reflect.KProperty[] refs = DashboardCardFragment.propertyRefs;
                     ((TextView) tvAverage.get(fragment, refs[2])).setVisibility(View.VISIBLE);
                     ((TextView) tvAverage.get(fragment, refs[2])).setText(text);
                  }
               }
            }

            return unit;
         }
      }
   }
}
