package com.quararen.getui;

import com.igexin.sdk.PushService;

/**
 * The Getui SDK's service, started by PushHelper.init.
 */
public class GetuiPushService extends PushService {
}
