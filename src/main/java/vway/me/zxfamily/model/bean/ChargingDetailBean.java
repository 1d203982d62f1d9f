/*
 * Holds a charge order detail reply in three parts: the order totals, the connector location, and
 * a list of detail entries. Money, power and time values are strings, so they must be parsed
 * before arithmetic. Status fields are ints. Gson fills each field from the key with the exact
 * same spelling, including totalSeviceMoney and detailSeviceMoney.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电订单详情（charge/orderDetail）的返回
 */
public class ChargingDetailBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;
        private ConnectBean connect;
        /**
         * One entry per detail period. It is null when the key is absent, so callers iterating it
         * must check for null.
         */
        private List<DetailsBean> details;

        public OrderBean getOrder() {
            return order;
        }

        public ConnectBean getConnect() {
            return connect;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class OrderBean {

            private String sn;
            /**
             * pay_status and status are separate keys; a missing one reads as 0.
             */
            private int pay_status;
            private int status;
            private String totalElecMoney;
            private String totalSeviceMoney;
            /**
             * A separate string from the server. It is not derived here from the electricity and
             * service totals.
             */
            private String totalMoney;
            private String totalPower;
            private String charge_times;

            public String getSn() {
                return sn;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getStatus() {
                return status;
            }

            public String getTotalElecMoney() {
                return totalElecMoney;
            }

            public String getTotalSeviceMoney() {
                return totalSeviceMoney;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public String getTotalPower() {
                return totalPower;
            }

            public String getCharge_times() {
                return charge_times;
            }
        }

        public static class ConnectBean {

            private String stationName;
            private String connectorID;
            private String connectorName;
            /**
             * Text as sent, even if it looks numeric.
             */
            private String parkNo;

            public String getStationName() {
                return stationName;
            }

            public String getConnectorID() {
                return connectorID;
            }

            public String getConnectorName() {
                return connectorName;
            }

            public String getParkNo() {
                return parkNo;
            }
        }

        public static class DetailsBean {

            /**
             * Both times are strings; this class does no parsing or ordering.
             */
            private String detailStartTime;
            private String detailEndTime;
            /**
             * Per-period money as text; adding entries up requires converting each one first.
             */
            private String detailElecMoney;
            private String detailSeviceMoney;

            public String getDetailStartTime() {
                return detailStartTime;
            }

            public String getDetailEndTime() {
                return detailEndTime;
            }

            public String getDetailElecMoney() {
                return detailElecMoney;
            }

            public String getDetailSeviceMoney() {
                return detailSeviceMoney;
            }
        }
    }
}
