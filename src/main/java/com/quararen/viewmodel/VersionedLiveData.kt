/*
 * MutableLiveData carrying a mutable version number that starts at 1.
 */
package com.quararen.viewmodel

import android.arch.lifecycle.MutableLiveData

class VersionedLiveData<K> : MutableLiveData<K>() {

    var version: Int = 1

}
