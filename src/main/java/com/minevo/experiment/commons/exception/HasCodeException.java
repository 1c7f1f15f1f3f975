/*
 * Lets exceptions expose an integer error code; Throwable already supplies getMessage.
 */
package com.minevo.experiment.commons.exception;

public interface HasCodeException {
	int getCode();

	String getMessage();
}
