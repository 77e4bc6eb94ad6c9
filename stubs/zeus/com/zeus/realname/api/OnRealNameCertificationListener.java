// Stand-in for the Zeus platform SDK: real-name certification callbacks.
package com.zeus.realname.api;

public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int age);

    void onCertificationFailed(int code);
}
