// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
