/*
 * Holds a fixed-size int array filled in order by addItem. vratiIzraze keeps the given numbers in
 * order and tries each of the four operations between every neighbouring pair, nesting them
 * strictly left to right through getSI.
 */
package com.zenlelor.android.slagalicalib.math;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OperationGroup {
    final int size;
    private int[] items;
    private int index = 0;

    public OperationGroup(int size) {
        this.size = size;
        items = new int[size];
    }

    /**
     * Copies the first podskupIzabraniIIgnorisani values but leaves index at 0, so a later addItem
     * overwrites from the start.
     */
    public OperationGroup(int[] allItems, int podskupIzabraniIIgnorisani) {
        this(podskupIzabraniIIgnorisani);
        for (int i=0; i<podskupIzabraniIIgnorisani; i++)
            items[i] = allItems[i];
    }
    /**
     * Throws ArrayIndexOutOfBoundsException once more than size items are added.
     */
    public void addItem(int number) {
        items[index++] = number;
    }

    public int[] getItems() {
        return items;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }

    public static List<Expression> vratiIzraze(int[] osobe) {
        int l = osobe.length;
        ArrayList<Expression> rez = new ArrayList<>();

        if (l == 1) {
            rez.add(new Expression(osobe[0]));
            return rez;
        }

        // oper counts in base 4 with the last position changing fastest, so l numbers yield
        // 4^(l-1) expressions; for example, 3 numbers give 16.
        int[] oper = new int[l - 1];

        Expression se = null;

        for (int i=0; i<l-1; i++)
            oper[i] = 0;

        do {
            // uzmi osobe koje se sabiraju na prvu poziciju:
            se = getSI(new Expression(osobe[0]), oper[0], new Expression(osobe[1])); // ova metoda vraca izraz nakon sabiranja/oduzimanja/mnozenja/deljenja

            // dodaj u izraz sve naredne osobe:
            for (int i=1; i<l-1; i++) {
                se = getSI(se, oper[i], new Expression(osobe[i+1]));
            }
            rez.add(se);

            int x = l-2;

            // A position that reaches 4 resets to 0 and carries into the one on its left; the loop
            // ends when the first position reaches 4.
            oper[x]++;

            if (oper[x] == 4)
                for (; x > 0 && oper[x] == 4; x--) {
                    oper[x] = 0;
                    oper[x-1]++;
                }

        } while (oper[0] != 4);

        return rez;
    }

    public static Expression getSI(Expression x, int operacija, Expression y) { // operacija na indeksu "operacija" gde je 0:+ 1:- 2:puta 3:podeljeno
        // For * and /, an operand whose stored rezultat is 1 makes this return the other operand
        // without building a node. A freshly built ComplexExpression still holds 0 there.
        if (operacija > 1) {
            if (x.rezultat == 1)
                return y;

            if (y.rezultat == 1)
                return x;
        }

        switch (operacija) {
            case 0:
                return new ComplexExpression(x, Operation.Plus, y);

            case 1:
                return new ComplexExpression(x, Operation.Minus, y);

            case 2:
                return new ComplexExpression(x, Operation.Puta, y);

            case 3:
                return new ComplexExpression(x, Operation.Podeljeno, y);
        }

        return null;
    }
}
