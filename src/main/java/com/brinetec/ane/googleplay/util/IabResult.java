package com.brinetec.ane.googleplay.util;

/**
 * Outcome of a billing operation: a Play billing v3 response code (0 ok, 1 user canceled,
 * 3 billing unavailable, 6 error, 7 item already owned, 8 item not owned) and a message.
 */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * Only code 0 is success; every other code, user cancel included, counts as failure.
	 */
	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
