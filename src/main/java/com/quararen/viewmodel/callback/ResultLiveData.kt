package com.quararen.viewmodel.callback

import android.arch.lifecycle.MediatorLiveData

/**
 *   回调的处理类
 */
class ResultLiveData<T> : MediatorLiveData<StateHolder<T>>()
