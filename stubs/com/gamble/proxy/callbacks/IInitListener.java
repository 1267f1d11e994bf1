// Stand-in for the GambleSDK callback IInitListener.
package com.gamble.proxy.callbacks;

public interface IInitListener {
    void onSuccess(String result);

    void onFail(String result);
}
