// Stand-in for the ad SDK's load error.
package com.ttad.main.mode;

public class TopOnAdError {
    private final int code;
    private final String desc;

    public TopOnAdError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
