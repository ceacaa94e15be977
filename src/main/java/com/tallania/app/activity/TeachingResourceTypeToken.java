/*
 * Gson TypeToken subclass yielding TeachingResource, used by SearchResponseCallback to convert
 * "resource" search results.
 */
package com.tallania.app.activity;

import com.google.gson.reflect.TypeToken;
import com.tallania.app.bean.TeachingResource;

class TeachingResourceTypeToken extends TypeToken<TeachingResource> {
    final SearchResponseCallback parent;

    TeachingResourceTypeToken(SearchResponseCallback searchResponseCallback) {
        this.parent = searchResponseCallback;
    }
}
