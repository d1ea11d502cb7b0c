/*
 * Mutable bean holding one admission's fields; Lombok generates its accessors, equals, hashCode
 * and toString.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Getter
@Setter
public class AdmissionInfo {
    private String  admissionId;
    private String organCode;
    /**
     * These Integer fields, like status, stay null until set, unlike primitives.
     */
    private Integer doctorType;
    private Integer serviceType;
    private String patientUserId;
    private String patientName;
    private String refuseReason;
    private String  dealSeq;
    private  String groupId;
    private String doctorId;
    private String aimName;
    private String doctorUserId;
    private String medicalOpinion;
    private String organId;
    private Integer status;

}
