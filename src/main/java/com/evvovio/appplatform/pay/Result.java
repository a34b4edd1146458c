/*
 * Parses a raw payment result string into its status code and result part, then maps known codes
 * to user-facing text.
 */
package com.evvovio.appplatform.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝的支付结果：resultStatus={..};memo={..};result={..}
 */
public class Result {
    /**
     * Maps status codes to messages; unknown codes fall back to a generic message in
     * getResultStatus.
     */
    private static final Map<String, String> STATUS = new HashMap<String, String>();

    static {
        STATUS.put("9000", "Payment succeeded");
        STATUS.put("8000", "Payment is being processed");
        STATUS.put("4000", "Payment failed");
        STATUS.put("6001", "Payment cancelled");
        STATUS.put("6002", "Network error, payment not made");
    }

    private final String resultCode;
    private final String result;

    public Result(String rawResult) {
        resultCode = getContent(rawResult, "resultStatus");
        result = getContent(rawResult, "result");
    }

    /** The status as text for the user. */
    public String getResultStatus() {
        String status = STATUS.get(resultCode);
        return status != null ? status : "Payment failed (" + resultCode + ")";
    }

    /** The status code, "" when absent. */
    public String getResultCode() {
        return resultCode;
    }

    /** The result part, "" when absent. */
    public String getResult() {
        return result;
    }

    /** The text between "key={" and the "}" that ends the field ("};" or the last "}"). */
    private static String getContent(String src, String key) {
        String prefix = key + "={";
        // Example: with src "resultStatus={9000};memo={};result={ok}", key resultStatus gives 9000
        // and key result gives ok, since "resultStatus={" does not contain "result={".
        int start = src == null ? -1 : src.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = src.indexOf("};", start);
        if (end < 0) {
            // The last field has no "};" after it, so the final brace closes it.
            end = src.lastIndexOf('}');
        }
        // An end below start, for instance when no brace follows the prefix, yields an empty
        // string.
        return end < start ? "" : src.substring(start, end);
    }
}
