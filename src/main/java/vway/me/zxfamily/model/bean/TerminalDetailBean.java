/*
 * Holds the charge terminal detail reply. It has the permission and status strings, the station's
 * types, name, coordinates and fees, and the connector's id, name, park number, status, type and
 * power. Coordinates and fees are strings that need parsing. Connector numbers are ints.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电终端详情（charge/connectDetail）的返回
 */
public class TerminalDetailBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Allow flag and connection status are text, not booleans, so checks compare strings.
         */
        private String isAllow;
        private String connect_status;
        private String connect_type;
        private StationBean station;
        private ConnectorBean connector;

        public String getIsAllow() {
            return isAllow;
        }

        public String getConnect_status() {
            return connect_status;
        }

        public String getConnect_type() {
            return connect_type;
        }

        public StationBean getStation() {
            return station;
        }

        public ConnectorBean getConnector() {
            return connector;
        }

        public static class StationBean {

            /**
             * Two separate int codes from the keys "type" and "stationType".
             */
            private int type;
            private int stationType;
            private String stationName;
            /**
             * Both coordinates are strings and must be parsed before mapping.
             */
            private String stationLat;
            private String stationLng;
            /**
             * Both fees are text and are kept separate; any total is left to callers.
             */
            private String electricityFee;
            private String serviceFee;

            public int getType() {
                return type;
            }

            public int getStationType() {
                return stationType;
            }

            public String getStationName() {
                return stationName;
            }

            public String getStationLat() {
                return stationLat;
            }

            public String getStationLng() {
                return stationLng;
            }

            public String getElectricityFee() {
                return electricityFee;
            }

            public String getServiceFee() {
                return serviceFee;
            }
        }

        public static class ConnectorBean {

            private String connectorID;
            private String connectorName;
            private String parkNo;
            private int status;
            private int connectorType;
            /**
             * An int, so Gson rejects a fractional JSON value here with a parse error.
             */
            private int power;

            public String getConnectorID() {
                return connectorID;
            }

            public String getConnectorName() {
                return connectorName;
            }

            public String getParkNo() {
                return parkNo;
            }

            public int getStatus() {
                return status;
            }

            public int getConnectorType() {
                return connectorType;
            }

            public int getPower() {
                return power;
            }
        }
    }
}
