/*
 * Describes one charging station in detail: the response wraps a DataBean that pairs the station's
 * own record with its free and total connector counts, split into quick and slow, and the list of
 * its connectors. Each class here is a plain holder with a no-argument constructor and a getter
 * and setter for each field, so a reflective JSON mapper can fill it. Nothing in these classes
 * checks a value or derives one value from another; keeping the counts and the connector list
 * consistent is up to whatever sets them.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class ChargeStationDetailBean extends BaseRespnse {

    /**
     * Stays null until setData is called or a parser fills it, so callers must check it before
     * they read the counts or the station.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The free counts are kept apart from the totals; for example, freeQuickNum 2 with
         * totalQuickNum 6 means four of the six quick connectors are not free. No code here
         * enforces free ≤ total.
         */
        private int freeQuickNum;
        private int freeSlowNum;
        private StationBean station;
        /**
         * totalNum is stored on its own and is not computed from totalQuickNum plus totalSlowNum,
         * so the three can disagree if the source data does.
         */
        private int totalNum;
        private int totalQuickNum;
        private int totalSlowNum;
        /**
         * Null when it was never set; an empty list and a missing list are separate cases for
         * callers.
         */
        private List<ConnectorsBean> connectors;

        /**
         * Getters and setters read and write the fields directly with no checks; setConnectors
         * keeps the caller's own list object.
         */
        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getFreeSlowNum() {
            return freeSlowNum;
        }

        public void setFreeSlowNum(int freeSlowNum) {
            this.freeSlowNum = freeSlowNum;
        }

        public int getTotalQuickNum() {
            return totalQuickNum;
        }

        public void setTotalQuickNum(int totalQuickNum) {
            this.totalQuickNum = totalQuickNum;
        }

        public StationBean getStation() {
            return station;
        }

        public void setStation(StationBean station) {
            this.station = station;
        }

        public int getFreeQuickNum() {
            return freeQuickNum;
        }

        public void setFreeQuickNum(int freeQuickNum) {
            this.freeQuickNum = freeQuickNum;
        }

        public int getTotalSlowNum() {
            return totalSlowNum;
        }

        public void setTotalSlowNum(int totalSlowNum) {
            this.totalSlowNum = totalSlowNum;
        }

        public List<ConnectorsBean> getConnectors() {
            return connectors;
        }

        public void setConnectors(List<ConnectorsBean> connectors) {
            this.connectors = connectors;
        }

        /**
         * Station record with location, contact and pricing fields; unset numeric fields read as 0
         * or 0.0, and unset strings read as null.
         */
        public static class StationBean {

            private String address;
            private String busineHours;
            /**
             * distances and elePrice are doubles with no unit recorded here; a value of 0.0 cannot
             * be told apart from one that was never set.
             */
            private double distances;
            private double elePrice;
            private String operatorName;
            private String parkFee;
            private String payment;
            /**
             * pictures is a single String rather than a list, so a caller has to split it if it
             * holds several images.
             */
            private String pictures;
            private String siteGuide;
            private String stationID;
            /**
             * Latitude and longitude default to 0.0, which is a valid coordinate, so a station
             * missing them would appear at that point instead of failing.
             */
            private double stationLat;
            private double stationLng;
            private String stationName;
            /**
             * stationStatus, stationType and type are plain ints with no constants defined here,
             * so callers compare them as numbers.
             */
            private int stationStatus;
            private String stationTel;
            private int stationType;
            private int type;

            public String getPayment() {
                return payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBusineHours() {
                return busineHours;
            }

            public void setBusineHours(String busineHours) {
                this.busineHours = busineHours;
            }

            public double getDistances() {
                return distances;
            }

            public void setDistances(double distances) {
                this.distances = distances;
            }

            public double getElePrice() {
                return elePrice;
            }

            public void setElePrice(double elePrice) {
                this.elePrice = elePrice;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public String getParkFee() {
                return parkFee;
            }

            public void setParkFee(String parkFee) {
                this.parkFee = parkFee;
            }

            public String getPictures() {
                return pictures;
            }

            public void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public String getSiteGuide() {
                return siteGuide;
            }

            public void setSiteGuide(String siteGuide) {
                this.siteGuide = siteGuide;
            }

            public String getStationID() {
                return stationID;
            }

            public void setStationID(String stationID) {
                this.stationID = stationID;
            }

            public double getStationLat() {
                return stationLat;
            }

            public void setStationLat(double stationLat) {
                this.stationLat = stationLat;
            }

            public double getStationLng() {
                return stationLng;
            }

            public void setStationLng(double stationLng) {
                this.stationLng = stationLng;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public int getStationStatus() {
                return stationStatus;
            }

            public void setStationStatus(int stationStatus) {
                this.stationStatus = stationStatus;
            }

            public String getStationTel() {
                return stationTel;
            }

            public void setStationTel(String stationTel) {
                this.stationTel = stationTel;
            }

            public int getStationType() {
                return stationType;
            }

            public void setStationType(int stationType) {
                this.stationType = stationType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One connector at the station, identified by connectorID, with its parking spot number, a
         * type code, a power value and a status code, none of them checked.
         */
        public static class ConnectorsBean {

            private String connectorID;
            private String connectorName;
            private int connectorType;
            private String parkNo;
            /**
             * power is an int, so it cannot hold a fractional rating; any value is stored as
             * given.
             */
            private int power;
            private int status;

            public String getConnectorID() {
                return connectorID;
            }

            public void setConnectorID(String connectorID) {
                this.connectorID = connectorID;
            }

            public String getConnectorName() {
                return connectorName;
            }

            public void setConnectorName(String connectorName) {
                this.connectorName = connectorName;
            }

            public int getConnectorType() {
                return connectorType;
            }

            public void setConnectorType(int connectorType) {
                this.connectorType = connectorType;
            }

            public String getParkNo() {
                return parkNo;
            }

            public void setParkNo(String parkNo) {
                this.parkNo = parkNo;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
