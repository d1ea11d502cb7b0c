/*
 * Checked exception for admission failures, created with or without a message.
 */
package com.tormeria.nursingguidance.core.exception;

public class AdmissionException extends Exception{

    public AdmissionException() {
        super();
    }

    public AdmissionException(String message) {
        super(message);
    }
}
