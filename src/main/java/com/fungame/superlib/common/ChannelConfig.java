/*
 * Holds a channel name plus a string map of extra params, which FunPackSdk.init fills with the
 * channel. Setting a key again replaces its value, and getParam gives null for a key never set.
 */
package com.fungame.superlib.common;

import java.util.HashMap;
import java.util.Map;

public class ChannelConfig {
    private String channel;
    private Map<String, String> params = new HashMap<>();

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }
}
