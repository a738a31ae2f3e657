/*
 * Concrete homepage view model that inherits every request and live data unchanged.
 */
package com.quararen.biz.resource.service.homepage

import android.app.Application

open class HomepageServiceViewModel(application: Application) :
    BaseHomepageServiceViewModel(application)
