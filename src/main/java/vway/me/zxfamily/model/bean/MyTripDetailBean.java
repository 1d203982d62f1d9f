/*
 * Holds the detail of one trip order in three levels: the response class wraps a DataBean, which
 * wraps one OrderBean with the flat order fields. All three types only store and return values.
 * Nothing is computed or checked. Callers reach a value by chaining getData(), getOrder() and the
 * field getter, and must handle a null at either of the first two steps. Field names keep their
 * lowercase underscore form, and the accessors follow it as written, as in getGet_dot_lat and
 * getRent_star_time.
 */
package vway.me.zxfamily.model.bean;

import java.io.Serializable;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * Whatever BaseRespnse holds comes with this class; the only thing added here is the data slot.
 */
public class MyTripDetailBean extends BaseRespnse {

    /**
     * Stays null until setData is called; getData hands back the same reference, so a response
     * built without data yields null here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both nested classes are static, so each can be created and passed around without an outer
     * instance. Both implement Serializable, and every field below is a primitive or a String, so
     * an OrderBean can go into an Intent extra or a Bundle as it is.
     */
    public static class DataBean implements Serializable {

        /**
         * One order per response; null until setOrder is called.
         */
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        /**
         * Stores the order flat: money values, two coordinate pairs each with a name and an
         * address, rental times, car data and a dispatch contact. When no setter runs, numbers
         * stay 0 and strings stay null, so a 0 here cannot be told apart from a value that was
         * never set.
         */
        public static class OrderBean implements Serializable {

            /**
             * pay_status, type, status, get_type, return_type and pay_type are plain ints. No
             * constants in this file give their values a meaning, so check how callers compare
             * them before you add a new value.
             */
            private int pay_status;
            private String sn;
            private int type;
            /**
             * id is a String, not a number, so compare it with equals rather than ==.
             */
            private String id;
            private double insurance;  //保险费
            /**
             * All money-like fields are doubles and are stored exactly as set. No total is derived
             * here, for example from amount, coupon_amount and insurance, so any sum shown to the
             * user is computed by the caller.
             */
            private double damage_amount;
            private String remark;
            /**
             * date, rent_star_time and rent_end_time are plain Strings. Nothing parses or checks
             * their format, so sorting or comparing them as times is up to the caller.
             */
            private String date;
            private double return_amount;
            private double amount;
            private int get_type;
            /**
             * get_dot_lng and get_dot_lat are stored as separate doubles. Together with
             * get_dot_name and get_address they describe one place. Both default to 0.0, which is
             * itself a valid coordinate, so 0,0 does not mean the value is absent.
             */
            private double get_dot_lng;
            private String rent_end_time;
            private double coupon_amount;
            private double get_dot_lat;
            private int status;
            /**
             * return_dot_lng pairs with return_dot_lat, and they go with return_dot_name and
             * return_address, the same way the get_dot fields do.
             */
            private double return_dot_lng;
            private double car_price;
            private double get_amount;
            private int use_point;
            private String car_name;
            private int return_type;
            private String car_license;
            private String return_address;
            /**
             * order_status is a String while status is an int. They are separate fields, and
             * nothing here keeps the two in agreement.
             */
            private String order_status;
            private double return_dot_lat;
            private String get_dot_name;
            private String return_dot_name;
            private double peccancy_amount;
            private String get_address;
            private String rent_star_time;
            private double other_amount;
            private double unit_price;
            /**
             * rent_days is a double, so a value like 1.5 is kept. unit_price times rent_days is
             * never computed in this class.
             */
            private double rent_days;
            private int ins_num;
            private int pay_type;
            private String dispatch_name;
            private String dispatch_mobile;

            /**
             * The accessors follow a different order from the field list. Each getter returns its
             * field as stored, and each setter overwrites it with no check.
             */
            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getInsurance() {
                return insurance;
            }

            public void setInsurance(double insurance) {
                this.insurance = insurance;
            }

            public double getDamage_amount() {
                return damage_amount;
            }

            public void setDamage_amount(double damage_amount) {
                this.damage_amount = damage_amount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public double getReturn_amount() {
                return return_amount;
            }

            public void setReturn_amount(double return_amount) {
                this.return_amount = return_amount;
            }

            public int getGet_type() {
                return get_type;
            }

            public void setGet_type(int get_type) {
                this.get_type = get_type;
            }

            public double getGet_dot_lng() {
                return get_dot_lng;
            }

            public void setGet_dot_lng(double get_dot_lng) {
                this.get_dot_lng = get_dot_lng;
            }

            public String getRent_end_time() {
                return rent_end_time;
            }

            public void setRent_end_time(String rent_end_time) {
                this.rent_end_time = rent_end_time;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRent_star_time() {
                return rent_star_time;
            }

            public void setRent_star_time(String rent_star_time) {
                this.rent_star_time = rent_star_time;
            }

            public int getIns_num() {
                return ins_num;
            }

            public void setIns_num(int ins_num) {
                this.ins_num = ins_num;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public double getOther_amount() {
                return other_amount;
            }

            public void setOther_amount(double other_amount) {
                this.other_amount = other_amount;
            }

            public double getCoupon_amount() {
                return coupon_amount;
            }

            public void setCoupon_amount(double coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public double getGet_dot_lat() {
                return get_dot_lat;
            }

            public void setGet_dot_lat(double get_dot_lat) {
                this.get_dot_lat = get_dot_lat;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public double getReturn_dot_lng() {
                return return_dot_lng;
            }

            public void setReturn_dot_lng(double return_dot_lng) {
                this.return_dot_lng = return_dot_lng;
            }

            public double getCar_price() {
                return car_price;
            }

            public void setCar_price(double car_price) {
                this.car_price = car_price;
            }

            public double getGet_amount() {
                return get_amount;
            }

            public void setGet_amount(double get_amount) {
                this.get_amount = get_amount;
            }

            public String getCar_name() {
                return car_name;
            }

            public void setCar_name(String car_name) {
                this.car_name = car_name;
            }

            public int getReturn_type() {
                return return_type;
            }

            public void setReturn_type(int return_type) {
                this.return_type = return_type;
            }

            public String getCar_license() {
                return car_license;
            }

            public void setCar_license(String car_license) {
                this.car_license = car_license;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public double getReturn_dot_lat() {
                return return_dot_lat;
            }

            public void setReturn_dot_lat(double return_dot_lat) {
                this.return_dot_lat = return_dot_lat;
            }

            public int getUse_point() {
                return use_point;
            }

            public void setUse_point(int use_point) {
                this.use_point = use_point;
            }

            public String getGet_dot_name() {
                return get_dot_name;
            }

            public void setGet_dot_name(String get_dot_name) {
                this.get_dot_name = get_dot_name;
            }

            public String getReturn_dot_name() {
                return return_dot_name;
            }

            public void setReturn_dot_name(String return_dot_name) {
                this.return_dot_name = return_dot_name;
            }

            public double getPeccancy_amount() {
                return peccancy_amount;
            }

            public void setPeccancy_amount(double peccancy_amount) {
                this.peccancy_amount = peccancy_amount;
            }

            public String getGet_address() {
                return get_address;
            }

            public void setGet_address(String get_address) {
                this.get_address = get_address;
            }

            public String getReturn_address() {
                return return_address;
            }

            public void setReturn_address(String return_address) {
                this.return_address = return_address;
            }

            public double getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            /**
             * Because the return type is double, String.valueOf on 2 days gives "2.0", so format
             * the value before showing it as a count.
             */
            public double getRent_days() {
                return rent_days;
            }

            public void setRent_days(double rent_days) {
                this.rent_days = rent_days;
            }

            public String getDispatch_name() {
                return dispatch_name;
            }

            public void setDispatch_name(String dispatch_name) {
                this.dispatch_name = dispatch_name;
            }

            public String getDispatch_mobile() {
                return dispatch_mobile;
            }

            public void setDispatch_mobile(String dispatch_mobile) {
                this.dispatch_mobile = dispatch_mobile;
            }
        }
    }
}
