// Stand-in for Alipay billing: every payment answers failed (resultStatus 4000) through AliPayEvent; only a test's own call to setResultStatus sets another answer.
package apache.rio.kluas_third.alipay;

import android.app.Activity;

import apache.rio.kluas_third.alipay.event.AliPayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayUtils {
    private static String resultStatus = "4000";

    /** For tests only: the resultStatus the next payments answer with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public static void ailiPay(String orderInfo, Activity activity) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "支付成功" : "支付未完成");
        EventBus.getDefault().post(new AliPayEvent(result));
    }
}
