/*
 * Response holder whose data is a GetVerifyResult; unlike the other beans' private data fields,
 * this field is package-private.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;
import vway.me.zxfamily.model.result.GetVerifyResult;

public class GetVerifyBean extends BaseRespnse {

    GetVerifyResult data;

    public GetVerifyResult getData() {
        return data;
    }

    public void setData(GetVerifyResult data) {
        this.data = data;
    }
}
