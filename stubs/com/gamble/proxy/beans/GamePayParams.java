// Stand-in for the GambleSDK's pay order bean: keeps what the game sets, for the SDK's log.
package com.gamble.proxy.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters here only record values in a map, in the order each key was first set, so toString shows
 * them for the log. This stub checks none of them.
 */
public class GamePayParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setBalance(int balance) { values.put("balance", balance); }
    public void setBuyNum(int buyNum) { values.put("buyNum", buyNum); }
    public void setCallBackUrl(String callBackUrl) { values.put("callBackUrl", callBackUrl); }
    public void setExtension(String extension) { values.put("extension", extension); }
    public void setGameOrderID(String gameOrderID) { values.put("gameOrderID", gameOrderID); }
    public void setPartyName(String partyName) { values.put("partyName", partyName); }
    public void setPer_price(int perPrice) { values.put("per_price", perPrice); }
    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }
    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setRatio(int ratio) { values.put("ratio", ratio); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setServerId(int serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setTimeStamp(long timeStamp) { values.put("timeStamp", timeStamp); }
    public void setTotalPrice(int totalPrice) { values.put("totalPrice", totalPrice); }
    public void setVip(String vip) { values.put("vip", vip); }

    @Override
    public String toString() {
        return values.toString();
    }
}
