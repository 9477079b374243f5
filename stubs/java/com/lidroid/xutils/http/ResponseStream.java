// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResponseStream {
    private final int statusCode;
    private final long contentLength;
    private final InputStream in;

    public ResponseStream(int statusCode, long contentLength, InputStream in) {
        this.statusCode = statusCode;
        this.contentLength = contentLength;
        this.in = in;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getContentLength() {
        return contentLength;
    }

    public InputStream getBaseStream() {
        return in;
    }

    public String readString() throws IOException {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
