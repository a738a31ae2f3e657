/*
 * Request builder fixed to the Post request type; it adds nothing to the inherited builder.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.client.ClientConfig;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    public PostRequestBuilder(Class<? extends ClientConfig> clientConfigCls) {
        super(RequestType.Post, clientConfigCls);
    }
}
