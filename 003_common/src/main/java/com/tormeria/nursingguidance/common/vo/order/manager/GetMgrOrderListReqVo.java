/*
 * Carries the filters for a paged manager order-list query: it inherits paging from PageDTO, and
 * Lombok's @Data generates its accessors, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import com.tormeria.nursingguidance.common.vo.PageDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class GetMgrOrderListReqVo extends PageDTO {

    @ApiModelProperty(value = "就诊状态")
    private String admStatus;

    /**
     * Both date bounds are plain strings, so nothing here checks their format or order.
     */
    @ApiModelProperty(value = "开始日期")
    private String startCreateDate;

    @ApiModelProperty(value = "结束日期")
    private String endCreateDate;

    @ApiModelProperty(value = "模糊搜索参数")
    private String searchParam;

    /**
     * These constraints only apply when the object is validated through Bean Validation. appCode
     * and hospitalId reject null, empty or whitespace-only text, while serviceType rejects only
     * null.
     */
    @ApiModelProperty(value = "诊疗平台code")
    @NotBlank(message = "诊疗平台code不能为空")
    private String appCode;

    @ApiModelProperty(value = "医院ID")
    @NotBlank(message = "医院ID不能为空")
    private String hospitalId;

    @ApiModelProperty(value = "护理指导 12  在线复诊 2")
    @NotNull(message = "服务类型不能为空")
    private Integer serviceType;

    /**
     * Optional. Its description says 1 means creation time and 2 means completion time.
     */
    @ApiModelProperty(value = "判断时间/1 创建 2完成")
    private Integer dateType;

}
