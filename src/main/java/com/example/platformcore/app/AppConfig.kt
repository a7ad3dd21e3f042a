/*
 * Stores one ConfigBean passed to init and answers app-wide settings from it. Every getter first
 * checks whether init has run and returns a default (false, null, 0 or an empty string) before
 * then, so it may be queried early.
 */
package com.example.platformcore.app

import com.example.platformcore.app.entity.ConfigBean

/**
 * 系统级别的配置相关
 */
object AppConfig {
    /**
     * Written only by init; calling init again replaces the previous bean.
     */
    private lateinit var conf : ConfigBean

    @JvmStatic
    fun init(config : ConfigBean){
        conf = config
    }

    @JvmStatic
    fun isDebug() : Boolean {
        return if(::conf.isInitialized) conf.isDebug else false
    }

    @JvmStatic
    fun applicationId() : String? {
        return if(::conf.isInitialized) conf.applicationId else null;
    }

    @JvmStatic
    fun versionCode() : Int {
        return if(::conf.isInitialized) conf.verson_code else 0;
    }

    @JvmStatic
    fun versionName() : String {
        return if(::conf.isInitialized) conf.versionName ?: "" else "";
    }

    @JvmStatic
    fun envType() : String {
        return if(::conf.isInitialized) "" else "";
    }

    @JvmStatic
    fun isLogEnabled() : Boolean {
        return if(::conf.isInitialized) false else false;
    }
}
