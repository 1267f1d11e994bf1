// Stand-in for the GambleSDK callback ILoginListener.
package com.gamble.proxy.callbacks;

public interface ILoginListener {
    void onSuccess(String result);

    void onFail(String result);
}
