// Stand-in for the Zeus platform SDK: callbacks for the query of paid, undelivered orders.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {
    void onQuerySuccess(List<PayOrderInfo> payOrderInfo);

    void onQueryFailed(int code, String msg);
}
