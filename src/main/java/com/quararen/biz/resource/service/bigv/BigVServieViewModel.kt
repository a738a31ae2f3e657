/*
 * Concrete BigV view model that inherits every request and LiveData from its base unchanged.
 */
package com.quararen.biz.resource.service.bigv

import android.app.Application

class BigVServieViewModel(application: Application) : BaseBigVServieViewModel(application)
