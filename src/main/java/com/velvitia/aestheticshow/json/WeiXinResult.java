/*
 * Result holder with a return code, message, payload and error code. It is either built directly
 * or parsed from JSON, and it is serialized back through MsLJsonUtil.
 */
package com.velvitia.aestheticshow.json;

import com.velvitia.aestheticshow.util.MsLJsonUtil;

public class WeiXinResult {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -1;
    private int retCode;
    private String msg;
    private Object result;
    private int error_code;

    public WeiXinResult() {
    }

    /**
     * error_code is not set here and keeps its default of 0.
     */
    public WeiXinResult(int retCode, String message, Object result) {
        this.retCode = retCode;
        this.msg = message;
        this.result = result;
    }

    /**
     * Parses the JSON into a temporary instance of the runtime class, then copies its four fields
     * into this object.
     */
    public WeiXinResult(String json) {
        WeiXinResult wresult = MsLJsonUtil.fromJson(json, getClass());
        retCode = wresult.getretCode();
        msg = wresult.getmsg();
        result = wresult.getResult();
        error_code = wresult.getError_code();
    }

    public int getretCode() {
        return retCode;
    }

    public void setretCode(int retCode) {
        this.retCode = retCode;
    }

    public String getmsg() {
        return msg;
    }

    public void setmsg(String msg) {
        this.msg = msg;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Serializes this whole object through MsLJsonUtil, the same helper the String constructor
     * parses with.
     */
    public String toJson() {
        return MsLJsonUtil.toJson(this);
    }
}
