/*
 * Wraps a response body and tells the callback, after each read, how many bytes of it have been
 * read.
 */
package com.normevik.httplib.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class FileResponseBody extends ResponseBody {
    private final ResponseBody mResponseBody;
    private final OnRetrofitDownloadCallback<?> mCallback;
    private BufferedSource mBufferedSource;

    public FileResponseBody(ResponseBody responseBody, OnRetrofitDownloadCallback<?> callback) {
        mResponseBody = responseBody;
        mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(new ForwardingSource(mResponseBody.source()) {
                private long mRead;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        mRead += read;
                        mCallback.onLoading(contentLength(), mRead);
                    }
                    return read;
                }
            });
        }
        return mBufferedSource;
    }
}
