package com.sobot.chat.api.enumtype;

/** Stand-in for the Sobot chat SDK's SobotChatTitleDisplayMode (com.sobot.chat.api.enumtype). */
public enum SobotChatTitleDisplayMode {
    Default
}
