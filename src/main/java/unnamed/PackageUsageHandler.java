/*
 * Lazily created singleton that registers itself with MessageRegistry under key 5 and handles two
 * message codes: 50 forwards a usage notification and 51 deletes one provider row. getResult
 * returns the shared lock object for codes 50 and 51 and null for every other code.
 */
package unnamed;

import android.os.Message;

import java.util.Random;

public final class PackageUsageHandler implements MessageDispatcher2 {
   public static volatile PackageUsageHandler INSTANCE;
   public final Object lock = new Object();

   /**
    * Double-checked locking on the class; the volatile field makes the finished instance visible
    * to other threads, and registration runs once, inside the lock, right after creation.
    */
   public static PackageUsageHandler getInstance() {
      if (INSTANCE == null) {
         synchronized (PackageUsageHandler.class) {
            if (INSTANCE == null) {
               INSTANCE = new PackageUsageHandler();
               WorkHandler.register(5, INSTANCE);
            }
         }
      }

      return INSTANCE;
   }

   @Override
   public final Object obtainResult(int code) {
      boolean flag = false;
      if (code == 50) {
         flag = true;
      } else if (code == 51) {
         flag = true;
      }
      return flag ? this.lock : null;
   }

   @Override
   public final void handleMessage(Message message) {
      Random random = AppBase.random;
      AppBase app = AppHolder.get();
      int what = message.what;
      if (what == 50) {
         int arg1 = message.arg1;
         // obj must be a String array with at least two elements; elements 0 and 1 are passed on
         // together with arg1.
         String[] obj = (String[]) message.obj;
         AdSdkInit.saveCategory(app, obj[0], obj[1], arg1);
         return;
      }
      if (what == 51) {
         // Stored ids are one higher than the message argument.
         int id = message.arg1 + 1;
         // Example: arg1 of 4 gives id 5, so the row at CONTENT_URI/5 is deleted with no selection
         // and no selection arguments.
         ContentBatchHelper.delete(app, CategoryUri.CONTENT_URI.buildUpon().appendPath(Integer.toString(id)).build(), null, null);
      }
   }
}
