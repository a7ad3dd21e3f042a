package com.unisound.edu.oraleval.sdk.sep15.utils;

/** Stand-in for the Unisound oral-evaluation SDK's OralEvalEnum: Chinese or US-English scoring. */
public enum OralEvalEnum {
    OnlineCH, OnlineUS
}
