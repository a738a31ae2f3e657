/*
 * Helpers that obtain ViewModels through ViewModelProviders, scoped to an activity, a fragment or
 * a view's hosting activity. They also observe a BaseViewModel's message and loading LiveData and
 * return the model, so the calls can be chained.
 */
package com.quararen.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View

fun<T> BaseViewModel<T>.observeMessage(owner: LifecycleOwner, observer:Observer<String?>): BaseViewModel<T>{
    this.message.observe(owner, observer)
    return this
}

fun<T> BaseViewModel<T>.observeLoading(owner: LifecycleOwner, observer: Observer<Boolean>): BaseViewModel<T>{
    this.loading.observe(owner, observer)
    return this
}

fun <T : ViewModel> FragmentActivity.getViewModel(modelClass: Class<T>): T =
    ViewModelProviders.of(this).get(modelClass)

fun <T : ViewModel> Fragment.getViewModel(modelClass: Class<T>): T =
    ViewModelProviders.of(this).get(modelClass)

/**
 * Throws ClassCastException when the view's context is not itself a FragmentActivity, such as a
 * wrapping context.
 */
fun <T : ViewModel> View.getViewModel(modelClass: Class<T>): T =
    ViewModelProviders.of(context as FragmentActivity).get(modelClass)

fun <T> LiveData<T>.observeWithViewContext(view: View, observer: Observer<T>) {
    // The view's context must be a LifecycleOwner; observation follows that activity's lifecycle,
    // not the view's.
    this.observe(view.context as LifecycleOwner, observer)
}

/**
 * Returns the instance shared with the host activity; throws when the fragment is detached, since
 * activity is then null.
 */
fun <T : ViewModel> Fragment.getActivityViewModel(modelClass: Class<T>): T =
    ViewModelProviders.of(activity!!).get(modelClass)

/**
 * 调用方使用的两参数形式：getViewModel(activity, cls) / getViewModel(view, cls)
 */
@JvmName("viewModelOf")
fun <T : ViewModel> getViewModel(activity: FragmentActivity, modelClass: Class<T>): T =
    activity.getViewModel(modelClass)

@JvmName("viewModelOf")
fun <T : ViewModel> getViewModel(view: View, modelClass: Class<T>): T =
    view.getViewModel(modelClass)
