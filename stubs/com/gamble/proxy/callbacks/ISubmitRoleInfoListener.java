// Stand-in for the GambleSDK callback ISubmitRoleInfoListener.
package com.gamble.proxy.callbacks;

public interface ISubmitRoleInfoListener {
    void onSuccess();

    void onFail(String error);
}
