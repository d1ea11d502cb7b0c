// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.framework.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

/**
 * Reply of every service: code "1" success, "0" error; a failed reply also carries errCode
 * ("-1", or the code of the IError given).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse<T> {
    private String code;
    private String errCode;
    private String msg;
    private T data;

    public static <T> BaseResponse<T> success() {
        return success(null);
    }

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> r = new BaseResponse<>();
        r.code = "1";
        r.msg = "success";
        r.data = data;
        return r;
    }

    public static <T> BaseResponse<T> error(String msg) {
        BaseResponse<T> r = new BaseResponse<>();
        r.code = "0";
        r.errCode = "-1";
        r.msg = msg;
        return r;
    }

    public static <T> BaseResponse<T> error(IError error, String msg) {
        BaseResponse<T> r = error(msg);
        r.errCode = error.getCode();
        return r;
    }

    @JsonIgnore
    public boolean isSuccess() {
        return "1".equals(code);
    }
}
