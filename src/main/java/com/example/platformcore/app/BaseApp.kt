/*
 * Keeps the Application given to init and creates a Handler only when init runs on the main
 * thread; otherwise sHandler stays null.
 */
package com.example.platformcore.app

import android.app.Application
import android.os.Handler

import com.example.platformcore.Toolkit

object BaseApp {
    var sContext: Application? = null

    fun init(context: Application){
        sContext = context
        if(Toolkit.inMainThread()){
            sHandler =  Handler()
        }
    }

    var sHandler: Handler? = null
}
