package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文本IM消息体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Text {
    /** 文本内容 */
    private String text;
}
