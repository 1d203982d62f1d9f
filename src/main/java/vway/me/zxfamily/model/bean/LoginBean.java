/*
 * Holds the reply shared by login and token check. It has the unread message count and the
 * member's token, type, review and enabled flags. A missing numeric key reads as 0, which the
 * field comments treat as an ordinary member, valid account and not reviewed.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 登录（member/login）与验证令牌（member/init）的返回
 */
public class LoginBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int count; 0 when absent.
         */
        private int msgCount;
        private MemberBean member;

        public int getMsgCount() {
            return msgCount;
        }

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {
            /** 令牌 */
            private String credential;
            /** 0 普通会员，其他 企业会员 */
            private int type;
            /** 1 身份审核通过 */
            private int review;
            /** 0 有效 */
            private int enabled;

            public String getCredential() {
                return credential;
            }

            public int getType() {
                return type;
            }

            public int getReview() {
                return review;
            }

            public int getEnabled() {
                return enabled;
            }
        }
    }
}
