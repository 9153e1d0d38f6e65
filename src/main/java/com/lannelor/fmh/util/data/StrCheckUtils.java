package com.lannelor.fmh.util.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrCheckUtils {
    /** 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** Chinese characters and full-width punctuation. */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5\u3000-\u303f\uff01-\uff5e]+");

    /**
     * The number itself when it is a valid mobile number, else null.
     */
    public static String checkMobileNo(String mobileNo) {
        return mobileNo != null && MOBILE.matcher(mobileNo).matches() ? mobileNo : null;
    }

    /**
     * Keeps only the Chinese text of str (e.g. of an HTML page), in order; "" when there is none.
     */
    public static String checkChinese(String str) {
        StringBuilder sb = new StringBuilder();
        Matcher m = CHINESE.matcher(str);
        while (m.find()) {
            sb.append(m.group());
        }
        return sb.toString();
    }
}
