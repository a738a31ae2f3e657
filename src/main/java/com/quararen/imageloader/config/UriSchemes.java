/*
 * String prefixes for asset, Android-resource and raw-resource URIs, built from the slash
 * separator.
 */
package com.quararen.imageloader.config;

/**
 * describe URI
 */
public interface UriSchemes {

  String PATH_SEPARATOR = "/";

  String FILE_ASSET_PREFIX = "file:///android_asset/";

  String ANDROID_RESOURCE_PREFIX = "android.resource://";

  String RAW_PATH_SEGMENT = PATH_SEPARATOR + "raw" + PATH_SEPARATOR;
}
