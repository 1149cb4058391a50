/*
 * Shows the push message history in a pull-to-refresh list, loaded page by page through
 * GetPushMsgUtil. Each request is sent 500 ms after it is built, and its callback parses a JSON
 * "messages" array into HistoryData rows, clearing the list only when page is 1. Refresh resets
 * the page and reloads, and load-more asks for the current page. After the first non-empty answer,
 * one type-3 request follows.
 */
package com.tordanor.socket.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.custom.SimpleHUD;
import com.tordanor.socket.data.HistoryData;
import com.tordanor.socket.utils.GetPushMsgUtil;
import com.tordanor.socket.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryActivity extends AppCompatActivity implements XListView.IXListViewListener {
    private List<HistoryData> datas = new ArrayList<>();
    private GLSecurityAdapter adapter;
    private XListView msg_xlist;
    private Handler handler = new Handler();
    /**
     * 1-based page number. It is reset to 1 on refresh and only advanced after a non-empty
     * type-2 response.
     */
    private int page = 1;
    /**
     * True until the first non-empty response, which clears it and triggers the single extra
     * type-3 request.
     */
    private boolean isfirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.push_hisory_fragment_layout);
        super.onCreate(savedInstanceState);
        iniView();
    }

    private void iniView() {
        msg_xlist = findViewById(R.id.msg_xlist);
        adapter = new GLSecurityAdapter(this, datas);
        msg_xlist.setAdapter(adapter);
        msg_xlist.setPullRefreshEnable(true);
        msg_xlist.setPullLoadEnable(false);
        msg_xlist.setXListViewListener(this);
        // The first callback dismisses this HUD, whatever its result.
        SimpleHUD.showLoadingMessage(this, getResources().getString(R.string.tv_loading), true);
        getPushMsg(2);
    }

    private void getPushMsg(int type) {
        final GetPushMsgUtil pushMsgUtil = new GetPushMsgUtil(new GetPushMsgUtil.HistoryHttpResult() {
            @Override
            public void getPushCallback(String msg) {
                Log.e("PushHistoryFragment"," result:"+msg);
                SimpleHUD.dismiss();
                // Both list spinners stop before parsing, so a failed or empty answer still ends
                // the refresh.
                onLoad();
                // The literal "Fail" marks a failed request; a malformed JSON body only prints its
                // exception and leaves the list as it was.
                if (!msg.equals("Fail")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(msg);
                        String messages = jsonObject.getString("messages");
                        JSONArray jsonArray = new JSONArray(messages);
                        if (jsonArray.length() > 0) {
                            // Clearing waits for a non-empty array, so a refresh that returns
                            // nothing keeps the old rows.
                            if (page == 1)
                                datas.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HistoryData data = new HistoryData();
                                JSONObject jo = jsonArray.getJSONObject(i);
                                data.setMag(jo.getString("msg"));
                                data.setTime(jo.getString("time"));
                                data.setUrl(jo.getString("url"));
                                datas.add(data);
                            }
                            if (!msg_xlist.getPullLoadEnable())
                                msg_xlist.setPullLoadEnable(true);
                            adapter.notifyDataSetChanged();
                            // Advances only for type 2, the paged list; the chained type-3 request
                            // sends no page.
                            if (type == 2)
                                page++;
                            // E.g. on first load page is 1, a type-2 answer with 10 items replaces
                            // the list and page becomes 2, so the type-3 request built next
                            // carries page 2 and its items are appended.
                            if (isfirst) {
                                isfirst = false;
                                getPushMsg(3);
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // With no rows at all, load-more is switched off until a later non-empty response
                // turns it on again.
                if (datas.size() == 0)
                    msg_xlist.setPullLoadEnable(false);
            }
        });
        // page is read now, when the request is built, not when it runs 500 ms later.
        pushMsgUtil.setPage(page);
        pushMsgUtil.setType(type);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pushMsgUtil.execute("");
            }
        }, 500);
    }


    class GLSecurityAdapter extends CommonAdapter<HistoryData> {

        public GLSecurityAdapter(Context context, List<HistoryData> list) {
            super(context, list, R.layout.history_mag_item);
        }

        @Override
        public void convert(ViewHolder helper, HistoryData item, int position) {
            // Expects time strings of at least 19 characters, e.g. "yyyy-MM-dd HH:mm:ss":
            // characters 0–9 give the date and 11–18 the clock time; a shorter string throws.
            helper.setText(R.id.text_msg_year, item.getTime().substring(0, 10));
            helper.setText(R.id.text_msg_time, item.getTime().substring(11, 19));
            helper.setText(R.id.mas_content, item.getMag());
            ImageView imageView = helper.getView(R.id.img_url_show);
            // The image marker shows only when url is non-empty.
            if (!item.getUrl().equals(""))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next non-empty answer replace the list instead of appending to
        // it.
        page=1;
        getPushMsg(2);
    }

    @Override
    public void onLoadMore() {
        // Uses the current page, which was already advanced past the last type-2 page loaded.
        getPushMsg(2);
    }
    private void onLoad() {
        msg_xlist.stopLoadMore();
        msg_xlist.stopRefresh();
    }
}
