/*
 * Holds a start and end time as Compose mutable state, both starting at 0, so composables that
 * read them recompose when they change; the getters unwrap each value as a long.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class DateRangeViewModel extends ViewModel {
   public final MutableState endTime;
   public final MutableState startTime = SnapshotStateKt.mutableStateOf(Long.valueOf(0), SnapshotStateKt.structuralEqualityPolicy());

   public DateRangeViewModel() {
      this.endTime = SnapshotStateKt.mutableStateOf(Long.valueOf(0), SnapshotStateKt.structuralEqualityPolicy());
   }

   public final long getStartTime() {
      return ((Number)this.startTime.getValue()).longValue();
   }

   public final long getEndTime() {
      return ((Number)this.endTime.getValue()).longValue();
   }
}
