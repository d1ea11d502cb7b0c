package com.tormeria.nursingguidance.core.service;

import com.tormeria.nursingguidance.common.model.ReviewsEntity;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorReq;
import com.tormeria.nursingguidance.common.vo.reviews.CommentDTO;
import com.tormeria.nursingguidance.common.vo.reviews.CommentListRes;
import com.tormeria.nursingguidance.core.exception.CommentExcepetion;

/**
 * addComment and getDoctorCommentList report failure through the checked CommentExcepetion rather
 * than through a BaseResponse, unlike most services here. saveEvaluation runs asynchronously.
 */
public interface CommentService {
    ReviewsEntity addComment(CommentDTO commentDTO) throws CommentExcepetion;
    CommentListRes getDoctorCommentList(CommentOfDoctorReq commentOfDoctorReq) throws CommentExcepetion;
    void saveEvaluation(ReviewsEntity reviewsEntity);
}
