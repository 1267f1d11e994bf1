// Stand-in for the GambleSDK callback IExitListener.
package com.gamble.proxy.callbacks;

public interface IExitListener {
    void onExit();
}
