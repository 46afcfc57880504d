/*
 * One class stands in for several single-argument callbacks, chosen by kind. Kind 0 cancels an
 * animator, 1 cancels a future without interrupting it, 2 forwards the argument preference to
 * AppPrefs, and 3 resumes a continuation with the unit value. Any other kind hands the target
 * string to the PrefChangeListener argument. Kind 2 and the default branch return null; the others
 * return UnitValue.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.preference.Preference;

public final class LambdaAdapter implements kotlin.jvm.functions.Function1
{
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a default-branch adapter (kind 4) whose target is the key string.
     */
    public LambdaAdapter(PrefStore store, String key)
    {
        this(4, key);
    }

    @Override
    public Object invoke(Object arg)
    {
        final kotlin.Unit ret = UnitValue.INSTANCE;
        switch (kind)
        {
            case 0:
                ((ValueAnimator)target).cancel();
                return ret;
            case 1:
                ((ResolvableFuture<?>)target).cancel(false);
                return ret;
            case 2:
            {
                Preference pref = (Preference)arg;
                ((AppPrefs)target).onPreferenceChanged(pref);
                return null;
            }
            case 3:
                ((kotlin.coroutines.Continuation)target).resumeWith(ret);
                return ret;
            default:
            {
                PrefChangeListener value = (PrefChangeListener)arg;
                if (null != value)
                {
                    value.onValue((String)target);
                }
                return null;
            }
        }
    }
}
