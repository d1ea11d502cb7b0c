/*
 * Reports one consultation's limits to the caller: the doctor-set caps on messages and time, what
 * remains of each, the allowed and used delay counts, and a status text.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class TimeDelayQueryRespVO {
  @ApiModelProperty(value = "就诊记录id")
  private String admId;
  @ApiModelProperty(value = "医生自定的单次订单的消息条数")
  private Integer msgMax;
  @ApiModelProperty(value = "当前剩余条数")
  private Integer msgCurrent;
  @ApiModelProperty(value = "医生自定的单次订单有效时长")
  private Integer timeMax;
  @ApiModelProperty(value = "当前剩余时间")
  private Long timeCurrent;
  @ApiModelProperty(value = "最大延时次数")
  private Integer timeDelayMax;
  @ApiModelProperty(value = "当前已延长次数")
  private Integer timeDelayCurrent;
  @ApiModelProperty(value = "咨询状态")
  private String  statusDesc;
}
