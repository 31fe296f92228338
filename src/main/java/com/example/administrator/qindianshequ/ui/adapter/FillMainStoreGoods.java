/*
 * Fills a goods section of an existing view from a list and opens the detail screen when an item
 * image is tapped. For item i, it finds the views named img_i and layout_i by resource name. It
 * loads the item's picture into the image and writes the amount and points into the first two
 * children of the layout. A null or empty list, or a null activity, leaves the views untouched.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.qindianshequ.store.activity.StoreDetilActivity;
import com.example.administrator.qindianshequ.store.model.BaseStoreModel;

import java.util.List;

public class FillMainStoreGoods implements View.OnClickListener{

    private View mView;
    private List<BaseStoreModel> mList;
    private Activity mActivity;
    /**
     * Maps the resolved image ids to their ImageViews; onClick uses the tapped image's index in
     * this array to pick the list item.
     */
    private SparseArray<ImageView> mImgArray;

    public FillMainStoreGoods(View view, Activity activity){
        mView = view;
        mActivity = activity;
    }

    public void setList(List<BaseStoreModel> list){
        mList = list;
        bindView();
    }

    private void bindView(){
        if(null == mList || mList.size() <= 0){
            return;
        }
        if(null == mActivity){
            return;
        }
        mImgArray = new SparseArray<>();
        SparseArray<LinearLayout> layoutArray = new SparseArray<>();
        int id;

        for(int i=0;i<mList.size();i++){
            // getIdentifier resolves ids by name at runtime, so the view must contain img_0, img_1
            // and so on, up to the list size minus one.
            id = mActivity.getResources().getIdentifier("img_" + i,"id",mActivity.getPackageName());
            ImageView image = (ImageView) mView.findViewById(id);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(this);
            mImgArray.put(id, image);

            int layout_id = mActivity.getResources().getIdentifier("layout_"+i,"id",
                    mActivity.getPackageName());

            layoutArray.put(layout_id, (LinearLayout)mView.findViewById(layout_id));
        }

        // SparseArray keeps its entries sorted by key, so valueAt(i) returns the view with the
        // i-th smallest id.
        for(int i=0;i<mList.size();i++){
            BaseStoreModel baseStoreModel = mList.get(i);
            Glide.with(mActivity).load(baseStoreModel.getImg_url()).into(mImgArray.valueAt(i));

            //设置金额和积分的值
            LinearLayout linearLayout = layoutArray.valueAt(i);
            // The layout's first child must be the amount TextView and its second child the points
            // TextView.
            TextView txtCoin = (TextView) linearLayout.getChildAt(0);
            TextView txtPoint = (TextView) linearLayout.getChildAt(1);
            txtCoin.setText(String.format("金额：%s",baseStoreModel.getCoin()));
            txtPoint.setText(String.format("积分：%s",baseStoreModel.getPoint()));
        }
    }

    @Override
    public void onClick(View view) {
        if(null != mList && mList.size() > 0){
            // indexOfValue compares by identity and returns the tapped image's index, which is
            // then used as the index into mList.
            int index = mImgArray.indexOfValue((ImageView) view);
            Intent intent = new Intent(mActivity, StoreDetilActivity.class);
            // Passes the goods id to the detail activity under the key id.
            intent.putExtra("id",mList.get(index).getGoods_id());
            mActivity.startActivity(intent);
        }

    }
}
