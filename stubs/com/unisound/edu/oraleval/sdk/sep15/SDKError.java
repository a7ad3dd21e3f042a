package com.unisound.edu.oraleval.sdk.sep15;

/** Stand-in for the Unisound oral-evaluation SDK's SDKError: what went wrong in a session. */
public class SDKError {
    public enum Category {
        Device
    }

    public Category category;
    public int errno;
    public Exception exp;
    public int httpResponseCode;
    public String httpErrorMessage;
}
