package com.quararen.beauty.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Follows how the phone is held (from the accelerometer) while the camera runs, so the beauty
 * processing knows where faces are up. Listens between resume and pause.
 */
class Accelerometer(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var listening = false

    fun resume() {
        if (!listening) {
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            listening = true
        }
    }

    fun pause() {
        if (listening) {
            sensorManager?.unregisterListener(this)
            listening = false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        direction = if (Math.abs(x) > Math.abs(y)) {
            if (x > 0) DEG_0 else DEG_180
        } else {
            if (y > 0) DEG_90 else DEG_270
        }
    }

    companion object {
        const val DEG_0 = 0
        const val DEG_90 = 1
        const val DEG_180 = 2
        const val DEG_270 = 3

        /** the direction the phone was last held in */
        @JvmStatic
        var direction = DEG_90
            private set
    }
}
