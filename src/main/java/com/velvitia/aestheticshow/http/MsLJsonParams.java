/*
 * Request parameters that a subclass supplies as one JSON string.
 */
package com.velvitia.aestheticshow.http;

public abstract class MsLJsonParams {
    public abstract String getJson();
}
