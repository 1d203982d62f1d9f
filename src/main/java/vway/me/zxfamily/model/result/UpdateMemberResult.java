/*
 * Extends BaseRespnse with a data field of an empty DataBean type that has no getter or setter.
 */
package vway.me.zxfamily.model.result;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class UpdateMemberResult extends BaseRespnse {

    private DataBean data;

    public static class DataBean {

    }
}
