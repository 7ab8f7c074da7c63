/*
 * Defines six symbols plus an Empty marker, each with an integer id; findById returns null for an
 * id that no constant has.
 */
package com.zenlelor.android.slagalicalib.mastermind.game;

import java.util.ArrayList;
import java.util.List;

public enum SymbolType {
    Empty(-1),
    S1(0),
    S2(1),
    S3(2),
    S4(3),
    S5(4),
    S6(5);
    private static List<SymbolType> list = new ArrayList<>();
    private int _id;

    SymbolType(int id) {
        _id = id;
    }

    public static SymbolType findById(int id) {
        for (SymbolType st : SymbolType.values())
            if (st._id == id)
                return st;
        return null;
    }

    public int getId() {
        return _id;
    }

    public static SymbolType getByIndex(int i) {
        return list.get(i);
    }
    public static int size() {
        return  list.size();
    }

    static {
        // Empty is skipped, so getByIndex(0) is S1 and size() is 6.
        for (SymbolType st : SymbolType.values())
            if (st != Empty)
                list.add(st);
    }
}
