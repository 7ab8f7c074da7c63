package com.zenlelor.android.slagalicalib.math;

/**
 * The four operations of a solver expression, in OperationGroup.getSI's order (0:+ 1:- 2:* 3::).
 * Division shows as ":", as in the player's input (InputOperation).
 */
public enum Operation {
    Plus("+"),
    Minus("-"),
    Puta("*"),
    Podeljeno(":");

    private final String symbol;

    Operation(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
