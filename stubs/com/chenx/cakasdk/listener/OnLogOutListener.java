// Stand-in for the CaKa SDK's logout callback.
package com.chenx.cakasdk.listener;

public interface OnLogOutListener {
    void onLogoutSuccess();

    void onLogoutFailed(String errorStr);
}
