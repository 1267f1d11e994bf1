// Stand-in for the CaKa SDK's role report callback.
package com.chenx.cakasdk.listener;

public interface OnRoleChoosedListener {
    void roleChooseSuccess(String message);

    void roleChooseFailed(String message);
}
