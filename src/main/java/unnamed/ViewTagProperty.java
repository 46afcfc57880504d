/*
 * Sets one accessibility property on a View, chosen by kind: 0 is screen-reader focusable, 1 pane
 * title, 2 state description, and any other value heading. When the device SDK level is at least
 * minSdk the platform setter is called directly. Below that, the value lives in a view tag under
 * tagKey, and only a changed value installs an accessibility delegate, stores the tag and sends a
 * change notification carrying changeFlag.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class  ViewTagProperty {

    public final byte changeFlag;

    public final  byte kind;

    public final Class valueClass;

    public final byte minSdk;

    public final int tagKey;

    public ViewTagProperty(int tagKey, Class valueClass, int changeFlag, int minSdk, byte kind) {
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueClass = valueClass;
        // Both values are narrowed to byte, so callers must pass numbers that fit in a byte.
        this.changeFlag = (byte) changeFlag;
        this.minSdk = (byte) minSdk;
    }

    public final void setTagIfChanged(View view, Object value) {
        Object obj;
        AccessibilityDelegateBase accessibilityDelegateBase;
        byte b = this.kind;
        // At or above minSdk only the platform setter runs; no tag, delegate or notification is
        // touched.
        if (Build.VERSION.SDK_INT >= this.minSdk) {
            switch (b) {
                case 0:
                    ViewAccessibilityProps.setScreenReaderFocusable(view, (Boolean) value);
                    break;
                case 1:
                    ViewAccessibilityProps.setPaneTitle(view, (CharSequence) value);
                    break;
                case 2:
                    ViewStateDescriptionProps.setStateDescription(view, (CharSequence) value);
                    break;
                default:
                    ViewAccessibilityProps.setHeading(view, (Boolean) value);
                    break;
            }
        } else {
            if (Build.VERSION.SDK_INT < this.minSdk) {
                // A tag that is not an instance of valueClass is treated as null, so an unrelated
                // object stored under the same key counts as unset.
                Object tag = view.getTag(this.tagKey);
                if (!this.valueClass.isInstance(tag)) {
                    tag = null;
                }
                obj = tag;
            } else {
                switch (b) {
                    case 0:
                        obj = ViewAccessibilityProps.isScreenReaderFocusable(view);
                        break;
                    case 1:
                        obj = ViewAccessibilityProps.getPaneTitle(view);
                        break;
                    case 2:
                        obj = ViewStateDescriptionProps.getStateDescription(view);
                        break;
                    default:
                        obj = ViewAccessibilityProps.isHeading(view);
                        break;
                }
            }
            // Boolean kinds treat null as false when comparing.
            if ((b != 0 ? b != 1 ? b != 2 ? (obj != null && (Boolean) obj) != (value != null && (Boolean) value) : !TextUtils.equals((CharSequence) obj, (CharSequence) value) : !TextUtils.equals((CharSequence) obj, (CharSequence) value) : (obj != null && (Boolean) obj) != (value != null && (Boolean) value))) {
                // An existing DelegateWrapper is unwrapped to its base, any other delegate is
                // wrapped, and a fresh base is made when there is none, so the view always has a
                // delegate before the tag changes.
                View.AccessibilityDelegate delegate = ViewAccessibilityDelegates.getDelegate(view);
                if (delegate != null) {
                    accessibilityDelegateBase = delegate instanceof DelegateWrapper ? ((DelegateWrapper) delegate).base : new AccessibilityDelegateBase(delegate);
                } else {
                    accessibilityDelegateBase = null;
                }
                if (accessibilityDelegateBase == null) {
                    accessibilityDelegateBase = new AccessibilityDelegateBase();
                }
                ViewAccessibilityDelegates.setDelegate(view, accessibilityDelegateBase);
                view.setTag(this.tagKey, value);
                // The notification is sent only after the tag holds the new value.
                ViewAccessibilityDelegates.notifyChanged(view, this.changeFlag);
            }
        }
    }
}
