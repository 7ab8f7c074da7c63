/*
 * Parses a JSON response string into a status and a flat map of its "data" entries, then offers
 * typed lookups on that map. The constructor sets everything once. dataInteger and dataString read
 * the map afterwards and fall back to the caller's default for absent keys. isOK is true only when
 * the "status" field was exactly "OK".
 */
package com.zenlelor.android.slagalicalib.model;

import com.zenlelor.android.slagalicalib.common.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class RestResult {
// Properties, constructors
    public final int STATUS_CODE_UNKNOWN = 0;                   // status codes
    public final int STATUS_CODE_OK      = 1;
    public final int STATUS_CODE_ERROR   = 2;
    /**
     * Stays STATUS_CODE_UNKNOWN when the input is null or has no "status" key; any other status
     * text gives STATUS_CODE_ERROR.
     */
    private int statusCode = STATUS_CODE_UNKNOWN;

    /**
     * Keys are the data object's own keys, and values keep the types org.json produced, which
     * dataInteger and dataString inspect by class.
     */
    public HashMap<String,Object> data = new HashMap<>();         // data

    public RestResult(String value) {
        if (value == null)
            return;
        try {
            // Any parse or type failure, including a "data" value that is not an object, lands in
            // the catch and marks the result as an error; entries copied before the failure stay
            // in data.
            JSONObject resultJson = new JSONObject(value); // parse JSON

            // status
            if (resultJson.has("status"))
                statusCode = resultJson.getString("status").equals("OK") ? STATUS_CODE_OK : STATUS_CODE_ERROR;

            // data - JSON object
            if (resultJson.has("data")) {
                JSONObject dataJson = resultJson.getJSONObject("data");

                // data - copy every entry
                for (Iterator<String> iter = dataJson.keys(); iter.hasNext();) {
                    final String iterStr = iter.next();
                    data.put(iterStr, dataJson.get(iterStr));
                }
            }
        } catch (Exception e) {
            statusCode = STATUS_CODE_ERROR;
            e.printStackTrace();
        }
    }
// Methods

    public int dataInteger(String name, int defaultValue) {
        // Only String, Integer and Long values convert, so any other type, such as a Double or
        // Boolean, yields defaultValue. A Long is narrowed by a cast that keeps its low 32 bits.
        int result = defaultValue;
        Object itemObject = data.get(name);

        if (itemObject == null)
            return result;

        if (itemObject.getClass().equals(String.class)) {
            // Text is parsed with 0 as the fallback, not defaultValue.
            result = Utils.parseInt((String)itemObject, 0);
        }

        if (itemObject.getClass().equals(Integer.class))
            result = ((Integer)itemObject).intValue();

        if (itemObject.getClass().equals(Long.class))
            result = (int) ((Long)itemObject).longValue();

        return result;
    }

    public String dataString(String name, String defaultValue) {
        String result = defaultValue;
        Object itemObject = data.get(name);

        if (itemObject == null)
            return result;

        // Integer and Long values are rendered in decimal; other types return defaultValue.
        if (itemObject.getClass().equals(String.class)) {
            result = (String)itemObject;
        }

        if (itemObject.getClass().equals(Integer.class))
            result = Integer.toString(((Integer)itemObject).intValue());

        if (itemObject.getClass().equals(Long.class))
            result = Long.toString(((Long)itemObject).longValue());

        return result;
    }

    public boolean isOK() {
        return statusCode == STATUS_CODE_OK;
    }

}
