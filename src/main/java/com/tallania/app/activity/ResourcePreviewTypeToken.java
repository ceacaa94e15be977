/*
 * Gson type token for ResourceDetails, used by the preview callback to deserialize the reply.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.ResourceDetails;

class ResourcePreviewTypeToken extends TypeToken<ResourceDetails> {
    final ResourcePreviewResponseCallback loader;

    ResourcePreviewTypeToken(ResourcePreviewResponseCallback loader) {
        super();
        this.loader = loader;
    }
}
