/*
 * Holds an integer error code, which starts at zero, and a boolean status flag, each with a plain
 * getter and setter.
 */
package com.prilario.cepin.volley.model;

public class ErrorCode {
    private int ErrorCode = 0;
    private boolean Status;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
