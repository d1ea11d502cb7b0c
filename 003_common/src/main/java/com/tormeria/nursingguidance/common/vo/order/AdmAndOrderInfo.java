/*
 * Pairs an admission entity and an order entity in one value; Lombok generates accessors, equals
 * and hashCode over both fields.
 */
package com.tormeria.nursingguidance.common.vo.order;

import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import lombok.Data;

@Data
public class AdmAndOrderInfo {

    private AdmissionEntity admissionEntity;

    private OrderEntity orderEntity;
}
