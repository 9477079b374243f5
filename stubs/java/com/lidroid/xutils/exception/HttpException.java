// Stand-in for the xUtils 2 library (com.lidroid.xutils).
package com.lidroid.xutils.exception;

/** Code 0 for I/O errors (the cause kept), the HTTP status otherwise. */
public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(Throwable cause) {
        super(cause);
        exceptionCode = 0;
    }

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
