// Stand-in for the Zeus platform SDK: platform init callbacks.
package com.zeus.core.api.base;

import com.zeus.user.api.entity.UserInfo;

public interface OnZeusInitListener {
    void onPrivacyPolicyAccept();

    void onSwitchUserAccount(UserInfo userInfo);
}
