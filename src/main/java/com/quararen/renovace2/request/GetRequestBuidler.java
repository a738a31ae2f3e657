/*
 * Request builder fixed to the Get request type; it adds nothing to the inherited builder.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.client.ClientConfig;

public class GetRequestBuidler extends RequestBuilder<GetRequestBuidler> {

    public GetRequestBuidler(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Get, clientConfigCls);
    }

}
