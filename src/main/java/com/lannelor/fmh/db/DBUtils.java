/*
 * Holds a single public string constant, entry, and nothing else.
 */
package com.lannelor.fmh.db;

public class DBUtils {
    public static final String entry = "alinongkejijishuYWxpbm9uZ2tlamlqaXNodQ==YWxpbm9uZ2tlamlqaXNodQ==";
}
