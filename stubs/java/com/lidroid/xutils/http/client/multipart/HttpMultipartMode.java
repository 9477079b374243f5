// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
    BROWSER_COMPATIBLE
}
