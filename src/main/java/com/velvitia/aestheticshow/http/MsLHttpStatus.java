/*
 * Integer result codes for requests: 200 for success, 500 for server failure, 900 for an untreated
 * error, and 600 to 602 for connection failure and timeouts.
 */
package com.velvitia.aestheticshow.http;

public class MsLHttpStatus {

    public static final int SUCCESS_CODE = 200;

    /*
     * we come here because 404, 500 ,etc
     */
    public static final int SERVER_FAILURE_CODE = 500;

    /**
     * 未经处理的错误
     */
    public static final int UNTREATED_CODE = 900;

    public static final int CONNECT_FAILURE_CODE = 600;
    public static final int CONNECT_TIMEOUT_CODE = 601;
    public static final int RESPONSE_TIMEOUT_CODE = 602;
}
