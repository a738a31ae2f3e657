/*
 * Declares a final class that has no fields, methods or constructors.
 */
package com.pelrorex.androidndkgif;

public final class GifConstants {
}
