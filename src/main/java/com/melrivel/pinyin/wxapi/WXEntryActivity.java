/*
 * Receives WeChat's callback intents: onCreate lets WechatLoginHelper's API parse the intent and
 * call back onReq or onResp here, and only responses are passed on to WechatLoginHelper.
 */
package com.melrivel.pinyin.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melrivel.pinyin.api.WechatLoginHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers the log-in answer here; it is handed to WechatLoginHelper.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatLoginHelper.getInstance().getApi().handleIntent(getIntent(), this);
        // The activity only relays, so it closes without showing anything.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WechatLoginHelper.getInstance().onResp(baseResp);
    }
}
