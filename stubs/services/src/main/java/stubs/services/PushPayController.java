// Stand-in for the push service (WeChat mini-program, Umeng iOS/Android, Aliyun SMS) and the payment centre,
// plus the GET /stand-in/{kind} pages that show what they and the other stand-ins received.
package stubs.services;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.push.pojo.alisms.AliSmsSendAuthCodeReqPhoneVO;
import com.tormeria.push.pojo.umeng.android.AndroidUnicastReqVO;
import com.tormeria.push.pojo.umeng.ios.IOSUnicastReqVO;
import com.tormeria.push.pojo.wechat.PushSubscribeMessageReqVO;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PushPayController {

    private final StandInStore store;
    private final AtomicLong deals = new AtomicLong(System.currentTimeMillis());

    PushPayController(StandInStore store) {
        this.store = store;
    }

    @PostMapping("/push/wechatApplet")
    public BaseResponse<Object> wechatApplet(@RequestBody PushSubscribeMessageReqVO r) {
        return push("wechat", r.getOpenId(), r);
    }

    @PostMapping("/push/ios")
    public BaseResponse<Object> ios(@RequestBody IOSUnicastReqVO r) {
        return push("ios", r.getDeviceTokens(), r);
    }

    @PostMapping("/push/android")
    public BaseResponse<Object> android(@RequestBody AndroidUnicastReqVO r) {
        return push("android", r.getDeviceTokens(), r);
    }

    @PostMapping("/push/aliSms")
    public BaseResponse<Object> aliSms(@RequestBody AliSmsSendAuthCodeReqPhoneVO r) {
        return push("sms", r.getPhone(), r);
    }

    /** kept as {channel, receiver, body}; refused without a receiver */
    private BaseResponse<Object> push(String channel, String receiver, Object body) {
        if (receiver == null || receiver.isEmpty()) {
            return BaseResponse.error(channel + " 推送缺少接收人");
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("channel", channel);
        push.put("receiver", receiver);
        push.put("body", body);
        store.keep("pushes", push);
        return BaseResponse.success();
    }

    /** a pending (unpaid) pay order per outTradeNo; it is never reported paid */
    @PostMapping("/pay/createOrder")
    public synchronized BaseResponse<Object> createOrder(@RequestBody Map<String, Object> r) {
        Object outTradeNo = r.get("outTradeNo");
        if (outTradeNo == null) {
            return BaseResponse.error("缺少商户订单号");
        }
        Object order = StandInStore.find(store.received("pay-orders"), o -> outTradeNo.equals(((Map<?, ?>) o).get("outTradeNo")));
        if (order == null) {
            Map<String, Object> created = new LinkedHashMap<>(r);
            created.put("dealTradeNo", "DEAL" + deals.incrementAndGet());
            created.put("status", "UNPAID");
            store.keep("pay-orders", created);
            order = created;
        }
        return BaseResponse.success(order);
    }

    /** recorded and accepted when it names the platform order (dealTradeNo); no refund callback follows by itself */
    @PostMapping("/pay/refund")
    public BaseResponse<Object> refund(@RequestBody Map<String, Object> r) {
        if (r.get("dealTradeNo") == null) {
            return BaseResponse.error("缺少平台订单号");
        }
        store.keep("refunds", r);
        return BaseResponse.success();
    }

    /** what was received: pushes, evaluations, medical-records, pay-orders, refunds, appeals, im-sessions, im-messages */
    @GetMapping("/stand-in/{kind}")
    public Object received(@PathVariable("kind") String kind) {
        return "im-sessions".equals(kind) ? store.sessions.values()
                : "im-messages".equals(kind) ? store.messages : store.received(kind);
    }
}
