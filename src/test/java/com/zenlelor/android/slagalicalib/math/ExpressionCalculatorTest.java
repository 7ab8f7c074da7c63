/*
 * Checks that ExpressionCalculator.calculateInput evaluates a Moj broj expression given as a list
 * of InputSymbol values. Bracketed and precedence cases must give their value, and malformed or
 * out-of-range ones must give UNDEFINED. The expr helper builds each list from ints and operator
 * strings.
 */
package com.zenlelor.android.slagalicalib.math;

import static org.junit.Assert.assertEquals;

import com.zenlelor.android.slagalicalib.numbermind.game.InputNumber;
import com.zenlelor.android.slagalicalib.numbermind.game.InputOperation;
import com.zenlelor.android.slagalicalib.numbermind.game.InputSymbol;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The Moj broj player's expression, as MbController hands it to the calculator. */
public class ExpressionCalculatorTest {
    /** Numbers are ints; + - : * ( ) are the operation symbols. */
    private static List<InputSymbol> expr(Object... parts) {
        List<InputSymbol> list = new ArrayList<>();
        // Each operator's code is its index in this string: "+" is 0, "-" 1, ":" 2, "*" 3, "(" 4
        // and ")" 5, while any other string gives -1.
        String ops = "+-:*()";
        for (Object p : parts) {
            list.add(p instanceof Integer ? new InputNumber((Integer) p)
                    : new InputOperation(ops.indexOf((String) p)));
        }
        return list;
    }

    @Test
    public void bracketsAndPrecedence() {
        // (2 + 3) * 4 - 100 : 25 = 16
        assertEquals(16, ExpressionCalculator.calculateInput(expr("(", 2, "+", 3, ")", "*", 4, "-", 100, ":", 25)));
        // 7 - 2 * 3 = 1: multiplication first
        assertEquals(1, ExpressionCalculator.calculateInput(expr(7, "-", 2, "*", 3)));
        // An empty expression gives 0, not UNDEFINED.
        assertEquals(0, ExpressionCalculator.calculateInput(expr()));
    }

    @Test
    public void invalidExpressionsAreUndefined() {
        int u = ExpressionCalculator.UNDEFINED;
        assertEquals(u, ExpressionCalculator.calculateInput(expr(7, ":", 2)));      // inexact division
        assertEquals(u, ExpressionCalculator.calculateInput(expr(7, ":", 0)));      // zero divisor
        assertEquals(u, ExpressionCalculator.calculateInput(expr("(", 7, "+", 2))); // unclosed bracket
        assertEquals(u, ExpressionCalculator.calculateInput(expr(6, "+", 3, ")"))); // stray closing bracket
        assertEquals(u, ExpressionCalculator.calculateInput(expr(7, "+")));         // missing operand
        // 100 * 75 = 7500, which is past the 3000 limit.
        assertEquals(u, ExpressionCalculator.calculateInput(expr(100, "*", 75)));   // over 3000
    }
}
