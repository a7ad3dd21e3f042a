package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

/** Stand-in for the Sobot chat SDK's Information (com.sobot.chat.api.model): what a chat opens with. */
public class Information implements Serializable {

    private String app_key;
    private Map<String, String> customer_fields;
    private String user_tels;
    private boolean artificialIntelligence;
    private int artificialIntelligenceNum;
    private boolean useVoice;
    private boolean useRobotVoice;
    private int service_mode;
    private Map<String, String> params;
    private HashSet<String> transferKeyWord;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setCustomer_fields(Map<String, String> customer_fields) {
        this.customer_fields = customer_fields;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) {
        this.artificialIntelligenceNum = artificialIntelligenceNum;
    }

    public void setUseVoice(boolean useVoice) {
        this.useVoice = useVoice;
    }

    public void setUseRobotVoice(boolean useRobotVoice) {
        this.useRobotVoice = useRobotVoice;
    }

    public void setService_mode(int service_mode) {
        this.service_mode = service_mode;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTransferKeyWord(HashSet<String> transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }
}
