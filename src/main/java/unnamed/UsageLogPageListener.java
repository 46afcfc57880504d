/*
 * Page listener for UsageLogOfDayWnd that selects the day at the reported position.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

public final class UsageLogPageListener extends ViewPager.SimpleOnPageChangeListener {
   public final UsageLogOfDayWnd wnd;

   @Override
   public final void 鐼(int position) {
      // Positions outside dayStarts are ignored, so selectDay only receives an index that is valid
      // for that array.
      if (position >= 0 && position < this.wnd.dayAdapter.dayStarts.length) {
         this.wnd.selectDay(position);
      }

   }

   public UsageLogPageListener(UsageLogOfDayWnd wnd) {
      this.wnd = wnd;
   }
}
