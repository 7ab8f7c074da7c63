/*
 * A leaf expression holding one integer. isBase is true only for this exact class, which is where
 * ComplexExpression's recursive evaluation stops.
 */
package com.zenlelor.android.slagalicalib.math;

public class Expression {
    public static final int UNDEFINED = Integer.MIN_VALUE;
    public int rezultat = 0;

    public Expression() {
    }

    public Expression(int rezultat) {
        this.rezultat = rezultat;
    }

    public int getRezultat() {
        return rezultat;
    }

    public final boolean isBase() {
        return (getClass() == Expression.class);
    }

    @Override
    public String toString() {
        return rezultat + "";
    }

    public boolean canMin() {
        return true;
    }
}
