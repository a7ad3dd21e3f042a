/*
 * Holds the one-key login fields as strings, each empty by default. Unlike the other beans, it is
 * not Serializable.
 */
package com.peltara.literacy.entity.login

/**
 * The result of a ShanYan one-key login, handed on to api/core/user/login/loginByFlashV2.
 */
class SYLoginBean {
    var appId: String = ""
    var accessToken: String = ""
    var telecom: String = ""
    var timestamp: String = ""
    var randoms: String = ""
    var sign: String = ""
    var version: String = ""
    var device: String = ""
    var token: String = ""
}
