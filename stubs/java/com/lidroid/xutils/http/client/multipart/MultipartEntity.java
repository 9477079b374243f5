// Stand-in for the xUtils 2 library (com.lidroid.xutils); encoding is done by httpmime.
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.StandardCharsets;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity(HttpMultipartMode mode) {
        super(org.apache.http.entity.mime.HttpMultipartMode.valueOf(mode.name()), null, StandardCharsets.UTF_8);
    }
}
