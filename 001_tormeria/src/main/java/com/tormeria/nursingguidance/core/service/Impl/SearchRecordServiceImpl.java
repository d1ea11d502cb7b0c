/*
 * Keeps each user's search history in SearchRecordMapper, using a status flag. Deleting passes the
 * invalid status to the mapper together with the user id and fuzzy name. Listing asks only for
 * records with the valid status. Inserting first looks for a record with the same name, status and
 * user and adds one only if none exists. Each method writes its status onto the caller's entity.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.SearchRecordEntity;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.dao.SearchRecordMapper;
import com.tormeria.nursingguidance.core.service.SearchRecordService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SearchRecordServiceImpl implements SearchRecordService {

    private static final Logger log = LoggerFactory.getLogger(SearchRecordServiceImpl.class);

    @Autowired
    private SearchRecordMapper searchRecordMapper;

    /**
    * @describe: 根据用户ID删除搜索记录
    *
    * @param searchRecordEntity
    * @return com.tormeria.framework.response.BaseResponse
    */
    @Override
    public BaseResponse<Integer> deleteByUserId(SearchRecordEntity searchRecordEntity) {
        //将状态置为无效
        searchRecordEntity.setStatus(CommonConstants.STATUS_INVALID);
        // The status is logged after being overwritten, so the log shows the invalid status sent
        // to the mapper.
        log.info("===删除搜索记录=== :{}", JSON.toJSONString(searchRecordEntity));
        // The count is whatever the mapper reports for the matched rows and is returned to the
        // caller unchanged.
        int count = searchRecordMapper.deleteByUserId(
                searchRecordEntity.getUserId(),
                searchRecordEntity.getStatus(),
                searchRecordEntity.getFuzzyName());
        return BaseResponse.success(count);
    }

    /**
    * @describe: 根据用户ID获取搜索记录
    *
    * @param searchRecordEntity
    * @return com.tormeria.framework.response.BaseResponse
    */
    @Override
    public BaseResponse<List<SearchRecordEntity>> getListByUserId(SearchRecordEntity searchRecordEntity) {
        //查询有效状态的数据
        searchRecordEntity.setStatus(CommonConstants.STATUS_VALID);
        log.info("===查询搜索记录=== :{}", JSON.toJSONString(searchRecordEntity));
        // Only userId and the valid status filter the list; other fields on the entity are
        // ignored.
        List<SearchRecordEntity> listByUserId = searchRecordMapper.getListByUserId(searchRecordEntity.getUserId(), searchRecordEntity.getStatus());
        log.info("===查询搜索记录=== :{}", JSON.toJSONString(listByUserId));
        return BaseResponse.success(listByUserId);
    }

    /**
    * @describe:  添加搜索记录，若记录以前存在则不添加
    *
    * @param searchRecordEntity
    * @return com.tormeria.framework.response.BaseResponse
    */
    @Override
    public BaseResponse<Integer> insert(SearchRecordEntity searchRecordEntity) {
        //根据搜索记录名称、状态、用户ID，查询是否存在搜索记录
        SearchRecordEntity existingRecord = searchRecordMapper
                .getBySearchRecordName(
                        searchRecordEntity.getSearchRecordName(),
                        searchRecordEntity.getStatus(),
                        searchRecordEntity.getUserId());
        //搜索记录不存在则执行添加操作
        log.info("===添加查询搜索记录=== :{}", JSON.toJSONString(existingRecord));
        // The duplicate check uses the status the caller supplied, unlike the other two methods,
        // which set it themselves.
        if (null == existingRecord){
            searchRecordMapper.insert(searchRecordEntity);
        }
        // Returns success with no data whether or not a row was added, so the caller cannot tell a
        // duplicate from a new insert.
        return BaseResponse.success();
    }

}
