package com.sobot.chat.listener;

/** Stand-in for the Sobot chat SDK's NewHyperlinkListener (com.sobot.chat.listener): link clicks in a chat. */
public interface NewHyperlinkListener {
    boolean onUrlClick(String url);

    boolean onEmailClick(String email);

    boolean onPhoneClick(String phone);
}
