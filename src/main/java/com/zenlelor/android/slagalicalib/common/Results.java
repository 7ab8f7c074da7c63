/*
 * Keeps four leaderboard result lists, one per ResultList.ResultType, and shows the list for the
 * current type in a ListView through a single ResultAdapter. updateList either starts an Api
 * download, whose JSON reply Notify parses into that type's list, or, when canUpdate refuses, just
 * switches the adapter to a list already held. Tapping a row with a nonzero preview opens its
 * link, or the market page for the marker link. The shown type and its rows survive activity
 * recreation through onSaveInstanceState and RestoreInstanceState, and onDestroy drops the held
 * references.
 */
package com.zenlelor.android.slagalicalib.common;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppResources;
import com.zenlelor.android.slagalicalib.view.ResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Results {
    private HashMap<ResultList.ResultType, ResultList> lists;

    private ListView listView;
    private ResultAdapter adapter;
    /**
     * Type currently shown; getList() with no argument and the adapter follow it, and it starts as
     * day.
     */
    private ResultList.ResultType rType = ResultList.ResultType.day;

    private OnEvent onStartDownloading;
    private OnEvent onEndDownloading;


    public Results(ListView listView) {
        this(listView, null, null);
    }

    /**
     * All four lists are created up front, so getList returns a list for each of these types, and
     * the adapter starts on the day list. Either callback may be null.
     */
    public Results(ListView listView, OnEvent onStartDownloading, OnEvent onEndDownloading) {
        lists = new HashMap<ResultList.ResultType, ResultList>();
        lists.put(ResultList.ResultType.day, new ResultList());
        lists.put(ResultList.ResultType.hour48, new ResultList());
        lists.put(ResultList.ResultType.week, new ResultList());
        lists.put(ResultList.ResultType.month, new ResultList());

        adapter = new ResultAdapter(BaseApplication.getContext(), getList().list);
        this.listView = listView;
        this.listView.setAdapter(adapter);

        this.onStartDownloading = onStartDownloading;
        this.onEndDownloading = onEndDownloading;

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i indexes the list of the type shown at click time; an out-of-range
                    // index or a failed startActivity is swallowed by the catch below.
                    Result res = getList().list.get(i);

                    // Rows whose preview is 0 do nothing when tapped.
                    if (res.preview == 0) {
                        return;
                    }

                    // The marker string opens the market_url resource followed by market_details;
                    // any other link must pass URLUtil.isValidUrl, or the tap does nothing.
                    if ("#market-url#".equals(res.link) || URLUtil.isValidUrl(res.link)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if ("#market-url#".equals(res.link)) {
                            intent.setData(Uri.parse(BaseApplication.getContext().getString(AppResources.string.market_url) + BaseApplication.getContext().getString(AppResources.string.market_details)));
                        } else {
                            intent.setData(Uri.parse(res.link));
                        }
                        Results.this.listView.getContext().startActivity(intent);
                    }
                } catch (Exception err) { }
            }
        });
    }

    private void updateAdapter() {
        adapter.setList(getList().list);
        adapter.notifyDataSetChanged();
    }

    public void Notify(ResultList.ResultType forType, String data) {
        // The response goes into the list of the type it was requested for, which may no longer
        // be the type shown.
        ResultList list = getList(forType);
        try {
            JSONArray resArray = new JSONArray(data);
            // Rows are collected first and the list is replaced only after every element parses.
            // A bad element stops the loop and keeps the old list, without updateTime.
            ArrayList<Result> parsed = new ArrayList<Result>();
            for (int i = 0; i < resArray.length(); i++) {
                JSONObject rObj = resArray.getJSONObject(i);
                int sId = rObj.getInt("sid");
                String name = rObj.getString("n");
                String value = rObj.getString("v");
                String link = null;
                int rColor = 0;

                if (rObj.has("clr")) {
                    try {
                        // An unparsable colour string gives 0 instead of rejecting the whole
                        // reply.
                        rColor = Color.parseColor(rObj.getString("clr"));
                    }
                    catch (Exception err) {
                        rColor = 0;
                    }
                }

                if (rObj.has("link")) {
                    link = rObj.getString("link");
                }

                // io is read as a string and passed to Utils.parseInt with a default of 0, and a
                // preview of 0 makes the row unclickable.
                int preview = Utils.parseInt(rObj.getString("io"), 0);

                parsed.add(new Result(sId, name, value, preview, rColor, link));
            }
            list.list.clear();
            list.list.addAll(parsed);
            list.updateTime();
            updateAdapter();
        }
        catch (Exception err) {}
        // Runs after a parse failure as well as after success, so a listener waiting for the end
        // signal is released even when the reply is rejected.
        if (onEndDownloading != null) {
            onEndDownloading.Notify();
        }
    }

    public void RestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        String rTypeWebVal = savedInstanceState.getString("res_type");
        boolean bFound = false;
        for (ResultList.ResultType tp : ResultList.ResultType.values()) {
            if (tp.web_val.equals(rTypeWebVal)) {
                rType = tp;
                bFound = true;
                break;
            }
        }

        // An unknown or missing res_type leaves the current type and every list untouched.
        if (bFound) {
            getList().lastUpdate = savedInstanceState.getLong("res_lud");
            Result res;
            String key;
            // Rows are read from res_r0 upward, at most 50, until Result.fromString throws or
            // returns null; they are appended to whatever the list already holds.
            for (int i = 0; i < 50; i++) {
                key = "res_r" + i;
                res = null;
                try {
                    res = Result.fromString(savedInstanceState.getString(key));
                }
                catch (Exception err) {}
                if (res == null) break;
                getList().list.add(res);
            }

            updateAdapter();
        }
    }

    public ResultList getList(ResultList.ResultType rType) {
        return lists.get(rType);
    }

    public ResultList.ResultType getType() {
        return rType;
    }

    public void onDestroy() {
        // After this, any method that reaches the lists or the adapter throws
        // NullPointerException, so the object must not be used again.
        listView = null;
        adapter = null;
        onStartDownloading = null;
        onEndDownloading = null;
        lists = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("res_type", rType.web_val);
        // Only the shown type's timestamp and rows are saved, under res_lud and res_r0, res_r1 and
        // so on; the other three lists stay empty after a restore.
        outState.putLong("res_lud", getList().lastUpdate);
        int i = 0;
        for (Result res : getList().list) {
            outState.putString("res_r" + i, Result.getString(res));
            i++;
        }
    }

    public void updateList() {
        updateList(rType);
    }

    public ResultList getList() {
        return getList(rType);
    }

    /**
     * When canUpdate allows a refresh, the type switches at once and the rows arrive later through
     * Notify; otherwise a list already held is shown directly, and asking for the type already
     * shown does nothing.
     */
    public void updateList(ResultList.ResultType forType) {
        ResultList list = getList(forType);
        if (list.canUpdate()) {
            rType = forType;
            if (onStartDownloading != null) {
                onStartDownloading.Notify();
            }
            Api.getInstance().getResults(forType, data -> Notify(forType, data));
        } else if (rType != forType) {
            rType = forType;
            adapter.setList(getList().list);
            adapter.notifyDataSetChanged();
        }
    }
}
