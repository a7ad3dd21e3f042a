/*
 * Reacts only to SMS-received broadcasts. It joins the parts of each message into one text and
 * passes it to the single static listener, if one is set.
 */
package com.peltara.literacy.module.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony

/**
 * Hands the text of each received SMS to [mMessageListener] (the code page reads the code from
 * it).
 */
class SMSBroadcastReceiver : BroadcastReceiver() {

    interface MessageListener {
        fun onReceive(message: String)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Telephony.Sms.Intents.SMS_RECEIVED_ACTION) return
        // With no listener set, the message is dropped.
        val listener = mMessageListener ?: return
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent) ?: return
        // A long SMS arrives as several parts. They are joined in order, and a null part or body
        // adds nothing.
        val body = messages.joinToString("") { it?.messageBody ?: "" }
        if (body.isNotEmpty()) listener.onReceive(body)
    }

    companion object {
        @JvmField
        var mMessageListener: MessageListener? = null
    }
}
