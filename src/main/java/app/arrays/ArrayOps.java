/*
 * Array helpers. One method rewrites small entries in place; the other two only read their input
 * and return either exclusive prefix sums or a total.
 */
package app.arrays;

/**
 * 数组操作工具类
 */
public class ArrayOps {

    /**
     * 将小于 11 的元素替换为 100
     */
    public void raiseSmallValues(int values[]) {

        for (int i = 0; i < values.length; i++) {

            if (values[i] < 11) {
                values[i] = 100;
            }
        }
    }

    /**
     * 计算前缀和，每个位置为其之前所有元素之和（不含自身）
     */
    public int[] prefixSums(int values[]) {

        int sums[] = new int[values.length];
        int last = 0;
        for (int i = 0; i < values.length; i++) {

            // The total is written before values[i] is added, so an element is never counted in
            // its own slot; {3,4,5} gives {0,3,7}.
            sums[i] = last;
            last += values[i];
        }

        return sums;
    }

    public int sum(int[] items) {

        final int length = items.length;
        int total = 0;

        for (int i = 0; i < length; i++) {
            total = total + items[i];
        }
        return total;
    }
}
