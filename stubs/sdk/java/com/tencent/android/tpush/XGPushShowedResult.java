// Stand-in for the Tencent XG push SDK: a notification that was shown (the app only logs it).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
