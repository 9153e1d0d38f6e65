/*
 * Wraps the map returned by the pay call in three read-only fields, copied once in the
 * constructor; toString joins all three into one line.
 */
package com.dalsaren.module.order.bean.pay;

import java.util.Map;

/**
 * The result map of PayTask.payV2. resultStatus "9000" means the payment succeeded.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
