/*
 * Evaluates a list of input symbols as bracketed integer arithmetic. Numbers are type 1 and
 * operations are type 2, whose value selects + (0), - (1), / (2), * (3), an opening bracket (4) or
 * a closing bracket (5). calculateBrackets reduces the innermost bracketed part through
 * calculateOperations until no brackets remain, then reduces the rest. calculateInput turns any
 * failure into UNDEFINED.
 */
package com.zenlelor.android.slagalicalib.math;

import com.zenlelor.android.slagalicalib.numbermind.game.InputNumber;
import com.zenlelor.android.slagalicalib.numbermind.game.InputOperation;
import com.zenlelor.android.slagalicalib.numbermind.game.InputSymbol;

import java.util.ArrayList;
import java.util.List;

public class ExpressionCalculator {
    public static final int UNDEFINED = Integer.MIN_VALUE;

    public static int calculateInput(List<InputSymbol> middle) {
        // Any exception, whether a deliberate RuntimeException or a cast or index error on a
        // malformed list, comes back as UNDEFINED.
        try {
            return calculateBrackets(middle);
        } catch (Exception e) {
            return UNDEFINED;
        }
    }

    private static int calculateOperations(List<InputSymbol> list) {
        if (list.size() == 1) {
            if (list.get(0).type != 1) throw new RuntimeException();
            return list.get(0).value;
        }

        ArrayList<InputSymbol> izracun = null;
        InputNumber osoba1, osoba2;
        int index;
        InputSymbol rezultat = null;

        // The first pass handles * and / together, always taking the leftmost so they run left to
        // right; the next passes handle every minus, then every plus. Example: 2+3*4-1 becomes
        // 2+12-1, then 2+11, then 13.
        for (int tip = 2; tip >= 0; tip--) {
            while (list.size() != 0) {
                if (tip == 2) {
                    int i = getFirstOperation(list, 3);
                    int i2 = getFirstOperation(list, 2);

                    if (i != -1) {
                        if (i2 != -1 && i >= i2) index = i2;
                        else index = i;
                    } else {
                        index = i2;
                    }
                } else index = getFirstOperation(list, tip);

                if (index != -1) {
                    InputSymbol op = (InputOperation) list.get(index);

                    // An operator at either end of the list causes an index error, and a
                    // non-number neighbour causes a cast error.
                    osoba1 = (InputNumber) list.get(index - 1);
                    osoba2 = (InputNumber) list.get(index + 1);

                    switch (op.value) {
                        case 0:
                            rezultat = new InputNumber(osoba1.value + osoba2.value);
                            break;

                        case 1:
                            rezultat = new InputNumber(osoba1.value - osoba2.value);
                            break;

                        case 3:
                            rezultat = new InputNumber(osoba1.value * osoba2.value);
                            break;

                        case 2:
                            // Division must be exact, so 7/2 and 5/0 both fail.
                            if (osoba2.value == 0) throw new RuntimeException();
                            if (osoba1.value % osoba2.value != 0) throw new RuntimeException();
                            rezultat = new InputNumber(osoba1.value / osoba2.value);
                            break;
                    }

                    // The operator and its two operands are replaced in place by the single
                    // result.
                    izracun = new ArrayList<InputSymbol>();
                    izracun.addAll(list.subList(0, index - 1));

                    izracun.add(rezultat);

                    if (index < list.size() - 2)
                        izracun.addAll(list.subList(index + 2, list.size()));

                    list.clear();
                    list.addAll(izracun);
                } else // nema vise operacija ovog tipa, predji na sledeci tip
                    break;
            }
        }
        // Anything other than one value left is an error, for example two adjacent numbers or
        // empty brackets.
        if (list.size() != 1) throw new RuntimeException();
        return rezultat.value;
    }

    private static int calculateBrackets(List<InputSymbol> list) {
        if (list.size() == 0) return 0;

        ArrayList<InputSymbol> izracun = new ArrayList<InputSymbol>();
        int indexM, indexZZ;
        int result = 0;

        // Working on a copy leaves the caller's list unchanged.
        izracun.addAll(list);

        while (true) {
            // The last opening bracket and the first closing bracket after it form an innermost
            // pair. An opening bracket with no closing bracket makes the product negative and
            // fails.
            indexM = getLastOZ(izracun);
            indexZZ = indexM != -1 ? getFirstZZ(izracun, indexM) : -1;

            if ((indexM * indexZZ) < 0)
                throw new RuntimeException();

            if (indexM == -1 && indexZZ == -1)
                break;

            ArrayList<InputSymbol> tmp = new ArrayList<InputSymbol>();
            tmp.addAll(izracun.subList(indexM + 1, indexZZ));

            result = calculateOperations(tmp);

            tmp.clear();

            // The pair and its contents are replaced by the computed number, so 2*(3+4) becomes
            // 2*7.
            if (indexM > 0)
                tmp.addAll(izracun.subList(0, indexM));
            tmp.add(new InputNumber(result));
            if (indexZZ < izracun.size() - 1)
                tmp.addAll(izracun.subList(indexZZ + 1, izracun.size()));

            izracun.clear();
            izracun.addAll(tmp);
        }

        result = izracun.size() > 1 ? calculateOperations(izracun) : izracun.get(0).value;

        // Only the final value is bounded, and any magnitude above 3000 is rejected.
        if (Math.abs(result) > 3000)
            throw new RuntimeException();

        return result;
    }

    private static int getFirstOperation(List<InputSymbol> list, int tip) {
        for (int i = 0; i < list.size(); i++) {
            InputSymbol symbol = list.get(i);
            if (symbol.type == 2 && symbol.value == tip)
                return i;
        }
        return -1;
    }

    private static int getLastOZ(List<InputSymbol> list) {
        return getLastOperation(list, 4);
    }

    private static int getLastOperation(List<InputSymbol> list, int tip) {
        for (int i = list.size() - 1; i >= 0; i--) {
            InputSymbol symbol = list.get(i);
            if (symbol.type == 2 && symbol.value == tip)
                return i;
        }
        return -1;
    }

    private static int getFirstZZ(List<InputSymbol> list, int lastOZ) {
        for (int i = lastOZ + 1; i < list.size(); i++) {
            InputSymbol symbol = list.get(i);
            if (symbol.type == 2 && symbol.value == 5)
                return i;
        }
        return -1;
    }
}
