// Stand-in for the ltyouxi SDK's logged-in user.
package com.ltyouxisdk.sdk.bean;

public class SDKLoginUser {
    private final String uid;
    private final String realName;
    private final long loginTime;
    private final String token;

    public SDKLoginUser(String uid, String realName, long loginTime, String token) {
        this.uid = uid;
        this.realName = realName;
        this.loginTime = loginTime;
        this.token = token;
    }

    public String getUid() { return uid; }
    public String getReal_name() { return realName; }
    public long getLogin_time() { return loginTime; }
    public String getToken() { return token; }
}
