// Stand-in for the mchsdk callback LogoutCallback.
package com.mchsdk.open;

public interface LogoutCallback {
    void logoutResult(String result);
}
