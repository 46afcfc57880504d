/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. onChanged forwards each value to
 * target. getFunctionDelegate exposes target, so equals and hashCode compare wrappers by the
 * wrapped function rather than by wrapper identity. As a result, code that compares observers with
 * equals treats two wrappers around the same function as one observer. The kind field selects a
 * switch branch in every method, but every branch, default included, does the same work, so kind
 * never changes behaviour.
 */
package unnamed;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Implementing FunctionAdapter lets equals accept any other adapter, including ones of different
 * classes, and compare the delegates.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {
    /**
     * Only ever used as a switch selector; values 0 through 18 and any other value take identical
     * branches.
     */
    public final int kind;
    /**
     * Assumed non-null: onChanged and hashCode call it without a check, so a null target throws
     * NullPointerException there.
     */
    public final Function1 target;

    /**
     * Performs no validation; kind may be any int, and target is stored as given.
     */
    public ObserverWrapper(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Function getFunctionDelegate() {
        int kind = this.kind;
        Function1 target = this.target;
        // Each of the nineteen cases and the default return the same object, so adding or removing
        // a case leaves the result unchanged.
        switch (kind) {
            // default is written first but, as in any Java switch, is chosen only when no case
            // label matches.
            default: return target;
            case 0: return target;
            case 1: return target;
            case 2: return target;
            case 3: return target;
            case 4: return target;
            case 5: return target;
            case 6: return target;
            case 7: return target;
            case 8: return target;
            case 9: return target;
            case 10: return target;
            case 11: return target;
            case 12: return target;
            case 13: return target;
            case 14: return target;
            case 15: return target;
            case 16: return target;
            case 17: return target;
            case 18: return target;
        }
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 target = this.target;
        switch (kind) {
            default: {
                // LiveData dispatches observers on the main thread, so target runs there.
                target.invoke(value);
                return;
            }
            case 0: {
                target.invoke(value);
                return;
            }
            case 1: {
                target.invoke(value);
                return;
            }
            case 2: {
                target.invoke(value);
                return;
            }
            case 3: {
                target.invoke(value);
                return;
            }
            case 4: {
                target.invoke(value);
                return;
            }
            case 5: {
                target.invoke(value);
                return;
            }
            case 6: {
                target.invoke(value);
                return;
            }
            case 7: {
                target.invoke(value);
                return;
            }
            case 8: {
                target.invoke(value);
                return;
            }
            case 9: {
                target.invoke(value);
                return;
            }
            case 10: {
                target.invoke(value);
                return;
            }
            case 11: {
                target.invoke(value);
                return;
            }
            case 12: {
                target.invoke(value);
                return;
            }
            case 13: {
                target.invoke(value);
                return;
            }
            case 14: {
                target.invoke(value);
                return;
            }
            case 15: {
                target.invoke(value);
                return;
            }
            case 16: {
                target.invoke(value);
                return;
            }
            case 17: {
                target.invoke(value);
                return;
            }
            case 18: {
                target.invoke(value);
                return;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            default:
                // The instanceof checks guard the cast; anything that is not both an Observer and
                // a FunctionAdapter yields false without its delegate being read.
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 0:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 1:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 2:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 3:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 4:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 5:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 6:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 7:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 8:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 9:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 10:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 11:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 12:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 13:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 14:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 15:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 16:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 17:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            case 18:
                return other instanceof Observer && other instanceof FunctionAdapter ? DateSizeUtils.objectsEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final int hashCode() {
        int kind = this.kind;
        // Fetched once before the switch, since every branch uses it.
        Function function = this.getFunctionDelegate();

        switch (kind) {
            default: {
                return function.hashCode();
            }
            case 0: {
                return function.hashCode();
            }
            case 1: {
                return function.hashCode();
            }
            case 2: {
                return function.hashCode();
            }
            case 3: {
                return function.hashCode();
            }
            case 4: {
                return function.hashCode();
            }
            case 5: {
                return function.hashCode();
            }
            case 6: {
                return function.hashCode();
            }
            case 7: {
                return function.hashCode();
            }
            case 8: {
                return function.hashCode();
            }
            case 9: {
                return function.hashCode();
            }
            case 10: {
                return function.hashCode();
            }
            case 11: {
                return function.hashCode();
            }
            case 12: {
                return function.hashCode();
            }
            case 13: {
                return function.hashCode();
            }
            case 14: {
                return function.hashCode();
            }
            case 15: {
                return function.hashCode();
            }
            case 16: {
                return function.hashCode();
            }
            case 17: {
                return function.hashCode();
            }
            case 18: {
                return function.hashCode();
            }
        }
    }
}
