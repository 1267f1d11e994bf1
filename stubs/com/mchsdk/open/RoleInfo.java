// Stand-in for the mchsdk role report: keeps what the game sets, for the SDK's log.
package com.mchsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setters only record values for toString. This stub checks nothing.
 */
public class RoleInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setRoleCombat(String roleCombat) { values.put("roleCombat", roleCombat); }

    @Override
    public String toString() {
        return values.toString();
    }
}
