/*
 * Serializable holder of the raw environment name and three environment base URLs.
 */
package com.example.platformcore.utils.env.entity

import java.io.Serializable

class AppEnvInfoBean : Serializable {
    var rawEnv = ""
    var releaseUrl = ""
    var betaUrl = ""
    var testUrl = ""
}
