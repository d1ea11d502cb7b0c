/*
 * Records a patient's review of a nursing-guidance admission and lists doctor reviews page by
 * page. addComment checks the service type and admission. It then inserts a new review or updates
 * the existing one for that admission, and closes the admission in both cases. Only a first review
 * notifies the IM service and hands the review to saveEvaluation, which maps it to a remote
 * evaluation record and posts it. getDoctorCommentList runs a PageHelper-paged mapper query and
 * formats each comment time for display.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctor.basedata.api.dto.UcUserEvaluationDTO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.model.ReviewsEntity;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorReq;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorRes;
import com.tormeria.nursingguidance.common.vo.reviews.CommentDTO;
import com.tormeria.nursingguidance.common.vo.reviews.CommentListRes;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.dao.ReviewsMapper;
import com.tormeria.nursingguidance.core.exception.CommentExcepetion;
import com.tormeria.nursingguidance.core.service.CommentService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CommentServiceImpl implements CommentService {

    private static final Logger log = LoggerFactory.getLogger(CommentServiceImpl.class);

    @Autowired
    private AdmissionMapper admissionMapper;

    @Autowired
    private ReviewsMapper reviewsMapper;

    @Autowired
    private PatientMapper patientMapper;

    @Autowired
    private IMInformService iMInformService;

    /**
     * addComment treats a submitted score equal to this as unrated and replaces it with
     * SCORE_FIVE, so a doctor or app score of 0 is stored as 5.
     */
    private final Integer SCORE_ZERO = 0;

    private final Integer SCORE_FIVE = 5;

    /**
     * Service type used to find an existing review for an admission; both public entry points also
     * require requests to carry this same NOS value.
     */
    private final Integer SERV_TYPE = ServiceTypeEnum.NOS.getValue();

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ProjProperties projProperties;

    /** this service through its proxy, so that saveEvaluation runs asynchronously */
    @Autowired
    @Lazy
    private CommentService commentService;

    /**
     * 添加评论
     *
     * @throws CommentExcepetion
     */
    @Override
    public ReviewsEntity addComment(CommentDTO addComment) throws CommentExcepetion {

        // Only the NOS service type is accepted, and the request value must be non-null because
        // equals is called on it.
        if(!addComment.getServType().equals(ServiceTypeEnum.NOS.getValue())){
            log.info("错误的servType==>{}", JSON.toJSONString(addComment.getServType()));

            throw new CommentExcepetion("错误的servType");
        }
        AdmissionEntity admission = admissionMapper.findById(addComment.getAdmId());
        // The order is fetched by the same admId before the admission check; the insert path reads
        // the doctor name from it.
        OrderEntity order = orderMapper.findByAdmId(addComment.getAdmId());
        if (null == admission) {
            log.info("查询无此就诊记录，admId==>{}", JSON.toJSONString(addComment.getAdmId()));
            throw new CommentExcepetion("查询无此就诊记录，admssionId:" + addComment.getAdmId());
        }
        // Zero means no rating: a doctorScore of 0 becomes 5, while 3 is kept as 3. Both scores
        // must be non-null for equals to be called.
        if (addComment.getDoctorScore().equals(SCORE_ZERO)) {
            addComment.setDoctorScore(SCORE_FIVE);
        }
        if (addComment.getAppScore().equals(SCORE_ZERO)) {
            addComment.setAppScore(SCORE_FIVE);
        }
        //查找该服务是否添加评论
        ReviewsEntity comment = reviewsMapper.getCommentByAdmIdAndServType(addComment.getAdmId(), SERV_TYPE);

        // Looked up on both paths, but only the insert path copies the patient's name and
        // telephone into the review.
        PatientEntity patientEntity = patientMapper.findOneByPatientId(admission.getPatientId());

        // A review already stored for this admission is updated in place, so repeated submissions
        // do not insert a second one.
        if (null == comment) {
            //保存评论
            ReviewsEntity commentVo = new ReviewsEntity();
            // Identity fields come from the stored admission, not the request, so the review's
            // doctor, patient, app and organisation match the admission.
            commentVo.setAdmid(admission.getXId());
            commentVo.setDocid(admission.getDoctorId());
            //查询订单获取医生名称
            commentVo.setDoctorName(order.getDoctorName());
            commentVo.setPatientid(admission.getPatientId());
            commentVo.setPatientName(patientEntity.getPatientName());
            commentVo.setTelphone(patientEntity.getTelphone());
            commentVo.setXCreateTime(new Date());
            commentVo.setXUpdateTime(new Date());
            commentVo.setXVersion(0l);
            commentVo.setXId(UUIDUtil.getUUID());
            commentVo.setAppCode(admission.getAppCode());
            commentVo.setOrganid(admission.getOrganId());
            // Copying after the fields above lets any same-named property of the DTO overwrite
            // them, null values included. The display, top and comment-time settings below come
            // after the copy, so they always keep the values set here.
            BeanUtils.copyProperties(addComment, commentVo);
            commentVo.setDisplay(1);// 1 显示  0 不显示
            commentVo.setTop(0l);
            commentVo.setCommentTime(new Date());

            reviewsMapper.insertComment(commentVo);

            //通知IM会话已评价
            iMInformService.review(addComment.getAdmId());

            //修改就诊记录状态
            admission.setEndTime(new Date());
            // Both paths close the admission the same way: end time set to now, current number
            // reset to 0, status FINISH_TIME_OUT.
            admission.setCurrentNum(0);
            admission.setStatus(StatusEnum.FINISH_TIME_OUT.getValue());
            admissionMapper.update(admission);

            // Called through the lazily injected proxy rather than directly, so Spring's @Async
            // applies. The remote push then runs after the local insert and admission update, off
            // the request thread.
            commentService.saveEvaluation(commentVo);
            return commentVo;
        } else {
            //更新评论
            comment.setDoctorComment(addComment.getDoctorComment());
            comment.setDoctorScore(addComment.getDoctorScore());
            comment.setAppComment(addComment.getAppComment());
            comment.setAppScore(addComment.getAppScore());
            comment.setTagsName(addComment.getTagsName());
            comment.setCommentTime(new Date());

            reviewsMapper.updateComment(comment);

            //修改就诊记录状态
            admission.setEndTime(new Date());
            admission.setCurrentNum(0);
            admission.setStatus(StatusEnum.FINISH_TIME_OUT.getValue());
            admissionMapper.update(admission);

            return comment;
        }

    }

    /**
     * Builds a one-element list for the remote evaluation endpoint from a saved review and posts
     * it to the URL configured in ProjProperties.
     */
    @Override
    @Async
    public void saveEvaluation(ReviewsEntity reviewsEntity) {
        List<UcUserEvaluationDTO> ucUserEvaluationDTOS = new ArrayList<>();
        UcUserEvaluationDTO ucUserEvaluationDTO = new UcUserEvaluationDTO();

        ucUserEvaluationDTO.setAppCode(reviewsEntity.getAppCode());
        ucUserEvaluationDTO.setOrganId(reviewsEntity.getOrganid());
        ucUserEvaluationDTO.setDoctorId(reviewsEntity.getDocid());
        ucUserEvaluationDTO.setDoctorName(reviewsEntity.getDoctorName());
        ucUserEvaluationDTO.setPaitientId(reviewsEntity.getPatientid());
        ucUserEvaluationDTO.setPatientName(reviewsEntity.getPatientName());
        ucUserEvaluationDTO.setAdmId(reviewsEntity.getAdmid());
        ucUserEvaluationDTO.setDoctorComment(reviewsEntity.getDoctorComment());
        // Scores are narrowed to byte; values 1 to 5, including the 5 substituted for 0, fit
        // unchanged.
        ucUserEvaluationDTO.setDoctorScore(reviewsEntity.getDoctorScore().byteValue());
        ucUserEvaluationDTO.setAppComment(reviewsEntity.getAppComment());
        ucUserEvaluationDTO.setAppScore(reviewsEntity.getAppScore().byteValue());
        // Evaluation type is fixed at 1, the service code is the string form of the service type,
        // and the remark field carries the patient's telephone.
        ucUserEvaluationDTO.setEvalType((byte) 1);
        ucUserEvaluationDTO.setTagsName(reviewsEntity.getTagsName());
        ucUserEvaluationDTO.setServCode(reviewsEntity.getServType().toString());
        ucUserEvaluationDTO.setRemark(reviewsEntity.getTelphone());


        ucUserEvaluationDTOS.add(ucUserEvaluationDTO);
        log.info("异步调用云上添加评论==>{}", JSON.toJSONString(ucUserEvaluationDTOS));
        // Because the method is asynchronous and returns void, a failure in this call does not
        // reach the caller of addComment.
        UserRestTemplateUtil.saveEvaluationMsg(ucUserEvaluationDTOS,projProperties.getSaveEvaluationUrl());
    }

    @Override
    public CommentListRes getDoctorCommentList(CommentOfDoctorReq commentOfDoctorReq) throws CommentExcepetion {

        if(!commentOfDoctorReq.getServType().equals(ServiceTypeEnum.NOS.getValue())){
            log.info("错误的servType==>{}", JSON.toJSONString(commentOfDoctorReq.getServType()));

            throw new CommentExcepetion("错误的servType");
        }

        log.info("commentOfDoctorReq==>{}", JSON.toJSONString(commentOfDoctorReq));
        commentOfDoctorReq.setServType(ServiceTypeEnum.NOS.getValue());
        // PageHelper binds the paging taken from the request to the next query on this thread, so
        // the mapper call must follow immediately.
        PageHelper.startPage(commentOfDoctorReq);
        Page<CommentOfDoctorRes> pageComment = reviewsMapper.getCommentListByDoctorOrTeamId(commentOfDoctorReq);
        CommentListRes res = new CommentListRes();
        List<CommentOfDoctorRes> commentList = pageComment.getResult();
        if (!CollectionUtils.isEmpty(commentList)) {
            for (CommentOfDoctorRes comment : commentList) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Each comment time is formatted to its date only, e.g. yyyy-MM-dd, dropping the
                // time of day; every commentTime must be non-null.
                comment.setCommentDateStr(dateFormat.format(comment.getCommentTime()));
            }
        } else {
            log.info("查询评论详情为空,查询参数为==>{}", JSON.toJSONString(commentOfDoctorReq));
        }
        // The total is the match count across all pages, not the size of this page.
        res.setTotalCount(pageComment.getTotal());
        res.setCommentList(commentList);

        return res;
    }

}
