/*
 * Models the member-centre response, which the profile update is also parsed as: code and msg come
 * from BaseRespnse, and data wraps one member with type, masked mobile, review status, card_no,
 * driver_no, name and ship_addr.
 */
package vway.me.zxfamily.model.result;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 个人中心（member/center）的返回，修改会员信息（member/updateInfo）也按它解析
 */
public class MemberCenterResult extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MemberBean member;

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            /** 0 普通会员，其他为企业个人会员 */
            private int type;
            /** 已打码的手机号 */
            private String mobile;
            /** 1 认证通过 */
            private int review;
            private String card_no;
            private String driver_no;
            private String name;
            private String ship_addr;

            /**
             * type and review are ints, so an unset field keeps Java's default 0, which for type
             * means an ordinary member and for review means not verified.
             */
            public int getType() {
                return type;
            }

            public String getMobile() {
                return mobile;
            }

            public int getReview() {
                return review;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getDriver_no() {
                return driver_no;
            }

            public String getName() {
                return name;
            }

            public String getShip_addr() {
                return ship_addr;
            }
        }
    }
}
