/*
 * Empty marker type shared by ActivityEventListener and FragmentCallbacks.
 */
package com.quararen.viewmodel.callback2

interface BaseCallbacks
