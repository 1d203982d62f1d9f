/*
 * Holds the charger info reply. It has the station name and the connector's name, voltage limits,
 * current and power. Numeric connector values are doubles, and any missing key reads as 0.0, which
 * a caller cannot tell apart from a real zero.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电桩信息（charge/chargeInit）的返回
 */
public class ChargeStateBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private StationBean station;
        private ConnectorBean connector;

        public StationBean getStation() {
            return station;
        }

        public ConnectorBean getConnector() {
            return connector;
        }

        public static class StationBean {

            private String stationName;

            public String getStationName() {
                return stationName;
            }
        }

        public static class ConnectorBean {

            private String connectorName;
            /**
             * The lower and upper limits are separate keys, and their order is not checked here.
             */
            private double voltageLowerLimits;
            private double voltageUpperLimits;
            private double current;
            private double power;

            public String getConnectorName() {
                return connectorName;
            }

            public double getVoltageLowerLimits() {
                return voltageLowerLimits;
            }

            public double getVoltageUpperLimits() {
                return voltageUpperLimits;
            }

            public double getCurrent() {
                return current;
            }

            public double getPower() {
                return power;
            }
        }
    }
}
