// Stand-in for the Tencent XG push SDK: the callback an XG operation (register, bind) reports to.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errorCode, String message);
}
