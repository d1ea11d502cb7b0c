package com.tormeria.nursingguidance.core.service;

import java.util.List;

public interface PatientMedicalPictureService {

    /**
     * All URLs in one call are tied to the single recordId given.
     */
    boolean insertPatientMedicalPicture(List<String> medicalPictureUrl, String recordId);
}
