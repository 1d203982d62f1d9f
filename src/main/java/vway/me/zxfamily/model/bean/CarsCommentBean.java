/*
 * Holds a comment reply: the average score, the total count and the comment entries.
 * ChargeCommentListBean extends this class, so changes here also change how station comments are
 * parsed.
 */
package vway.me.zxfamily.model.bean;

import java.util.List;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 车辆评价（comment）的返回
 */
public class CarsCommentBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double avg;
        /**
         * Taken from the server; it is not computed from the size of comments.
         */
        private int total;
        private List<CommentsBean> comments;

        public double getAvg() {
            return avg;
        }

        public int getTotal() {
            return total;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {

            private String mem_name;
            private String content;
            private String create_date;
            /**
             * A float, so fractional scores are kept.
             */
            private float star;

            public String getMem_name() {
                return mem_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }

            public float getStar() {
                return star;
            }
        }
    }
}
