/*
 * Asks an Activity whether its window is invalid or its instance state is saved, by reflectively
 * calling IsWndInvalid or IsInstanceStateSaved on one of two base window classes.
 * WindowUtil.isFragmentWnd selects blBaseGgFrgWnd. Otherwise the superclass chain is searched by
 * name for blBaseComposeWnd.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.base.compose.wnd.blBaseComposeWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public abstract class ActivityStateUtil {

    /**
     * Calls ExceptionThrower.throwNullPointer with str when obj is null, and does nothing
     * otherwise.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            ExceptionThrower.throwNullPointer(str);
        }
    }

    /**
     * The result defaults to true, so an activity with neither base class, or one whose reflective
     * call throws, counts as invalid. Matching is by class name, walking up the superclasses until
     * a match is found or the chain ends.
     */
    public static boolean isWndInvalid(Activity activity) {
        boolean retVal = true;
        Class[] args = null;
        if (!WindowUtil.isFragmentWnd(activity)) {
            Class clz = activity.getClass();
            while (clz != null) {
                if (clz.getName().equals("com.lorsaza.gphone.base.compose.wnd.blBaseComposeWnd")) {
                    try {
                        retVal = ((Boolean) blBaseComposeWnd.class.getMethod("IsWndInvalid", args).invoke(activity, new Object[0])).booleanValue();
                    } catch (Throwable ex) {
                    }
                    break;
                } else {
                    clz = clz.getSuperclass();
                }
            }
        } else {
            try {
                retVal = ((Boolean) blBaseGgFrgWnd.class.getMethod("IsWndInvalid", args).invoke(activity, new Object[0])).booleanValue();
            } catch (Throwable ex2) {
            }
        }
        return retVal;
    }

    /**
     * Returns true for a null activity. Otherwise it returns true only when IsInstanceStateSaved
     * returned false and isWndInvalid is false. Because retVal starts as true, a failed lookup or
     * call yields false. If the state is saved, the result is false and isWndInvalid is never
     * called.
     */
    public static final boolean isSafeToCommit(Activity activity){
        if (activity == null)
            return true;
        boolean retVal = true;
        Class[] args = null;
        if (!WindowUtil.isFragmentWnd(activity)){
            Class clz = activity.getClass();
            while (clz != null){
                if (clz.getName().equals("com.lorsaza.gphone.base.compose.wnd.blBaseComposeWnd")){
                    try{
                        retVal = ((Boolean) blBaseComposeWnd.class.getMethod("IsInstanceStateSaved", args).invoke(activity, new Object[0])).booleanValue();
                        break;
                    }catch (Throwable tr){
                        break;
                    }
                }else{
                    clz = clz.getSuperclass();
                }
            }
        }else{
            try{
                retVal = ((Boolean) blBaseGgFrgWnd.class.getMethod("IsInstanceStateSaved", args).invoke(activity, new Object[0])).booleanValue();
            }catch (Throwable tr){
            }
        }
        return retVal || isWndInvalid(activity) ? false : true;
    }
}
