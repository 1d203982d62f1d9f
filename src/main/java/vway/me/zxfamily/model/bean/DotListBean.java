/*
 * Holds the rental dot list reply. Each dot carries its id, name, address, distance and
 * coordinates. Every field is a string, so map code must parse latitude and longitude before it
 * builds a position.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 网点列表（car/dot）的返回
 */
public class DotListBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no "dots" key.
         */
        private List<DotsBean> dots;

        public List<DotsBean> getDots() {
            return dots;
        }

        public static class DotsBean {

            private String id;
            private String name;
            private String address;
            /**
             * Text, unlike the double distances of charging stations.
             */
            private String distances;
            private String latitude;
            private String longitude;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getDistances() {
                return distances;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
