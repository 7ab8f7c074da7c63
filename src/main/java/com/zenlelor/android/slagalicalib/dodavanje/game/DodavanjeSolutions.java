/*
 * Builds a tree of alternating Player and Computer turns for a number-adding game and searches it.
 * CreateChain sets the target shared by all nodes and builds the root. The private constructor
 * then recursively adds one child for each number the next side could take, carrying the running
 * sum, and stops at any node whose sum passes the target. theBestComp finds the Computer node
 * leaving the smallest positive gap to the target, and getFirst climbs from a found node back to
 * the root's child that starts its line of play.
 */
package com.zenlelor.android.slagalicalib.dodavanje.game;

import android.util.Log;

import com.zenlelor.android.slagalicalib.common.DodavanjeMoveType;

import java.util.ArrayList;
import java.util.List;

public class DodavanjeSolutions {
    /**
     * Depth below the root, which is 0; the searches use 0 to recognise the root.
     */
    private int step = 0;
    public int number = 0;
    /**
     * Sum taken before this node, not counting its own number, so the total after this move is
     * zbir + number.
     */
    public int zbir;
    private DodavanjeMoveType move;
    private List<DodavanjeSolutions> nextStates = new ArrayList<>();
    private DodavanjeSolutions parent;

    /**
     * The target is static, so CreateChain must run before any search, and each call to it changes
     * the target seen by trees built earlier.
     */
    private static int trazeni;

    private DodavanjeSolutions(DodavanjeMoveType move, int number, int zbir, List<Integer> computerN, List<Integer> playerN) {
        this(null, move, number, zbir, computerN, playerN);
    }

    /**
     * Removes only the first startN from a copy of computerN, leaving the caller's list unchanged.
     * The root is a Player node holding startN with sum 0, and its children come from playerN.
     */
    public static DodavanjeSolutions CreateChain(int target, int startN, List<Integer> computerN, List<Integer> playerN) {
        trazeni = target;

        List<Integer> tmpNc = new ArrayList<>();
        tmpNc.addAll(computerN);
        for (int i=0; i<tmpNc.size(); i++)
            if (tmpNc.get(i) == startN) {
                tmpNc.remove(i);
                break;
            }

        return new DodavanjeSolutions(DodavanjeMoveType.Player, startN, 0, tmpNc, playerN);
    }

    private String listToString(List<Integer> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += list.get(i) + ",";
        }

        return "[" + str + "]";
    }
    private DodavanjeSolutions(DodavanjeSolutions parent, DodavanjeMoveType move, int number, int zbir, List<Integer> zablj2, List<Integer> izaz) {
        this.parent = parent;
        this.move = move;
        this.number = number;
        this.zbir = zbir;
        if (parent != null)
            step = parent.step + 1;
        // A node past the target becomes a leaf: with target 20, zbir 15 and number 7 the total is
        // 22, so no children are built.
        if (zbir + number > trazeni) {
            return;
        }

        String brojk = "";
        int i;

        brojk += listToString(zablj2);

        brojk += move == DodavanjeMoveType.Computer ? " <= " : " => " ;

        brojk += listToString(izaz);

        // Each branch removes one number from a fresh copy of the mover's list, so siblings never
        // share removals, while the other side's list is passed on as is.
        if (move == DodavanjeMoveType.Player) {
            for (i = 0; i < izaz.size(); i++) {
                List<Integer> izazovCopy = new ArrayList<>();
                izazovCopy.addAll(izaz);
                Integer moj = izazovCopy.get(i);
                izazovCopy.remove(i);
                Log.d("DodavanjeSolutions", String.format("%d| %d + %d = %d| %s", step, zbir, moj, zbir + moj, brojk));
                nextStates.add(new DodavanjeSolutions(this, DodavanjeMoveType.Computer, moj, zbir + number, zablj2, izazovCopy));
            }
        } else if (move == DodavanjeMoveType.Computer) {
            for (i = 0; i < zablj2.size(); i++) {
                List<Integer> zablj2Copy = new ArrayList<>();
                zablj2Copy.addAll(zablj2);
                Integer moj = zablj2Copy.get(i);
                zablj2Copy.remove(i);
                nextStates.add(new DodavanjeSolutions(this, DodavanjeMoveType.Player, moj, zbir + number, zablj2Copy, izaz));
            }
        }
        String log = "";
        for (i=0; i<nextStates.size(); i++) {
            DodavanjeSolutions solution = nextStates.get(i);
            log += String.format("%d| z: %d n: %d", step, solution.zbir, solution.number);
        }
        Log.d("DodavanjeSolutions", log);
    }


    public DodavanjeSolutions bestSolution_old(int nesto) {

        DodavanjeSolutions next = null, result = null;
        int razlika = 0;
        if (move == DodavanjeMoveType.Computer) {
            razlika = trazeni - zbir - number;
            if (razlika > 0 && razlika <= nesto) {
                nesto = razlika;
                result = this;
            }
        }

        for (int i = 0; i < nextStates.size(); i++) {
            next = nextStates.get(i).bestSolution_old(nesto);
            if (next != null) {
                razlika = trazeni - next.zbir - next.number;
                if (razlika > 0 && razlika <= nesto) {
                    nesto = razlika;
                    result = next;
                }

            }
        }
        if (step == 0 && result == null)
            return this;
        return result;
    }

    /**
     * For root → A → B, calling this on B returns A, on A returns A, and on the root returns null.
     */
    public DodavanjeSolutions getFirst() {
        if (parent == null)
            return null;

        DodavanjeSolutions result = this;
        DodavanjeSolutions grandparent = parent;
        while (grandparent.parent != null) {
            result = grandparent;
            grandparent = grandparent.parent;
        }

        return result;
    }

    /**
     * Later children overwrite result, so this keeps the last overshooting Player node in
     * depth-first order, or null when there is none.
     */
    public DodavanjeSolutions theBest() {
        DodavanjeSolutions result = null;
        DodavanjeSolutions next;

        if (move == DodavanjeMoveType.Player && trazeni < zbir + number)
            result = this;

        for (int i = 0; i < nextStates.size(); i++) {
            next = nextStates.get(i).theBest();
            if (next != null)
                result = next;
        }

        return result;
    }

    /**
     * Keeps the Computer node with the smallest positive gap trazeni - zbir - number not above
     * nesto, passing the best gap so far down to each subtree. Because the test uses <=, a later
     * equal gap wins. Example: target 20, zbir 12 and number 5 give a gap of 3, which is accepted
     * when nesto is 5 and then becomes the new bound. Only the root falls back to returning
     * itself; other nodes return null.
     */
    public DodavanjeSolutions theBestComp(int nesto) {
        DodavanjeSolutions next = null, result = null;
        int razlika = 0;

        if (move == DodavanjeMoveType.Computer) {
            razlika = trazeni - zbir - number;
            if (razlika > 0 && razlika <= nesto) {
                nesto = razlika;
                result = this;
            }
        }
        for (int i = 0; i < nextStates.size(); i++) {
            next = nextStates.get(i).theBestComp(nesto);
            if (next != null) {
                razlika = trazeni - next.zbir - next.number;
                if (razlika > 0 && razlika <= nesto) {
                    nesto = razlika;
                    result = next;
                }

            }
        }
        if (step == 0 && result == null)
            return this;
        else
            return result;
    }

    @Override
    public String toString() {
        return String.format("%d|%s|%d+%d=%d",
                step,
                move.name(),
                zbir, number, zbir + number);
    }
}
