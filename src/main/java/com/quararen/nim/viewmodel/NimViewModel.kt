package com.quararen.nim.viewmodel

import android.app.Application

/**
 * 网易云信 模块viewModel 接口
 */
class NimViewModel(application: Application) : BaseNimApiServiceViewModel(application)
