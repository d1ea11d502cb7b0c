/*
 * Mutable bean carrying a case's text, contact, card and department fields keyed by admissionId,
 * with Lombok-generated accessors.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Getter
@Setter
public class CaseHistory {
    private String tagName;
    private String description;
    private String question;
    private String admissionId;
    private String telphone;
    /**
     * Only this field has a Swagger description for the generated API docs.
     */
    @ApiModelProperty(value = "一级科室名称")
    private String stdFirstDeptName;
    private String deptName;
    private String cardNo;
}
