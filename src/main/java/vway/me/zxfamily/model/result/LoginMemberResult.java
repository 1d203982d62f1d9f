package vway.me.zxfamily.model.result;

/**
 * 登录结果中的会员（LoginResult.member）；不读取任何字段
 */
public class LoginMemberResult {
}
