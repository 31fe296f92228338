/*
 * Shows a list of bill entries, each with a date, a time and a signed amount text. The constructor
 * fills the list with four fixed entries, and nothing in the adapter changes it afterward, so
 * there are four rows. Each row inflates item_bill, and its holder looks up the three TextViews
 * once so every later bind reuses them.
 */
package com.example.administrator.qindianshequ.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.Model.BillModel;
import com.example.administrator.qindianshequ.R;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder>{

    private LayoutInflater mInflater;
    /**
     * Entries in display order; the adapter position is the index into this list.
     */
    private List<BillModel> mBillModelList;

    /**
     * The billModel variable is pointed at a new object before each add, so every list item is a
     * separate instance rather than one object added four times.
     */
    public BillAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        mBillModelList = new ArrayList<>();
        BillModel billModel = new BillModel();
        billModel.setDate("2017-1-30");
        billModel.setTime("17:20");
        billModel.setRecord("+10");
        mBillModelList.add(billModel);

        billModel = new BillModel();
        billModel.setDate("2017-3-20");
        billModel.setTime("11:20");
        billModel.setRecord("-2");
        mBillModelList.add(billModel);

        billModel = new BillModel();
        billModel.setDate("2017-3-26");
        billModel.setTime("05:20");
        billModel.setRecord("-0.5");
        mBillModelList.add(billModel);

        billModel = new BillModel();
        billModel.setDate("2017-4-1");
        billModel.setTime("16:20");
        billModel.setRecord("+10");
        mBillModelList.add(billModel);
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for correct layout params but not attached (false), because
        // RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_bill,parent,false);

        return new BillHolder(view);
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        BillModel billModel = mBillModelList.get(position);
        holder.mTxtDate.setText(billModel.getDate());
        holder.mTxtTime.setText(billModel.getTime());
        holder.mTxtRecord.setText(billModel.getRecord());
    }

    @Override
    public int getItemCount() {
        // The null check yields 0 rows; since the constructor always creates the list, the count
        // here is the list size.
        return (null == mBillModelList)? 0:mBillModelList.size();
    }

    static class BillHolder extends RecyclerView.ViewHolder{

        private TextView mTxtDate,mTxtTime,mTxtRecord;

        public BillHolder(View view){
            super(view);
            mTxtDate = (TextView) view.findViewById(R.id.txt_date);
            mTxtTime = (TextView) view.findViewById(R.id.txt_time);
            mTxtRecord = (TextView) view.findViewById(R.id.txt_record);
        }
    }
}
