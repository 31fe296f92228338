/*
 * An OkHttp RequestBody whose contentType returns null and whose writeTo writes nothing to the
 * sink.
 */
package com.example.administrator.qindianshequ.store.view;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class MyRequestBody extends RequestBody {

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

    }
}
