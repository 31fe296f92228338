/*
 * Builds the simplest title bar, from secondtopvie, with a title, a back area and a cart image.
 * Back clicks go to the TopBack callback set by setOnBack, which must be set before the user taps.
 * The cart image starts ShopCarActivity from the stored context, and setVisit shows or removes it.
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

public class StoreTopView implements View.OnClickListener {
    private View view;
    private Context context;
    private TextView title;
    private ImageView iv_shopcar;
    private RelativeLayout iv_back;
    private TopBack topBack;
    public StoreTopView(Context context) {
        this.context=context;
        view= LayoutInflater.from(context).inflate(R.layout.secondtopvie,null,false);
        title=view.findViewById(R.id.tv_tiltle);
        iv_back=view.findViewById(R.id.iv_back);
        iv_shopcar=view.findViewById(R.id.iv_shopcar);
        iv_back.setOnClickListener(this);
        iv_shopcar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
              // topBack is null until setOnBack has been called.
              topBack.onBack();
                break;
            case R.id.iv_shopcar:
                // Opening the cart needs no callback, unlike the back area.
                context.startActivity(new Intent(context, ShopCarActivity.class));
                break;
        }
    }
    public void setVisit(boolean isVis){
        if (isVis){
            iv_shopcar.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the image leaves no gap.
            iv_shopcar.setVisibility(View.GONE);
        }
    }
    public void setTitle(String content)
    {
        title.setText(content);
    }
    public View getView(){
        return view;
    }

    public void setOnBack(TopBack back){
        topBack=back;
    }
    public interface TopBack
    {
        void onBack();
    }
}
