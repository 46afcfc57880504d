/*
 * Stand-in for androidx.browser's ICustomTabsCallback (the Custom Tabs callback AIDL interface,
 * obfuscated `eul` in the app; androidx.browser is not served): the binder interface CallbackStub implements.
 */
package unnamed;

import android.os.IInterface;

public interface ICustomTabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
