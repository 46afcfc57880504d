/*
 * What the DisposableEffect bodies of LambdaDispatcher2 return (Compose's DisposableEffectResult): the
 * registration they made, undone on dispose. Kind 0: a fragment-result listener (first = the
 * FragmentManager, second = the request key) is cleared. Kind 1: the back-navigation handler of kind 8
 * (first = its nav holder, second = the ComponentHolder); the tree keeps no detach call for it, so
 * dispose leaves it attached. Kind 2: a listener (second) tracked by a blNoLeakWebView (first, may be
 * null) is dropped from the view's tracked objects.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

public final class BoundHolder implements DisposableEffectResult {
    public final Object first;
    public final Object second;
    public final byte kind;

    public BoundHolder(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                ((FragmentManager) first).clearFragmentResultListener((String) second);
                break;
            case 2:
                if (first != null) {
                    ((blNoLeakWebView) first).trackedObjects.remove(second);
                }
                break;
            default:
                break;
        }
    }
}
