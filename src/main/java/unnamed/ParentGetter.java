/*
 * Function reference to ViewParent.getParent with one argument, shared through INSTANCE; invoke
 * casts its argument to ViewParent, so any other type throws ClassCastException.
 */
package unnamed;

import android.view.ViewParent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ParentGetter extends FunctionReferenceImpl implements Function1 {
    public static final ParentGetter INSTANCE = new ParentGetter(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);

    @Override
    public Object invoke(Object object) {
        return ((ViewParent) object).getParent();
    }

    public ParentGetter(int n, Class clazz, String string, String string2, int n2) {
        super(n, clazz, string, string2, n2);
    }
}
