/*
 * Composable body that fills its area at full scale and draws a section through
 * ComposeUtils.drawSection with two callbacks. Each callback is kept in a composer slot. It is
 * rebuilt only when one of its captured inputs has changed or the slot still holds
 * ComposerSentinels.EMPTY.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;
public final class LayoutLambda implements BinaryInvoker {

    public LayoutLambda(boolean flag, StateStore stateStore, MutableState delegateMarker, int idx1, int idx2) {
        this.flag = flag;
        this.state = stateStore;
        this.key = (ValueHolder4) delegateMarker;
        startIndex = idx1;
        endIndex = idx2;
    }

    public final boolean flag;

    public final StateStore state;

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        hxl composer = (hxl) paramObject1;
        int i = ((Integer) paramObject2).intValue();
        // The second argument is a bit mask. When composer.韡 returns false, the else branch calls
        // composer.躗() and builds nothing.
        if (composer.韡(1 & i, (i & 3) != 2)) {
            Modifier chainableStep = ModifierExtensions.scaleSize(Modifier.Companion, 1.0F);
            boolean bool = flag;
            boolean changed = composer.覾(bool);
            StateStore stateStore = state;
            changed |= composer.騺(stateStore);
            Object object2 = composer.ఈ();
            AlignmentKind paramDefine111 = ComposerSentinels.EMPTY;
            // ComposeClickHandler captures both flag and state, so a change in either one replaces
            // the cached handler.
            if (changed || object2 == paramDefine111) {
                object2 = new ComposeClickHandler(bool, stateStore);
                composer.蠯(object2);
            }
            fvb function1 = (fvb) object2;
            ValueHolder4 object3 = key;
            // The key and both indices are compared here. A change in any of them builds a new
            // ViewOrSpanAction from the current startIndex, endIndex and key.
            boolean changed1 = composer.騺(object3) | composer.騺(null);
            int i2 = startIndex;
            changed1 |= composer.鑏(i2);
            int i1 = endIndex;
            changed1 |= composer.鑏(i1);
            Object object1 = composer.ఈ();
            if (changed1 || object1 == paramDefine111) {
                object1 = new ViewOrSpanAction(i2, i1, object3);
                composer.蠯(object1);
            }
            ComposeUtils.drawSection(function1, chainableStep, (fvb) object1, composer, 48);
        } else {
            composer.躗();
        }
        return kc0.鷫;
    }

    public final ValueHolder4 key;

    public final int startIndex;

    public final int endIndex;

}
