// Stand-in for the Zeus platform SDK: gift bag list callbacks.
package com.zeus.user.api.gift;

import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

public interface OnGiftBagListener {
    void onSuccess(List<GiftBagInfo> giftBagList);

    void onFailed(int code, String msg);
}
