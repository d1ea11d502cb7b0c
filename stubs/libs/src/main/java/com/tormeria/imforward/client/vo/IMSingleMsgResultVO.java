// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import java.util.Date;
import lombok.Data;

/** 一条IM消息记录 (a message pushed through PushSingleMsgDataVO, read back) */
@Data
public class IMSingleMsgResultVO {
    private AccountVO fromAccount;
    private AccountVO toAccount;
    /** 消息体JSON */
    private String message;
    private Date sendTime;
}
