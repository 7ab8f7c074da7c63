/*
 * Comparator ignoring both arguments: nextInt(300)/100 gives 0, 1 or 2, so compare returns 1, 0 or
 * -1 equally often.
 */
package com.zenlelor.android.slagalicalib.model;

import java.util.Comparator;
import java.util.Random;

public class RndSort<T> implements Comparator<T> {
    public static Random rnd = new Random();
    public RndSort() {
    }

    @Override
    public int compare(T obj1, T obj2) {
        return 1 - rnd.nextInt(300)/100;
    }

}
