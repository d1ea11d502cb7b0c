/*
 * MyBatis mapper for admission reviews. It serves two comment lists, lookups by admission id, and
 * insert and update of a ReviewsEntity. Both list queries take the same CommentOfDoctorReq and
 * return PageHelper Pages. Those Pages are paged only when PageHelper.startPage is called on the
 * same thread just before the query.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.ReviewsEntity;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorReq;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorRes;
import com.tormeria.nursingguidance.common.vo.imAccount.CommentReviews;
import com.github.pagehelper.Page;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ReviewsMapper {


    /**
     * 患者评价列表，查询结果明细
     */
    Page<CommentOfDoctorRes> getCommentListByDoctorId(CommentOfDoctorReq pageDTO);

    /**
     * 根据接诊单id查询评价信息
     */
    CommentReviews queryInfo(@Param("admissionId") String admissionId);

    /**
     * Binds the admission id as admId. getCommentByAdmIdAndServType uses the same name plus
     * servType, while queryInfo binds it as admissionId, so each SQL statement must use its own
     * name.
     */
    ReviewsEntity getCommentByAdmId(@Param("admId") String admId);

    /**
     * 插入问诊评价记录
     */
    public Integer insertComment(ReviewsEntity reviewsEntity);

    /**
     * 更新问诊评价记录
     *
     * @return
     */
    Integer updateComment(ReviewsEntity reviewsEntity);

    /**
     * 获取评论列表（根据评论处理人id）
     *
     * @param pageDTO
     * @return
     */
    Page<CommentOfDoctorRes> getCommentListByDoctorOrTeamId(CommentOfDoctorReq pageDTO);

    /**
     * 根据接诊单id和服务类型获取评论
     *
     * @return
     */
    ReviewsEntity getCommentByAdmIdAndServType(@Param("admId") String id, @Param("servType") Integer servType);
}
