/*
 * Serves nursing-service schedules: patient slot checks, a week grid with per-period doctor lists,
 * stopping or resuming a schedule, per-period schedule proposals built from a doctor's service
 * configuration, saving a schedule, and a month view. Most reads go through ScheduleRecordMapper,
 * and the period start and end times ("HH:mm" text for morning, afternoon and night) come from the
 * ServiceNursingConfigEntity found for organ, doctor and department. Expiry is judged against the
 * current clock: the week lists use the exact period end, while the proposal and single-schedule
 * paths treat a period as over ten minutes before its end. handleDate and toScheduVo turn sparse
 * per-date rows into a complete day-by-day list for both the week and month views. Several public
 * methods overwrite fields on the DTO passed in, such as status and scheduleRange, and then reuse
 * it across successive queries, so the order of those set and query steps matters.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.ScheduleRecordEntity;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;
import com.tormeria.nursingguidance.common.vo.order.manager.OrderInfoListDto;
import com.tormeria.nursingguidance.common.vo.order.manager.RefundDataDTO;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.DocScheduVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorAppointmentDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumbered;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumberedVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorSchedulingDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ModifyRosterVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.NoSourceVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.NumeralVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ScheduList;
import com.tormeria.nursingguidance.core.common.enums.ScheduleDateEnum;
import com.tormeria.nursingguidance.core.common.enums.ScheduleRecordEnum;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.enums.SubscribeEnum;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.ScheduleRecordMapper;
import com.tormeria.nursingguidance.core.dao.ServiceNursingConfigMapper;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.ScheduleRecordService;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;
import com.tormeria.nursingguidance.core.utils.DateUtils;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/*****
 * 排班管理接口
 */
@Service
public class ScheduleRecordImpl implements ScheduleRecordService {
    private static final Logger log = LoggerFactory.getLogger(ScheduleRecordImpl.class);
    /**
     * Source and sink of schedule rows, used by nearly every method.
     */
    @Autowired
    private ScheduleRecordMapper scheduleRecordMapper;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private AdmissionMapper admissionMapper;

    /**
     * Issues refund requests when a stopped schedule has paid admissions.
     */
    @Autowired
    private PayCallBackService payCallBackService;

    @Autowired
    private ServiceNursingConfigMapper serviceNursingConfigMapper;

    /**
     * Sends the stoppage notice to each affected patient.
     */
    @Autowired
    private SmallProgramPushService smallProgramPushService;


    /**
     * Looks up the caller's booking slot with the status forced to NORMAL. The DTO passed in is
     * changed by that first step.
     */
    @Override
    public BaseResponse<PaientBookVo> patientSubscribe(PatientBookDTO patientBookDTO) {
        patientBookDTO.setStatus(ScheduleRecordEnum.NORMAL.getValue());
        PaientBookVo patientSubscribeData = scheduleRecordMapper.patientSubscribe(patientBookDTO);
        log.info("=====查看patientSubscribeData值：{}====="+patientSubscribeData);
        // No matching schedule is not an error: success is returned with no data.
        if(null == patientSubscribeData){
            return BaseResponse.success();
        }
        // Equality with the SubscribeEnum value counts as full, and the user gets the "fully
        // booked" error. Both sides are unboxed, so availableCount must be non-null.
        if(SubscribeEnum.AVAILABLE_COUNT.getValue().intValue() ==  patientSubscribeData.getAvailableCount().intValue()){
            return BaseResponse.error("当天可用号源已经约满，请选择其他时间");
        }
        return BaseResponse.success(patientSubscribeData);
    }



    /**
     * Builds the week view: a seven-day grid of counts plus separate morning, afternoon and
     * evening doctor lists for the chosen day.
     */
    @Override
    public BaseResponse<NumeralVo> getListDoctorAppointment(DoctorAppointmentDto doctorAppointmentDto) {

        NumeralVo numeralVo = new NumeralVo();

      //通过机构id和出诊时间查询机构下每天下的出诊时间
        doctorAppointmentDto.setStatus(ScheduleRecordEnum.VISIT.getValue());
        // VISIT must be set before this call because the helper copies status from the same DTO
        // into its own query.
        List<ScheduList> listByOrganIdAndTime = getListByOrganIdAndTime(doctorAppointmentDto);

        numeralVo.setScheduList(listByOrganIdAndTime);

        //获取当前日期
        if (StringUtils.isBlank(doctorAppointmentDto.getScheduleDate()) && doctorAppointmentDto.getWeek().equals(ScheduleDateEnum.WEEK.getValue())) {
            // Only the current week gets a default day (today as yyyy-MM-dd). For other weeks, a
            // blank date stays blank.
            doctorAppointmentDto.setScheduleDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        // The same DTO drives all three period queries. scheduleRange is overwritten right before
        // each query, so moving a set below its query would return the wrong period.
        doctorAppointmentDto.setScheduleRange(ScheduleRecordEnum.MORNING.getValue());
        log.info("doctorAppointmentDto上午数据入参==>{}", JSON.toJSONString(doctorAppointmentDto));
        //查询能排班的医生
        List<NoSourceVo> noSourceMorningVo = scheduleRecordMapper.getListDoctorAppointment(doctorAppointmentDto);
        // This one variable is reassigned at the top of every loop iteration in all three periods,
        // so no entry carries over from a previous row.
        NoSourceVo noSourceVo= new NoSourceVo();
        List<NoSourceVo> noSourceMorningList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(noSourceMorningVo)) {
            for (int i = 0; i < noSourceMorningVo.size(); i++) {
              noSourceVo = noSourceMorningVo.get(i);
                ServiceNursingConfigEntity nursingConfigEntity = new ServiceNursingConfigEntity();
                nursingConfigEntity.setOrganId(doctorAppointmentDto.getOrganId());
                nursingConfigEntity.setDoctorId(noSourceVo.getDoctorId());
                nursingConfigEntity.setDeptId(doctorAppointmentDto.getDeptId());
                log.info("查询服务配置入参==>{}", JSON.toJSONString(nursingConfigEntity));
                // The config is found per doctor, using the request's organ and department. A
                // doctor without a config is still listed, with the status from the query left as
                // is.
                ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(nursingConfigEntity);
                if(null != nursingConfig){
                    String scheduleDateReq = doctorAppointmentDto.getScheduleDate();
                    // An end time stored as 11:30 becomes the schedule date, a space, then
                    // 11:30:00, ready for DateUtils.stringSimpleDate.
                    String scheduleDateAmTimeEndStr = scheduleDateReq + " " + nursingConfig.getAmTimeEnd() + ":00";
                    String scheduleDatePmTimeEndStr = scheduleDateReq + " " + nursingConfig.getPmTimeEnd() + ":00";
                    String scheduleDateNightTimeEndStr = scheduleDateReq + " " + nursingConfig.getNightTimeEnd() + ":00";
                    // All three end strings are built because the helper takes them all, but the
                    // range argument means only the morning end is compared here.
                    Boolean isMoreThanTimeEnd =  isMoreThanTimeEnd(scheduleDateAmTimeEndStr, scheduleDatePmTimeEndStr, scheduleDateNightTimeEndStr, ScheduleRecordEnum.MORNING.getValue()) ;
                    if(isMoreThanTimeEnd) {
                      // Marked expired once the current time is strictly past the period end.
                      // There is no ten-minute margin here, unlike getDoctorScheduling.
                      noSourceVo.setStatus(ScheduleRecordEnum.EXPIRED.getValue());
                    }
                }
                noSourceMorningList.add(noSourceVo);
            }
        }
        log.info("doctorAppointmentDto上午数据出参==>{}", JSON.toJSONString(noSourceMorningList));
        numeralVo.setMorning(noSourceMorningList);
        doctorAppointmentDto.setScheduleRange(ScheduleRecordEnum.AFTERNOON.getValue());
        log.info("doctorAppointmentDto下午数据入参==>{}", JSON.toJSONString(doctorAppointmentDto));
        // Afternoon pass. It reuses the DTO with scheduleRange now set to AFTERNOON and repeats
        // the morning logic.
        List<NoSourceVo> noSourceAfternoonVo = scheduleRecordMapper.getListDoctorAppointment(doctorAppointmentDto);
        log.info("doctorAppointmentDto下午数据出参==>{}", JSON.toJSONString(noSourceAfternoonVo));
        List<NoSourceVo> noSourceAfternoonList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(noSourceAfternoonVo)) {
            for (int i = 0; i < noSourceAfternoonVo.size(); i++) {
            noSourceVo = noSourceAfternoonVo.get(i);
                ServiceNursingConfigEntity nursingConfigEntity = new ServiceNursingConfigEntity();
                nursingConfigEntity.setOrganId(doctorAppointmentDto.getOrganId());
                nursingConfigEntity.setDoctorId(noSourceVo.getDoctorId());
                nursingConfigEntity.setDeptId(doctorAppointmentDto.getDeptId());
                log.info("查询服务配置入参==>{}", JSON.toJSONString(nursingConfigEntity));
                ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(nursingConfigEntity);
                if(null != nursingConfig){
                    String scheduleDateReq = doctorAppointmentDto.getScheduleDate();
                    String scheduleDateAmTimeEndStr = scheduleDateReq + " " + nursingConfig.getAmTimeEnd() + ":00";
                    String scheduleDatePmTimeEndStr = scheduleDateReq + " " + nursingConfig.getPmTimeEnd() + ":00";
                    String scheduleDateNightTimeEndStr = scheduleDateReq + " " + nursingConfig.getNightTimeEnd() + ":00";
                    // AFTERNOON makes the helper test only the pm end time.
                    Boolean isMoreThanTimeEnd =  isMoreThanTimeEnd(scheduleDateAmTimeEndStr, scheduleDatePmTimeEndStr, scheduleDateNightTimeEndStr, ScheduleRecordEnum.AFTERNOON.getValue()) ;
                    if(isMoreThanTimeEnd) {
                        noSourceVo.setStatus(ScheduleRecordEnum.EXPIRED.getValue());
                    }
                }
                noSourceAfternoonList.add(noSourceVo);
            }
        }
        // Afternoon results are stored before the range switches to EVENING for the last query.
        numeralVo.setAfternoon(noSourceAfternoonList);
        doctorAppointmentDto.setScheduleRange(ScheduleRecordEnum.EVENING.getValue());
        log.info("doctorAppointmentDto夜间数据入参==>{}", JSON.toJSONString(doctorAppointmentDto));
        List<NoSourceVo> noSourceEveningVo = scheduleRecordMapper.getListDoctorAppointment(doctorAppointmentDto);
        log.info("doctorAppointmentDto夜间数据出参==>{}", JSON.toJSONString(noSourceEveningVo));
        List<NoSourceVo> noSourceEveningList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(noSourceEveningVo)) {
            for (int i = 0; i < noSourceEveningVo.size(); i++) {
                noSourceVo = noSourceEveningVo.get(i);
                ServiceNursingConfigEntity nursingConfigEntity = new ServiceNursingConfigEntity();
                nursingConfigEntity.setOrganId(doctorAppointmentDto.getOrganId());
                nursingConfigEntity.setDoctorId(noSourceVo.getDoctorId());
                nursingConfigEntity.setDeptId(doctorAppointmentDto.getDeptId());
                log.info("查询服务配置入参==>{}", JSON.toJSONString(nursingConfigEntity));
                ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(nursingConfigEntity);
                if(null != nursingConfig){
                    String scheduleDateReq = doctorAppointmentDto.getScheduleDate();
                    String scheduleDateAmTimeEndStr = scheduleDateReq + " " + nursingConfig.getAmTimeEnd() + ":00";
                    String scheduleDatePmTimeEndStr = scheduleDateReq + " " + nursingConfig.getPmTimeEnd() + ":00";
                    String scheduleDateNightTimeEndStr = scheduleDateReq + " " + nursingConfig.getNightTimeEnd() + ":00";
                    // EVENING makes the helper test only the night end time.
                    Boolean isMoreThanTimeEnd =  isMoreThanTimeEnd(scheduleDateAmTimeEndStr, scheduleDatePmTimeEndStr, scheduleDateNightTimeEndStr, ScheduleRecordEnum.EVENING.getValue()) ;
                    if(isMoreThanTimeEnd) {
                        noSourceVo.setStatus(ScheduleRecordEnum.EXPIRED.getValue());
                    }
                }
                noSourceEveningList.add(noSourceVo);
            }
        }
        numeralVo.setEvening(noSourceEveningList);

        // Each of the three lists is empty, never null, when its query returns nothing.
        return BaseResponse.success(numeralVo);
    }

    /**
     * Parses all three end strings, then checks only the one that matches scheduleRange. It
     * returns true when the range matches and now is strictly later than that end. An unmatched
     * range code returns false.
     */
    private boolean isMoreThanTimeEnd(String scheduleDateAmTimeEndStr, String scheduleDatePmTimeEndStr, String scheduleDateNightTimeEndStr, Integer scheduleRange) {
        Date now = new Date();
        Date scheduleDateAmTimeEnd = DateUtils.stringSimpleDate(scheduleDateAmTimeEndStr);
        Date scheduleDatePmTimeEnd = DateUtils.stringSimpleDate(scheduleDatePmTimeEndStr);
        Date scheduleDateNightTimeEnd = DateUtils.stringSimpleDate(scheduleDateNightTimeEndStr);
        if (scheduleRange == ScheduleRecordEnum.MORNING.getValue() && now.getTime()>scheduleDateAmTimeEnd.getTime())  {
            return true;
            }
        if (scheduleRange == ScheduleRecordEnum.AFTERNOON.getValue() && now.getTime() >scheduleDatePmTimeEnd.getTime()) {
            return true;
            }
        if (scheduleRange == ScheduleRecordEnum.EVENING.getValue() && now.getTime() >scheduleDateNightTimeEnd.getTime()) {
            return true;
            }
        return false;

    }

    /**
     * Fills the seven-day strip: it copies organ, department and status, lets week() set the date
     * bounds, queries per-date counts, pads missing days, then labels each day.
     */
    private List<ScheduList> getListByOrganIdAndTime(DoctorAppointmentDto doctorAppointmentDto) {
        DoctorSchedulingDto doctorSchedulingDto = new DoctorSchedulingDto();
        doctorSchedulingDto.setOrganId(doctorAppointmentDto.getOrganId());
        doctorSchedulingDto.setDeptId(doctorAppointmentDto.getDeptId());
        doctorSchedulingDto.setStatus(doctorAppointmentDto.getStatus());
        week(doctorAppointmentDto,doctorSchedulingDto);
        log.info("doctorSchedulingDto入参==>{}", JSON.toJSONString(doctorSchedulingDto));
        // Returns rows only for days that have schedules. handleDate fills the gaps with zero
        // counts.
        List<ScheduList> listByOrganIdAndTime = scheduleRecordMapper.getListByOrganIdAndTime(doctorSchedulingDto);
        log.info("doctorSchedulingDto出参==>{}", JSON.toJSONString(listByOrganIdAndTime));

        // Seven days laid out from timeStart, matching the week bounds that week() sets.
        int length = 7;
        List<ScheduList> scheduLists = handleDate(listByOrganIdAndTime, doctorSchedulingDto, length);
        for (ScheduList scheduList : scheduLists) {
            // Both sides are formatted as date strings, so the time of day is ignored. A day
            // matching today is labelled "今天" instead of its weekday.
            if (DateUtils.dateToSimpleString(scheduList.getScheduleDate()).equals(DateUtils.dateToSimpleString(new Date()))) {
                scheduList.setWeeks("今天");
            }else {
                String weekChinese = DateUtils.getWeekChinese(DateUtils.dateToSimpleString(scheduList.getScheduleDate()));
                scheduList.setWeeks(weekChinese);

            }

        }
        return scheduLists;
    }
    /**
     * Chooses the date bounds from the week offset. Equal to WEEK gives the current week, greater
     * gives the DateUtils next-week bounds for that value, and less gives the last-week bounds.
     * The three tests exclude each other, and getWeek must be non-null.
     */
    private void week(DoctorAppointmentDto doctorAppointmentDto,DoctorSchedulingDto doctorSchedulingDto) {
        // The current-week bounds are computed on every call, even when a later branch replaces
        // them.
        String BeginDayOfWeek = DateUtils.dateToSimpleString(DateUtils.getBeginDayOfWeek());
        String EndDayOfWeek = DateUtils.dateToSimpleString(DateUtils.getEndDayOfWeek());
        if (doctorAppointmentDto.getWeek().equals(ScheduleDateEnum.WEEK.getValue())) {
            doctorSchedulingDto.setTimeStart(BeginDayOfWeek);
            doctorSchedulingDto.setTimeEnd(EndDayOfWeek);

        }
        if (doctorAppointmentDto.getWeek() > ScheduleDateEnum.WEEK.getValue()) {
            String BegNextWeek = DateUtils.dateToSimpleString(DateUtils.getBegNextWeek(doctorAppointmentDto.getWeek()));
            String EndNextWeek = DateUtils.dateToSimpleString(DateUtils.getEndNextWeek(doctorAppointmentDto.getWeek()));
            doctorSchedulingDto.setTimeStart(BegNextWeek);
            doctorSchedulingDto.setTimeEnd(EndNextWeek);

        }
        if (doctorAppointmentDto.getWeek() < ScheduleDateEnum.WEEK.getValue()) {
            // Drops the first character of the number's text. For -2 the text "-2" becomes "2",
            // and 2 is passed to the last-week helpers.
            String week = doctorAppointmentDto.getWeek().toString().substring(1, doctorAppointmentDto.getWeek().toString().length());
            Integer lastweek = Integer.valueOf(week);
            log.info("得到正整数==>{}", JSON.toJSONString(lastweek));
            String BeginDayOfLastWeek = DateUtils.dateToSimpleString(DateUtils.getBeginDayOfLastWeek(lastweek));
            String EndDayOfLastWeek = DateUtils.dateToSimpleString(DateUtils.getEndDayOfLastWeek(lastweek));
            doctorSchedulingDto.setTimeStart(BeginDayOfLastWeek);
            doctorSchedulingDto.setTimeEnd(EndDayOfLastWeek);

        }

    }


    /**
     * With rollbackFor = Exception.class, any exception, including one inside the cancellation
     * pass, rolls back the order, admission and schedule writes made in this transaction.
     */
    @Override
    @Transactional(readOnly = false ,propagation= Propagation.REQUIRED,rollbackFor = Exception.class)
    public BaseResponse updateStatus(ModifyRosterVo modifyRosterVo) {
//根据id查询排班
        ScheduleRecordEntity scheduleRecord = scheduleRecordMapper.getById(modifyRosterVo.getId());
        log.info("doctorEntity==>{}", JSON.toJSONString(scheduleRecord));
        // If the requested status is neither TINGZHEN nor VISIT, status stays null and null is
        // passed to updateStatusById.
        Integer status = null;
        // Stopping triggers the cancellation and refund pass before the status itself is written.
        // Resuming as VISIT only writes the status. The schedule id must exist, because
        // scheduleRecord is dereferenced without a check.
        if (ScheduleRecordEnum.TINGZHEN.getValue().equals(modifyRosterVo.getStatus())) {
            status= ScheduleRecordEnum.TINGZHEN.getValue();
            cancellationsOrdersRefund(scheduleRecord);

        }
        if (ScheduleRecordEnum.VISIT.getValue().equals(modifyRosterVo.getStatus())) {
            status= ScheduleRecordEnum.VISIT.getValue();
       }
        // Written after the cancellation pass, so the orders and admissions are handled before the
        // schedule row changes state.
        scheduleRecordMapper.updateStatusById(scheduleRecord.getId(),status);

        // Returns the row as read before the update, so its status field still holds the old
        // value.
        return BaseResponse.success(scheduleRecord);
    }

    /**
     * Runs in two stages for the stopped doctor, date and period. It first cancels unpaid orders,
     * then handles admissions still waiting or in consultation by marking each for refund,
     * refunding any paid amount, and notifying the patient.
     */
    private void cancellationsOrdersRefund(ScheduleRecordEntity recordEntity) {
                //查询未支付以及就诊中和待就诊修改未支付的订单状态为已取消
                OrderInfoListDto orderInfoListDto= new OrderInfoListDto();
                orderInfoListDto.setDoctorId(recordEntity.getDoctorId());
                orderInfoListDto.setScheduleDate(recordEntity.getScheduleDate());
                orderInfoListDto.setScheduleRange(recordEntity.getScheduleRange());
                orderInfoListDto.setServType(ServiceTypeEnum.NOS.getValue());
                orderInfoListDto.setOrganId(recordEntity.getOrganId());
                orderInfoListDto.setAppCode(recordEntity.getAppCode());

                // status selects the unpaid (TOPAY) orders, and orderStatus is the value written
                // to them: CANCEL.
                orderInfoListDto.setStatus(StatusEnum.TOPAY.getValue());
                orderInfoListDto.setOrderStatus(StatusEnum.CANCEL.getValue());
                log.info("停诊==修改未支付订单状态==========>{}", JSON.toJSONString(orderInfoListDto));
                orderMapper.updateQueryOrderInfo(orderInfoListDto);

                List<String> admStatusList = new ArrayList<>();
                admStatusList.add(StatusEnum.TO_BE_RECEIVED.getValue().toString());
                admStatusList.add(StatusEnum.IN_CONSULTATION.getValue().toString());
                // Joins the two admission status codes with a comma. If the codes were 3 and 4,
                // the filter text would be 3,4.
                String admStatus = String.join(",", admStatusList);
                // The same DTO keeps the doctor, date, range, service type, organ and app code
                // from the first stage, so admissions are filtered by the same schedule.
                orderInfoListDto.setAdmStatus(admStatus);
                log.info("停诊==orderInfoListDto: {}" + JSON.toJSONString(orderInfoListDto));
                List<RefundDataDTO> admList = admissionMapper.getAdmList(orderInfoListDto);
                log.info("停诊==admList: {}" + JSON.toJSONString(admList));
                    // getAdmList must return a list, not null, because isEmpty is called on it
                    // directly.
                    if (!admList.isEmpty()) {
                        for (RefundDataDTO refundDataDTO : admList) {
                            // Every matched admission moves to REFUNDED_APPLY, whether or not
                            // money is returned.
                            admissionMapper.updateStatusByAdmId(refundDataDTO.getAdmissionId(), StatusEnum.REFUNDED_APPLY.getValue());
                            // compareTo ignores scale, so an amount of 0 or 0.00 both count as
                            // free and skip the refund call. payAmout must be non-null.
                            if (0 != refundDataDTO.getPayAmout().compareTo(new BigDecimal(0.00))){
                                PayCreateOrderVo payCreateOrderVo = new PayCreateOrderVo();
                                payCreateOrderVo.setPayChannel(refundDataDTO.getPayMethod());
                                payCreateOrderVo.setOutTradeNo(refundDataDTO.getOrderId());
                                // The refund request carries the order id as outTradeNo, the
                                // payment channel and the deal sequence, with the pay type fixed
                                // to "APP".
                                payCreateOrderVo.setPayType("APP");
                                payCreateOrderVo.setDealTradeNo(refundDataDTO.getDealSeq());
                                log.info("停诊==发起退款请求payCreateOrderVo: {}" + JSON.toJSONString(payCreateOrderVo));
                                BaseResponse baseResponse = payCallBackService.refundCalls(payCreateOrderVo);
                                log.info("停诊==发起退款请求baseResponse: {}" + JSON.toJSONString(baseResponse));
                                // A failed refund does not throw. The loop goes on, the
                                // transaction can still commit, and the admission stays in
                                // REFUNDED_APPLY with the refund's error message saved as its
                                // remark.
                                if (!baseResponse.isSuccess()) {
                                    //退款失败信息写入退款备注
                                    AdmissionEntity admissionEntity = new AdmissionEntity();
                                    admissionEntity.setXId(refundDataDTO.getAdmissionId());
                                    admissionEntity.setXRemark(baseResponse.getMsg());
                                    admissionMapper.update(admissionEntity);
                                }
                            }

                            // 停诊了推送相关患者
                            OrderEntity orderInfo = orderMapper.findById(refundDataDTO.getOrderId());
                            smallProgramPushService.nurseInstructStoppage(orderInfo.getPatientId(),orderInfo.getDoctorName(),
                                    orderInfo.getAppCode(),orderInfo.getScheduleRecordDate());
                        }
                    }

    }

    /**
     * Builds up to three schedule proposals for one doctor and day, one per period. It then keeps
     * only those whose end is still more than ten minutes away.
     */
    @Override
    public BaseResponse<List<DoctorNumberedVo>> getListByDoctorId(DoctorNumbered doctorNumbered) {

        //返回数据
        List<DoctorNumberedVo> doctorNumberedVos = new ArrayList<>();
        // doctorNumberedVos holds every successful proposal. doctorNumbereds holds the ones that
        // pass the time filter and is what gets returned.
        List<DoctorNumberedVo> doctorNumbereds = new ArrayList<>();
        doctorNumbered.setScheduleRange(ScheduleRecordEnum.MORNING.getValue());
        BaseResponse<DoctorNumberedVo> byDoctorIdAm = getByDoctorId(doctorNumbered);

        log.info("byDoctorIdAm==>{}", JSON.toJSONString(byDoctorIdAm));
        // Only responses with code "1" are kept. Errors such as "already added" or "no service
        // configured" drop that period silently.
        if ("1".equals(byDoctorIdAm.getCode())) {
            doctorNumberedVos.add(byDoctorIdAm.getData());

        }
        doctorNumbered.setScheduleRange(ScheduleRecordEnum.AFTERNOON.getValue());
        BaseResponse<DoctorNumberedVo> byDoctorIdPm = getByDoctorId(doctorNumbered);
        log.info("byDoctorIdPm==>{}", JSON.toJSONString(byDoctorIdPm));
        if ("1".equals(byDoctorIdPm.getCode())) {
            doctorNumberedVos.add(byDoctorIdPm.getData());

        }
        doctorNumbered.setScheduleRange(ScheduleRecordEnum.EVENING.getValue());
        BaseResponse<DoctorNumberedVo> byDoctorIdWeek = getByDoctorId(doctorNumbered);
        log.info("byDoctorIdWeek==>{}", JSON.toJSONString(byDoctorIdWeek));
        if ("1".equals(byDoctorIdWeek.getCode())) {
            doctorNumberedVos.add(byDoctorIdWeek.getData());

        }
        for (DoctorNumberedVo doctorNumberedVo : doctorNumberedVos) {
            // The current time is formatted and parsed back through DateUtils, so it has only the
            // precision of that string format.
            long currentTimeStamp = DateUtils.stringToLong(DateUtils.getCurrentDateToString());
            //排班日期
            String endTime = doctorNumberedVo.getScheduleDate() + " " + doctorNumberedVo.getScheduleRecordDate().substring(18, 23) +":00";
            // The cutoff is ten minutes before the end. For an end of 17:00 the cutoff is 16:50,
            // so at 16:55 this period is left out.
            Date endTimeLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(endTime),-10);
            if (currentTimeStamp < endTimeLessTenMinutes.getTime()){
                log.info("doctorNumberedVo==>{}", JSON.toJSONString(doctorNumberedVo));
                doctorNumbereds.add(doctorNumberedVo);
            }
        }

        return BaseResponse.success(doctorNumbereds);
    }
    /**
     * Proposes one schedule for the doctor, date and range. It refuses if a VISIT schedule already
     * exists or the doctor has no service config. Otherwise it fills the quota, department, fee
     * and period times.
     */
    @Override
    public BaseResponse<DoctorNumberedVo> getByDoctorId(DoctorNumbered doctorNumbered) {
        // VISIT is written into the caller's DTO, so getListByDoctorId's later calls reuse it.
        doctorNumbered.setStatus(ScheduleRecordEnum.VISIT.getValue());
        doctorNumbered.setAppCode(doctorNumbered.getAppCode());
        ScheduleRecordEntity byDoctorId = scheduleRecordMapper.getByDoctorId(doctorNumbered);
        // An existing VISIT row for the same doctor, date and range makes this an error, which
        // getListByDoctorId then skips.
        if (byDoctorId != null) {
            return BaseResponse.error("您已经添加过这个医生了");
        }
        ServiceNursingConfigEntity nursingConfigEntity = new ServiceNursingConfigEntity();
        nursingConfigEntity.setOrganId(doctorNumbered.getOrganId());
        nursingConfigEntity.setDoctorId(doctorNumbered.getDoctorId());
        nursingConfigEntity.setDeptId(doctorNumbered.getDeptId());
        log.info("查询服务配置入参==>{}", JSON.toJSONString(nursingConfigEntity));
        //查询出服务配置
        ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(nursingConfigEntity);

        log.info("查询服务配置出参==>{}", JSON.toJSONString(nursingConfig));
        if(null == nursingConfig){
            return BaseResponse.error("您所选的医生未开通服务,请开通服务!");
        }
        DoctorNumberedVo doctorNumberedVo = new DoctorNumberedVo();
        doctorNumberedVo.setServiceNursingConfigId(nursingConfig.getId());
        doctorNumberedVo.setDailyLimit(nursingConfig.getDailyLimit());
        doctorNumberedVo.setScheduleRange(doctorNumbered.getScheduleRange());
        doctorNumberedVo.setDeptId(nursingConfig.getDeptId());
        //获取当前日期的周六日
        String weekChinese = DateUtils.getWeekChinese(doctorNumbered.getScheduleDate());
        // The weekend is detected from the Chinese weekday label of the schedule date, by looking
        // for "周六" or "周日".
        boolean isSaturday = weekChinese.contains("周六");
        boolean isSunday = weekChinese.contains("周日");
        log.info("weekChinese==>{}", JSON.toJSONString(weekChinese));
        if (isSaturday || isSunday) {
            // On weekends every period uses weekendPrice.
            doctorNumberedVo.setRegFee(nursingConfig.getWeekendPrice());
            scheduleRecordDate(nursingConfig, doctorNumbered, doctorNumberedVo);

        } else {
            // On weekdays, morning and afternoon both use amPrice and evening uses pmPrice. Any
            // other range code leaves the fee and period times unset.
            if(doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.MORNING.getValue()) || doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.AFTERNOON.getValue())){
            doctorNumberedVo.setRegFee(nursingConfig.getAmPrice());
            scheduleRecordDate(nursingConfig, doctorNumbered, doctorNumberedVo);
            }
            if(doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.EVENING.getValue())){
                doctorNumberedVo.setRegFee(nursingConfig.getPmPrice());
                scheduleRecordDate(nursingConfig, doctorNumbered, doctorNumberedVo);
            }
        }
        return BaseResponse.success(doctorNumberedVo);
    }

    /**
     * Fills three fields for the chosen period from that period's start and end in the config: the
     * display text (formatted date, a space, then "start-end"), the raw schedule date, and
     * periodTime. A start of 08:00 and an end of 11:30 give periodTime 08:00-11:30.
     */
    private void  scheduleRecordDate(ServiceNursingConfigEntity nursingConfig, DoctorNumbered doctorNumbered, DoctorNumberedVo doctorNumberedVo) {
        if(doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.MORNING.getValue())){
            doctorNumberedVo.setScheduleRecordDate(DateUtils.stringToSimple(doctorNumbered.getScheduleDate())+" "+nursingConfig.getAmTimeStart()+"-"+nursingConfig.getAmTimeEnd());
            doctorNumberedVo.setScheduleDate(doctorNumbered.getScheduleDate());
            doctorNumberedVo.setPeriodTime(nursingConfig.getAmTimeStart()+"-"+nursingConfig.getAmTimeEnd());
        }
        if(doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.AFTERNOON.getValue())){
            doctorNumberedVo.setScheduleRecordDate(DateUtils.stringToSimple(doctorNumbered.getScheduleDate())+" "+nursingConfig.getPmTimeStart()+"-"+nursingConfig.getPmTimeEnd());
            doctorNumberedVo.setScheduleDate(doctorNumbered.getScheduleDate());
            doctorNumberedVo.setPeriodTime(nursingConfig.getPmTimeStart()+"-"+nursingConfig.getPmTimeEnd());
        }
        if(doctorNumbered.getScheduleRange().equals(ScheduleRecordEnum.EVENING.getValue())){

            doctorNumberedVo.setScheduleRecordDate(DateUtils.stringToSimple(doctorNumbered.getScheduleDate())+" "+nursingConfig.getNightTimeStart()+"-"+nursingConfig.getNightTimeEnd());
            doctorNumberedVo.setScheduleDate(doctorNumbered.getScheduleDate());
            doctorNumberedVo.setPeriodTime(nursingConfig.getNightTimeStart()+"-"+nursingConfig.getNightTimeEnd());
        }
    }



    /**
     * Creates or updates the schedule for a doctor, department, organ, date and range. It copies
     * the service duration and number limit from the chosen config, inserts when no row exists and
     * updates that row otherwise.
     */
    @Override
    public BaseResponse<String> saveScheduleRecord(ScheduleRecordEntity scheduleRecordEntity) {
        QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
        queryPersonnelInfoReq.setDoctorId(scheduleRecordEntity.getDoctorId());
        DoctorNumbered doctorNumbered = new DoctorNumbered();
        doctorNumbered.setDoctorId(scheduleRecordEntity.getDoctorId());
        doctorNumbered.setDeptId(scheduleRecordEntity.getDeptId());
        doctorNumbered.setOrganId(scheduleRecordEntity.getOrganId());
        doctorNumbered.setScheduleDate(DateUtils.dateToSimpleString(scheduleRecordEntity.getScheduleDate()));
        doctorNumbered.setScheduleRange(scheduleRecordEntity.getScheduleRange());
        // No status is set on this lookup key, unlike getByDoctorId, which sets VISIT first.
        ScheduleRecordEntity byDoctorId = scheduleRecordMapper.getByDoctorId(doctorNumbered);

        // serviceNursingConfigId must be non-null and must point to an existing config, because
        // both values are dereferenced without checks.
        ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getById(scheduleRecordEntity.getServiceNursingConfigId().longValue());
        //从服务配置带出服务时长和限号数
        scheduleRecordEntity.setServTime(nursingConfig.getServTime());
        scheduleRecordEntity.setNumLimit(nursingConfig.getNumLimit());
        // The config's department name replaces the caller's only when it has one; otherwise the
        // caller's value stays.
        if (null != nursingConfig.getDeptName()) {

            scheduleRecordEntity.setDeptName(nursingConfig.getDeptName());
        }
        if (null == byDoctorId) {

            // New rows start with both status and updatestatus set to NORMAL.
            scheduleRecordEntity.setStatus(ScheduleRecordEnum.NORMAL.getValue());
            scheduleRecordEntity.setAppCode(scheduleRecordEntity.getAppCode());
            scheduleRecordEntity.setUpdatestatus(ScheduleRecordEnum.NORMAL.getValue());
            int insert = scheduleRecordMapper.insert(scheduleRecordEntity);
            // Success needs exactly one inserted row. Any other count is reported as a failure.
            if (insert == 1) {
                return BaseResponse.success("添加排班成功!");
            }
            return BaseResponse.error("添加排班失败");
        }
        // The existing row's id is used so the update overwrites it, and its status is reset to
        // NORMAL.
        scheduleRecordEntity.setId(byDoctorId.getId());
        scheduleRecordEntity.setStatus(ScheduleRecordEnum.NORMAL.getValue());
        int update = scheduleRecordMapper.update(scheduleRecordEntity);
        if (update == 1) {
            return BaseResponse.success("修改排班成功");
        }
        return BaseResponse.error("修改排班失败");
    }

    /**
     * Month view for one doctor. It sets the month bounds, queries VISIT schedules, and returns
     * one entry per day with that day's count.
     */
    @Override
    public BaseResponse<List<ScheduList>> getListDoctorScheduling(DoctorSchedulingDto doctorSchedulingDto) {

        DoctorSchedulingDto doctorScheduling= new DoctorSchedulingDto();
        monthRange(doctorSchedulingDto, doctorScheduling);
        doctorScheduling.setOrganId(doctorSchedulingDto.getOrganId());
        doctorScheduling.setDoctorId(doctorSchedulingDto.getDoctorId());
        doctorScheduling.setStatus(ScheduleRecordEnum.VISIT.getValue());
        log.info("doctorScheduling===>{}", JSON.toJSONString(doctorScheduling));
        List<ScheduList> listByOrganIdAndTime = scheduleRecordMapper.getListByOrganIdAndTime(doctorScheduling);
        //获取长度
        int length = DateUtils.stringToFull(doctorScheduling.getTimeEnd());
        List<ScheduList> scheduLists = handleDate(listByOrganIdAndTime, doctorScheduling,length);
        return BaseResponse.success(scheduLists);
    }
    /**
     * Lays out length consecutive days from timeStart, then indexes the query rows by yyyy-MM-dd
     * and maps each day to its row, or to a zero-count entry. Starting on the first of the month
     * with length 30 gives 30 entries.
     */
    private List<ScheduList> handleDate(List<ScheduList> listByOrganIdAndTime, DoctorSchedulingDto doctorScheduling, Integer length) {
        List<ScheduList> scheduVo = Lists.newArrayList();
        List<ScheduList> scheduLists=new ArrayList<>();
        for (int i = 0; i < length; i++) {
            ScheduList scheduList = new ScheduList();
            scheduList.setScheduleDate(DateUtils.dateAddDays(DateUtils.stringToSimpleDate(doctorScheduling.getTimeStart()), i));
            // This count is never read; toScheduVo builds a fresh object for every day.
            scheduList.setCount(null);
            scheduLists.add(scheduList);

        }
        log.info("scheduLists==>{}", JSON.toJSONString(scheduLists));
        // Collectors.toMap throws IllegalStateException if two rows share a date, so the query
        // must return at most one row per day. Each row also needs a non-null scheduleDate.
        Map<String, ScheduList> rowByDate = listByOrganIdAndTime.stream().collect(Collectors.toMap(w -> new SimpleDateFormat("yyyy-MM-dd").format(w.getScheduleDate()), w -> w));
        scheduVo = scheduLists.stream().map(h -> toScheduVo(rowByDate.get(new SimpleDateFormat("yyyy-MM-dd").format(h.getScheduleDate())), h)).collect(Collectors.toList());


        return scheduVo;
    }

    /**
     * Builds a fresh entry dated as the given day, taking count and deptId from the matching row.
     * With no row the count is 0 and deptId stays unset. The weeks label is not copied;
     * getListByOrganIdAndTime sets it afterwards.
     */
    private ScheduList toScheduVo(ScheduList row, ScheduList day) {
        ScheduList schedu = new ScheduList();
        schedu.setScheduleDate(day.getScheduleDate());
        if (row != null) {
            schedu.setCount(row.getCount());
            schedu.setDeptId(row.getDeptId());
        }
        if (row == null) {
            schedu.setCount(0);
        }


        return schedu;
    }

    /**
     * With a blank selectionDate it uses the current month, from yyyy-MM-01 to yyyy-MM plus the
     * month's length, so a 30-day month ends on day 30. Otherwise selectionDate is taken as
     * yyyy-MM, with "-01" appended for the start and the DateUtils length for the end day.
     */
    private void monthRange(DoctorSchedulingDto doctorSchedulingDto, DoctorSchedulingDto doctorScheduling) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String monthStart = null;
        String monthEnd = null;
        if (StringUtils.isBlank(doctorSchedulingDto.getSelectionDate())) {
            String format = simpleDateFormat.format(new Date());
            monthStart =format + "-01";
            monthEnd = format+"-"+LocalDate.now().lengthOfMonth();

        }
        if (!StringUtils.isBlank(doctorSchedulingDto.getSelectionDate())) {
            Integer length = DateUtils.stringToFull(doctorSchedulingDto.getSelectionDate());
            monthStart = doctorSchedulingDto.getSelectionDate() +"-01";
            monthEnd = doctorSchedulingDto.getSelectionDate()+"-"+length;
        }
        // These log labels say week, but the values are the month bounds.
        log.info("BegNextWeek==>{}", JSON.toJSONString(monthStart));
        log.info("EndNextWeek==>{}", JSON.toJSONString(monthEnd));
        doctorScheduling.setTimeStart(monthStart);
        doctorScheduling.setTimeEnd(monthEnd);
    }

    /**
     * Reports one period's schedule for a doctor and day. Without a VISIT row it says whether the
     * period's cutoff has passed. With a row it returns the counts and its status, switching to
     * EXPIRED once the ten-minute cutoff is past.
     */
    @Override
    public BaseResponse<DocScheduVo> getDoctorScheduling(DoctorNumbered doctorNumbered) {
      //通过医生id和时间查询排班
        doctorNumbered.setStatus(ScheduleRecordEnum.VISIT.getValue());
        ScheduleRecordEntity byDoctorId = scheduleRecordMapper.getByDoctorId(doctorNumbered);
        log.info("byDoctorId==>{}", JSON.toJSONString(byDoctorId));

        ServiceNursingConfigEntity nursingConfigEntity = new ServiceNursingConfigEntity();
        nursingConfigEntity.setOrganId(doctorNumbered.getOrganId());
        nursingConfigEntity.setDoctorId(doctorNumbered.getDoctorId());
        nursingConfigEntity.setDeptId(doctorNumbered.getDeptId());
        log.info("查询服务配置入参==>{}", JSON.toJSONString(nursingConfigEntity));
        DocScheduVo docScheduVo = new DocScheduVo();
        // The config must exist because its end times are read below without a null check.
        ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(nursingConfigEntity);
        log.info("查询服务配置出参==>{}", JSON.toJSONString(nursingConfig));
        //查询出整天时间段结束

        String scheduleDateReq = doctorNumbered.getScheduleDate();
        String scheduleDateAmTimeEndStr = scheduleDateReq + " " + nursingConfig.getAmTimeEnd() + ":00";
        String scheduleDatePmTimeEndStr = scheduleDateReq + " " + nursingConfig.getPmTimeEnd() + ":00";
        String scheduleDateNightTimeEndStr = scheduleDateReq + " " + nursingConfig.getNightTimeEnd() + ":00";
        // Each end is moved ten minutes earlier, so an 11:30 end becomes an 11:20 cutoff.
        Date scheduleDateAmTimeEndStrLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(scheduleDateAmTimeEndStr),-10);
        Date scheduleDatePmTimeEndStrLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(scheduleDatePmTimeEndStr),-10);
        Date scheduleDateNightTimeEndStrLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(scheduleDateNightTimeEndStr),-10);
        Boolean isMoreThanTimeEnd =  isMoreThanTimeEndLessTenMinutes(scheduleDateAmTimeEndStrLessTenMinutes, scheduleDatePmTimeEndStrLessTenMinutes, scheduleDateNightTimeEndStrLessTenMinutes, doctorNumbered.getScheduleRange()) ;

        // No schedule exists and the cutoff for the requested period has passed.
        if(null == byDoctorId && isMoreThanTimeEnd) {
            docScheduVo.setStatus(ScheduleRecordEnum.NOSCHEDULEANDOVERSTARTTIME.getValue());
            return BaseResponse.success(docScheduVo);
        }
        // No schedule exists, but there is still time before the cutoff.
        if(null == byDoctorId && !isMoreThanTimeEnd) {
            docScheduVo.setStatus(ScheduleRecordEnum.NOSCHEDULEANDNOOVERTIME.getValue());
            return BaseResponse.success(docScheduVo);
        }
        if(null != byDoctorId){
            //过期判断（当前时间超过结束时间减10分钟即为过期）
            docScheduVo.setId(byDoctorId.getId());
            docScheduVo.setScheduleRecordDate(byDoctorId.getScheduleRecordDate());
            docScheduVo.setTotalCount(byDoctorId.getTotalCount());
            docScheduVo.setAvailableCount(byDoctorId.getAvailableCount());
            // Booked count is total minus available, so 20 total with 5 available gives 15. Both
            // values must be non-null for the unboxing.
            docScheduVo.setNumberAppointmentsCount(byDoctorId.getTotalCount()-byDoctorId.getAvailableCount());
            docScheduVo.setStatus(byDoctorId.getStatus());
            String scheduleRecordDate = byDoctorId.getScheduleRecordDate();
            Date scheduleDate = byDoctorId.getScheduleDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String scheduleDateStr = sdf.format(scheduleDate);
            // The expiry check runs only when the row has period text to read the end time from.
            if(!StringUtils.isEmpty(scheduleRecordDate) && !StringUtils.isEmpty(scheduleDateStr)) {
                if (isScheduleTimeExpires(scheduleRecordDate, scheduleDateStr)) {
                    docScheduVo.setStatus(ScheduleRecordEnum.EXPIRED.getValue());
                }
            }
        }

        return BaseResponse.success(docScheduVo);
    }

    /**
     * Periods are matched by the MORNING, AFTERNOON and EVENING codes (1, 2 and 3). Any other code
     * returns false.
     */
    private Boolean isMoreThanTimeEndLessTenMinutes(Date scheduleDateAmTimeEndStrLessTenMinutes, Date scheduleDatePmTimeEndStrLessTenMinutes, Date scheduleDateNightTimeEndStrLessTenMinutes, Integer scheduleRange) {
        // The comparison is strict, so a time exactly at the cutoff is not yet past it.
        Date now = new Date();
        if (scheduleRange.intValue() == ScheduleRecordEnum.MORNING.getValue() && now.getTime()>scheduleDateAmTimeEndStrLessTenMinutes.getTime())  {
            return true;
        }
        if (scheduleRange.intValue() == ScheduleRecordEnum.AFTERNOON.getValue() && now.getTime() > scheduleDatePmTimeEndStrLessTenMinutes.getTime()) {
            return true;
        }
        if (scheduleRange.intValue() == ScheduleRecordEnum.EVENING.getValue() && now.getTime() > scheduleDateNightTimeEndStrLessTenMinutes.getTime()) {
            return true;
        }
        return false;
    }

    //号源过期
    private boolean isScheduleTimeExpires(String scheduleRecordDate,String scheduleDateStr) {
        // Reads characters 18 to 22 of the period text as the end time, so the text must be at
        // least 23 characters long or substring throws StringIndexOutOfBoundsException.
        String scheduleRecordEndHour = scheduleRecordDate.substring(18,23);
        String scheduleRecordEndTime = scheduleDateStr + " " + scheduleRecordEndHour;
        // Ten minutes before the end. An end of 12:00 makes 11:50 the cutoff, so at 11:51 the
        // schedule counts as expired.
        Date scheduleRecordEndTimeLessTenMinutes = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate(scheduleRecordEndTime),-10);
        Date nowDate = new Date();
        //当前时间超过结束时间减10分钟：过期
        if (scheduleRecordEndTimeLessTenMinutes.getTime() < nowDate.getTime()){
            return true;
        }

        return false;
    }

    public static void main(String[] args) {
        Date date = DateUtils.addDateMinutMinute(DateUtils.stringSimpleDate("2020-04-12 20:00"),-10);
        System.out.println(date.getTime());
        //获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowDay = sdf.format(new Date());
        System.out.println(nowDay);

        Date nowDate = new Date();
        System.out.println(nowDate);

        System.out.println(nowDate.getTime());
    }
}
