// Stand-in for the mchsdk callback IGPExitObsv.
package com.mchsdk.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult exitResult);
}
