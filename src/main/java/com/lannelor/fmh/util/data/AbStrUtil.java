package com.lannelor.fmh.util.data;

public class AbStrUtil {

    /**
     * Display length of a string: a Chinese character counts 2, any other character 1.
     */
    public static int strLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            length += c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
        }
        return length;
    }
}
