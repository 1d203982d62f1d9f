/*
 * Wraps one LoginMemberResult under member. Unlike the other results shown, it does not extend
 * BaseRespnse.
 */
package vway.me.zxfamily.model.result;

public class LoginResult {

    private LoginMemberResult member;

    public LoginMemberResult getMember() {
        return member;
    }

    public void setMember(LoginMemberResult member) {
        this.member = member;
    }
}
