/*
 * Shows the detail of one order from an OrderDetilModel: image, name, spec, quantity, logistics
 * number, a status label and a total. Every value is read from storeModel.getOrder(), so that call
 * must return non-null whenever a non-null model is bound. The status code picks one of ten fixed
 * labels. pay_type picks the unit for the total, with 0 meaning 亲点 as in CommentHolder.
 */
package com.example.administrator.qindianshequ.store.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.OrderDetilModel;
import com.example.administrator.qindianshequ.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OrderHolder2 extends RecyclerView.ViewHolder {
    private ImageView imageView;
    private TextView tv_goodname, tv_xinhao, tv_monenyQd,tv_monenyJf, tv_num, tv_free_delivery, tv_total,tv_stuta;
    private DisplayImageOptions options;

    public OrderHolder2(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_order);
        tv_goodname = itemView.findViewById(R.id.tv_goodsname);
        tv_xinhao = itemView.findViewById(R.id.tv_xinhao);
        tv_monenyQd = itemView.findViewById(R.id.tv_monenyQd);
        tv_monenyJf = itemView.findViewById(R.id.tv_monenyJf);
        tv_num = itemView.findViewById(R.id.tv_num);
        tv_free_delivery = itemView.findViewById(R.id.tv_free_delivery);
        tv_total=itemView.findViewById(R.id.tv_total);
        tv_stuta=itemView.findViewById(R.id.tv_stuta);
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .build();
    }

    /**
     * A null model is ignored and the row keeps its previous content.
     */
    public void setData(OrderDetilModel storeModel) {
        if (storeModel != null) {
            ImageLoader.getInstance().displayImage(storeModel.getOrder().getImg_url(), imageView, options);
            tv_goodname.setText(storeModel.getOrder().getName());
            tv_xinhao.setText("型号：" + storeModel.getOrder().getGoods_spec());
            // The "" prefix makes the count text rather than an int that setText would read as a
            // resource id.
            tv_num.setText(""+storeModel.getOrder().getNum());
            // A null logistics number shows 等待录入, awaiting entry, in the delivery field instead of
            // an empty label.
            tv_free_delivery.setText(storeModel.getOrder().getLogisticsNo()==null?"等待录入":storeModel.getOrder().getLogisticsNo());
            // Codes 0 to 9 run from unpaid through paid, shipped, received, done and cancelled to
            // the return and refund states. Any other code leaves tv_stuta with the text it
            // already had, which on a reused holder is the previous order's status.
            switch (storeModel.getOrder().getStatus()) {
                case 0:
                    tv_stuta.setText("未付款");
                    break;
                case 1:
                    tv_stuta.setText("已付款");
                    break;
                case 2:
                    tv_stuta.setText("已发货");
                    break;
                case 3:
                    tv_stuta.setText("已收货");
                    break;
                case 4:
                    tv_stuta.setText("已完成");
                    break;
                case 5:
                    tv_stuta.setText("已取消");
                    break;
                case 6:
                    tv_stuta.setText("申请退货");
                    break;
                case 7:
                    tv_stuta.setText("已退货");
                    break;
                case 8:
                    tv_stuta.setText("收到退货");
                    break;
                case 9:
                    tv_stuta.setText("已退款");
                    break;
            }
            // pay_type 0 ends the total with (亲点), any other value with (积分). For example, num 2
            // with pay_type 0 gives a line starting 共2商品合计： and ending (亲点).
            if (storeModel.getOrder().getPay_type()==0){
                tv_total.setText("共"+storeModel.getOrder().getNum()+"商品合计："+storeModel.getOrder().getOrder_money()+"(亲点)");
            }else{
                tv_total.setText("共"+storeModel.getOrder().getNum()+"商品合计："+storeModel.getOrder().getOrder_money()+"(积分)");
            }

        }
    }
}
