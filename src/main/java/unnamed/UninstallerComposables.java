/*
 * Opens Compose content for a preferences window and for a FragmentActivity. Each helper wraps a
 * content lambda in ComposableLambdaImpl and passes it, with an integer title, to
 * ComposeScope.compose$default. The class also holds PointerIcon constants built in field
 * initializers and the static block. Both ComposeOwner callbacks do nothing.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.input.pointer.AndroidPointerIconType;
import androidx.compose.ui.input.pointer.PointerIcon;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class UninstallerComposables implements ComposeOwner {
    public static final PointerIcon DEFAULT_SIZE = new AndroidPointerIconType(1000);
    public static final PointerIcon MEDIUM_SIZE;
    public static final PointerIcon SMALL_SIZE;

    public static final void showPrefsDialog(ComposeScope composeScope, PrefsWnd prefsWnd, int i, BinaryInvoker binaryInvoker, Function1 listener, BinaryInvoker binaryInvoker2, ActionCallback actionCallback) {
        Integer title = i;
        // The same int i serves as the dialog title and is also handed to PrefsDialogLambda.
        PrefsDialogLambda content = new PrefsDialogLambda(prefsWnd, binaryInvoker, binaryInvoker2, listener, i, actionCallback);
        ComposeScope.compose$default(composeScope, null, title, null, new ComposableLambdaImpl(-2039192772, true, content), 29);
    }

    public static final void showFragmentContent(ComposeScope composeScope, androidx.fragment.app.FragmentActivity fragment, Function1 listener, BinaryInvoker binaryInvoker, ComposableLambdaImpl composableContent) {
        // Below Oreo nothing is composed.
        if (!DeviceFeatures2.isOreoOrLater()) {
            return;
        }
        Integer title = 2131886220;
        FragmentContentLambda content = new FragmentContentLambda(binaryInvoker, composableContent, fragment, listener, (byte) 5);
        ComposeScope.compose$default(composeScope, null, title, null, new ComposableLambdaImpl(1046912757, true, content), 29);
    }

    @Override // unnamed.ComposeOwner
    public void onScroll(float f, int i, int i2) {
    }

    @Override // unnamed.ComposeOwner
    public void onStateChanged(int i) {
    }

    static {
        new AndroidPointerIconType(1007);
        MEDIUM_SIZE = new AndroidPointerIconType(1008);
        SMALL_SIZE = new AndroidPointerIconType(1002);
    }
}
