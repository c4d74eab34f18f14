package com.melrivel.pinyin.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrivel.pinyin.ad.AdCloseEvent;
import com.melrivel.pinyin.adapter.VipAdapter;
import com.melrivel.pinyin.api.AppConfig;
import com.melrivel.pinyin.api.UserManager;
import com.melrivel.pinyin.loginAndVip.model.ApiModel;
import com.melrivel.pinyin.loginAndVip.model.VipGoodsModel;
import com.melrivel.pinyin.loginAndVip.ui.PayH5Activity;
import com.rxjava.rxlife.RxLife;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Base of the VIP pages: loads the goods and the pay switches from the server, and pays for the
 * chosen goods. After a payment page returns, the user's VIP state is asked anew from the server.
 */
public abstract class BasePayActivity extends BaseActivity {

    private static final int REQUEST_H5_PAY = 2001;

    protected VipAdapter mAdapter;
    /** 1 = native WeChat Pay / Alipay allowed. */
    protected int wechatPayEnabled;
    protected int aliPayEnabled;
    private String payType = "wxpay";

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    protected abstract void showVipGoods(List<VipGoodsModel> vipList);

    @Override
    protected void init() {
        RxHttp.postForm("api/vip/queryVipGoods")
                .add("appid", AppConfig.umengKey)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    JSONObject obj = new JSONObject(s).optJSONObject("obj");
                    if (obj == null) {
                        showFailureTip("获取会员套餐失败");
                        return;
                    }
                    wechatPayEnabled = obj.optInt("wechatPayEnabled");
                    aliPayEnabled = obj.optInt("aliPayEnabled");
                    showVipGoods(new Gson().fromJson(obj.getJSONArray("goods").toString(),
                            new TypeToken<List<VipGoodsModel>>() { }.getType()));
                }, e -> showFailureTip("网络异常，请重试！"));
    }

    /** Native WeChat Pay needs the WeChat app. */
    protected void payWithWechat(VipGoodsModel goods) {
        if (!WXAPIFactory.createWXAPI(this, AppConfig.WeChatAppId, false).isWXAppInstalled()) {
            showFailureTip("请先安装微信，再发起支付");
            return;
        }
        startH5Pay(goods);
    }

    /** Native Alipay needs the Alipay app. */
    protected void payWithAliPay(VipGoodsModel goods) {
        try {
            getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
        } catch (PackageManager.NameNotFoundException e) {
            showFailureTip("请先安装支付宝，再发起支付");
            return;
        }
        startH5Pay(goods);
    }

    /** Asks the server for an order of the goods and opens its pay page. */
    protected void startH5Pay(VipGoodsModel goods) {
        if (goods == null) {
            return;
        }
        showLoading("正在下单");
        RxHttp.postForm("api/vip/createOrder")
                .add("appid", AppConfig.umengKey)
                .add("userId", UserManager.getInstance().getUserId())
                .add("productKey", goods.getProductKey())
                .add("payType", payType)
                .asString()
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    dismissLoading();
                    JSONObject obj = new JSONObject(s).optJSONObject("obj");
                    if (obj == null || obj.optString("orderUrl").isEmpty()) {
                        showFailureTip("下单失败，请重试");
                        return;
                    }
                    startActivityForResult(PayH5Activity.Companion.createIntent(this, obj.optString("orderUrl"), payType),
                            REQUEST_H5_PAY);
                }, e -> {
                    dismissLoading();
                    showFailureTip("网络异常，请重试！");
                });
    }

    @Override
    protected void doOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.doOnActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_H5_PAY && resultCode == Activity.RESULT_OK) {
            refreshVip();
        }
    }

    /** Takes the user's VIP state from the server; a new VIP closes the pending gate. */
    private void refreshVip() {
        RxHttp.postForm("api/userIsVip")
                .add("appid", AppConfig.umengKey)
                .add("userId", UserManager.getInstance().getUserId())
                .asClass(ApiModel.class)
                .to(RxLife.toMain(this))
                .subscribe(api -> {
                    if (api.getCode() == 200 && api.getObj() != null) {
                        UserManager.getInstance().saveUser(api.getObj());
                        if (UserManager.getInstance().isVip()) {
                            showSuccessTip("开通成功");
                            EventBus.getDefault().post(new AdCloseEvent());
                            finish();
                        }
                    }
                }, e -> showFailureTip("网络异常，请重试！"));
    }
}
