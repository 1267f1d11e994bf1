// Stand-in for the mchsdk login result.
package com.mchsdk.open;

public class GPUserResult {
    private final int errCode;
    private final String accountNo;
    private final String token;
    private final int ageStatus;
    private final String birthday;
    private final String extraParam;

    public GPUserResult(int errCode, String accountNo, String token, int ageStatus, String birthday, String extraParam) {
        this.errCode = errCode;
        this.accountNo = accountNo;
        this.token = token;
        this.ageStatus = ageStatus;
        this.birthday = birthday;
        this.extraParam = extraParam;
    }

    public int getmErrCode() { return errCode; }
    public String getAccountNo() { return accountNo; }
    public String getToken() { return token; }
    public int getAgeStatus() { return ageStatus; }
    public String getBirthday() { return birthday; }
    public String getExtra_param() { return extraParam; }
}
