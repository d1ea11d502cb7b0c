/*
 * Holds one message with its sending account, receiving accounts and a sync flag; Lombok generates
 * the accessors.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import com.tormeria.imforward.client.vo.AccountVO;
import lombok.Data;

import java.util.List;

@Data
public class MessageInfo {

    /** 接收消息账号信息 */
    private List<AccountVO> receiveAccounts;

    private AccountVO singleAccount;

    /** 发送消息账户信息 */
    private AccountVO selfAccount;

    /**
     * Declared without a type argument, so the message's data is read as Object.
     */
    private Message message;

    /** 同步标记 */
    private Long syncFlag;

}
