/*
 * Callback that receives a status code and a nullable result, used by getUserInfo.
 */
package com.quararen.nim

interface ResultCallback<T> {
    fun onResult(code:Int,result:T?)
}
