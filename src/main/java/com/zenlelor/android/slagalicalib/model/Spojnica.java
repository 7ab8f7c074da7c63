/*
 * Builds a set of text pairs from one semicolon-separated record: a heading text followed by pairs
 * written as left=right. load reads a short run of lines from a random point in the spoj_db data,
 * picks one of them at random, decodes it with DbHelper.en and parses it. testDb walks the data
 * from a random point and prints each parsed record to stderr. listA and listB hold the same pair
 * objects, and each list is ordered by its own CustomSort call.
 */
package com.zenlelor.android.slagalicalib.model;

import android.content.Context;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.common.CustomSort;

import java.util.ArrayList;
import java.util.List;

public class Spojnica extends BaseModel {
    public final String text;
    public List<SpojnicaA> listA = new ArrayList<>();
    public List<SpojnicaA> listB = new ArrayList<>();
    public final int count;

// Properties, constructors

    public Spojnica(String def_string) {
        super(def_string);
        // Example: "Title;A=1;B=2" gives text "Title" and two pairs. Fields after the eighth pair
        // are ignored because the loop stops at i == 8, and a field without "=" throws
        // ArrayIndexOutOfBoundsException to the caller.
        String[] svec = def_string.split(";");
        text = svec[0];

        ArrayList<SpojnicaA> alist0 = new ArrayList<>();
        for (int i = 1; i < svec.length; i++) {
            String acit[] = svec[i].split("=");
            alist0.add(new SpojnicaA(acit[0], acit[1]));

            if (i == 8) // at most 8 pairs
                break;
        }

        // Number of parsed pairs, from 0 to 8.
        count = alist0.size();
        listA.addAll(alist0); // copy
        listB.addAll(alist0);

        new CustomSort<SpojnicaA>().sortList(listA);
        new CustomSort<SpojnicaA>().sortList(listB);
    }

// Methods

    public static Spojnica load() {
        String db_name = "spoj_db";

        DbHelperData dbd = new DbHelperData(db_name, "ISO-8859-2");
        dbd.db_entry = "spoj";
        dbd = DbHelper.load(BaseApplication.getContext(), dbd);

        ArrayList<String> recent = new ArrayList<>();
        if (dbd != null) {
            try {
                int lines = 0;
                // The skip offset comes from DbHelperData.getRndPos with the file length, so
                // reading can start mid-line; that first line is read and dropped.
                dbd.breader.skip(DbHelperData.getRndPos(dbd.file_length, 20.0));

                while (true) { // skip the first (partial) line, keep up to 9
                    String line = dbd.breader.readLine();
                    if (line == null)
                        break;
                    else {
                        lines++;

                        if (lines > 1)
                            recent.add(line);

                        if (lines == 10)
                            break;
                    }
                }
            } catch (Exception e) {
                // A read failure closes the data and returns null.
                dbd.close();
                return(null);
            }

            dbd.close();

            // One of the up to nine kept lines is chosen with the shared RndSort generator; a
            // malformed record ends in null.
            String sline = recent.get(RndSort.rnd.nextInt(recent.size()));
            try {
                return new Spojnica(DbHelper.en(sline, dbd.encoding));
            } catch (Exception e) {
                // malformed entry
            }
        }

        return null;
    }

    public static void testDb(Context context) {
        String db_name = "spoj_db";
        DbHelperData dbd = new DbHelperData(db_name, "ISO-8859-2");
        dbd.db_entry = "spoj";

        dbd = DbHelper.load(context, dbd);

        if (dbd != null) {
            String strLine = null;

            try {
                int lines = 0;
                // Every line from the random offset to the end is decoded, parsed and printed with
                // its running number.
                dbd.breader.skip(DbHelperData.getRndPos(dbd.file_length, 20.0));

                while (true) {
                    strLine = dbd.breader.readLine();
                    if (strLine == null) {
                        break;
                    } else {
                        lines++;
                        strLine = DbHelper.en(strLine, dbd.encoding);
                        Spojnica spoj = new Spojnica(strLine);
                        System.err.println(lines + ". " + strLine);

                        // Reading listA indices 0 to 7 throws when a record has fewer than eight
                        // pairs. The first such record, or any parse failure, is printed with its
                        // message by the catch and ends the scan.
                        for (int q = 0; q < 8; q++) {
                            spoj.listA.get(q);
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("strLine reading\n" + strLine + "\n" + e.getMessage());
            }

            dbd.close();
        } else
            System.err.println("DB helper is null");
    }

}
