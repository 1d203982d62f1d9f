/*
 * Holds the start-charge reply, whose data is the new charge order number as a bare string.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 开始充电（charge/startCharge）的返回；data 为充电订单号
 */
public class StartChargeBean extends BaseRespnse {

    private String data;

    public String getData() {
        return data;
    }
}
