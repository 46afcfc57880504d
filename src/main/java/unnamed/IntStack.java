/*
 * Growable int array with a size counter, used as a stack and as flat records of three or four
 * ints. It also holds the four key words read by packBlock. push and the record appends double the
 * array when it fills, and sortTriples orders records of three by their first and then second
 * value, moving them with swapEntries.
 */
package unnamed;

import dramerex.n34;

import java.util.Arrays;

public final class IntStack {
    public int[] data;
    public int size;

    public IntStack(int[] array, int initialSize) {
        // The array must have exactly this computed length. Any other length throws
        // IllegalArgumentException naming the actual length before any field is set.
        int expectedLength = ConstantMixer.mix(~480298490 & 0x520c0ae8 | 0x2c54f525, 0x1ca0c5fa & 0x52299ec8 | 0x21f1f424,
                -451892186, 1172755590) ^ 496987743 % 159259470;
        int actualSize = array.length;
        if (actualSize == expectedLength) {
            this.size = initialSize;
            this.data = array;
            return;
        }
        throw new IllegalArgumentException(n34.a("") + actualSize + n34.a(""));
    }

    /** Enciphers the word pair (size, value) with the key held in data and writes it big-endian into out. */
    public void packBlock(byte[] out, int value) {
        // Rounds run until sum reaches this value, so this value and the step added to sum
        // together fix the round count.
        int finalSum = ConstantMixer.mix(1447011278, -1395425889, 328319491, 94255812) ^ 0x934110e;
        int v0 = this.size;
        int v1 = value;
        int sum = 0;
        while (sum != finalSum) {
            int[] key = this.data;
            // Each round mixes v1 into v0 using the key word picked by sum's low two bits. It then
            // mixes v0 into v1 using the word picked by bits 11 and 12 of the updated sum.
            v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + key[sum & 3]);
            sum += 1340169305;
            v1 += (key[(sum >>> 11) & 3] + sum) ^ (((v0 << 4) ^ (v0 >>> 5)) + v0);
        }
        // out receives v0 then v1 as eight big-endian bytes, so it needs at least eight slots.
        out[0] = (byte) (v0 >> 24);
        out[1] = (byte) ((v0 >> 16 & 255) << 24 >> 24);
        out[2] = (byte) ((v0 >> 8 & 255) << 24 >> 24);
        out[3] = (byte) ((v0 & 255) << 24 >> 24);
        out[4] = (byte) (v1 >> 24);
        out[5] = (byte) ((v1 >> 16 & 255) << 24 >> 24);
        out[6] = (byte) ((v1 >> 8 & 255) << 24 >> 24);
        out[7] = (byte) ((v1 & 255) << 24 >> 24);
    }

    public void push(int element) {
        int[] a = this.data;
        // Doubles capacity when full; for example, the eleventh push on a default stack grows the
        // array from 10 to 20.
        if (this.size >= a.length) {
            a = Arrays.copyOf(a, a.length * 2);
            this.data = a;
        }
        a[this.size] = element;
        this.size = size + 1;
    }

    /**
     * Expects at least one element. It lowers size and returns the old top without clearing its
     * slot.
     */
    public int pop() {
        int[] a = this.data;
        int size2 = this.size - 1;
        this.size = size2;
        return a[size2];
    }

    /**
     * Swaps the three ints starting at left with the three starting at right, so each record's
     * fields move together.
     */
    public void swapEntries(int left, int right) {
        int[] a = this.data;
        int tempPriority = a[left];
        a[left] = a[right];
        a[right] = tempPriority;
        int leftIdx = left + 1;
        int rightIdx = right + 1;
        int tempDepth = a[leftIdx];
        a[leftIdx] = a[rightIdx];
        a[rightIdx] = tempDepth;
        int leftIdx2 = left + 2;
        int rightIdx2 = right + 2;
        int tempParent = a[leftIdx2];
        a[leftIdx2] = a[rightIdx2];
        a[rightIdx2] = tempParent;
    }

    public void addTriple(int a, int b, int c) {
        int[] array = this.data;
        int i = this.size;
        int i2 = i + 3;
        // Grows when the record would reach or pass the array's end, so even an exact fit doubles
        // the array.
        if (i2 >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }
        // The first two values are stored offset by c, and c itself is kept as the third field.
        array[i + 0] = a + c;
        array[i + 1] = b + c;
        array[i + 2] = c;
        this.size = i2;
    }

    /**
     * Quicksort over records of three, where low and high are the start indices of the first and
     * last records (high inclusive) and the record at high is the pivot. For example, with first
     * fields 5, 2, 4 at 0, 3, 6, only 2 is ≤ 4 and moves to 0; the pivot then swaps to 3, giving
     * 2, 4, 5.
     */
    public void sortTriples(int low, int high) {
        if (low < high) {
            // p is the start of the last record known to be ≤ the pivot; low - 3 means there is
            // none yet.
            int p = low - 3;
            for (int i = low; i < high; i += 3) {
                int[] iArr = this.data;
                if (iArr[i] < iArr[high] || (iArr[i] == iArr[high] && iArr[i + 1] <= iArr[high + 1])) {
                    int p2 = p + 3;
                    swapEntries(p2, i);
                    p = p2;
                }
            }
            int p3 = p + 3;
            swapEntries(p3, high);
            sortTriples(low, p);
            sortTriples(p3 + 3, high);
        }
    }

    public int peekOr(int ifEmpty) {
        int top = this.size - 1;
        return top >= 0 ? this.data[top] : ifEmpty;
    }

    public void addQuad(int a, int b, int c, int d) {
        int[] array = this.data;
        int i = this.size;
        int i2 = i + 4;
        if (i2 >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }
        array[i + 0] = a;
        array[i + 1] = b;
        array[i + 2] = c;
        array[i + 3] = d;
        this.size = i2;
    }

    /**
     * Starts empty with room for ten ints.
     */
    public IntStack() {
        this.data = new int[10];
    }

    public IntStack(int capacity) {
        this.data = new int[capacity];
    }
}
