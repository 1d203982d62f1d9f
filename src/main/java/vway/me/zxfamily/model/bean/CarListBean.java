/*
 * Holds the day-rental car list reply: brand entries for filtering and car entries for the list.
 * These classes are not Serializable, unlike the car detail bean. Keys must equal the snake_case
 * field names for Gson to fill them.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 日租车辆列表（car）的返回
 */
public class CarListBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list may be null when the key is missing from the reply.
         */
        private List<BrandsBean> brands;
        private List<CarsBean> cars;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public static class BrandsBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The only setter in this bean, so a brand name can be replaced after parsing; the id
             * stays as sent.
             */
            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CarsBean {

            private String id;
            private String name;
            private String license;
            private double price;
            private double mkt_price;
            /**
             * A float star score; a missing value reads as 0.
             */
            private float comment_star;
            private String body_design;
            private String battery_distance;
            private String gallerys;
            /**
             * Numeric status as sent; its values are not interpreted here.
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

            public float getComment_star() {
                return comment_star;
            }

            public String getBody_design() {
                return body_design;
            }

            public String getBattery_distance() {
                return battery_distance;
            }

            public String getGallerys() {
                return gallerys;
            }

            public int getRent_status() {
                return rent_status;
            }
        }
    }
}
