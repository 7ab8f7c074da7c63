package com.zenlelor.android.slagalicalib.math;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the expression over the six offered numbers (slots 0..5 of the nine Moj broj numbers)
 * that comes closest to the target. Every ordered choice of numbers is tried with every
 * left-to-right sequence of operations (OperationGroup.vratiIzraze); an expression with an
 * undefined step, such as an inexact division, is skipped. Solve runs on a worker thread while
 * the game may read the best result, so the result is swapped whole and a new Solve replaces
 * the one before it.
 */
public class NumberSolver {
    private static final int COUNT = 6;

    private static final class Result {
        final String text;
        final int value, dist;

        Result(String text, int value, int dist) {
            this.text = text;
            this.value = value;
            this.dist = dist;
        }
    }

    private static final Object lock = new Object();
    private static volatile Result result = new Result("", 0, Integer.MAX_VALUE);
    private static int run = 0;

    public static void Solve(int[] nums9, int target) {
        int id;
        synchronized (lock) {
            id = ++run;
            result = new Result("", 0, Integer.MAX_VALUE);
        }

        int[] nums = new int[COUNT];
        System.arraycopy(nums9, 0, nums, 0, COUNT);
        permute(nums, 0, target, id, new HashSet<String>());
    }

    /** Each permutation's prefixes are the ordered subsets; a repeated one is tried once. */
    private static boolean permute(int[] nums, int k, int target, int id, Set<String> tried) {
        if (k == nums.length) {
            for (int n = 1; n <= nums.length; n++) {
                OperationGroup group = new OperationGroup(nums, n);
                if (tried.add(group.toString()) && !tryGroup(group, target, id))
                    return false;
            }
            return true;
        }

        for (int i = k; i < nums.length; i++) {
            swap(nums, k, i);
            boolean more = permute(nums, k + 1, target, id, tried);
            swap(nums, k, i);
            if (!more)
                return false;
        }
        return true;
    }

    /** Returns false when the search should stop: the target was hit, or a newer Solve began. */
    private static boolean tryGroup(OperationGroup group, int target, int id) {
        List<Expression> expressions = OperationGroup.vratiIzraze(group.getItems());
        for (Expression e : expressions) {
            int value = evaluate(e);
            if (value == Expression.UNDEFINED)
                continue;

            int dist = Math.abs(target - value);
            synchronized (lock) {
                if (id != run)
                    return false;
                if (dist < result.dist)
                    result = new Result(e.toString(), value, dist);
            }
            if (dist == 0)
                return false;
        }
        return true;
    }

    /** The tree's value, or UNDEFINED when any of its steps is undefined. */
    private static int evaluate(Expression e) {
        if (e instanceof ComplexExpression) {
            ComplexExpression c = (ComplexExpression) e;
            if (evaluate(c.izraz1) == Expression.UNDEFINED || evaluate(c.izraz2) == Expression.UNDEFINED)
                return Expression.UNDEFINED;
        }
        return e.getRezultat();
    }

    private static void swap(int[] a, int i, int j) {
        int t = a[i];
        a[i] = a[j];
        a[j] = t;
    }

    /** How far the best expression found is from the target (Integer.MAX_VALUE before any). */
    public static int bestDist() {
        return result.dist;
    }

    /** The best expression found, as text. */
    public static String best() {
        return result.text;
    }

    /** The value of the best expression found. */
    public static int bestVal() {
        return result.value;
    }
}
