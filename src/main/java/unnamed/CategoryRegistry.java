/*
 * Keeps an in-memory table of app categories keyed by id: built-in categories with their default
 * names, plus rows read through CategoryQuery. The static initializer registers a content observer
 * on CategoryUri.CONTENT_URI and fills the table. loadCategories rebuilds the table, then
 * posts CategoriesChangedEvent and refreshes the category widget. Every lookup and the rebuild
 * synchronize on the categories SparseArray, so readers never see a half-built table.
 */
package unnamed;

import android.util.SparseArray;

import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider;

import java.util.ArrayList;

public final class CategoryRegistry {
   public static final CategoryRegistry INSTANCE = new CategoryRegistry();
   public static final SparseArray categories = new SparseArray();

   static {
      ObjectUtils.createDefault().getContentResolver().registerContentObserver(CategoryUri.CONTENT_URI, false, new RefreshObserver(null));
      loadCategories();
   }

   /**
    * Accepts 1024 through Integer.MAX_VALUE - 1: 1023 fails, 1024 passes, and MAX_VALUE itself is
    * rejected.
    */
   public static final boolean isValidId(int id) {
      return 1024 <= id && id <= Integer.MAX_VALUE - 1;
   }

   public static boolean hasCategoryNamed(String name) {
      SparseArray array = categories;
      synchronized(array) {
         int next;
         for(int index = 0; index < array.size(); index = next) {
            next = index + 1;
            // A linear scan that compares labels ignoring case under the locale, so "Games"
            // matches "games". An empty table returns false.
            if (TextFormatUtils.equalsIgnoreCaseLocale(name, ((SortableItem)array.valueAt(index)).label.toString())) {
               return true;
            }
         }

         return false;
      }
   }

   public static CharSequence getCategoryName(int id) {
      SparseArray array = categories;
      synchronized(array) {
         SortableItem item = (SortableItem)array.get(id);
         if (item == null) {
            // An unknown id falls back to the entry stored under -1.
            item = (SortableItem)array.get(-1);
         }

         return item.label;
      }
   }

   public static ArrayList getCategories(boolean includeAll) {
      SparseArray array = categories;
      synchronized(array) {
         ArrayList list = new ArrayList();

         int next;
         for(int index = 0; index < array.size(); index = next) {
            next = index + 1;
            SortableItem item = (SortableItem)array.valueAt(index);
            // The -1 entry is left out unless includeAll is set. The result is a new, sorted list,
            // so callers may change it freely.
            if (includeAll || item.id != -1) {
               list.add(item);
            }
         }

         DispatchLambda order = new DispatchLambda((byte)20);
         // DispatchLambda kind 20 compares the labels ignoring case.
         java.util.Collections.sort(list, (a, b) -> ((Number) order.invoke(a, b)).intValue());
         return list;
      }
   }

   public static void loadCategories() {
      AppBase app = ObjectUtils.createDefault();
      SparseArray array = categories;
      synchronized(array) {
         array.clear();
         int[] ids = UsageDatabaseHelper.categoryIds();

         // The loop reads exactly 11 ids, so ids() must return at least that many. Id 1023 is
         // skipped.
         for(int index = 0; index < 11; ++index) {
            int id = ids[index];
            if (id != 1023) {
               categories.append(id, new SortableItem(id, AppCategory.defaultName(app, id)));
            }
         }

         AppCursorFactory cursor = CategoryQuery.query(app, -1);
         if (cursor != null) {
            // The do-while reads the current row before calling moveToNext, so a non-null cursor
            // must already sit on its first row.
            do {
               int id = cursor.getInt(1);
               String name = cursor.getString(2);
               cursor.getInt(3);
               if (id <= 1023) {
                  // a built-in category is stored again only when its name was changed
                  if (categories.get(id) != null) {
                     int[] builtInIds = UsageDatabaseHelper.categoryIds();
                     String[] builtInNames = UsageDatabaseHelper.categoryNames();
                     String defaultName = null;

                     for(int index = 0; index < 11; ++index) {
                        if (id == builtInIds[index]) {
                           defaultName = builtInNames[index];
                           break;
                        }
                     }

                     // The default name is found by matching the id in the built-in ids array.
                     // Because append replaces an existing key, a renamed built-in overrides its
                     // default entry, while ids up to 1023 that are not already in the table are
                     // dropped.
                     if (!DebugLog.areEqual(name, defaultName)) {
                        categories.append(id, new SortableItem(id, name));
                     }
                  }
               } else {
                  // Custom ids above 1023 are added exactly as read.
                  categories.append(id, new SortableItem(id, name));
               }
            } while(cursor.moveToNext());

            cursor.close();
         }

         System.currentTimeMillis();
      }

      // The event post and widget refresh run after the lock is released, so listeners that read
      // the registry take the lock afresh.
      CategoriesChangedEvent event = CategoriesChangedEvent.INSTANCE;
      EventBus2.instance.post(event);
      // Redraws the category widgets (CategoryWidgetHelper.refresh is the widget half's copy of this).
      WidgetCategoryProvider.requestUpdateAllWidgets(app);
   }
}
