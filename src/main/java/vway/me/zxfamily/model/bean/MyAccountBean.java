/*
 * Holds the account and deposit log reply as a list of entries. Each entry has a pay status, date,
 * description, type and amount. The documented meanings of pay_status and type are kept in the
 * field comments.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 账户与保证金明细（member/paymentLog）的返回
 */
public class MyAccountBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no "logs" key.
         */
        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public static class LogsBean {

            /** 0 已取消，1 已完成 */
            private int pay_status;
            private String create_date;
            private String descript;
            /** 1-3 收入，其他为支出 */
            private int type;
            /**
             * A double as sent; whether an entry is income or expense comes from type, not from
             * this value.
             */
            private double amount;

            public int getPay_status() {
                return pay_status;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getDescript() {
                return descript;
            }

            public int getType() {
                return type;
            }

            public double getAmount() {
                return amount;
            }
        }
    }
}
