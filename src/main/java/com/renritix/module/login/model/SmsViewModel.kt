/*
 * Sends an SMS request for a phone number through the base view model's send method.
 */
package com.renritix.module.login.model

import android.app.Application
import com.quararen.biz.resource.service.sms.BaseSmsServiceViewModel
import vchat.core.user.SmsSendRequest

class SmsViewModel ( application: Application):BaseSmsServiceViewModel(application){

    fun sendSms(phone: String) {
        val request = SmsSendRequest.Builder().setMobile(phone).build()
        send(request)
    }
}
