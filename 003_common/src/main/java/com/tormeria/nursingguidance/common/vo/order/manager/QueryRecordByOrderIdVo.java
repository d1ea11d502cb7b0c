/*
 * Holds one consultation record's patient name, card number, question and case image URLs,
 * together with its record id; Lombok generates getters, setters, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.util.List;

@Data
@ToString
public class QueryRecordByOrderIdVo {
    @ApiModelProperty(value = "患者名称")
    private String patientName;
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;

    @ApiModelProperty(value = "需要咨询的问题")
    private String question;
    @ApiModelProperty(value = "病例图片")
    private List<String> picUrls;

    private String recordId;
}
