package com.peltara.literacy.entity.login

import com.peltara.literacy.entity.common.SmsParams
import java.io.Serializable

/**
 * The phone, password and SMS parameters a login was made with.
 */
class LoginInfo(var phone: String, var pwd: String, var smsParams: SmsParams) : Serializable
