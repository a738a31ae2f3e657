/*
 * Request builder fixed to the Put request type; it adds nothing to the inherited builder.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.client.ClientConfig;

public class PutRequestBuidler extends RequestBuilder<PutRequestBuidler> {

    public PutRequestBuidler(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Put, clientConfigCls);
    }
}
