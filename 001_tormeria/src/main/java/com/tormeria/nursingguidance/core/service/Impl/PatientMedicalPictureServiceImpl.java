/*
 * Persists the picture URLs attached to one medical record as a batch of new rows. Each row gets a
 * fresh id, creation and update times and version 0, and then all rows go to the database in a
 * single insertList call. The batch runs in a transaction that rolls back on any exception. The
 * method returns false when the record id is null or blank, or when the mapper reports fewer than
 * one inserted row.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.tormeria.nursingguidance.common.model.PatientMedicalPictureEntity;
import com.tormeria.nursingguidance.core.dao.PatientMedicalPictureMapper;
import com.tormeria.nursingguidance.core.service.PatientMedicalPictureService;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PatientMedicalPictureServiceImpl implements PatientMedicalPictureService {

	@Autowired
	private PatientMedicalPictureMapper patientMedicalPictureMapper;

	@Override
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public boolean insertPatientMedicalPicture(List<String> urls, String recordId) {
		// The Optional check rejects null and isBlank rejects empty or whitespace-only ids; either
		// case returns false without touching the database.
		if(Optional.ofNullable(recordId).isPresent() && !StringUtils.isBlank(recordId)){
			List<PatientMedicalPictureEntity> pictures =
					urls.stream().map(url -> new PatientMedicalPictureEntity(recordId, url)).collect(Collectors.toList());
			for (PatientMedicalPictureEntity picture : pictures) {
				picture.setXId(UUIDUtil.getUUID());
				picture.setXCreateTime(new Date());
				picture.setXUpdateTime(new Date());
				// Version starts at 0 for every new picture row.
				picture.setXVersion(0L);
			}
			Integer result = patientMedicalPictureMapper.insertList(pictures);
			// Any result of 1 or more counts as success, even if it is smaller than the number of
			// URLs passed in.
			if (result < 1) {
				return false;
			}
			return true;
		}
		return false;
	}
}
