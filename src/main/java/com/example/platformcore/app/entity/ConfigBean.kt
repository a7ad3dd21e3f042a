/*
 * Mutable settings that AppConfig.init stores and AppConfig's getters read back.
 */
package com.example.platformcore.app.entity

class ConfigBean {
    var isDebug = false
    var logEnabled = false
    var verson_code = 0
    var applicationId = ""
    var channel = ""
    var versionName = ""
    var env_type = ""
}
