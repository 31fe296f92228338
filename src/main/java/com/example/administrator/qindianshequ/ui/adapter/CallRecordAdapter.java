/*
 * Call-record rows built on BaseQuickAdapter, which inflates the layout id given to the
 * constructor and calls convert for each item.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.qindianshequ.Model.CallRecordModel;
import com.example.administrator.qindianshequ.R;

//通话记录
public class CallRecordAdapter extends BaseQuickAdapter<CallRecordModel.DataBean.ResBean,BaseViewHolder> {


    public CallRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordModel.DataBean.ResBean item) {
        helper.setText(R.id.txt_phone,item.getCalled());
        helper.setText(R.id.txt_time,item.getCalltime());
        // Example: second 45 and money 0.3 give the text 通话时长：45秒，扣除话费：0.3元.
        String des = "通话时长："+item.getSecond()+"秒，扣除话费："+item.getMoney()+"元";
        helper.setText(R.id.txt_des,des);
    }
}
