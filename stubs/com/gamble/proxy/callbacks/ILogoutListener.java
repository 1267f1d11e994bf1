// Stand-in for the GambleSDK callback ILogoutListener.
package com.gamble.proxy.callbacks;

public interface ILogoutListener {
    void onLogout(Boolean isReLogin);
}
