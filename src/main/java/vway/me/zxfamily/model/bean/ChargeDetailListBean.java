/*
 * Holds the charge record list reply as a list of orders. Each order carries its serial number,
 * start time, order status text, power, time and a numeric pay status. The list is null when the
 * reply lacks it.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电记录（charge/orderList）的返回
 */
public class ChargeDetailListBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String sn;
            private String startTime;
            /**
             * Text status, while pay_status below is an int; the two come from separate keys.
             */
            private String order_status;
            /**
             * Kept as text, so summing or comparing values needs parsing first.
             */
            private String totalPower;
            private String charge_times;
            private int pay_status;

            public String getSn() {
                return sn;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getTotalPower() {
                return totalPower;
            }

            public String getCharge_times() {
                return charge_times;
            }

            public int getPay_status() {
                return pay_status;
            }
        }
    }
}
