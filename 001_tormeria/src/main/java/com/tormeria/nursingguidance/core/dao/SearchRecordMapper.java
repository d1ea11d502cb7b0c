package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.SearchRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * deleteByUserId also takes fuzzyName, so which of a user's records it marks depends on that name
 * as well as on the status. getBySearchRecordName expects at most one match per name, status and
 * user; a duplicate makes MyBatis throw.
 */
@Mapper
public interface SearchRecordMapper {


    /**
     * 逻辑删除记录
     */
   int deleteByUserId(@Param("userId") String userId, @Param("status") Integer status, @Param("fuzzyName") String fuzzyName);

    /**
     * @Description: 插入搜索记录
     * @Param: [searchRecordEntity]
     * @return: int
     */
    public int insert(SearchRecordEntity searchRecordEntity);

    /**
     * @Description: 根据条件查询列表
     * @Param: [userId, status]
     * @return: java.util.List<SearchRecordEntity>
     */
    public List<SearchRecordEntity> getListByUserId(@Param("userId") String userId, @Param("status") Integer status);


    /**
     * @Description: 根据搜索名称查询
     * @Param: [searchRecordName, status, userId]
     * @return: com.tormeria.nursingguidance.common.model.SearchRecordEntity
     */
    public SearchRecordEntity getBySearchRecordName(@Param("searchRecordName") String searchRecordName, @Param("status") Integer status, @Param("userId") String userId);

}
