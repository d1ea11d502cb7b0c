/*
 * Builds the doctor list and the doctor detail page for a nursing-guidance service from a remote
 * doctor service, a remote doctor-work service and local mappers. getListDoctor fetches one page
 * of doctors from the remote service and adds a local service count to each. It can also move the
 * doctor from the user's order to the front, through getLastChoice. getDoctorSpread calls
 * doctorInfo, satisfactions, commentListByDoctorId and fillDoctorSchedule in that order, and each
 * one fills the same DoctorScheduleVo. The schedule step turns per-slot records into one entry per
 * day over a seven-day window, and hides today's slots that end within ten minutes.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctor.basedata.api.vo.ServiceCheckReqVo;
import com.doctoruser.api.pojo.base.dto.DoctorBaseInfoDTO;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.query.ZxmzDoctorPageQuery;
import com.doctoruser.api.pojo.base.vo.doctor.DoctorBasicInfoVo;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.SearchRecordEntity;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorReq;
import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorRes;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorListVo;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleDTO;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleDataVo;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleVo;
import com.tormeria.nursingguidance.common.vo.doctor.QueryFamousDotDTO;
import com.tormeria.nursingguidance.common.vo.doctor.QuerySatisticsInfoVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.DoctorScheduleWeekVo;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.enums.ScheduleRecordEnum;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.ReviewsMapper;
import com.tormeria.nursingguidance.core.dao.ScheduleRecordMapper;
import com.tormeria.nursingguidance.core.dao.StatisticsMapper;
import com.tormeria.nursingguidance.core.service.DoctorService;
import com.tormeria.nursingguidance.core.service.SearchRecordService;
import com.tormeria.nursingguidance.core.service.client.DoctorWorkClient;
import com.tormeria.nursingguidance.core.utils.DateUtils;
import com.tormeria.nursingguidance.core.utils.InternetHospitalDetailInfoUtil;
import com.tormeria.nursingguidance.core.vo.InternetHospitalEntity;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A Spring singleton with no per-request fields; only injected collaborators and a logger are
 * held, so each call works on its own locals and arguments.
 */
@Service
public class DoctorServiceImpl implements DoctorService {

    private static final Logger log = LoggerFactory.getLogger(DoctorServiceImpl.class);

    /**
     * Each time suffix starts with a space, so appending it to a yyyy-MM-dd date gives a
     * yyyy-MM-dd HH:mm:ss string.
     */
    private static final String MORNING_STARTTIME = " 09:00:00";
    private static final String MORNING_ENDTIME = " 11:50:00";
    private static final String AFTERNOON_STARTTIME = " 13:00:00";
    private static final String AFTERNOON_ENDTIME = " 17:50:00";
    private static final String NIGHT_STARTTIME = " 18:00:00";
    private static final String NIGHT_ENDTIME = " 20:50:00";

    /**
     * Remote doctor service, used here for doctor pages, personnel info and doctor base info.
     */
    @Autowired
    private DoctorInfoClient doctorClient;

    @Autowired
    private AdmissionMapper admissionMapper;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private StatisticsMapper statisticsMapper;

    @Autowired
    private ReviewsMapper reviewsMapper;

    @Autowired
    private ScheduleRecordMapper scheduleRecordMapper;

    @Autowired
    private SearchRecordService searchRecordService;

    /**
     * Used only to ask whether a doctor has a given service code open before that doctor is shown
     * as the last choice.
     */
    @Autowired
    private DoctorWorkClient doctorWorkClient;


    /**
     * Builds one page of doctors for the user's search. It also writes a search record when a name
     * and user id are given, removes the doctor from the user's order from the remote page, and on
     * page 1 adds that doctor back first.
     */
    @Override
    public BaseResponse<PageResult<DoctorListVo>> getListDoctor(QueryFamousDotDTO queryFamousDotDTO) {
        log.info("reqVo :{}", JSON.toJSONString(queryFamousDotDTO));
        ZxmzDoctorPageQuery businessDoctorPageQuery = new ZxmzDoctorPageQuery();
        PageResult pageResult = new PageResult<>();

        // organId must be a numeric string: it is parsed as Long here and as Integer further down,
        // and a non-numeric value throws NumberFormatException.
        businessDoctorPageQuery.setOrganId(Long.valueOf(queryFamousDotDTO.getOrganId()));

        if (!"".equals(queryFamousDotDTO.getFuzzyName()) && null != queryFamousDotDTO.getFuzzyName()) {

            businessDoctorPageQuery.setSearchParam(queryFamousDotDTO.getFuzzyName());

            // A search record is written only when there is a non-empty fuzzy name and a non-empty
            // user id; a plain list request with no name writes nothing.
            if (!queryFamousDotDTO.getUserId().isEmpty()) {
                //增加搜索记录
                SearchRecordEntity searchRecordEntity = new SearchRecordEntity();
                searchRecordEntity.setSearchRecordName(queryFamousDotDTO.getFuzzyName());
                searchRecordEntity.setStatus(CommonConstants.STATUS_VALID);
                searchRecordEntity.setUserId(queryFamousDotDTO.getUserId());
               log.info("==添加搜索记录==:{}",JSON.toJSONString(searchRecordEntity));
                searchRecordService.insert(searchRecordEntity);

            }
        }
        if (!"".equals(queryFamousDotDTO.getStdSecondDeptId()) && null != queryFamousDotDTO.getStdSecondDeptId()) {


            businessDoctorPageQuery.setOrganDeptId(queryFamousDotDTO.getStdSecondDeptId());
        }

        businessDoctorPageQuery.setPageNum(queryFamousDotDTO.getPageNum());
        businessDoctorPageQuery.setPageSize(queryFamousDotDTO.getPageSize());
        //顺序
        businessDoctorPageQuery.setSeq(CommonConstants.STATUS_VALID);
        //服务类型
        businessDoctorPageQuery.setServiceCodes(ServiceTypeEnum.getCode(queryFamousDotDTO.getServType()));

        log.info("得到医生数据入参" + JSON.toJSONString(businessDoctorPageQuery));
        //查询医生列表
        BaseResponse<PageResult<DoctorBasicInfoVo>> businessDoctorPage = doctorClient.queryDoctorZxmz(businessDoctorPageQuery);

        log.info("得到医生数据出参" + JSON.toJSONString(businessDoctorPage.getData()));
        // When the remote page has no data, an empty PageResult with no paging fields set is
        // returned, and no order lookup or count query runs.
        if (null == businessDoctorPage.getData()){
            return BaseResponse.success(pageResult);
        }
        List<DoctorListVo> doctorListVos = new ArrayList<>();
        DoctorListVo doctorListVo;
        // The order found for this user, organ and service type is used twice: the loop below uses
        // it to skip that doctor, and getLastChoice uses it to add that doctor back at the top.
        OrderEntity orderEntity = orderMapper.selectByUserId(queryFamousDotDTO.getUserId(),
                queryFamousDotDTO.getOrganId(), queryFamousDotDTO.getServType());
        log.info("orderEntity======" + JSON.toJSONString(orderEntity));
        for (DoctorBasicInfoVo dto : businessDoctorPage.getData().getContent()) {
            doctorListVo = new DoctorListVo();
            /**
             * 默认满意度
             */
            doctorListVo.setSatisfaction(CommonConstants.SATISFACTION.intValue());
            // One count query runs per doctor on the page, so a page size of 10 costs 10 admission
            // queries besides the remote call.
            Integer queryAdvisoryTime = admissionMapper.queryAdvisoryTime(dto.getXId().toString(), null,
                    null,queryFamousDotDTO.getServType());
            log.info("queryAdvisoryTime==>{}",JSON.toJSONString(queryAdvisoryTime));
            doctorListVo.setServTimes(queryAdvisoryTime);
            // The copy runs after satisfaction and servTimes are set, so a readable property of
            // the same name on the remote record replaces them; title, doctorId and organId are
            // set after the copy, so those three always come from the lines below.
            BeanUtils.copyProperties(dto, doctorListVo);

            doctorListVo.setTitle(dto.getStandardTitle());
            doctorListVo.setDoctorId(dto.getXId().intValue());
            doctorListVo.setOrganId(Integer.valueOf(queryFamousDotDTO.getOrganId()));


            // The skip needs the fuzzy name to be exactly "": a null name never skips, and this
            // check has no page condition, so the ordered doctor is dropped from every page in
            // which it appears.
            if ("".equals(queryFamousDotDTO.getFuzzyName())
                    && null != orderEntity
                    && queryFamousDotDTO.getServType().equals(orderEntity.getServType())
                    && null != orderEntity.getDoctorId() && orderEntity.getDoctorId().equals(dto.getXId().toString())) {
                log.info("去除掉上次选择的医生======" + JSON.toJSONString(dto));
                continue;
            }

            doctorListVos.add(doctorListVo);
        }

        //上次服务医生信息
        List<DoctorListVo> doctorListVoList = getLastChoice(queryFamousDotDTO, orderEntity, doctorListVos);

        //重新赋值
        pageResult.setPageNum(businessDoctorPage.getData().getPageNum());

        // Paging numbers are copied unchanged from the remote page, so total and totalPages do not
        // count the removed or re-added doctor.
        pageResult.setPageSize(businessDoctorPage.getData().getPageSize());

        pageResult.setTotalPages(businessDoctorPage.getData().getTotalPages());

        pageResult.setTotal(businessDoctorPage.getData().getTotal());

        pageResult.setContent(doctorListVoList);


        return BaseResponse.success(pageResult);
    }

    /**
     * 上次服务医生信息
     *
     * @param queryFamousDotDTO
     * @param orderEntity
     * @param doctorListVos
     * @return
     */
    private List<DoctorListVo> getLastChoice(QueryFamousDotDTO queryFamousDotDTO, OrderEntity orderEntity, List<DoctorListVo> doctorListVos) {


        /**
         * 校验数据
         */
        if ("".equals(queryFamousDotDTO.getFuzzyName())
                && null != orderEntity && 1 == queryFamousDotDTO.getPageNum()
                && queryFamousDotDTO.getServType().equals(orderEntity.getServType())
                && null != orderEntity.getDoctorId()) {
            /**
             * 校验医生是否开通该服务
             */
            ServiceCheckReqVo serviceCheckReqVo = new ServiceCheckReqVo();
            // The order's doctorId must be numeric. The conditions above match the skip in
            // getListDoctor, plus a page-1 check, so on page 2 or later the ordered doctor is
            // dropped and not added back.
            serviceCheckReqVo.setDoctorId(Long.valueOf(orderEntity.getDoctorId()));
            // The department id is optional, as in getListDoctor: null or "" checks the doctor in
            // any department.
            serviceCheckReqVo.setDeptId(StringUtils.isEmpty(queryFamousDotDTO.getStdSecondDeptId()) ? null
                    : Long.valueOf(queryFamousDotDTO.getStdSecondDeptId()));
            serviceCheckReqVo.setOrganId(Long.valueOf(queryFamousDotDTO.getOrganId()));
            serviceCheckReqVo.setServiceCode(ServiceTypeEnum.getCode(queryFamousDotDTO.getServType()));
            // The service check runs before any personnel lookup, so a doctor who has closed this
            // service is neither fetched nor shown, even if the user ordered from them.
            BaseResponse<Boolean> booleanBaseResponse = doctorWorkClient.checkDoctorServiceByCode(serviceCheckReqVo);
            log.info("booleanBaseResponse:{}",JSON.toJSONString(booleanBaseResponse));
            // The doctor is added only when the call succeeds and reports the service open.
            if (booleanBaseResponse.isSuccess() && Boolean.TRUE.equals(booleanBaseResponse.getData())) {
                DoctorListVo doctorListVo = new DoctorListVo();


                QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
                queryPersonnelInfoReq.setDoctorId(orderEntity.getDoctorId());
                // Personnel info is fetched by the order's doctor id, and its data is copied
                // straight onto the new list entry.
                BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
                log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
                //重新赋值
                PersonnelInfo personnelInfo = personnelInfoBaseResponse.getData();
                BeanUtils.copyProperties(personnelInfo, doctorListVo);

                // The default satisfaction is set after the copy, so this entry always shows the
                // default, whatever the personnel record holds.
                doctorListVo.setSatisfaction(CommonConstants.SATISFACTION.intValue());

                Integer queryAdvisoryTime = admissionMapper.queryAdvisoryTime(orderEntity.getDoctorId(), null,
                        null,queryFamousDotDTO.getServType());
                log.info("queryAdvisoryTime==>{}",JSON.toJSONString(queryAdvisoryTime));
                doctorListVo.setServTimes(queryAdvisoryTime);
                doctorListVo.setOrganId(Integer.valueOf(queryFamousDotDTO.getOrganId()));
                // The id shown comes from the personnel record, not from the order, and must fit
                // an Integer.
                doctorListVo.setDoctorId(Integer.valueOf(personnelInfo.getDoctorId()));
                doctorListVo.setLastSelect(1);//上次选择的医生
                // Example: a remote page of 10 that contains the ordered doctor becomes 9 after
                // the skip and 10 after this insert; if the doctor was on no page, page 1 returns
                // 11 entries.
                doctorListVos.add(0, doctorListVo);
            }


        }
        return doctorListVos;
    }

    /**
     * 获取护理指导业务信息详情
     *
     * @param doctorScheduleDTO
     * @return
     */
    @Override
    public BaseResponse<DoctorScheduleVo> getDoctorSpread(DoctorScheduleDTO doctorScheduleDTO) {

        // Every helper below writes into this one object. The order matters: doctorInfo must
        // succeed first, and fillDoctorSchedule runs last because it changes the start and end
        // dates on the request.
        DoctorScheduleVo doctorScheduleVo = new DoctorScheduleVo();
        //查询医生信息
        BaseResponse<DoctorScheduleVo> doctorScheduleVoBaseResponse = doctorInfo(doctorScheduleDTO, doctorScheduleVo);
        // doctorInfo reports an error when the doctor call fails or returns no data.
        if ("0".equals(doctorScheduleVoBaseResponse.getCode())) {
            // On this error path the method returns before satisfaction, comments and schedule are
            // queried.
            return BaseResponse.error(doctorScheduleVoBaseResponse.getMsg());
        }

        BeanUtils.copyProperties(doctorScheduleVoBaseResponse.getData(), doctorScheduleVo);
        //满意度
        satisfactions(doctorScheduleDTO, doctorScheduleVo);
        //评价列表
        List<CommentOfDoctorRes> commentOfDoctorRes = commentListByDoctorId(doctorScheduleDTO);
        doctorScheduleVo.setCommentOfDoctorRes(commentOfDoctorRes);
        log.info("获取护理指导业务信息详情==>{}", JSON.toJSONString(doctorScheduleDTO));
        log.info("获取护理指导业务信息详情==>{}", JSON.toJSONString(doctorScheduleVo));
        //设置排班
        fillDoctorSchedule(doctorScheduleDTO, doctorScheduleVo);

        return BaseResponse.success(doctorScheduleVo);
    }


    /**
     * 查询所需业务信息
     */
    private BaseResponse<DoctorScheduleVo> doctorInfo(DoctorScheduleDTO doctorScheduleDTO, DoctorScheduleVo doctorScheduleVo) {
        //获取医生信息
        BaseResponse<DoctorBaseInfoDTO> doctorInfo = doctorClient.getDoctorInfo(Long.valueOf(doctorScheduleDTO.getDoctorId()), doctorScheduleDTO.getOrganId());
        // a failed call counts as no data
        DoctorBaseInfoDTO data = doctorInfo.isSuccess() ? doctorInfo.getData() : null;
        // The remote base info is copied onto the caller's object, so that object is filled as a
        // side effect of this call and also returned inside the success response.
        if (null != data) {
            log.info("======调用医生信信息成功==>{}", JSON.toJSONString(doctorInfo));
            BeanUtils.copyProperties(data, doctorScheduleVo);
        }

        if (null == data) {
            log.error("======调用医生信息失败===>{}", JSON.toJSONString(doctorInfo));
            // The error response carries only a fixed message; the failed remote response is
            // written to the error log just above.
            return BaseResponse.error("调用医生信息失败");
        }

        return BaseResponse.success(doctorScheduleVo);
    }

    /**
     * Looks up the organ's hospital entity from the organ id and the configured URL; its appCode
     * scopes both the service count and the satisfaction lookup to that app.
     */
    private DoctorScheduleVo satisfactions(DoctorScheduleDTO doctorScheduleDTO, DoctorScheduleVo doctorScheduleVo) {
        InternetHospitalEntity internetHospitalEntity = InternetHospitalDetailInfoUtil.getInternetHospitalInfo(doctorScheduleDTO.getOrganId(), projProperties.getInternetHospitalUrl());
        // The entity itself is read without a null check, so the util must return an object; the
        // organ name is set only when that object carries an organId.
        if (null != internetHospitalEntity.getOrganId()) {
            doctorScheduleVo.setOrganName(internetHospitalEntity.getOrganName());
        }
        //查询服务次数
        Integer queryAdvisoryTime = admissionMapper.queryAdvisoryTime(doctorScheduleDTO.getDoctorId(), null, internetHospitalEntity.getAppCode(), doctorScheduleDTO.getType());
        log.info("queryAdvisoryTime==>{}",JSON.toJSONString(queryAdvisoryTime));
        // The count is stored as returned, so a null from the mapper leaves servTimes null.
        doctorScheduleVo.setServTimes(queryAdvisoryTime);
        //查询满意度
        QuerySatisticsInfoVo satisfactions = statisticsMapper.getSatisfactions(doctorScheduleDTO.getDoctorId(), internetHospitalEntity.getAppCode());
        // With no statistics row for this doctor and app, the default satisfaction is used
        // instead.
        if (null != satisfactions) {
            // Example: a statistics row with satisfied = 95 shows 95; with no row, the
            // satisfaction is CommonConstants.SATISFACTION.
            doctorScheduleVo.setSatisfaction(satisfactions.getSatisfied());
        }
        if (null == satisfactions) {
            doctorScheduleVo.setSatisfaction(CommonConstants.SATISFACTION.intValue());
        }
        return doctorScheduleVo;
    }

    /**
     * Returns only the comment rows of the requested page, with no paging totals.
     */
    private List<CommentOfDoctorRes> commentListByDoctorId(DoctorScheduleDTO doctorScheduleDTO) {
        CommentOfDoctorReq commentOfDoctorReq = new CommentOfDoctorReq();
        commentOfDoctorReq.setOrganId(doctorScheduleDTO.getOrganId());
        commentOfDoctorReq.setDoctorId(doctorScheduleDTO.getDoctorId());
        commentOfDoctorReq.setPageNum(doctorScheduleDTO.getPageNum());
        commentOfDoctorReq.setPageSize(doctorScheduleDTO.getPageSize());
        commentOfDoctorReq.setServType(doctorScheduleDTO.getType());
        log.info("commentOfDoctorReq==>{}", JSON.toJSONString(commentOfDoctorReq));
        //开启分页
        PageHelper.startPage(commentOfDoctorReq);
        // PageHelper.startPage just above reads pageNum and pageSize from the request object and
        // pages the next query on this thread, so no other mapper call may run between the two
        // lines.
        Page<CommentOfDoctorRes> commentListByDoctorId = reviewsMapper.getCommentListByDoctorId(commentOfDoctorReq);
        log.info("commentListByDoctorId==>{}", JSON.toJSONString(commentListByDoctorId));
        return commentListByDoctorId.getResult();
    }

    /**
     * 查询医生排班业务
     *
     * @param doctorScheduleDTO
     * @param doctorScheduleVo
     */
    private DoctorScheduleVo fillDoctorSchedule(DoctorScheduleDTO doctorScheduleDTO, DoctorScheduleVo doctorScheduleVo) {
        //开始时间-结束时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The start and end dates are written into the caller's DTO, which the schedule mapper
        // then uses as its date range.
        String beginDayOfWeek = dateFormat.format(DateUtils.date());
        String endDayOfWeek = dateFormat.format(DateUtils.getWeek());
        doctorScheduleDTO.setStartDate(beginDayOfWeek);
        doctorScheduleDTO.setEndDate(endDayOfWeek);
        log.info("获取护理指导业务排班==>{}", JSON.toJSONString(doctorScheduleDTO));
        // The fill logic below assumes a non-null list; it checks only isEmpty.
        List<DoctorScheduleWeekVo> doctorScheduleWeekVoList = scheduleRecordMapper.queryDoctorSchedule(doctorScheduleDTO);
        List<DoctorScheduleDataVo> doctorScheduleDataVoList = new ArrayList<>();
        // 组装没有排班的日期
        if (doctorScheduleWeekVoList.isEmpty()) {
            // With no schedule rows, seven entries that hold only a date are returned, today
            // through today plus six, with no slot counts or fee.
            List<String> standardScheduleDateList = new ArrayList<>();

            LocalDate nowDate = LocalDate.now();
            standardScheduleDateList.add(String.valueOf(nowDate));

            // Today is added before the loop and i runs 1 to 6, so the window is exactly seven
            // days.
            for (int i = 1; i < 7; i++) {
                standardScheduleDateList.add(String.valueOf(nowDate.plusDays(i)));
            }

            log.info("=====查询医生的排班日期=====>{}", JSON.toJSONString(standardScheduleDateList));

            for (String standardScheduleDate : standardScheduleDateList) {
                DoctorScheduleDataVo doctorScheduleNoDataVo = new DoctorScheduleDataVo();
                doctorScheduleNoDataVo.setScheduleDate(standardScheduleDate);
                doctorScheduleDataVoList.add(doctorScheduleNoDataVo);
            }
            doctorScheduleVo.setDoctorScheduleDataVos(doctorScheduleDataVoList);

        }

        // With schedule rows, each schedule day is built first and the gaps in the seven-day
        // window are filled afterwards.
        if (!doctorScheduleWeekVoList.isEmpty()) {
            log.info("=====查询医生一周的排班=====>{}", JSON.toJSONString(doctorScheduleWeekVoList));
            //组装
            doctorScheduleDataVoList = buildDoctorScheduleDataVoList(doctorScheduleWeekVoList);
            /**
             * 查询没有排版信息的时间
             */
            Map<String, List<DoctorScheduleDataVo>> doctorScheduleDataVoMap = doctorScheduleDataVoList.stream().collect(Collectors.groupingBy(DoctorScheduleDataVo::getScheduleDate));
            //判断是否小于7天，没排版就用空的数据
            if (doctorScheduleDataVoList.size() <= 7) {
                // 组装没有排班的日期
                List<String> standardScheduleDateList = new ArrayList<>();

                // The fill runs only when the built list holds at most seven days. Example: three
                // scheduled days inside the window get four date-only entries added, seven in all;
                // eight or more scheduled days get no fill.
                LocalDate nowDate = LocalDate.now();
                standardScheduleDateList.add(String.valueOf(nowDate));
                for (int i = 1; i < 7; i++) {
                    standardScheduleDateList.add(String.valueOf(nowDate.plusDays(i)));
                }
                for (String standardScheduleDate : standardScheduleDateList) {
                    // Days are matched by exact string, so a schedule date counts as present only
                    // if it has the same yyyy-MM-dd form that LocalDate.toString gives.
                    if (doctorScheduleDataVoMap.get(standardScheduleDate) == null) {
                        DoctorScheduleDataVo doctorScheduleNoDataVo = new DoctorScheduleDataVo();
                        doctorScheduleNoDataVo.setScheduleDate(standardScheduleDate);
                        doctorScheduleDataVoList.add(doctorScheduleNoDataVo);
                    }

                }

            }
            //根据医生排班的日期排序
            doctorScheduleDataVoList = doctorScheduleDataVoList.stream().sorted(Comparator.comparing(DoctorScheduleDataVo::getScheduleDate)).collect(Collectors.toList());
            // The groupingBy map gives no set order, so the days are sorted here by their date
            // strings; yyyy-MM-dd strings sort in calendar order.
            doctorScheduleVo.setDoctorScheduleDataVos(doctorScheduleDataVoList);
        }
        return doctorScheduleVo;
    }

    /**
     * Groups the slot records by date string and builds one day entry per date, with morning,
     * afternoon and night counts taken from the matching slot ranges.
     */
    private List<DoctorScheduleDataVo> buildDoctorScheduleDataVoList(List<DoctorScheduleWeekVo> doctorScheduleWeekVoList) {
        List<DoctorScheduleDataVo> doctorScheduleDataVoList = new ArrayList<>();
        //根据每一天分组
        Map<String, List<DoctorScheduleWeekVo>> doctorScheduleWeekVoMap = doctorScheduleWeekVoList.stream().collect(Collectors.groupingBy(scheduleWeekVo -> String.valueOf(scheduleWeekVo.getScheduleDate())));
        // The keys come from a HashMap, so the days come out in no set order; fillDoctorSchedule
        // sorts them afterwards.
        for (String scheduleDate : doctorScheduleWeekVoMap.keySet()) {
            DoctorScheduleDataVo doctorScheduleDataVo = new DoctorScheduleDataVo();
            doctorScheduleDataVo.setScheduleDate(scheduleDate);
            //一天的
            List<DoctorScheduleWeekVo> dayDoctorScheduleWeekVoList = doctorScheduleWeekVoMap.get(scheduleDate);

            for (DoctorScheduleWeekVo doctorScheduleWeekVo : dayDoctorScheduleWeekVoList) {

                // The fee is set from each slot in turn, so with several slots on a day the last
                // one read decides the day's fee.
                doctorScheduleDataVo.setRegFee(doctorScheduleWeekVo.getRegFee());
                // Compares the current date with the slot's date: equal means today, where cut-off
                // times apply; a later slot date means the slot is shown in full.
                if (DateUtils.strToDateLong(DateUtils.getCurrentDateSimpleToString()) == DateUtils.strToDateLong(doctorScheduleWeekVo.getScheduleDate())) {
                    //如果当天有排班
                    //当天排班的结束时间
                    String todayScheduleDate = doctorScheduleDataVo.getScheduleDate();
                    // The five characters at offsets 18 to 22 of the schedule record string are
                    // taken as the slot's end hour and minute, and today's date is prefixed to
                    // make a full timestamp.
                    String scheduleRecordEndHour = doctorScheduleWeekVo.getScheduleRecordDate().substring(18, 23);
                    Integer scheduleRange = doctorScheduleWeekVo.getScheduleRange();
                    String scheduleDateEndTime = todayScheduleDate + " " + scheduleRecordEndHour + ":00";
                    //排班的结束时间再减去10分钟
                    Date scheduleRecordEndTimeLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(scheduleDateEndTime), -10);
                    // Example: an end time of 11:50 gives a cut-off of 11:40; at 11:35 the morning
                    // count is shown, and at 11:45 amNum stays unset, so the slot is hidden.
                    try {
                        String currentDate = DateUtils.getCurrentDateToString();
                        log.info("=====获取用户当前时间:{}" + currentDate);
                        // All three checks use the same cut-off time; only the slot's range
                        // decides which count is set, so one slot record sets at most one count.
                        long currentTimeStamp = DateUtils.stringToLong(currentDate);
                        //当前时间小于排班结束的时间
                        if (currentTimeStamp <= scheduleRecordEndTimeLessTenMinutes.getTime() && scheduleRange.equals(ScheduleRecordEnum.MORNING.getValue())) {
                            log.info("早上最大排班结束时间" + scheduleRecordEndTimeLessTenMinutes.toString());
                            doctorScheduleDataVo.setAmNum(doctorScheduleWeekVo.getAvailableCount());
                        }
                        if (currentTimeStamp <= scheduleRecordEndTimeLessTenMinutes.getTime() && scheduleRange.equals(ScheduleRecordEnum.AFTERNOON.getValue())) {
                            log.info("中午最大排班结束时间" + scheduleRecordEndTimeLessTenMinutes.toString());
                            doctorScheduleDataVo.setPmNum(doctorScheduleWeekVo.getAvailableCount());
                        }
                        if (currentTimeStamp <= scheduleRecordEndTimeLessTenMinutes.getTime() && scheduleRange.equals(ScheduleRecordEnum.EVENING.getValue())) {
                            log.info("夜间最大排班结束时间" + scheduleRecordEndTimeLessTenMinutes.toString());
                            doctorScheduleDataVo.setNightNum(doctorScheduleWeekVo.getAvailableCount());
                        }


                    } catch (Exception e) {
                        // A parse failure is only printed, so the day keeps whatever counts
                        // earlier slots set, and the entry is still added.
                        e.printStackTrace();
                    }

                } else if (DateUtils.strToDateLong(DateUtils.getCurrentDateSimpleToString()) < DateUtils.strToDateLong(doctorScheduleWeekVo.getScheduleDate())) {
                    //如果当天是小于排版时间，全部展示
                    if (doctorScheduleWeekVo.getScheduleRange().equals(ScheduleRecordEnum.MORNING.getValue())) {
                        // Future days show every slot's available count, with no time cut-off.
                        doctorScheduleDataVo.setAmNum(doctorScheduleWeekVo.getAvailableCount());
                    }
                    if (doctorScheduleWeekVo.getScheduleRange().equals(ScheduleRecordEnum.AFTERNOON.getValue())) {
                        doctorScheduleDataVo.setPmNum(doctorScheduleWeekVo.getAvailableCount());
                    }

                    if (doctorScheduleWeekVo.getScheduleRange().equals(ScheduleRecordEnum.EVENING.getValue())) {
                        doctorScheduleDataVo.setNightNum(doctorScheduleWeekVo.getAvailableCount());
                    }
                }

            }

            // Days before today match neither branch but are still added, carrying only the date
            // and the fee.
            doctorScheduleDataVoList.add(doctorScheduleDataVo);
        }
        return doctorScheduleDataVoList;
    }
}
