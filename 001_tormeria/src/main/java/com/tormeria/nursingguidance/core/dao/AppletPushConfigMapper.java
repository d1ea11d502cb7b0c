/*
 * MyBatis lookup of one push configuration by template code; it returns null when nothing matches.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.AppletPushConfigEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppletPushConfigMapper {

    /**
     * 根据模板编码查询模板配置
     */
    AppletPushConfigEntity getBytemplateCode(String templateCode);
}
