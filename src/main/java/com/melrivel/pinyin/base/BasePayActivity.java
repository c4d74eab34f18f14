package com.melrivel.pinyin.base;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Base of the VIP pages: loads the goods and the pay switches from the server, and pays for the
 * chosen goods through an order the server makes. After paying, the user's VIP state is asked anew
 * from the server, never taken from the client.
 */
public abstract class BasePayActivity extends BaseActivity {

    private static final int REQUEST_H5_PAY = 2001;

    protected VipAdapter mAdapter;
    /** 1 = native WeChat Pay / Alipay allowed. */
    protected int wechatPayEnabled;
    protected int aliPayEnabled;
    private String payType = "wxpay";
    private boolean awaitingWechat;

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

    /** Native WeChat Pay: the server's order goes to the WeChat app as a PayReq. */
    protected void payWithWechat(VipGoodsModel goods) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WeChatAppId, false);
        if (!api.isWXAppInstalled()) {
            showFailureTip("请先安装微信，再发起支付");
            return;
        }
        createOrder(goods, obj -> {
            PayReq req = new PayReq();
            req.appId = AppConfig.WeChatAppId;
            req.partnerId = obj.optString("partnerId");
            req.prepayId = obj.optString("prepayId");
            req.packageValue = obj.optString("packageValue");
            req.nonceStr = obj.optString("nonceStr");
            req.timeStamp = obj.optString("timeStamp");
            req.sign = obj.optString("sign");
            api.registerApp(AppConfig.WeChatAppId);
            // The result is asked from the server when this page shows again (onResume).
            awaitingWechat = api.sendReq(req);
        });
    }

    /** Native Alipay: the server's order string goes to the Alipay SDK, then the server is asked. */
    protected void payWithAliPay(VipGoodsModel goods) {
        createOrder(goods, obj -> Observable.fromCallable(() -> new PayTask(this).payV2(obj.optString("orderInfo"), true))
                .subscribeOn(Schedulers.io())
                .to(RxLife.toMain(this))
                .subscribe(result -> refreshVip(), e -> refreshVip()));
    }

    /** Asks the server for an order of the goods and opens its pay page. */
    protected void startH5Pay(VipGoodsModel goods) {
        createOrder(goods, obj -> startActivityForResult(
                PayH5Activity.Companion.createIntent(this, obj.optString("orderUrl"), payType), REQUEST_H5_PAY));
    }

    /** Asks the server for an order of the goods (for the current payType) and hands it on. */
    private void createOrder(VipGoodsModel goods, Consumer<JSONObject> onOrder) {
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
                    if (obj == null || obj.optString("orderNo").isEmpty()) {
                        showFailureTip("下单失败，请重试");
                        return;
                    }
                    onOrder.accept(obj);
                }, e -> {
                    dismissLoading();
                    showFailureTip("网络异常，请重试！");
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (awaitingWechat) {
            awaitingWechat = false;
            refreshVip();
        }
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
                        // The server's user has no password: the stored one stays, as the login pages keep it.
                        api.getObj().setPassword(UserManager.getInstance().getUser().getPassword());
                        UserManager.getInstance().saveUser(api.getObj());
                        if (UserManager.getInstance().isVip()) {
                            showSuccessTip("开通成功");
                            EventBus.getDefault().post(new AdCloseEvent());
                            finish();
                        } else {
                            showFailureTip("未完成支付");
                        }
                    }
                }, e -> showFailureTip("网络异常，请重试！"));
    }
}
