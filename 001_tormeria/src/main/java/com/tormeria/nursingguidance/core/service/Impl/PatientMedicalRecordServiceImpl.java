/*
 * Creates and reads patient medical records and assembles the detail views shown for an admission.
 * Records are listed per patient and service type, read together with their picture URLs, or
 * created with their pictures inside one transaction, with the picture rows handed to
 * PatientMedicalPictureService. Both admission views follow one path: load the countdown row for
 * the admission, resolve patient data through getPatientInfo, attach each related record with its
 * review and status text, derive an expiry time from the creation time, and then add doctor
 * details fetched through DoctorInfoClient.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.entity.AppealEntity;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorAppealClient;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.model.PatientMedicalRecordEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.CommentReviews;
import com.tormeria.nursingguidance.common.vo.imAccount.MedicalRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientInfoRes;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientMedicalRecordDetailsVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryAdmissionVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryByAdmissionIdDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.FindPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.InsertPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.PatientMedicalRecordVo;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsVO;
import com.tormeria.nursingguidance.core.common.enums.GenderEnum;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalPictureMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalRecordMapper;
import com.tormeria.nursingguidance.core.dao.ReviewsMapper;
import com.tormeria.nursingguidance.core.service.PatientMedicalPictureService;
import com.tormeria.nursingguidance.core.service.PatientMedicalRecordService;
import com.tormeria.nursingguidance.core.utils.DateUtils;
import com.tormeria.nursingguidance.core.utils.IDCardUtil;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PatientMedicalRecordServiceImpl implements PatientMedicalRecordService {
	private static final Logger log = LoggerFactory.getLogger(PatientMedicalRecordServiceImpl.class);

	@Autowired
	private PatientMedicalRecordMapper patientMedicalRecordMapper;

	@Autowired
	private PatientMedicalPictureMapper patientMedicalPictureMapper;

	/**
	 * Used for picture inserts, which stamp ids, timestamps and version; the picture mapper above
	 * is only used here to read a record's pictures.
	 */
	@Autowired
	private PatientMedicalPictureService patientMedicalPictureService;

	@Autowired
	private AdmissionMapper admissionMapper;

	@Autowired
	private ReviewsMapper reviewsMapper;

	@Autowired
	private OrderMapper orderMapper;

	@Autowired
	private ProjProperties projProperties;

	/**
	 * Remote client used to check whether an extension appeal exists for an admission.
	 */
	@Autowired
	private DoctorAppealClient docAppealClient;


	/**
	 * Remote client supplying doctor name and portrait to both admission views.
	 */
	@Autowired
	private DoctorInfoClient doctorClient;

	@Autowired
	private PatientMapper patientMapper;

	/**
	 * Maps each record to a summary of id, tags, creation time, description and question. A null
	 * dto or a null list from the mapper yields the error response, while an empty list is still a
	 * success.
	 */
	@Override
	public BaseResponse<List<PatientMedicalRecordVo>> findPatientMedicalRecord(FindPatientMedicalRecordDTO dto) {
		List<PatientMedicalRecordVo> patientMedicalRecordVos = null;
		if (Optional.ofNullable(dto).isPresent()) {
			List<PatientMedicalRecordEntity> entities = patientMedicalRecordMapper.findByPatientIdAllPatientMedicalRecord(dto.getPatientId(),dto.getServType());
			if (Optional.ofNullable(entities).isPresent()) {
				patientMedicalRecordVos = entities.stream().map(e -> new PatientMedicalRecordVo(e.getXId(), e.getTags(),
						e.getXCreateTime(), e.getDescription(),e.getQuestion())).collect(Collectors.toList());
				return BaseResponse.success(patientMedicalRecordVos);
			}
		}
		return BaseResponse.error("查询失败或没有病历信息");
	}

	/**
	 * BeanUtils copies only the properties whose names match between the entity and the view; the
	 * record's picture URLs are then added under the same record id. A missing record returns an
	 * error instead.
	 */
	@Override
	public BaseResponse<QueryPatientMedicalRecordDetailsVO> queryRecordDetails(QueryPatientMedicalRecordDetailsDTO queryPatientMedicalRecordDetailsDTO) {
		PatientMedicalRecordEntity patientMedicalRecordEntity =
				patientMedicalRecordMapper.findById(queryPatientMedicalRecordDetailsDTO.getRecordId());
		if (patientMedicalRecordEntity == null) {
			return BaseResponse.error("信息查询失败");
		}
		QueryPatientMedicalRecordDetailsVO queryPatientMedicalRecordDetailsVO =
				new QueryPatientMedicalRecordDetailsVO();
		BeanUtils.copyProperties(patientMedicalRecordEntity, queryPatientMedicalRecordDetailsVO);
		queryPatientMedicalRecordDetailsVO.setMedicalPictureList(patientMedicalPictureMapper.queryRecordPictures(queryPatientMedicalRecordDetailsDTO.getRecordId()));
		return BaseResponse.success(queryPatientMedicalRecordDetailsVO);
	}

	/**
	 * 新增病例
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public BaseResponse<QueryPatientMedicalRecordDetailsDTO> insertPatientMedicalRecord(
			InsertPatientMedicalRecordDTO insertPatientMedicalRecordDTO) {

		// The record id is assigned before the insert so that it can key the picture rows and be
		// returned to the caller.
		Integer result = null;
		PatientMedicalRecordEntity patientMedicalRecord = new PatientMedicalRecordEntity();
		patientMedicalRecord.setXCreateTime(new Date());
		patientMedicalRecord.setXUpdateTime(new Date());
		patientMedicalRecord.setDescription(insertPatientMedicalRecordDTO.getDescription());
		patientMedicalRecord.setQuestion(insertPatientMedicalRecordDTO.getQuestion());
		patientMedicalRecord.setPatientId(insertPatientMedicalRecordDTO.getPatientId());
		log.info(UUIDUtil.getUUID());

		// A null service type defaults to NOS; otherwise the DTO's value is converted with
		// Integer.valueOf before anything is inserted.
		if (null == insertPatientMedicalRecordDTO.getServType()){
			patientMedicalRecord.setServType(ServiceTypeEnum.NOS.getValue());
		}
		if(null != insertPatientMedicalRecordDTO.getServType()){
			patientMedicalRecord.setServType(Integer.valueOf(insertPatientMedicalRecordDTO.getServType()));
		}
		patientMedicalRecord.setXId(UUIDUtil.getUUID());
		log.info("=======>{}",JSON.toJSONString(patientMedicalRecord));
		result = patientMedicalRecordMapper.insertPatientMedicalRecord(patientMedicalRecord);
		// Reaching the else path means the mapper reported zero inserted rows, which returns the
		// failure response below.
		if (result > 0) {
			/*
			 * 图片链接不为空则批量插入
			 */

			List<String> urls = insertPatientMedicalRecordDTO.getMedicalPictureList();
			// Pictures are inserted only for a non-null, non-empty URL list. The picture service
			// uses REQUIRED propagation, so it joins this transaction, and an exception thrown
			// there also rolls back the new record.
			if (Optional.ofNullable(urls).isPresent() && urls.size() > 0) {
				if (!patientMedicalPictureService.insertPatientMedicalPicture(urls, patientMedicalRecord.getXId())) {
					log.error("批量新建病历图片链接失败");
					BaseResponse.error("批量新建病历图片链接失败");
				}

			}
			// The response carries the generated record id so the caller can fetch the details
			// with queryRecordDetails.
			return BaseResponse.success(new QueryPatientMedicalRecordDetailsDTO(patientMedicalRecord.getXId()));

		}
		return BaseResponse.error("新增病历失败");
	}

	/**
	 * Assembles the doctor-side IM detail view for one admission from the countdown row, the
	 * order, the appeal client, the patient row, the related records with their reviews, and the
	 * doctor client.
	 */
	@Override
	public BaseResponse<PatientMedicalRecordDetailsVo> findAdmissionByAdmissionId(QueryByAdmissionIdDTO queryByAdmissionIdDTO) {
		log.info("==医生端im详情入参==:{}", JSON.toJSONString(queryByAdmissionIdDTO));
		PatientMedicalRecordDetailsVo recordVo = admissionMapper.queryCountdowm(queryByAdmissionIdDTO.getAdmissionId());
		if (recordVo == null) {
			return BaseResponse.error("信息查询失败");
		}
		// medicalNumber and appealNumber act as presence flags and are set to 1 when an opinion
		// exists or an appeal is found; otherwise they keep whatever the mapper row holds.
		if (recordVo.getMedicalOpinion() != null){
			recordVo.setMedicalNumber(1);
		}
		log.info("queryCountdowm:{}",JSON.toJSONString(recordVo));
		//查询是否申请延长
		BaseResponse<AppealEntity> appealByServLogId = docAppealClient.getAppealByServLogId(queryByAdmissionIdDTO.getAdmissionId());
		AppealEntity appeal = appealByServLogId.getData();
		if (appeal != null){
			recordVo.setAppealNumber(1);
		}
		// Payment and department fields come from the order that the countdown row points to.
		OrderEntity order = orderMapper.findById(recordVo.getOrderId());
		recordVo.setDealSeq(order.getDealSeq());
		recordVo.setPayAmount(order.getPayAmount());
		recordVo.setDeptId(order.getDeptId());
		recordVo.setDeptName(order.getDeptName());
		//图片地址
		recordVo.setPatientImageUrl("");
		//根据guid查找患者id
		AdmissionEntity admissionEntity =
				admissionMapper.findById(queryByAdmissionIdDTO.getAdmissionId());
		if (admissionEntity == null) {
			return BaseResponse.error("信息查询失败");
		}
		recordVo.setPatientInfo(getPatientInfo(admissionEntity.getPatientId()));
		//获取评论
		List<MedicalRecordVo> medicalRecord= admissionMapper.queryMedicalRecord(recordVo.getDoctorId(),recordVo.getAppCode(),recordVo.getPatientId(),recordVo.getServType());
		for (MedicalRecordVo record:medicalRecord) {
			CommentReviews review = reviewsMapper.queryInfo(record.getAdmissionId());
			record.setStatusDesc(StatusEnum.getDesc(record.getStatus()));
			record.setStatus(record.getStatus());
			record.setComment(review);
			record.setName(record.getTagName());
		}
		recordVo.setMedicalRecord(medicalRecord);

		//当前时间
		recordVo.setNowTime(new Date());
		//过期时间
		recordVo.setExpiredTime(DateUtils.dateAddHours(recordVo.getnCreatTime(),12));
		QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
		queryPersonnelInfoReq.setDoctorId(recordVo.getDoctorId());
		BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
		// Doctor name and portrait are filled only when the remote call returns a successful
		// response; otherwise they stay unset and the view is still returned.
		if (null != personnelInfoBaseResponse && personnelInfoBaseResponse.isSuccess()) {
			recordVo.setDoctorName(personnelInfoBaseResponse.getData().getDoctorName());
			recordVo.setDoctorPortrait(personnelInfoBaseResponse.getData().getPortrait());
		}
		log.info("==医生端im详情==:{}",JSON.toJSONString(recordVo));
		return BaseResponse.success(recordVo);
	}

	/**
	 * Maps a patient row to PatientInfoRes and derives age and gender from the ID card number. A
	 * user id of "unbind" is treated the same as null. Only a ParseException from the age lookup
	 * is caught, while any exception from the gender lookup is caught. In both caught cases the
	 * failure is logged, the field stays unset, and name, portrait and ids are still returned.
	 */
	private PatientInfoRes getPatientInfo(String patientId) {
		PatientEntity patientEntity =
				patientMapper.findOneByPatientId(patientId);
		PatientInfoRes patientInfo = new PatientInfoRes();
		patientInfo.setPatientId(patientEntity.getXId());
		patientInfo.setIdcard(patientEntity.getIdcard());
		patientInfo.setPatientName(patientEntity.getPatientName());
		patientInfo.setPortrait(patientEntity.getPortrait());
		patientInfo.setPatientUserId(null != patientEntity.getUserId() && !"unbind".equals(patientEntity.getUserId())?patientEntity.getUserId():null);
		try {
			Integer age = IDCardUtil.getAge(patientEntity.getIdcard());
			patientInfo.setAge(age);
		}catch (ParseException e) {
			log.error("身份证号获取患者年龄失败，身份证号码={}",patientEntity.getIdcard(),e);
		}
		try {
			String genderStr = IDCardUtil.getGender(patientEntity.getIdcard());
			if(null != genderStr){
				// Any gender string other than the FEMALE description, including unexpected
				// values, maps to the MALE value.
				Integer gender = GenderEnum.FEMALE.getDesc().equals(genderStr)?GenderEnum.FEMALE.getValue():GenderEnum.MALE.getValue();
				patientInfo.setGender(gender);
			}
		}catch (Exception e){
			log.error("身份证号获取患者性别失败，身份证号码={}",patientEntity.getIdcard(),e);
		}
		return patientInfo;
	}

	/**
	 * Builds the patient-facing admission view. The countdown row is copied by matching property
	 * names, and then age and gender, related records with reviews, expiry and the doctor portrait
	 * are added.
	 */
	@Override
	public BaseResponse<QueryAdmissionVo> findAdmission(QueryByAdmissionIdDTO queryByAdmissionIdDTO) {
		QueryAdmissionVo recordVo = new QueryAdmissionVo();
		PatientMedicalRecordDetailsVo countdownVo =
				admissionMapper.queryCountdowm(queryByAdmissionIdDTO.getAdmissionId());
		if (countdownVo == null) {
			return BaseResponse.error("未查询到就诊记录");
		}
		log.info("queryCountdowm==>{}",JSON.toJSONString(countdownVo));
		BeanUtils.copyProperties(countdownVo, recordVo);
		//年龄和性别
		PatientInfoRes patientInfo = getPatientInfo(countdownVo.getPatientId());
		recordVo.setPatientAge(patientInfo.getAge());
		recordVo.setPatientGender(patientInfo.getGender());
		//获取评论
		List<MedicalRecordVo> medicalRecord= admissionMapper.queryMedicalRecord(countdownVo.getDoctorId(),countdownVo.getAppCode(),countdownVo.getPatientId(),countdownVo.getServType());
		log.info("medicalRecord==>{}",JSON.toJSONString(medicalRecord));
		// Each record gets its review, tag name and status description, as in the doctor-side
		// view, but the status value is left as loaded.
		for (MedicalRecordVo record:medicalRecord) {
			CommentReviews review = reviewsMapper.queryInfo(record.getAdmissionId());
			record.setComment(review);
			record.setName(record.getTagName());
			record.setStatusDesc(StatusEnum.getDesc(record.getStatus()));
		}
		recordVo.setMedicalRecord(medicalRecord);
		//当前时间
		recordVo.setNowTime(new Date());
		//过期时间
		recordVo.setExpiredTime(DateUtils.getDateAfter(countdownVo.getnCreatTime(),2));
		QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
		queryPersonnelInfoReq.setDoctorId(countdownVo.getDoctorId());
		BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
		// Only the portrait is taken from the doctor details; a failed or null response leaves it
		// unset without failing the request.
		if (null != personnelInfoBaseResponse && personnelInfoBaseResponse.isSuccess()) {
			recordVo.setPortrait(personnelInfoBaseResponse.getData().getPortrait());
		}
		log.info("recordVo:{}",JSON.toJSONString(recordVo));
		return BaseResponse.success(recordVo);
	}

}
