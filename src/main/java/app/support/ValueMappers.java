/*
 * Static helpers: string concatenation shortcuts, lookups between 1-based int codes and their
 * names, and conversions between View visibility and a four-state visibility code. Most name
 * lookups raise NullPointerException through throw null for an unknown code, while priorityName,
 * statusName, changeTypeName, visibilityName and productNameOrNull return the text "null" instead.
 * The parse methods invert the name lookups, and parseProductCode and isCountryCode search the
 * codes that ConsentTypes.values yields. toVisibilityState and getViewState produce the codes that
 * visibilityName names, and applyVisibility maps a state through ConsentTypes.ordinalOf and
 * changes the view to match.
 */
package app.support;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import enums.ConsentTypes;


import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Abstract and made only of static methods, so it is not instantiated directly.
 */
public abstract class ValueMappers {

    public static String concatPair(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Gives the same value as System.currentTimeMillis, taken through a Date.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * The fragment is appended through String.valueOf, so its toString text appears, or "null" for
     * a null fragment.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole content, not just the new part: a
     * builder holding "x=" with 5 and ';' gives "x=5;", and the builder keeps that text.
     */
    public static String appendIntChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    /**
     * Follows the same rule as appendIntChar: the passed builder keeps the appended text, and the
     * return value is its full content.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat2(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatTriple(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Passes only for null. Any non-null value fails with ClassCastException.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Returns the builder rather than a string so callers can keep appending, as checkRangeIndex
     * does with the size.
     */
    public static StringBuilder newBuilderWithInts(String prefix, int fromIndex, String middle, int toIndex, String suffix) {
        return new StringBuilder(prefix).append(fromIndex).append(middle).append(toIndex).append(suffix);
    }

    public static StringBuilder newBuilderTriple(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Joins five strings in order and returns the builder so more can be appended.
     */
    public static StringBuilder newBuilderQuad(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Returns a mutable HashMap holding one entry, so callers may add more keys to it.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Value 0 with name "id" throws NullPointerException with the message Argument 'id' cannot be
     * null; any nonzero value passes.
     */
    public static void requireNonNullArg(int value, String name) {
        if (value == 0) {
            throw new NullPointerException(concatTriple("Argument '", name, "' cannot be null"));
        }
    }

    /**
     * Always throws, whatever obj is, so a call never returns normally.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Codes 1 to 4 give NONE, ONLY_ME, FRIENDS and EVERYONE; any other code reaches throw null,
     * which raises NullPointerException. parseAudience is the inverse.
     */
    public static String audienceName(int audience) {
        if (audience != 1) {
            if (audience != 2) {
                if (audience != 3) {
                    if (audience != 4) {
                        throw null;
                    }
                    return "EVERYONE";
                }
                return "FRIENDS";
            }
            return "ONLY_ME";
        }
        return "NONE";
    }

    /**
     * Codes 1 to 3 map to three names, and other codes throw NullPointerException.
     * parseLoginBehavior is the inverse.
     */
    public static String loginBehaviorName(int behavior) {
        if (behavior != 1) {
            if (behavior != 2) {
                if (behavior != 3) {
                    throw null;
                }
                return "WEB_ONLY";
            }
            return "NATIVE_ONLY";
        }
        return "NATIVE_WITH_FALLBACK";
    }

    /**
     * Codes 1 to 3 give SUCCESS, CANCEL and ERROR, and others throw NullPointerException.
     * resultString gives the same outcomes in lower case.
     */
    public static String resultCodeName(int code) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    throw null;
                }
                return "ERROR";
            }
            return "CANCEL";
        }
        return "SUCCESS";
    }

    /**
     * Codes 1 to 8 each name one product, and other codes throw NullPointerException.
     * productNameOrNull uses the same table but returns "null" instead of throwing, and
     * parseProductCode searches this table.
     */
    public static String productName(int code) {
        switch (code) {
            case 1:
                return "NoAds_10M";
            case 2:
                return "BoosterAP";
            case 3:
                return "BoosterMF";
            case 4:
                return "BoosterHF";
            case 5:
                return "FreeCoins_1";
            case 6:
                return "FreeCoins_2";
            case 7:
                return "FreeCoins_3";
            case 8:
                return "Collect_1";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 43 each map to a two-letter code, and any other code throws NullPointerException.
     * isCountryCode therefore works only if ConsentTypes.values(43) yields codes in that range.
     */
    public static String countryCode(int code) {
        switch (code) {
            case 1:
                return "AT";
            case 2:
                return "BE";
            case 3:
                return "BG";
            case 4:
                return "HR";
            case 5:
                return "CY";
            case 6:
                return "CZ";
            case 7:
                return "DK";
            case 8:
                return "EE";
            case 9:
                return "FI";
            case 10:
                return "FR";
            case 11:
                return "DE";
            case 12:
                return "GR";
            case 13:
                return "HU";
            case 14:
                return "IE";
            case 15:
                return "IT";
            case 16:
                return "LV";
            case 17:
                return "LT";
            case 18:
                return "LU";
            case 19:
                return "MT";
            case 20:
                return "NL";
            case 21:
                return "PL";
            case 22:
                return "PT";
            case 23:
                return "RO";
            case 24:
                return "SK";
            case 25:
                return "SI";
            case 26:
                return "ES";
            case 27:
                return "SE";
            case 28:
                return "IS";
            case 29:
                return "LI";
            case 30:
                return "NO";
            case 31:
                return "GB";
            case 32:
                return "GF";
            case 33:
                return "PF";
            case 34:
                return "TF";
            case 35:
                return "EL";
            case 36:
                return "UK";
            case 37:
                return "TR";
            case 38:
                return "RS";
            case 39:
                return "AL";
            case 40:
                return "BA";
            case 41:
                return "MK";
            case 42:
                return "XK";
            case 43:
                return "ME";
            default:
                throw null;
        }
    }

    /**
     * Matches the four names from audienceName exactly and case-sensitively: "FRIENDS" gives 3,
     * "friends" throws IllegalArgumentException, and null throws NullPointerException before any
     * comparison.
     */
    public static int parseAudience(String audience) {
        if (audience != null) {
            if (audience.equals("NONE")) {
                return 1;
            }
            if (audience.equals("ONLY_ME")) {
                return 2;
            }
            if (audience.equals("FRIENDS")) {
                return 3;
            }
            if (audience.equals("EVERYONE")) {
                return 4;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.login.DefaultAudience.".concat(audience));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Case-sensitive inverse of loginBehaviorName, with the same null and unknown-name exceptions
     * as parseAudience.
     */
    public static int parseLoginBehavior(String behavior) {
        if (behavior != null) {
            if (behavior.equals("NATIVE_WITH_FALLBACK")) {
                return 1;
            }
            if (behavior.equals("NATIVE_ONLY")) {
                return 2;
            }
            if (behavior.equals("WEB_ONLY")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(behavior));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Case-sensitive inverse of resultCodeName, so the lower-case names from resultString are
     * rejected with IllegalArgumentException.
     */
    public static int parseResultCode(String code) {
        if (code != null) {
            if (code.equals("SUCCESS")) {
                return 1;
            }
            if (code.equals("CANCEL")) {
                return 2;
            }
            if (code.equals("ERROR")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(code));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * ConsentTypes.ordinalOf turns the state into an index. Index 0 detaches the view from its
     * parent; 1, 2 and 3 set VISIBLE, GONE and INVISIBLE; any other index leaves the view alone.
     * Each change is logged under the FragmentManager tag only when verbose logging is enabled for
     * that tag.
     */
    public static final void applyVisibility(int visibility, View view) {
        int index = ConsentTypes.ordinalOf(visibility);
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                }
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            }
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        // A view with no parent is left as is. The cast requires any parent to be a ViewGroup and
        // throws ClassCastException otherwise.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
        }
    }

    /**
     * Uses the same table as productName, but an unknown code returns the text "null" instead of
     * throwing, so the result is never a null reference.
     */
    public static String productNameOrNull(int code) {
        switch (code) {
            case 1:
                return "NoAds_10M";
            case 2:
                return "BoosterAP";
            case 3:
                return "BoosterMF";
            case 4:
                return "BoosterHF";
            case 5:
                return "FreeCoins_1";
            case 6:
                return "FreeCoins_2";
            case 7:
                return "FreeCoins_3";
            case 8:
                return "Collect_1";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 4 give LOW, NORMAL, HIGH and IMMEDIATE; others give the text "null".
     */
    public static String priorityName(int priority) {
        if (priority != 1) {
            if (priority != 2) {
                if (priority != 3) {
                    if (priority != 4) {
                        return "null";
                    }
                    return "IMMEDIATE";
                }
                return "HIGH";
            }
            return "NORMAL";
        }
        return "LOW";
    }

    /**
     * Returns the first code whose productName equals the argument, or 0 when none matches, so a
     * null name also gives 0. Matching is case-sensitive, so "boosterap" gives 0.
     */
    public static int parseProductCode(String productName) {
        for (int code : ConsentTypes.values(8)) {
            if (productName(code).equals(productName)) {
                return code;
            }
        }
        return 0;
    }

    /**
     * Codes 1 to 4 give OK, TRANSIENT_ERROR, FATAL_ERROR and INVALID_PAYLOAD; others give the text
     * "null".
     */
    public static String statusName(int status) {
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    if (status != 4) {
                        return "null";
                    }
                    return "INVALID_PAYLOAD";
                }
                return "FATAL_ERROR";
            }
            return "TRANSIENT_ERROR";
        }
        return "OK";
    }

    /**
     * The match ignores case, so "fr" matches FR. Null never matches because
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isCountryCode(String code) {
        for (int value : ConsentTypes.values(43)) {
            if (countryCode(value).equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes 1 to 3 give NONE, ADDING and REMOVING; others give the text "null".
     */
    public static String changeTypeName(int changeType) {
        if (changeType != 1) {
            if (changeType != 2) {
                if (changeType != 3) {
                    return "null";
                }
                return "REMOVING";
            }
            return "ADDING";
        }
        return "NONE";
    }

    /**
     * Names the codes that toVisibilityState and getViewState produce, plus 1 for a removed view;
     * other codes give the text "null".
     */
    public static String visibilityName(int visibility) {
        if (visibility != 1) {
            if (visibility != 2) {
                if (visibility != 3) {
                    if (visibility != 4) {
                        return "null";
                    }
                    return "INVISIBLE";
                }
                return "GONE";
            }
            return "VISIBLE";
        }
        return "REMOVED";
    }

    /**
     * Maps View.VISIBLE (0) to 2, View.INVISIBLE (4) to 4 and View.GONE (8) to 3, matching the
     * codes visibilityName uses. Any other value throws IllegalArgumentException.
     */
    public static int toVisibilityState(int visibility) {
        if (visibility != 0) {
            if (visibility != 4) {
                if (visibility == 8) {
                    return 3;
                }
                throw new IllegalArgumentException(
                        com.google.android.gms.internal.firebase_auth_api.w_2.n("Unknown visibility ", visibility));
            }
            return 4;
        }
        return 2;
    }

    public static int getViewState(View view) {
        // A view that is VISIBLE but fully transparent counts as INVISIBLE (4). Otherwise its
        // visibility is converted, so alpha 0.5 with GONE gives 3.
        return (view.getAlpha() != 0.0f || view.getVisibility() != 0) ? toVisibilityState(view.getVisibility()) : 4;
    }

    /**
     * Codes 1 and 2 give true and code 3 gives false; any other code throws NullPointerException.
     */
    public static boolean isAllowed(int type) {
        if (type != 1 && type != 2) {
            if (type != 3) {
                throw null;
            }
            return false;
        }
        return true;
    }

    /**
     * Codes 1 and 3 give true and code 2 gives false; other codes throw NullPointerException.
     */
    public static boolean isEnabled(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    throw null;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Lower-case counterpart of resultCodeName, with the same codes and the same exception for
     * unknown ones.
     */
    public static String resultString(int result) {
        if (result != 1) {
            if (result != 2) {
                if (result != 3) {
                    throw null;
                }
                return "error";
            }
            return "cancel";
        }
        return "success";
    }

    /**
     * Codes 1 to 5 each map to a fixed status string, and anything else throws
     * NullPointerException.
     */
    public static String consentStatusName(int status) {
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    if (status != 4) {
                        if (status != 5) {
                            throw null;
                        }
                        return "";
                    }
                    return "withdraw";
                }
                return "auto_no_eaa";
            }
            return "nonpersonal";
        }
        return "personal";
    }

    /**
     * Lower-case counterpart of audienceName for codes 2 to 4. Code 1 returns a null reference
     * instead of a name, so callers must handle null. Unknown codes throw NullPointerException.
     */
    public static String audienceString(int audience) {
        if (audience != 1) {
            if (audience != 2) {
                if (audience != 3) {
                    if (audience != 4) {
                        throw null;
                    }
                    return "everyone";
                }
                return "friends";
            }
            return "only_me";
        }
        return null;
    }
}
