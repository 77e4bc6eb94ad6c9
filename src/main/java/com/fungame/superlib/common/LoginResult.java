/*
 * Account data delivered with login and account-switch results. uid, uname, sid and extUid can be
 * read back, matching the four arrays GL2JNILib.nativeDo3rdLogin takes; the nickname has only a
 * setter.
 */
package com.fungame.superlib.common;

public class LoginResult {
    private String uid;
    private String uname;
    private String uNickName;
    private String sid;
    private String extUid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setuNickName(String uNickName) {
        this.uNickName = uNickName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }
}
