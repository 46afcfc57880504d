/*
 * Caches the icon, title, checkbox and extra view of a list row found by resource ID.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder4 {

   public final CompoundButton checkBox;
   public final BooleanListener extraView;
   public final ImageView icon;
   /**
    * The only mutable field; the constructor leaves it at 0.
    */
   public int position;
   public final TextView title;

   public ItemViewHolder4(View view) {
      super();
      this.icon = (ImageView)ViewFinder3.findView(view, 2131297373);
      this.title = (TextView)ViewFinder3.findView(view, 2131297945);
      CompoundButton checkbox = (CompoundButton)ViewFinder3.findView(view, 2131296505);
      this.checkBox = checkbox;
      this.extraView = (BooleanListener)ViewFinder3.findView(view, 2131297332);
      // Gives the checkbox a minimum touch size of 24 dp converted to pixels.
      ViewFinder3.setMinTouchSize(checkbox, DisplayUtils2.dpToPxInt(24.0F));
   }
}
