/*
 * Request carrying an admission id, a business code and a list of MessageInfo items.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.Data;

import java.util.List;

@Data
public class PersonImInformReq {

    private String admissionId;

    private String busiCode;

    private List<MessageInfo> messageInfos;

}
