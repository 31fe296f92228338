/*
 * Builds a title bar from fourtopview with a back area and a text action on the right, and
 * forwards their clicks to TopBack and TopOk. onClick calls the callbacks directly, so setOnBack
 * and setOnOk must be called before the user can tap. setVisit shows or removes the right action.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

public class StoreTopFourView implements View.OnClickListener {
    private View view;
    private Context context;
    /**
     * iv_shopcar is a TextView in this bar.
     */
    private TextView title,iv_shopcar;
    private RelativeLayout iv_back;
    private TopBack topBack;
    private TopOk topOk;

    public StoreTopFourView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.fourtopview, null, false);
        title = view.findViewById(R.id.tv_tiltle);
        iv_back = view.findViewById(R.id.iv_back);
        iv_shopcar = view.findViewById(R.id.iv_shopcar);
        iv_back.setOnClickListener(this);
        iv_shopcar.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // topBack is null until setOnBack is called.
                topBack.onBack();
                break;
            case R.id.iv_shopcar:
                // topOk is null until setOnOk is called.
                topOk.onOk();
                break;
        }
    }
    public void setVisit(boolean isVis){
        if (isVis){
            iv_shopcar.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE takes the action out of the layout instead of leaving a blank space.
            iv_shopcar.setVisibility(View.GONE);
        }
    }

    public void setTitle(String content) {
        title.setText(content);
    }

    public void setOnBack(TopBack back) {
        topBack = back;
    }

    public void setOnOk(TopOk ok) {
        topOk = ok;
    }

    public View getView() {
        return view;
    }

    public interface TopBack {
        void onBack();
    }
    public interface TopOk {
        void onOk();
    }
}
