/*
 * Shows one ID card's details and lets the user remove it. The card number arrives in the launch
 * extras. initViewsAndEvents then sets up the title bar and the remove button, and at once
 * requests the card's info, filling four text views when the reply carries data. Removal asks for
 * confirmation in a dialog first, and only the positive button sends the remove request; its reply
 * is shown as a toast before the screen closes.
 */
package com.example.administrator.qindianshequ.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.example.administrator.qindianshequ.Api.HttpMethods;
import com.example.administrator.qindianshequ.Model.CardInfoModel;
import com.example.administrator.qindianshequ.Model.HttpResult;
import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.base.BaseAppCompatActivity;
import com.example.administrator.qindianshequ.netstatus.NetUtils;
import com.example.administrator.qindianshequ.subscribers.NoProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.ProgressSubscriber;
import com.example.administrator.qindianshequ.subscribers.SubscriberOnNextListener;
import com.example.administrator.qindianshequ.widget.NavigationView;

public class idcard_info extends BaseAppCompatActivity implements NavigationView.ClickCallback {


    @Bind(R.id.idcardinfo_nav)
    NavigationView idcardinfoNav;
    @Bind(R.id.idcard_cardnum)
    TextView idcardCardnum;
    @Bind(R.id.idcard_cardname)
    TextView idcardCardname;
    @Bind(R.id.idcard_cardphone)
    TextView idcardCardphone;
    @Bind(R.id.idcard_cardaddr)
    TextView idcardCardaddr;
    @Bind(R.id.idcard_remove)
    Button idcardRemove;
    /**
     * Card number from the "cardNo" extra, sent by both the info request and the remove request;
     * it is null if the extra was absent.
     */
    private String cardNo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.idcardinfo;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        cardNo = extras.getString("cardNo");
    }

    @Override
    protected void initViewsAndEvents() {
        idcardinfoNav.setTitle("ID卡信息");
        idcardinfoNav.setClickCallback(this);
        idcardRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable, so the back key dismisses it without sending anything,
                // and no negative button is set.
                new AlertDialog.Builder(mContext).setTitle("提示").setMessage("是否移除ID卡？").setCancelable(true).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HttpResult>() {
                            @Override
                            public void onNext(HttpResult o) {
                                showToast(o.getInfo());
                                // Finishes on every reply that reaches onNext, whatever its
                                // status, after toasting the server's info text.
                                finish();
                            }
                        };
                        // Sends the card number captured at launch, and the listener above
                        // receives the parsed result.
                        HttpMethods.getInstance().PutRemoveCard(new NoProgressSubscriber<HttpResult>(subscriberOnNextListener, mContext), cardNo);
                    }
                }).show();

            }
        });
        //-------------------------------get info------------------------------------
        SubscriberOnNextListener sub = new SubscriberOnNextListener<HttpResult<CardInfoModel>>() {
            @Override
            public void onNext(HttpResult<CardInfoModel> o) {
                // A null result gets a fixed error toast and leaves the fields as laid out.
                if (o == null) {
                    showToast("未知错误");
                } else {
                    // Null resources mean there is no card data, so the server's info message is
                    // shown instead of filling the fields.
                    if (o.getResources() != null) {
                        //info
                        idcardCardnum.setText(o.getResources().getCardNo());
                        idcardCardname.setText(o.getResources().getUserName());
                        idcardCardphone.setText(o.getResources().getMobile());
                        idcardCardaddr.setText(o.getResources().getCommunityName());

                    } else {
                        showToast(o.getInfo());
                    }
                }
            }
        };
        // Issued once per setup. A remove tapped before this reply arrives still works, because it
        // needs only cardNo.
        HttpMethods.getInstance().GetCardInfo(new ProgressSubscriber<HttpResult<CardInfoModel>>(sub, mContext), cardNo);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackClick() {
        // Back in the title bar just closes the screen, and onRightClick does nothing.
        finish();
    }


}
