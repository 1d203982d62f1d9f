/*
 * Holds the station filter reply. Its top-level data is a list of groups rather than an object.
 * Each group has a key, a value and a nested "data" list of options with their own key and value.
 * Each option has a select flag that page code can toggle.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 充电站筛选条件（charge/stationCondition）的返回
 */
public class SceenMessageBean extends BaseRespnse {

    /**
     * A list here, unlike most beans in this package, whose data is an object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String key;
        private String value;
        /**
         * Same JSON key name as the outer list; each group carries its own options.
         */
        private List<DataBeanBean> data;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<DataBeanBean> getData() {
            return data;
        }

        public void setData(List<DataBeanBean> data) {
            this.data = data;
        }

        public static class DataBeanBean {

            private String key;
            private String value;
            /**
             * Not transient, so Gson fills it from a "select" key if the server sends one;
             * otherwise it stays false.
             */
            private boolean select;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Lets filter pages mark options in place on the parsed objects.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
