/*
 * Shows one goods line of an order: image, name, spec text, unit price, quantity, subtotal and
 * delivery label, all taken from the GoodsModel passed to setData. isQd() picks which of two price
 * views is visible, the 亲点 one or the 积分 one, and the subtotal line uses the matching unit. The
 * constructor only looks up views and builds the image options; nothing is shown until setData
 * gets a non-null model.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;
import com.example.administrator.qindianshequ.store.model.GoodsModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView tv_goodname, tv_xinhao, tv_monenyQd,tv_monenyJf, tv_num, tv_free_delivery, tv_total;
    private Button min, add;
    private GoodsModel storeModel;
    private int count;
    private DisplayImageOptions options;

    public OrderHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_order);
        tv_goodname = itemView.findViewById(R.id.tv_goodsname);
        tv_xinhao = itemView.findViewById(R.id.tv_xinhao);
        tv_monenyQd = itemView.findViewById(R.id.tv_monenyQd);
        tv_monenyJf = itemView.findViewById(R.id.tv_monenyJf);
        tv_num = itemView.findViewById(R.id.tv_num);
        tv_free_delivery = itemView.findViewById(R.id.tv_free_delivery);
        tv_total=itemView.findViewById(R.id.tv_total);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
    }

    /**
     * A null model is ignored, so the row keeps whatever it showed before.
     */
    public void setData(GoodsModel storeModel) {
        if (storeModel != null) {
            this.storeModel=storeModel;
            ImageLoader.getInstance().displayImage(storeModel.getImg_url(), imageView, options);
            tv_goodname.setText(storeModel.getName());
            tv_xinhao.setText("型号：" + storeModel.getInfo());
            // After each bind exactly one price view is visible, so a reused row never shows both
            // units. The subtotal is money × numd; money 15 and numd 3 give a subtotal of 45
            // followed by 亲点 in this branch.
            if (storeModel.isQd()) {
                tv_monenyQd.setVisibility(View.VISIBLE);
                tv_monenyJf.setVisibility(View.GONE);
                tv_monenyQd.setText("亲点购买：" + storeModel.getMoney());
                tv_total.setText("共"+storeModel.getNumd()+"件商品 小计："+storeModel.getMoney()*storeModel.getNumd()+"亲点");
            } else {
                tv_monenyQd.setVisibility(View.GONE);
                tv_monenyJf.setVisibility(View.VISIBLE);
                tv_monenyJf.setText("积分兑换" + storeModel.getMoney());
                tv_total.setText("共"+storeModel.getNumd()+"件商品 小计："+storeModel.getMoney()*storeModel.getNumd()+"积分");

            }
            // Concatenating with "" turns the number into text, since an int passed to setText
            // would be taken as a string resource id.
            tv_num.setText(""+storeModel.getNumd());
            // count holds the number parsed back from tv_num, so it always equals numd.
            count= Integer.valueOf(tv_num.getText().toString());
            // free_delivery 0 labels the order 快递（包邮）, free-shipped express; every other value
            // shows plain 快递.
            switch (storeModel.getFree_delivery()) {
                case 0:
                    tv_free_delivery.setText("快递（包邮）");
                    break;
                default:
                    tv_free_delivery.setText("快递");
                    break;
            }
        }
    }
}
