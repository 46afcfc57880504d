/*
 * Builds a dialog from the fragments held by the parent manager, keeping only enabled,
 * configurable BaseFragment4 pages. With no such pages it shows a message dialog. Otherwise it
 * lists the page titles as multi-choice items, each pre-checked according to the page's mode. The
 * multi-choice listener and the confirm listener share a single CacheSizeHolder instance.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class CategoryPickerDialog extends BaseDialogFragment {
   public static final int DEFAULT_INDEX = 0;

   @Override
   public final Dialog buildDialog(Bundle savedInstanceState) {
      Context context = this.getHostContext();
      Iterable fragments = (Iterable)this.parentManager().store.fragments();
      ArrayList selectable = new ArrayList();

      for(Object item : fragments) {
         if (item instanceof BaseFragment4) {
            BaseFragment4 page = (BaseFragment4)item;
            if (page.isEnabled() && page.isConfigurable()) {
               selectable.add(item);
            }
         }
      }

      if (selectable.size() == 0) {
         // When no page qualifies, the dialog shows only a message, and its positive button has no
         // listener, so pressing it just closes the dialog.
         return CrashReporter2.createThemeContext(context).setTitle(2131886334).setPositiveButton(2131886240, null).setMessage(2131886253).create();
      } else {
         ArrayList titles = new ArrayList();
         ArrayList checked = new ArrayList();
         int size = selectable.size();
         int index = 0;

         while(index < size) {
            Object item = selectable.get(index);
            index++;
            if (item instanceof BaseFragment4) {
               BaseFragment4 page = (BaseFragment4)item;
               titles.add(page.getTitle());
               int mode = page.getMode();
               boolean isChecked = true;
               int flags;
               // Mode 1 maps to flags 0 and the item stays checked. Mode 2 maps to flag 128 and
               // the item starts unchecked. Any other mode throws.
               if (mode != 1) {
                  if (mode != 2) {
                     throw null;
                  }

                  flags = 128;
               } else {
                  flags = 0;
               }

               if ((flags & 128) == 128) {
                  isChecked = false;
               }

               checked.add(Boolean.valueOf(isChecked));
            }
         }

         this.setAllChecked(false);
         CacheSizeHolder holder = new CacheSizeHolder();
         // titles and checked are filled in the same loop over selectable, so index i in all three
         // lists refers to the same page.
         return CrashReporter2.createThemeContext(context).setTitle(2131886334).setPositiveButton(2131886240, new ConfirmClickListener(holder, context)).setMultiChoiceItems((CharSequence[])titles.toArray(new CharSequence[0]), BooleanLists.toArray(checked), new MultiChoiceListener(selectable, holder, (byte)0)).create();
      }
   }
}
