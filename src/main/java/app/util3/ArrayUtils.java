/*
 * Static helpers for searching sorted primitive arrays, null-aware equality and rounding array
 * capacities up to byte sizes of a power of two minus 12; the shared empty arrays avoid allocating
 * zero-length ones.
 */
package app.util3;

public class ArrayUtils {

    public static int[] emptyInts = new int[0];
    public static long[] emptyLongs = new long[0];
    public static Object[] emptyObjects = new Object[0];

    /**
     * Searches only the first size elements, which must be sorted ascending, and returns a
     * matching index or ~insertion point: searching 4 in {1,3,5} moves lo to 2 and returns -3.
     */
    public static int binarySearchInts(int[] a, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    /**
     * Same contract as binarySearchInts, for long arrays.
     */
    public static int binarySearchLongs(long[] a, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = a[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;  // value found
            }
        }
        return ~lo;  // value not present
    }

    public static boolean objectEquals(Object a, Object b) {
        // True when both are null or the same reference; otherwise a.equals decides.
        return (a == b) || (a != null && a.equals(b));
    }

    public static int idealIntArraySize(int need) {
        return idealByteSize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteSize(need * 8) / 8;
    }

    /**
     * Returns the smallest 2^i - 12, with i from 4 upward, that is at least need:
     * idealIntArraySize(6) asks for 24 bytes, skips 20, takes 52 and gives 13 ints.
     */
    public static int idealByteSize(int need) {
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }
}
