// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.framework.response;

/** Error kinds a reply can carry in its errCode. */
public enum IError {
    FEIGN_FAIL("-1", "feign服务调用异常");

    private final String code;
    private final String msg;

    IError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
