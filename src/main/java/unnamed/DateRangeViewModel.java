package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Both bounds start at 0; the getters unbox whatever Number is stored.
 */
public final class DateRangeViewModel extends ViewModel {
   public final MutableState endTime;
   public final MutableState startTime = new MutableState(Long.valueOf(0));

   public DateRangeViewModel() {
      this.endTime = new MutableState(Long.valueOf(0));
   }

   public final long getStartTime() {
      return ((Number)this.startTime.getValue()).longValue();
   }

   public final long getEndTime() {
      return ((Number)this.endTime.getValue()).longValue();
   }
}
