/*
 * Concrete final subclass that adds nothing to BaseCoinServiceViewModel, so the base can be
 * instantiated directly.
 */
package com.quararen.biz.resource.service.coin

import android.app.Application

class CoinServiceViewModel(application: Application):BaseCoinServiceViewModel(application)
