/*
 * Declares delete, insert and list of search records. Each takes a SearchRecordEntity and answers
 * in a BaseResponse.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.SearchRecordEntity;

import java.util.List;

/**
 * @description：专科字段医院搜索记录
 */
public interface SearchRecordService{

    /**
     * Deletion takes a whole entity, not a bare user id.
     */
    BaseResponse<Integer> deleteByUserId(SearchRecordEntity record);

    BaseResponse<Integer> insert(SearchRecordEntity record);

    BaseResponse<List<SearchRecordEntity>> getListByUserId(SearchRecordEntity record);
}
