/*
 * Base reply with flag and info strings; LoginResponce and ReferalResponce extend it directly, and
 * RemunerationResponce extends it through ReferalResponce.
 */
package com.garrilio.upti.model;

public class RegisterResponce {
    private String flag;
    private String info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
