/*
 * Request builder fixed to the Delete request type; it adds nothing to the inherited builder.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.client.ClientConfig;

public class DeleteRequestBuidler extends RequestBuilder<DeleteRequestBuidler> {

    public DeleteRequestBuidler(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Delete, clientConfigCls);
    }

}
