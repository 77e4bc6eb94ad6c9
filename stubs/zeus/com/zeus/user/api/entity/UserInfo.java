// Stand-in for the Zeus platform SDK: a signed-in user.
package com.zeus.user.api.entity;

public class UserInfo {
    private final String userId;
    private final String token;
    private final String channelUserId;

    public UserInfo(String userId, String token, String channelUserId) {
        this.userId = userId;
        this.token = token;
        this.channelUserId = channelUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", token=" + token + ", channelUserId=" + channelUserId + "}";
    }
}
