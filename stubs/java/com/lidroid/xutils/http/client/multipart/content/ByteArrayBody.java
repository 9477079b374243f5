// Stand-in for the xUtils 2 library (com.lidroid.xutils); encoding is done by httpmime.
package com.lidroid.xutils.http.client.multipart.content;

public class ByteArrayBody extends org.apache.http.entity.mime.content.ByteArrayBody {

    public ByteArrayBody(byte[] data, String fileName) {
        super(data, fileName);
    }
}
