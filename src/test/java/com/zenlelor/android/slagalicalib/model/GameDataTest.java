package com.zenlelor.android.slagalicalib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content assets, read by the program's own readers as Ko zna zna, Spojnice and Asocijacije read them. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    @Test
    public void koZnaZnaLoadsTenDifferentQuestionsWithOneRightAnswer() {
        List<KoZnaZna> questions = KoZnaZna.load();
        assertEquals(10, questions.size());
        Set<String> texts = new HashSet<>();
        for (KoZnaZna q : questions) {
            q.initOptions(4);
            texts.add(q.pitanje());
            int right = 0;
            for (KoZnaZnaA a : q.pitanja()) if (a.correct) right++;
            assertEquals(1, right);
        }
        assertEquals(10, texts.size());
    }

    @Test
    public void spojniceAndAsocijacijeLoadAWholeGameFromAnyStart() {
        // each load starts at a random place in the file
        for (int i = 0; i < 20; i++) {
            Spojnica s = Spojnica.load();
            assertNotNull(s);
            assertEquals(8, s.count);
            Asocijacija a = Asocijacija.load();
            assertNotNull(a);
            for (int col = 0; col < 4; col++) {
                assertNotNull(a.getByIndex(col, 3));
                assertFalse(a.getRByIndex(col).isEmpty());
            }
            assertFalse(a.r.isEmpty());
        }
    }

    @Test
    public void slagalicaLetterDrawReachesEveryLetter() {
        // drawn by weight; the rarest, Dž, has 5 of the 14092, so it comes some 35 times in 100000
        Set<AlfaZbuka> drawn = EnumSet.noneOf(AlfaZbuka.class);
        for (int i = 0; i < 100_000; i++) drawn.add(AlfaZbuka.rndAlfaZbuka());
        assertEquals(EnumSet.allOf(AlfaZbuka.class), drawn);
    }
}
