package com.valdanor.xmads.adbean;

/**
 * 广告的持有者: the adapter that made it and the ad object it hands to the app.
 */
public class XMAdHolder {
    private String adMode;
    private Object adObj;

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public Object getAdObj() {
        return adObj;
    }

    public void setAdObj(Object adObj) {
        this.adObj = adObj;
    }
}
