/*
 * Holds the version-check response: code and msg come from BaseRespnse, and data carries the
 * hourly-rental H5 address, the new package's address and the must flag that decides whether the
 * upgrade is forced.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 版本检查（sms/version）的返回：时租 H5 地址，有新版本时的安装包地址与是否强制升级
 */
public class VerSionBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String h5_url;
        private String url;
        /** 1 强制升级，0 可选 */
        private int must;

        public String getH5_url() {
            return h5_url;
        }

        public String getUrl() {
            return url;
        }

        public int getMust() {
            return must;
        }
    }
}
