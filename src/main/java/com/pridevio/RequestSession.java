package com.pridevio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求会话
 */
public class RequestSession {
    /**
     * The address reportEvent posts to.
     */
    public String reportUrl;
    /**
     * Sent with every request, such as a token.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
}
