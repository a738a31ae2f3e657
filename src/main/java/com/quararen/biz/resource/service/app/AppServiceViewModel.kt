/*
 * Concrete view model that uses BaseAppServiceViewModel's version request unchanged.
 */
package com.quararen.biz.resource.service.app

import android.app.Application

class AppServiceViewModel(application: Application) : BaseAppServiceViewModel(application) {

}
