/*
 * Rewrites each URL XWebView loads, given a builder of that URL.
 */
package com.quararen.web;

import android.net.Uri;

public interface UrlProcessor {
    Uri process(Uri.Builder builder);
}
