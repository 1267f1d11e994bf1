// Stand-in for the mchsdk callback UploadRoleCallBack.
package com.mchsdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String result);
}
