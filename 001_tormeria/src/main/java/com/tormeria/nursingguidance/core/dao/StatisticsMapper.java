/*
 * Reads and writes per-doctor statistics keyed by doctorId and appCode. The entity lookup and the
 * service counter also bind servType.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.StatisticsEntity;
import com.tormeria.nursingguidance.common.vo.doctor.QuerySatisticsInfoVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StatisticsMapper {

    /**
     * Binds only doctorId and appCode, unlike getStatisticsInfo, which also binds servType.
     */
    QuerySatisticsInfoVo getSatisfactions(@Param("doctorId") String doctorId, @Param("appCode") String appCode);

    /**
     * 获取医生评论统计信息
     *
     * @return
     */
    StatisticsEntity getStatisticsInfo(@Param("doctorId") String doctorId, @Param("appCode") String appCode, @Param("servType") Integer servType);

    /**
     * 插入一条记录
     *
     * @return
     */
    Integer insert(StatisticsEntity statisticsEntity);


    /**
     * Binds the same three keys as getStatisticsInfo. The Integer is the count MyBatis reports for
     * the statement.
     */
    Integer addServTimes(@Param("doctorId") String doctorId, @Param("appCode") String appCode, @Param("servType") Integer servType);

}
