// Stand-in for the IM service (Feign name im-forward-service, and qeuryTagetSdkAccountUrl): sessions with their
// members, messages pushed into them, IM logins and accounts.
package stubs.services;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountReqVO;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountRspVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.imforward.client.vo.IMSessionMemberVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import com.tormeria.imforward.client.vo.PushSingleMsgReqVO;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import stubs.services.StandInStore.Session;

@RestController
public class ImController {

    private final StandInStore store;
    private final AtomicInteger rooms = new AtomicInteger(100000);

    ImController(StandInStore store) {
        this.store = store;
    }

    /** one IM account per app code and user */
    private static String sdkAccount(String appCode, String userId) {
        return appCode + "_" + userId;
    }

    /** saved again, a session keeps its room and takes the new members */
    @PostMapping("/im/session/save")
    public BaseResponse<Object> saveIMSession(@RequestBody IMSaveSessionReqVO r) {
        if (r.getTreatmentId() == null || r.getMemberList() == null || r.getMemberList().isEmpty()) {
            return BaseResponse.error("会话缺少就诊id或成员");
        }
        Session s = store.sessions.compute(r.getBusiCode() + "/" + r.getTreatmentId(), (k, old) -> {
            Session n = new Session();
            n.busiCode = r.getBusiCode();
            n.treatmentId = r.getTreatmentId();
            n.roomNum = old != null ? old.roomNum : String.valueOf(rooms.incrementAndGet());
            n.memberList = r.getMemberList();
            return n;
        });
        return BaseResponse.success(s.roomNum);
    }

    /** a user who is a member of some session must log in to IM with its account */
    @PostMapping("/im/user/queryLogin")
    public BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(@RequestBody IMQueryUserLoginReqVO r) {
        boolean member = store.sessions.values().stream().flatMap(s -> s.memberList.stream())
                .anyMatch(m -> Objects.equals(m.getAppCode(), r.getAppCode()) && Objects.equals(m.getUserId(), r.getUserId()));
        if (!member) {
            return BaseResponse.error("没有IM账号: " + r.getAppCode() + "/" + r.getUserId());
        }
        IMQueryUserLoginRspVO vo = new IMQueryUserLoginRspVO();
        vo.setNeedLogin(true);
        vo.setSdkAccount(sdkAccount(r.getAppCode(), r.getUserId()));
        return BaseResponse.success(vo);
    }

    /** code "0" and no data when the session or that member is not there */
    @PostMapping("/im/queryTargetSdkAccount")
    public BaseResponse<IMQueryTargetSdkAccountRspVO> queryTargetSdkAccount(@RequestBody IMQueryTargetSdkAccountReqVO r) {
        Session s = store.sessions.get(r.getBusiCode() + "/" + r.getTreatmentId());
        IMSessionMemberVO m = s == null ? null : StandInStore.find(s.memberList,
                x -> Objects.equals(x.getAppCode(), r.getAppCode()) && Objects.equals(x.getUserId(), r.getUserId()));
        if (m == null) {
            return BaseResponse.error("没有会话账号: " + r.getTreatmentId() + "/" + r.getAppCode());
        }
        IMQueryTargetSdkAccountRspVO vo = new IMQueryTargetSdkAccountRspVO();
        vo.setSdkAccount(sdkAccount(m.getAppCode(), m.getUserId()));
        vo.setRoomNum(s.roomNum);
        return BaseResponse.success(vo);
    }

    /** keeps each message under busiCode/uniqueId (the uniqueId is the treatment id) */
    @PostMapping("/im/msg/pushSingle")
    public BaseResponse<Object> pushSingleMsg(@RequestBody PushSingleMsgReqVO r) {
        if (r.getUniqueId() == null || r.getMsgData() == null || r.getMsgData().isEmpty()) {
            return BaseResponse.error("消息缺少uniqueId或内容");
        }
        List<IMSingleMsgResultVO> kept = store.messages.computeIfAbsent(r.getBusiCode() + "/" + r.getUniqueId(), k -> new CopyOnWriteArrayList<>());
        r.getMsgData().forEach(d -> {
            IMSingleMsgResultVO msg = new IMSingleMsgResultVO();
            msg.setFromAccount(d.getFromAccount());
            msg.setToAccount(d.getToAccount());
            msg.setMessage(d.getMessage());
            msg.setSendTime(new Date());
            kept.add(msg);
        });
        return BaseResponse.success(r.getUniqueId());
    }

    @PostMapping("/im/msg/query")
    public BaseResponse<List<IMSingleMsgResultVO>> queryImMsg(@RequestBody IMQueryMsgReqVO r) {
        return BaseResponse.success(new ArrayList<>(store.messages.getOrDefault(r.getBusiCode() + "/" + r.getTreatmentId(), new ArrayList<>())));
    }
}
