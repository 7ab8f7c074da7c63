/*
 * A binary expression tree node that joins two sub-expressions with an Operation. It is evaluated
 * recursively in integers and printed with only the brackets the operators need.
 */
package com.zenlelor.android.slagalicalib.math;

public class ComplexExpression extends Expression {
    protected Expression izraz1, izraz2;
    protected Operation operacija;

    public ComplexExpression(Expression izraz1, Operation operacija, Expression izraz2) {
        super();
        this.izraz1 = izraz1;
        this.izraz2 = izraz2;
        this.operacija = operacija;
    }

    public ComplexExpression(int rez) {
        super(rez);
    }

    @Override
    public int getRezultat() {
        // The whole tree is recomputed on every call, and the value is cached in rezultat, which
        // toString and OperationGroup.getSI read.
        rezultat = calc(this);
        return rezultat;
    }

    /**
     * UNDEFINED from either side propagates upward. Division gives UNDEFINED unless it is exact,
     * so both 7/2 and 5/0 give UNDEFINED.
     */
    private static int calc(Expression izraz) {
        if (izraz.isBase()) {
            return izraz.rezultat;
        }

        ComplexExpression complex = (ComplexExpression) izraz;

        int x = calc(complex.izraz1);
        int y = calc(complex.izraz2);
        if (x == Expression.UNDEFINED || y == Expression.UNDEFINED) return Expression.UNDEFINED;

        switch (complex.operacija) {
            case Plus:
                return x + y;

            case Minus:
                return x - y;

            case Puta:
                return x * y;

            case Podeljeno:
                if (y == 0) return Expression.UNDEFINED;
                if (x % y != 0) return Expression.UNDEFINED;
                return x / y;
        }

        return Expression.UNDEFINED;
    }

    @Override
    public String toString() {
        String rez1 = "", rez2 = "";

        // An operand whose stored rezultat is 1 is dropped, so 1*5 prints as 5. A
        // ComplexExpression operand holds 0 in that field until getRezultat has run on it.
        if (operacija == Operation.Podeljeno || operacija == Operation.Puta) {
            if (izraz1.rezultat == 1 && izraz2.rezultat == 1) {
                return "1";
            }

            if (izraz1.rezultat == 1)
                return izraz2.toString();

            if (izraz2.rezultat == 1)
                return izraz1.toString();

            // Operands that use + or - get brackets, and a compound divisor always does, as in
            // 8/(4*2).
            rez1 = izraz1.canMin() ? izraz1.toString() : "(" + izraz1.toString() + ")";
            rez2 = izraz2.canMin() && !(operacija == Operation.Podeljeno && izraz2 instanceof ComplexExpression)
                    ? izraz2.toString() : "(" + izraz2.toString() + ")";

            return String.format("%s%s%s", rez1, operacija.toString(), rez2);

        } else if (operacija == Operation.Minus) {
            // Only a + or - right operand of minus needs brackets, as in 5-(3+1).
            rez2 = izraz2.canMin() ? izraz2.toString() : "(" + izraz2.toString() + ")";
            return String.format("%s%s%s", izraz1.toString(), operacija.toString(), rez2);
        }
        else
            return String.format("%s%s%s", izraz1.toString(), operacija.toString(), izraz2.toString());
    }
    /**
     * True only for * and /.
     */
    @Override
    public boolean canMin() {
        return operacija == Operation.Podeljeno || operacija == Operation.Puta;

    }

}
