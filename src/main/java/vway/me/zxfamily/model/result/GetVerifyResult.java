/*
 * Adds no fields or methods; it carries only what BaseRespnse holds.
 */
package vway.me.zxfamily.model.result;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class GetVerifyResult extends BaseRespnse {
}
