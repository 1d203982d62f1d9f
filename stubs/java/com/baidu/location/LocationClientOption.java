package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: the options of {@link LocationClient}. Only the scan span changes what it does;
 * GPS, coordinate type, priority and product name are kept and not used.
 */
public class LocationClientOption {
    private int mScanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String prodName) {
    }

    /** Milliseconds between fixes; below 1000 the client reports once per start or request. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public int getScanSpan() {
        return mScanSpan;
    }
}
