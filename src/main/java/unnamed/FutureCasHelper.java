package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import sun.misc.Unsafe;

/**
 * Compare-and-set helper for an AbstractFuture field at a raw offset.
 */
public abstract class FutureCasHelper
{

    // Retries the CAS while the field still holds the expected value
    public static boolean compareAndSetField(Unsafe unsafe, AbstractFuture abstractfuture, long l, Object obj, Object obj1)
    {
        do
            if (unsafe.compareAndSwapObject(abstractfuture, l, obj, obj1))
                return true;
        while (unsafe.getObject(abstractfuture, l) == obj);
        // False means the field already held a different reference; the comparison is by identity.
        return false;
    }
}
