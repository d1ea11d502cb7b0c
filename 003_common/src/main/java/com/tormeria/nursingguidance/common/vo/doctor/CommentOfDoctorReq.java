/*
 * Request for one page of a doctor's comments; the paging fields come from PageDTO.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import com.tormeria.nursingguidance.common.vo.PageDTO;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @desc  get doctor comments request
 */
@Data
public class CommentOfDoctorReq extends PageDTO {

    @NotBlank(message = "医生id不能为空")
    private String doctorId;

    private String organId;

    private String appCode;

    private Integer servType;
}
