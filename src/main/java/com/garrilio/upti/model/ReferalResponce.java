/*
 * Adds a status string, ex, to the inherited flag and info.
 */
package com.garrilio.upti.model;

public class ReferalResponce extends RegisterResponce {
    private String ex;

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }
}
