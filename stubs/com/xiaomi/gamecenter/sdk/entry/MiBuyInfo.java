// Stand-in for the Xiaomi game centre SDK's order (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String productCode;
    private int count;
    private String cpOrderId;
    private String cpUserInfo;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    @Override
    public String toString() {
        return productCode + " x" + count + " order " + cpOrderId + " " + cpUserInfo;
    }
}
