/*
 * Holds the submit-order reply. Only the new order id is read from its data object, and it is null
 * when missing.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 提交订单（order/add）的返回
 */
public class SubmitOrderBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
