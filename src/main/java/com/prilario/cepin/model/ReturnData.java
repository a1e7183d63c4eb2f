/*
 * Carries one operation's outcome: callers fill in a status flag, error code, messages, a URL and
 * a typed payload through setters, then read them back through plain getters or through the
 * accessors at the end, which derive a numeric flag and a single message from Status.
 */
package com.prilario.cepin.model;

/**
 * Generic response wrapper whose Data has the caller's type T. Until set, fields are false, 0 and
 * null.
 */
public class ReturnData<T> {

	private boolean Status;
	private int ErrorCode;
	private String ErrorMessage;
	private String Message;
	private String Url;
	private T Data;
	
	public ReturnData() {
		super();
	}

	public T getData() {
		return Data;
	}

	/**
	 * Reads the same Data field as getData, so both names always return one value.
	 */
	public T getReturndata() {
		return Data;
	}

	/**
	 * Returns Message, exactly as getMessage does.
	 */
	public String getReturnmessage() {
		return Message;
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public String getMessage() {
		return Message;
	}

	public String getUrl() {
		return Url;
	}

	public boolean isStatus() {
		return Status;
	}

	public void setData(T data) {
		Data = data;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public void setStatus(boolean status) {
		Status = status;
	}

	public void setUrl(String url) {
		Url = url;
	}

	@Override
	public String toString() {
		// Data is appended through string concatenation, so a null Data prints as "null".
		return "ReturnData [Status=" + Status + ", ErrorCode=" + ErrorCode
				+ ", ErrorMessage=" + ErrorMessage + ", Message=" + Message
				+ ", Url=" + Url + ", Data=" + Data + "]";
	}

	public static final int SUCCESS = 1;

	/**
	 * Maps Status to SUCCESS (1) when true, otherwise 0.
	 */
	public int getReturnFlag() {
		return Status ? SUCCESS : 0;
	}

	public boolean isSuccess() {
		return Status;
	}

	/**
	 * Picks the text by Status: with Status false, ErrorMessage is returned even if Message was
	 * also set.
	 */
	public String getReturnMsg() {
		return Status ? Message : ErrorMessage;
	}
}
