/*
 * Holds the trip list reply. Each order has its id, date, status text, car license and name, pay
 * status, rental type and durations. Day and minute durations are separate strings. Per the type
 * comment, a day rental has type 0, and any other value is a time rental.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 我的行程列表（order/list）的返回
 */
public class MyTripBean extends BaseRespnse {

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

            private String id;
            private String create_date;
            /**
             * Status is text, while pay_status is an int from another key.
             */
            private String order_status;
            private String car_license;
            private String car_name;
            private int pay_status;
            /** 0 日租，其他为时租 */
            private int type;
            /**
             * Both durations are strings, so they need parsing for arithmetic. Which one applies
             * depends on type.
             */
            private String rent_days;
            private String rent_minutes;

            public String getId() {
                return id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getCar_license() {
                return car_license;
            }

            public String getCar_name() {
                return car_name;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getType() {
                return type;
            }

            public String getRent_days() {
                return rent_days;
            }

            public String getRent_minutes() {
                return rent_minutes;
            }
        }
    }
}
