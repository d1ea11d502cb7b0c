/*
 * Declares a MyBatis insert for one AdmProcessEntity; the Integer result is the affected-row
 * count.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.AdmProcessEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdmProcessMapper {

    /**
     * 插入问诊订单节点信息
     */
    public Integer insert(AdmProcessEntity admProcessEntity);
}
