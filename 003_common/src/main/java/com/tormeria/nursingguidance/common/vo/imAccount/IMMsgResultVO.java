package com.tormeria.nursingguidance.common.vo.imAccount;

import com.tormeria.imforward.client.vo.AccountVO;
import lombok.Data;

import java.util.Date;

/**
 * IM消息记录，由 IMSingleMsgResultVO 按同名属性复制
 */
@Data
public class IMMsgResultVO {
    /** 发送方账号 */
    private AccountVO fromAccount;
    /** 接收方账号 */
    private AccountVO toAccount;
    /** 消息体JSON */
    private String message;
    /** 发送时间 */
    private Date sendTime;
}
