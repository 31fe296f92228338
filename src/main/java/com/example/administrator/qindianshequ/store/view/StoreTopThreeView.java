/*
 * Builds a title bar from threetopview with a back area, a cart image and a text action. Back and
 * text clicks go to the TopBack and TopBuy callbacks, which must be set beforehand; the cart image
 * starts ShopCarActivity itself. setVisit and setVisit2 show or remove the image and the text
 * independently, and setTxt relabels the text action.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.activity.ShopCarActivity;

public class StoreTopThreeView implements View.OnClickListener {
    private View view;
    private Context context;
    private TextView title;
    private ImageView iv_shopcar;
    private TextView textView;
    private RelativeLayout iv_back;
    private TopBuy topBuy;
    private TopBack topBack;

    public StoreTopThreeView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.threetopview, null, false);
        title = view.findViewById(R.id.tv_tiltle);
        iv_back = view.findViewById(R.id.iv_back);
        iv_shopcar = view.findViewById(R.id.iv_shopcar);
        textView = view.findViewById(R.id.tv_shopcar);
        iv_back.setOnClickListener(this);
        iv_shopcar.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shopcar:
                // topBuy is null until setOnBuy is called.
                topBuy.onBuy();
                break;
            case R.id.iv_back:
                // topBack is null until setOnBack is called.
                topBack.onBack();
                break;
            case R.id.iv_shopcar:
                // Started from the constructor's context, with no callback involved.
                context.startActivity(new Intent(context, ShopCarActivity.class));
                break;
        }
    }

    public void setVisit(boolean isVis) {
        if (isVis) {
            iv_shopcar.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the image from the layout, so neighbouring views can take its space.
            iv_shopcar.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setVisit but on the text action, so the two can be shown together, alone or not
     * at all.
     */
    public void setVisit2(boolean isVis) {
        if (isVis) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setTitle(String content) {
        title.setText(content);
    }

    public void setOnBack(TopBack back) {
        topBack = back;
    }

    public void setOnBuy(TopBuy buy) {
        topBuy = buy;
    }

    public void setTxt(String content) {
        textView.setText(content);
    }

    public View getView() {
        return view;
    }

    public interface TopBack {
        void onBack();
    }

    public interface TopBuy {
        void onBuy();
    }
}
