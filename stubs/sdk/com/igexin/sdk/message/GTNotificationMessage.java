/*
 * Stand-in for the Getui push SDK's notification message (com.igexin.sdk.message); the app reads
 * none of its fields.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
