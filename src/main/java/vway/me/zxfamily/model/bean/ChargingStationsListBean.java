/*
 * Holds the charging station list reply. Each station carries its id, name, address, operator,
 * type, connector counts, electricity price, distance and pictures. Counts are strings, while
 * price and distance are doubles, so sorting by distance can use the field directly.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电站列表（charge/stationList）的返回
 */
public class ChargingStationsListBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StationsBean> stations;

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class StationsBean {

            private String stationID;
            private String stationName;
            private String address;
            private String operatorName;
            /**
             * An int code; an absent key gives 0.
             */
            private int stationType;
            /**
             * Both connector counts are strings, so they need parsing before any comparison.
             */
            private String totalConnNum;
            private String quickConnNum;
            private double elePrice;
            /**
             * A double here, unlike the string distances in the dot and park beans.
             */
            private double distances;
            /**
             * One string as sent; any splitting into several pictures is up to callers.
             */
            private String pictures;

            public String getStationID() {
                return stationID;
            }

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public int getStationType() {
                return stationType;
            }

            public String getTotalConnNum() {
                return totalConnNum;
            }

            public String getQuickConnNum() {
                return quickConnNum;
            }

            public double getElePrice() {
                return elePrice;
            }

            public double getDistances() {
                return distances;
            }

            public String getPictures() {
                return pictures;
            }
        }
    }
}
