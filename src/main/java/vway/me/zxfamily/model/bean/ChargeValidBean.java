/*
 * Holds a charge-start check reply, whose data is a bare order number string.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 能否开始充电（charge/chargeValid）的返回；data 为进行中或待支付的充电订单号
 */
public class ChargeValidBean extends BaseRespnse {

    private String data;

    public String getData() {
        return data;
    }
}
