/*
 * The cursor starts at 0 and moves forward once per nextInt.
 */
package unnamed;

import kotlin.collections.IntIterator;

/** Iterator over an array of primitive int values. */
public final class IntArrayIterator extends IntIterator {
    public final int[] mArray;
    public int mCursor;

    public IntArrayIterator(int[] array) {
        mArray = array;
    }

    @Override
    public final boolean hasNext() {
        return mCursor < mArray.length;
    }

    @Override
    public final int nextInt() {
        try {
            return mArray[mCursor++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // On a read past the end, the increment is undone so the cursor stays at the array
            // length, the error is logged, and 0 is returned in place of a value.
            mCursor--;
            ContinuationHelper.logError(e.getMessage());
        }

        return 0;
    }
}
