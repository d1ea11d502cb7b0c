/*
 * Builds one IM session log row from the given content, admission id and doctor type and inserts
 * it through the mapper. Each row gets a fresh UUID as its id, status 0, the NOS service type, and
 * a creation time and update time both set to the moment of the call. The insert count is used
 * only to decide whether to log.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.tormeria.nursingguidance.common.model.ImSessionLogEntity;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.dao.ImSessionLogMapper;
import com.tormeria.nursingguidance.core.service.UniformService;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 收归内部处理
 *
 */
@Service
public class UniformServiceImpl implements UniformService {

    private final static Logger log = LoggerFactory.getLogger(UniformServiceImpl.class);

    @Resource
    private ImSessionLogMapper imSessionLogMapper;

    /**
     * 存储IM回话内容
     * @param param
     * @param admId
     * @param doctorType
     */
    @Override
    public void saveImSessionLog(String param,String admId,Integer doctorType){
        ImSessionLogEntity sessionLog = new ImSessionLogEntity();
        sessionLog.setAdmId(admId);
        sessionLog.setDoctorType(doctorType);
        sessionLog.setContent(param);
        sessionLog.setStatus(0);
        sessionLog.setServType(ServiceTypeEnum.NOS.getValue());
        // The id is generated here, not by the caller, so every call inserts a new row even when
        // the content is repeated.
        sessionLog.setXId(UUIDUtil.getUUID());
        sessionLog.setXCreateTime(new Date());
        sessionLog.setXUpdateTime(new Date());
        // A null count from the mapper throws NullPointerException when it is unboxed for the
        // comparison.
        Integer count = imSessionLogMapper.insert(sessionLog);
        if (count > 0){
            log.info("保存创建IM会话失败记录");
        }
    }
}
