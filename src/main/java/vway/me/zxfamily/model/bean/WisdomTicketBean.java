/*
 * Models the response that lists the coupons the member may use: code and msg come from
 * BaseRespnse, and data wraps a list of coupons, each with an id, name, amount, full_amount and
 * expiry date.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 可用优惠券（coupon/allValid）的返回
 */
public class WisdomTicketBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {

            private String cpn_id;
            private String cpn_name;
            /**
             * Only cpn_amount is numeric; full_amount and expired_date are strings, so any
             * arithmetic or date comparison on them needs parsing first.
             */
            private double cpn_amount;
            private String full_amount;
            private String expired_date;

            public String getCpn_id() {
                return cpn_id;
            }

            public String getCpn_name() {
                return cpn_name;
            }

            public double getCpn_amount() {
                return cpn_amount;
            }

            public String getFull_amount() {
                return full_amount;
            }

            public String getExpired_date() {
                return expired_date;
            }
        }
    }
}
