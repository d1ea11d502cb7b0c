// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMQueryTargetSdkAccountRspVO {
    /** IM账号 */
    private String sdkAccount;
    /** 会话房间号 */
    private String roomNum;
}
