package com.quararen.biz.resource.service.data

import android.app.Application

/**
 * 实际服务类是 [DataShareService]
 */
class DataServiceViewModel(application: Application) : BaseDataServiceViewModel(application) {

}
