package com.quararen.biz.resource.service.info

import android.app.Application

/**
 * 个人中心操作相关
 */
class UserInfoServiceViewModel(application: Application) :
    BaseInfoServiceViewModel(application)
