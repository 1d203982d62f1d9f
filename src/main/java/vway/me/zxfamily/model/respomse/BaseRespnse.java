/*
 * Shared base of the response models: each subclass inherits the code and msg strings and adds its
 * own data, and being Serializable lets these objects travel in an Intent or Bundle.
 */
package vway.me.zxfamily.model.respomse;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分：code（"0"正常，"1"提示，"-1"重新登录）与 msg
 */
public class BaseRespnse implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
