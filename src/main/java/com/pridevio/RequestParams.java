package com.pridevio;

import java.util.LinkedHashMap;

/**
 * 请求参数, in the order they were put
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
