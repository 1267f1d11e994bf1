// Stand-in for the GambleSDK callback IPayListener.
package com.gamble.proxy.callbacks;

public interface IPayListener {
    void onSuccess(String result);

    void onFail(String result);
}
