/*
 * Declares an empty final class with no members or behaviour.
 */
package com.quararen.router;

public final class RouterHolder {
}
