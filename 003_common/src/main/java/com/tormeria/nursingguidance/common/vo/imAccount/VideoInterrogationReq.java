package com.tormeria.nursingguidance.common.vo.imAccount;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 视频问诊请求
 */

@Data
public class VideoInterrogationReq {

    /**
     * 就诊记录Id
     */
    @NotBlank(message = "就诊记录id不能为空")
    private String admissionId;

    /**
     * 房间号
     */
    @NotBlank(message = "房间号不能为空")
    @JsonProperty("AVRoomID")
    private String avRoomId;

    /**
     * 邀请者
     */
    @NotBlank(message = "邀请者不为空")
    @JsonProperty("CallSponsor")
    private String callSponsor;

    /**
     * 用户id
     */
    @NotNull(message = "用户id不能为空")
    private String userId;


}
