/*
 * Holds the three fields of an Alipay synchronous pay result; a null map leaves all three null.
 */
package code.hanyu.com.inaxafsapp.util;

import java.util.Map;

/**
 * 支付宝同步返回结果: the map PayTask.payV2 returns, keys resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    @Override
    public String toString() {
        // Prints all three fields in the form resultStatus={...};memo={...};result={...}, and
        // absent keys show as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
