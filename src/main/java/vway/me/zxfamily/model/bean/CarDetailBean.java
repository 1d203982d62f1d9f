/*
 * Holds the car detail reply as Gson fills it from JSON. The top-level data holds an insurance
 * amount, the car and its park. The nested DataBean classes implement Serializable so the object
 * graph can be serialized. Gson matches JSON keys to field names exactly, so renaming a field
 * breaks its parsing.
 */
package vway.me.zxfamily.model.bean;

import java.io.Serializable;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 车辆详情（car/detail）的返回；整体作为 extra carDetailMsg 传给提交订单页
 */
public class CarDetailBean extends BaseRespnse {

    /**
     * Stays null when the reply has no "data" key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each nested class is Serializable too; Java serialization fails on a field whose type is not
     * serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * A missing key leaves 0.0.
         */
        private double insurance;
        private CarBean car;
        private ParkBean park;

        public double getInsurance() {
            return insurance;
        }

        public CarBean getCar() {
            return car;
        }

        public ParkBean getPark() {
            return park;
        }

        public static class CarBean implements Serializable {

            private String id;
            private String name;
            private String license;
            private double price;
            private double mkt_price;
            /**
             * Kept as one string exactly as the server sends it; any splitting is left to callers.
             */
            private String gallerys;
            private String body_design;
            private String battery_distance;
            private String total_distance;
            private String exfactory_date;
            /**
             * Unlike price, this is a string, so it needs parsing before any arithmetic.
             */
            private String deposit;
            /**
             * An absent key reads as 0.
             */
            private int rent_status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLicense() {
                return license;
            }

            public double getPrice() {
                return price;
            }

            public double getMkt_price() {
                return mkt_price;
            }

            public String getGallerys() {
                return gallerys;
            }

            public String getBody_design() {
                return body_design;
            }

            public String getBattery_distance() {
                return battery_distance;
            }

            public String getTotal_distance() {
                return total_distance;
            }

            public String getExfactory_date() {
                return exfactory_date;
            }

            public String getDeposit() {
                return deposit;
            }

            public int getRent_status() {
                return rent_status;
            }
        }

        public static class ParkBean implements Serializable {

            /**
             * Both fields stay as text; distances is a string here, not a number.
             */
            private String address;
            private String distances;

            public String getAddress() {
                return address;
            }

            public String getDistances() {
                return distances;
            }
        }
    }
}
