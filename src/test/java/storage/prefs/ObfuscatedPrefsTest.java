package storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talsarix.talsaRixLib.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scrambled preferences behind boosters and the no-ads window.
 */
@RunWith(RobolectricTestRunner.class)
public class ObfuscatedPrefsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());

    @Test
    public void storesAndReadsBackScrambled() {
        ObfuscatedPrefs.writeObfuscatedString("noads", "1700000000000");
        ObfuscatedPrefs.writeObfuscatedInt(258, "boosters");

        assertEquals("1700000000000", ObfuscatedPrefs.readLegacyString("noads"));
        assertEquals(258, ObfuscatedPrefs.readLegacyInt("boosters"));
        // neither the key nor the value is stored in plain text
        assertFalse(prefs.contains("noads"));
        assertFalse(prefs.getAll().containsValue("1700000000000"));
        // a damaged value fails its checksum and reads as the default
        String stored = ObfuscatedPrefs.scrambleValue(259, "boosters");
        // The stored form of 259 has its first four characters replaced and is written under the
        // key that unscramble gives for boosters; it must fail its check and read as 0.
        prefs.edit().putString(ObfuscatedPrefs.unscramble("boosters"), "AAAA" + stored.substring(4)).commit();
        assertEquals(0, ObfuscatedPrefs.readLegacyInt("boosters"));
    }

    @Test
    public void plainValuesMoveToScrambledOnFirstRead() {
        prefs.edit().putInt("daily", 7).commit();
        assertEquals(7, ObfuscatedPrefs.readLegacyInt("daily"));
        // The first read removes the plain key, and the second still gives 7, now from the
        // scrambled entry.
        assertFalse(prefs.contains("daily"));
        assertEquals(7, ObfuscatedPrefs.readLegacyInt("daily"));
    }
}
