package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 护理配置类dao层
 */
@Mapper
public interface ServiceNursingConfigMapper {

    /**
     * @Description: 插入陪诊服务配置
     * @Param: [serviceNursingConfigEntity]
     * @return: int
     */
    public int insert(ServiceNursingConfigEntity serviceNursingConfigEntity);


    /**
     * @Description: 更新配置
     * @Param: [serviceNursingConfigEntity]
     * @return: int
     */
    public int update(ServiceNursingConfigEntity serviceNursingConfigEntity);


    /**
     * 根据陪诊类型查询陪诊配置
     *
     * @return
     */
    ServiceNursingConfigEntity getNursingConfig(ServiceNursingConfigEntity serviceNursingConfigEntity);


    /**
     * @Description: 根据id查询配置
     * @Param: [id]
     * @return: com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity
     */
    public ServiceNursingConfigEntity getById(@Param("id") Long id);


    /**
     * @Description: 批量插入 字典
     * @Param: [entity]
     * @return: int
     */
    public int insertList(List<ServiceNursingConfigEntity> serviceNursingConfigEntity);


    /**
     * @Description: 更新集合 字典
     * @Param: [ServiceNursingConfigEntity]
     * @return: int
     */
    public int updateList(@Param("list") List<ServiceNursingConfigEntity> serviceNursingConfigEntity);


    /**
     * @Description: 根据集合查询
     * @Param: [ServiceNursingConfigEntity]
     * @return: java.util.List<ServiceNursingConfigEntity>
     */
    public List<ServiceNursingConfigEntity> getListNursingConfig(List<ServiceNursingConfigEntity> list);


    /**
     * @Description: 更新处理人名称
     * @Param: [id, organName, doctorName, deptName]
     * @return: java.lang.Integer
     */
    public Integer updateHandleName(@Param("id") Long id, @Param("organName") String organName, @Param("doctorName") String doctorName, @Param("deptName") String deptName);
}
