// Stand-in for the Zeus platform SDK: result of the sensitive words check.
package com.zeus.core.api.base;

public interface OnSensitiveWordsCheckListener {
    void onSuccess(String cleanInfo);

    void onFailed(int code, String msg);
}
