// Stand-in for the CaKa SDK's login callback.
package com.chenx.cakasdk.listener;

public interface OnLoginListener {
    void onLoginSuccess(String accesstoken, String username, String uid);

    void onLoginFailed(String errorStr);
}
