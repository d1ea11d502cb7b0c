package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.ImSessionLogEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Session logs still to retry (status 0) are read back by service type; insert and update return
 * affected-row counts.
 */
@Mapper
public interface ImSessionLogMapper {

    /**
     * 插入IM会话日志
     */
    public Integer insert(ImSessionLogEntity imSessionLogEntity);

    /**
     * IM会话查询
     */
    List<ImSessionLogEntity> queryImSessionLog(@Param("servType") Integer servType);

    /**
     * 更新IM会话日志
     */
    public Integer update(ImSessionLogEntity imSessionLogEntity);
}
