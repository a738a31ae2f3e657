/*
 * Holds the JSON content type, which only this object can change.
 */
package com.gallania.base.config

object MediaTypes {
var contentType = "application/json"
    private set
}
