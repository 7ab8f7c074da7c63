/*
 * A map from string keys to string values that adds no members to HashMap.
 */
package com.zenlelor.android.slagalica.common;

import java.util.HashMap;

public class ApiParams extends HashMap<String, String> {

}
