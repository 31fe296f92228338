/*
 * Shows a list of contacts in a RecyclerView, one row per ContactItem with its name and phone
 * number. setContactItems swaps in a new list and forces a full rebind. getItemCount reports zero
 * until a list is set, so rows are created and filled only once data exists.
 */
package com.example.administrator.qindianshequ.widget.sidebar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.qindianshequ.R;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, and null until setContactItems is called.
     */
    private List<ContactItem> mContactItems;

    public void setContactItems(List<ContactItem> contactItems) {
        mContactItems = contactItems;
        notifyDataSetChanged();
    }

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false lets the row use the parent's layout params,
        // while the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        ContactItem item = mContactItems.get(position);
        holder.mTxtName.setText(item.getName());
        holder.mTxtPhone.setText(item.getPhoneNum());
    }

    @Override
    public int getItemCount() {
        return mContactItems == null ? 0 : mContactItems.size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        private TextView mTxtName;
        private TextView mTxtPhone;

        public ContactHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row and reused on every later rebind.
            mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
            mTxtPhone = (TextView) itemView.findViewById(R.id.txt_phone);
        }
    }
}
