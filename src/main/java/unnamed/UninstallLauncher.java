/*
 * Opens the system uninstall screen for a package from an Activity or Fragment and waits for a
 * result under the given request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.collection.MutableIntObjectMap;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UninstallLauncher {
   static {
      new AtomicInteger(0);
      new MutableIntObjectMap<>();
   }

   public static boolean startUninstall(int requestCode, Object host, String packageName) {
      boolean isActivity = host instanceof Activity;
      // Hosts other than Activity or Fragment return false without starting anything.
      if (!isActivity && !(host instanceof Fragment) || !isActivity && !(host instanceof Fragment)) {
         return false;
      }
      Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE");
      // The package name is wrapped in a "package" scheme URI as the intent data.
      intent.setData(Uri.fromParts("package", packageName, null));

      try {
         if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
            return true;
         }
         ((Fragment) host).startActivityForResult(intent, requestCode, null);
         return true;
      } catch (Throwable t) {
         AppHolder.logError("", t);
         return false;
      }
   }
}
