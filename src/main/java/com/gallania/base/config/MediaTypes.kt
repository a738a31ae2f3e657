package com.gallania.base.config

/**
 * Top-level and readable anywhere, but only this file can reassign it.
 */
var contentType = "application/json"
    private set
