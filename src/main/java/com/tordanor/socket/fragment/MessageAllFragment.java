/*
 * Shows a fixed list of four sample message rows in a ListView inflated from the all_message
 * layout. initData fills the shared messages list, and mAdapter binds each message's title,
 * message text and tips into a message_list_item row. Both the list's item listener and each row's
 * own click listener print the tapped position.
 */
package com.tordanor.socket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.java.message;

import java.util.ArrayList;
import java.util.List;

public class MessageAllFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView mListView;
    /**
     * Filled by initData and handed to mAdapter in onCreateView.
     */
    List<message> messages = new ArrayList<message>();
    mAdapter mAdapters;

    public MessageAllFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs here and again in onCreateView; it starts from an empty list, so each view
        // shows the 4 rows once.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_message, null);

        mListView = view.findViewById(R.id.lv);
        initData();
        // getActivity() supplies the adapter's Context. The adapter is built after initData, so
        // the list holds its four entries when it is attached.
        mAdapters = new mAdapter(getActivity(), messages);
        mListView.setAdapter(mAdapters);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("点击了第：" + position);
            }
        });
        return view;
    }


    /**
     * Clears the list, then appends four entries titled 0 to 3.
     */
    private void initData() {
        messages.clear();
        for (int i = 0; i < 4; i++) {
            message message = new message();
            message.setMessage("Geeklink");
            message.setTitle("标题：" + i);
            message.setTips("温馨提示：" + i);
            messages.add(message);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Binds one message per row into the message_list_item layout passed to CommonAdapter.
     */
    class mAdapter extends CommonAdapter<message> {

        public mAdapter(Context context, List<message> mDatas) {
            super(context, mDatas, R.layout.message_list_item);
        }

        /**
         * Called with the row's ViewHolder, its message and its index. position is final so the
         * click handler below can capture it and print the index of the row it was bound for.
         */
        @Override
        public void convert(ViewHolder helper, final message item, final int position) {
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvMessage, item.getMessage());
            helper.setText(R.id.tvTips, item.getTips());
            // setOnClickListener replaces any earlier listener on that view. Because this runs on
            // every bind, the row always reports the position of its latest bind.
            helper.getView(R.id.ll_message_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("------点击了：" + position);
                }
            });
        }
    }
}
