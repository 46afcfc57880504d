/*
 * Reacts to a spinner selection in WidgetCategoryConfWnd by writing the choice into both config
 * and pendingConfig, then reloading the category list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd;

public final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
   public final WidgetCategoryConfWnd confWnd;
   public final byte variant;

   public CategorySpinnerListener(WidgetCategoryConfWnd confWnd, byte variant) {
      this.variant = variant;
      this.confWnd = confWnd;
   }

   // Variant 0 updates the mode setting, every other variant the flag setting.
   @Override
   public final void onItemSelected(AdapterView v, View view, int position, long id) {
      switch(this.variant) {
      case 0:
         // Position 0 selects mode 0; any other position selects mode 2.
         this.confWnd.m_oConfig.visibilityType = position != 0 ? 2 : 0;
         // pendingConfig is kept in step with config before loadCategories runs.
         this.confWnd.m_oNewConfig.visibilityType = this.confWnd.m_oConfig.visibilityType;
         this.confWnd.loadCategories();
         break;
      default:
         // Only position 0 enables; every other position disables.
         this.confWnd.m_oConfig.loadingTransparent = position == 0;
         this.confWnd.m_oNewConfig.loadingTransparent = this.confWnd.m_oConfig.loadingTransparent;
         this.confWnd.loadCategories();
      }

   }

   @Override
   public final void onNothingSelected(AdapterView v) {
   }
}
