/*
 * Reports portrait or landscape from raw accelerometer readings, whatever the app's rotation lock
 * is set to. start registers one listener at UI rate and stop unregisters it and clears all shared
 * fields. Because that state lives in this singleton, only one activity is observed at a time.
 * Each event becomes a 0 to 359 degree tilt, and the result is posted through a Handler created in
 * start.
 */
package com.example.platformcore.utils.screen

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler

    /**
     *
     * 该类用于监听屏幕横竖屏转换,方向由重力感应器控制,和应用的屏幕方向锁定设置无关
     **/


    object ScreenOrientationUtil {
        private var manager: SensorManager? = null
        private var listener: SensorEventListener? = null
        private var sensor: Sensor? = null
        private var handler: Handler? = null

        /**
         *
         * @param activity 监听横竖屏切换的activity实例
         * @param orientationListener 方向改变和监听的回调
         * */
        fun start(activity: Activity, orientationListener: (isVertical: Boolean) -> Unit) {
            // A second start first tears down the earlier registration.
            if (sensor != null) {
                stop()
            }
            manager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensor = manager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // Handler() binds to the calling thread's looper, so start must run on a thread that
            // has one, normally the main thread.
            handler = Handler()
            listener = OrientationSensorListener(orientationListener,handler!!)
            manager!!.registerListener(listener!!, sensor, SensorManager.SENSOR_DELAY_UI)
        }

        fun stop() {
            if (listener != null && manager != null) {
                manager!!.unregisterListener(listener)
            }
            manager = null
            sensor = null
            listener = null
            handler = null
        }

        /**内部实现,只根据重力加速度判定横竖屏状态*/
        private class OrientationSensorListener(var listener: (isVertical:Boolean) -> Unit ,val handler: Handler) : SensorEventListener {
            private val ORIENTATION_UNKNOWN = -1

            private var _DATA_X: Int = 0
            private val _DATA_Y: Int = 1
            private val _DATA_Z: Int = 2

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

            }

            override fun onSensorChanged(event: SensorEvent) {
                val values = event.values
                var orientation = ORIENTATION_UNKNOWN
                val X = -values[_DATA_X]
                val Y = -values[_DATA_Y]
                val Z = -values[_DATA_Z]
                val magnitude = X * X + Y * Y
                // Don't trust the angle if the magnitude is small compared to the z value
                if (magnitude * 4 >= Z * Z) {
                    val OneEightyOverPi = 57.29577957855f
                    val angle =
                        Math.atan2((-Y).toDouble(), X.toDouble()).toFloat() * OneEightyOverPi
                    // Example: held upright, values[1] is about 9.8, so Y is -9.8 and X is 0;
                    // atan2(9.8, 0) is 90 degrees and orientation becomes 0. Turned on its side
                    // with values[0] about 9.8, the angle is 180 and orientation is -90, which is
                    // normalized to 270.
                    orientation = 90 - Math.round(angle)
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360
                    }
                    while (orientation < 0) {
                        orientation += 360
                    }
                }
                // Readings lying nearly flat stay at -1 and produce no callback.
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Vertical means within 45 degrees of 0 or 180. The callback fires on every
                    // such event, even when the state has not changed.
                    val isVertical = orientation <= 45 || orientation > 315 ||
                        (orientation > 135 && orientation <= 225)
                    handler.post { listener(isVertical) }
                }
            }
        }
    }
