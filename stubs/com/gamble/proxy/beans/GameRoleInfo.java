// Stand-in for the GambleSDK's role info bean: keeps what the game sets, for the SDK's log.
package com.gamble.proxy.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters only record each value for toString, in first-set order. Nothing is checked or sent in
 * this stub.
 */
public class GameRoleInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setSubmitType(int submitType) { values.put("submitType", submitType); }
    public void setBalance(int balance) { values.put("balance", balance); }
    public void setPartyId(int partyId) { values.put("partyId", partyId); }
    public void setPartyName(String partyName) { values.put("partyName", partyName); }
    public void setRoleCreateTime(int roleCreateTime) { values.put("roleCreateTime", roleCreateTime); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleLevelUpTime(int roleLevelUpTime) { values.put("roleLevelUpTime", roleLevelUpTime); }
    public void setServerId(int serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setVip(int vip) { values.put("vip", vip); }

    @Override
    public String toString() {
        return values.toString();
    }
}
