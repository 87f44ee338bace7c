// Stand-in for the Tencent XG push SDK: a pass-through message carrying the push's custom content (JSON).
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String customContent;

    public XGPushTextMessage(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage[customContent=" + customContent + "]";
    }
}
