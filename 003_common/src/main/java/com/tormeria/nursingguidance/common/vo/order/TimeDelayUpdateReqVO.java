/*
 * Asks to extend one visit's consultation by an amount of time and a number of messages.
 */
package com.tormeria.nursingguidance.common.vo.order;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class TimeDelayUpdateReqVO {
  @NotEmpty(message = "就诊ID不能为空")
  private String admId;
  /**
   * Validation rejects a null or negative value, so zero is the smallest increase accepted.
   */
  @NotNull(message = "时间延长数不可为空")
  @Min(value = 0,message = "时间延长最少为0")
  private Integer timeIncrease;
  @NotNull(message = "信息延长数不可为空")
  @Min(value = 0,message = "信息延长数最少为0")
  private Integer msgIncrease;
}
