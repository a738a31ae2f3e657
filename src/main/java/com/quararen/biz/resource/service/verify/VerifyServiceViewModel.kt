/*
 * Final subclass that inherits the status check unchanged and adds nothing.
 */
package com.quararen.biz.resource.service.verify

import android.app.Application

class VerifyServiceViewModel(application: Application) : BaseVerifyServiceViewModel(application) {


}
