// Stand-in for the ltyouxi SDK's pay order: keeps what the game sets, for the SDK's log.
package com.ltyouxisdk.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDKPayParam {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setCp_order_id(String cpOrderId) { values.put("cp_order_id", cpOrderId); }
    public void setAmount(String amount) { values.put("amount", amount); }
    public void setGoods_id(String goodsId) { values.put("goods_id", goodsId); }
    public void setGoods_desc(String goodsDesc) { values.put("goods_desc", goodsDesc); }
    public void setExt(String ext) { values.put("ext", ext); }

    public String getCp_order_id() {
        return (String) values.get("cp_order_id");
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
