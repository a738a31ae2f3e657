package com.quararen.viewmodel.monitor

import com.quararen.viewmodel.callback.ResultLiveData

/**
 * 服务接口的结果 LiveData（即 ResultLiveData）
 */
typealias MonitorLiveData<T> = ResultLiveData<T>
