package com.zenlelor.android.slagalicalib.common;

import java.util.HashMap;

/**
 * Hash map for Rest API params
 */
public class ApiParams extends HashMap<String, String> {
}
