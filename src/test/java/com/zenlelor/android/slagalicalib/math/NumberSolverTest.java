package com.zenlelor.android.slagalicalib.math;

import static org.junit.Assert.assertEquals;

import com.zenlelor.android.slagalicalib.numbermind.game.InputNumber;
import com.zenlelor.android.slagalicalib.numbermind.game.InputOperation;
import com.zenlelor.android.slagalicalib.numbermind.game.InputSymbol;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Moj broj's solver, given the nine numbers as MbController holds them (slots 6..8: the target's digits). */
public class NumberSolverTest {
    /** The solver's text, read back the way the player's input is computed. */
    private static int valueOfText(String text) {
        List<InputSymbol> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                int j = i;
                while (j < text.length() && Character.isDigit(text.charAt(j))) j++;
                list.add(new InputNumber(Integer.parseInt(text.substring(i, j))));
                i = j - 1;
            } else {
                list.add(new InputOperation("+-:*()".indexOf(c)));
            }
        }
        return ExpressionCalculator.calculateInput(list);
    }

    @Test
    public void findsTheExactNumberWithTheSixNumbersOnly() {
        // (100 + 10) * 4 - 8 = 432; slots 6..8 (4, 3, 2) are not offered numbers
        NumberSolver.Solve(new int[]{4, 6, 2, 8, 10, 100, 4, 3, 2}, 432);
        assertEquals(0, NumberSolver.bestDist());
        assertEquals(432, NumberSolver.bestVal());
        assertEquals(432, valueOfText(NumberSolver.best()));
    }

    @Test
    public void findsTheClosestWhenTheTargetCannotBeMade() {
        NumberSolver.Solve(new int[]{4, 6, 2, 8, 10, 100, 4, 3, 2}, 432);
        // nothing makes 999 from these; (1 + 1 + 1 + 1) * 10 * 25 = 1000 is the nearest
        NumberSolver.Solve(new int[]{1, 1, 1, 1, 10, 25, 9, 9, 9}, 999);
        assertEquals(1, NumberSolver.bestDist());
        assertEquals(1000, NumberSolver.bestVal());
        assertEquals(1000, valueOfText(NumberSolver.best()));
    }

    @Test
    public void skipsExpressionsWithAnUndefinedStep() {
        // 3 : 2 is undefined, and (3 : 2) * 2 would wrap to 0; 0 must come from a defined expression
        NumberSolver.Solve(new int[]{3, 2, 2, 7, 9, 11, 0, 0, 0}, 0);
        assertEquals(0, NumberSolver.bestDist());
        assertEquals(0, valueOfText(NumberSolver.best()));
    }
}
