/*
 * Channel init outcome handed to IPackSdkListener.onInitResult. The channel name and the
 * user-center flag are fixed at construction, and the child-channel id and description are set
 * afterwards. showBbs has no setter, so it stays false.
 */
package com.fungame.superlib.common;

public class InitResult {
    private String channel;
    private boolean showUserCenter;
    private boolean showBbs;
    private String childChannelId;
    private String childChannelDesc;

    public InitResult(String channel, boolean showUserCenter) {
        this.channel = channel;
        this.showUserCenter = showUserCenter;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isShowUserCenter() {
        return showUserCenter;
    }

    public boolean isShowBbs() {
        return showBbs;
    }

    public String getChildChannelId() {
        return childChannelId;
    }

    public void setChildChannelId(String childChannelId) {
        this.childChannelId = childChannelId;
    }

    public void setChildChannelDesc(String childChannelDesc) {
        this.childChannelDesc = childChannelDesc;
    }
}
