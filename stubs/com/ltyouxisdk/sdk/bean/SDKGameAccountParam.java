// Stand-in for the ltyouxi SDK's role report: keeps what the game sets, for the SDK's log.
package com.ltyouxisdk.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters only record values for toString. This stub sends and checks nothing.
 */
public class SDKGameAccountParam {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCreate_role_time(String createRoleTime) { values.put("create_role_time", createRoleTime); }
    public void setExperience(String experience) { values.put("experience", experience); }
    public void setMoney(String money) { values.put("money", money); }
    public void setRole_id(String roleId) { values.put("role_id", roleId); }
    public void setRole_level(int roleLevel) { values.put("role_level", roleLevel); }
    public void setRole_name(String roleName) { values.put("role_name", roleName); }
    public void setRole_type(int roleType) { values.put("role_type", roleType); }
    public void setServer_id(String serverId) { values.put("server_id", serverId); }
    public void setServer_name(String serverName) { values.put("server_name", serverName); }

    @Override
    public String toString() {
        return values.toString();
    }
}
