// Stand-in for the mchsdk exit dialog's result: -2 when the player chose to exit.
package com.mchsdk.open;

public class GPExitResult {
    public static final int EXIT = -2;
    public static final int CANCEL = -1;
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
