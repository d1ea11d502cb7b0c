/*
 * Serves POST endpoints under /review for adding a comment and listing a doctor's comments. Both
 * validate the request body with @Validated and return the first field error's message when
 * validation fails. Otherwise they call CommentService and wrap its result in a success response.
 * A CommentExcepetion thrown by the service is caught and turned into an error response with the
 * exception message, so that service's own failures reach the caller as a BaseResponse.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ReviewsEntity;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorReq;
import com.tormeria.nursingguidance.common.vo.reviews.CommentDTO;
import com.tormeria.nursingguidance.common.vo.reviews.CommentListRes;
import com.tormeria.nursingguidance.core.exception.CommentExcepetion;
import com.tormeria.nursingguidance.core.service.CommentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/review")
@Api(tags = "评论API")
public class CommentController {

    @Autowired
    private CommentService commentService;

    @ApiOperation(value = "新增评论", notes = "新增评论")
    @RequestMapping(value = "/addComment", method = RequestMethod.POST)
    public BaseResponse<ReviewsEntity> addComment(@RequestBody @Validated CommentDTO addComment, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Only CommentExcepetion is mapped here; any other exception thrown by addComment
        // propagates out of the handler.
        try {
            return BaseResponse.success(commentService.addComment(addComment));
        } catch (CommentExcepetion e) {
            return BaseResponse.error(e.getMessage());
        }
    }

    @ApiOperation(value = "获取医生评论列表(old,获取指定医院)", notes = "医生/团队主页评论列表(feign服务调用)")
    @RequestMapping(value = "/getDoctorCommentList", method = RequestMethod.POST)
    public BaseResponse<CommentListRes> getDoctorCommentList(@RequestBody @Validated CommentOfDoctorReq req, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Same pattern as addComment: the request has already passed validation before
        // getDoctorCommentList runs, and a CommentExcepetion becomes an error response.
        try {
            return BaseResponse.success(commentService.getDoctorCommentList(req));
        } catch (CommentExcepetion e) {
            return BaseResponse.error(e.getMessage());
        }
    }

}
