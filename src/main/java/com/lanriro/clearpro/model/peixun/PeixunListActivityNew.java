/*
 * Shows the course list of one training, named by the "id" extra, and a row for its exam. initData
 * applies the saved skin, reads the extras and the token, and creates the adapter over allList.
 * Each onResume empties allList and requests the list again, so the rows and the exam status
 * follow the server's latest answer. The response fills allList, saves the exam flags in
 * SharepreUtil and sets the exam row. Tapping that row checks that the courses are complete, then
 * asks AsynHttpUtil whether the test may start; the answer arrives in getIOAuthCallBack.
 */
package com.lanriro.clearpro.model.peixun;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.PeiXunListNewAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.bean.PeiXunListInfoNew;
import com.lanriro.clearpro.config.AsynHttpUtil;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.model.shouye.zhizhi.test.JiexiTestActivity;
import com.lanriro.clearpro.model.shouye.zhizhi.test.Test_ShitiActivity;
import com.lanriro.clearpro.util.MyListView;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训
 * */
public class PeixunListActivityNew extends BaseActivity implements IOAuthCallBack {


    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_05)
    RelativeLayout rl_w_05;
    @Bind(R.id.swiperefresh_peixun_next)
    SwipeRefreshLayout swiperefresh_peixun_next;
    @Bind(R.id.ll_peixun_next)
    LinearLayout ll_peixun_next;
    @Bind(R.id.lv_peixun)
    MyListView mlvPeixun;
    @Bind(R.id.tv_peixun)
    TextView mtvPeixun;
    @Bind(R.id.tv_exam)
    TextView mtvExam;
    @Bind(R.id.ll_kaoshi)
    LinearLayout llKaoshi;

    /**
     * Training id from the "id" extra. It is sent with the list request and handed to the adapter.
     */
    private String mPeiXunId;
    private String title;
    private String mToken;
    List<String> mList = new ArrayList<>();
    PeiXunListNewAdapter mAdapter;
    /**
     * Id of the last entry in the latest response. It is used as the exam id for the online check
     * and for the test screen.
     */
    private String kaoshiid;
    private String article;
    /**
     * The article value of the last entry. "0" marks that entry as the exam, which keeps it out of
     * the list and shows the exam row.
     */
    String kaoShiArticle;
    /**
     * Latest parsed response. It stays null until a request succeeds, and onViewClicked reads its
     * datas to check completion.
     */
    PeiXunListInfoNew info;
    /**
     * Rows given to the adapter in setmAdapter. The code clears this list and appends to it, then
     * calls notifyDataSetChanged, and never builds a new adapter.
     */
    List<PeiXunListInfoNew.DatasBean> allList = new ArrayList<>();

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void fistData() {

    }

    @Override
    @OnClick(R.id.toolbar_lift_back)
    public void widgetClick(View v) {
        // Only the back icon is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.toolbar_lift_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_peixunlist_new;
    }

    @Override
    protected void initData() {
        // Skin choice saved under "skin", defaulting to "0". Any value other than "0", "1" or "2"
        // leaves the toolbar as the layout styles it.
        String skin = SharepreUtil.getStringValue(this, "skin", "0");
        switch (skin) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                rl_w_05.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_05.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                //夜间模式
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                rl_w_05.setBackgroundResource(R.color.night_bg);
                break;
        }
        toolbar_lift_back.setVisibility(View.VISIBLE);
        if (getIntent() == null) {
            finish();
        }
        try {
            mPeiXunId = getIntent().getStringExtra("id");//培训ID
            title = getIntent().getStringExtra("title");//培训课程标题
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        mToken = SharepreUtil.getStringValue(this, "token", "");
        toolbar_title.setText(title);
        mtvPeixun.setText(title);
        // The adapter has to exist before onResume, which calls mAdapter.notifyDataSetChanged
        // without a check.
        setmAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (allList == null) {
            allList = new ArrayList<>();
        }
        // Clearing before each request keeps rows from doubling, because the success callback
        // appends to allList and does not replace it.
        allList.clear();
        mAdapter.notifyDataSetChanged();
        getPeiXunList();
    }

    @Override
    public void getIOAuthCallBack(JSONObject json, String iface) throws JSONException {//是否能达到考试界面
        if (iface.equals("istest_online")) {
            Log.i("zjt", "===dfafdafdafda===>");
            if (json.optString("code").equals("200")) {
                if (json.optString("status").equals("1")) {
                    JSONObject dataJson = json.optJSONObject("datas");
                    String order_id = dataJson == null ? "" : dataJson.optString("order_id");//如果存在order_id 则表示之前已考过试 需再次考试的话 则去解析页面
                    if (order_id.equals("") || order_id.equals("0") || order_id == null) {
                        try {
                            // The test screen gets style "4" and kaoshiid, the id of the last
                            // entry in the latest list response.
                            startActivity(new Intent(PeixunListActivityNew.this,
                                    Test_ShitiActivity.class)
                                    .putExtra("style", "4")
                                    .putExtra("id", kaoshiid));
                        } catch (Exception e) {
                            Log.i("error", e.getMessage());
                        }
                    } else {
                        try {
                            // The review screen receives the whole datas object as a JSON string.
                            startActivity(new Intent(PeixunListActivityNew.this, JiexiTestActivity.class)
                                    .putExtra("datas", dataJson.toString()));
                        } catch (Exception e) {
                            Log.i("error", e.getMessage());
                        }
                    }
                } else {
                    showToast(json.optString("msg"));
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * 获得课程列表
     */
    private void getPeiXunList() {
        // isSpliceUrl(true) makes OkGo add id and token to the URL as query parameters even though
        // this is a POST. retryCount(3) repeats a failed request up to three more times before
        // onError runs.
        OkGo.<String>post(AsynHttpUtil.server("https://api.training.example/train/infos"))
                .isSpliceUrl(true)
                .retryCount(3)
                .params("id", mPeiXunId)
                .params("token", mToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("zjt", "=====>" + response.body().toString());
                        Gson gson = new Gson();
                        info = gson.fromJson(response.body().toString(), PeiXunListInfoNew.class);
                        String code = info.getCode();
                        String msg = info.getMsg();
                        if (code.equals("200")) {
                            Log.i("zjt", "======>info.getDatas().size()====>" + info.getDatas());
                            // A missing or empty datas list hides the exam row and leaves allList
                            // empty.
                            if (info.getDatas() == null || info.getDatas().size() == 0) {
                                llKaoshi.setVisibility(View.GONE);
                            } else {
                                article = info.getKaoshi();
                                // Example: if there are four entries and the last has article "0",
                                // the loop copies indices 0 to 2 and the fourth becomes the exam
                                // row. With any other article value, all four go into the list.
                                kaoShiArticle = info.getDatas().get(info.getDatas().size() - 1).getArticle();
                                if (!TextUtils.isEmpty(kaoShiArticle) && kaoShiArticle.equals("0")) {
                                    for (int i = 0; i < info.getDatas().size() - 1; i++) {
                                        allList.add(info.getDatas().get(i));
                                    }
                                } else {
                                    allList.addAll(info.getDatas());
                                }

                                // Taken from the last entry whether or not that entry is the exam.
                                kaoshiid = info.getDatas().get(info.getDatas().size() - 1).getId();

                                // Saves the exam flags so that other screens can read them from
                                // SharepreUtil.
                                SharepreUtil.putStringValue(PeixunListActivityNew.this, "kaoshi", info.getKaoshi());
                                SharepreUtil.putStringValue(PeixunListActivityNew.this, "Already_kaoshi", info.getAlready_kaoshi());
                                SharepreUtil.putStringValue(PeixunListActivityNew.this, "Peixun_tuisong", info.getPeixun_tuisong());

                                mlvPeixun.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                // When the last entry is the exam, the row shows its title. If
                                // kaoshi is "0", the status changes only when pass_kaoshi is "1".
                                // Otherwise already_kaoshi "0" shows not taken, a taken exam with
                                // pass_kaoshi "0" shows failed, and a pass replaces the text with
                                // the completion image.
                                if (!TextUtils.isEmpty(kaoShiArticle) && kaoShiArticle.equals("0")) {
                                    llKaoshi.setVisibility(View.VISIBLE);
                                    mtvPeixun.setText(info.getDatas().get(info.getDatas().size() - 1).getTitle());
                                    if (info.getKaoshi().equals("0")) {
                                        if (info.getPass_kaoshi().equals("1")) {
                                            mtvExam.setText("");
                                            mtvExam.setBackgroundResource(R.mipmap.training_complete);
                                        }
                                    } else {
                                        llKaoshi.setVisibility(View.VISIBLE);
                                        if (info.getAlready_kaoshi().equals("0")) {
                                            mtvExam.setText("未考试");
                                        } else {
                                            if (info.getPass_kaoshi().equals("0")) {
                                                mtvExam.setText("未通过考试");
                                            } else {
                                                mtvExam.setText("");
                                                mtvExam.setBackgroundResource(R.mipmap.training_complete);
                                            }
                                        }
                                    }
                                } else {
                                    llKaoshi.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil.showCenter(PeixunListActivityNew.this, msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showCenter(PeixunListActivityNew.this, "联网失败,请重试...");
                    }
                });
    }

    /**
     * Runs from initData after the extras are read, so the adapter receives the real training id.
     */
    private void setmAdapter() {
        mAdapter = new PeiXunListNewAdapter(this, allList);
        mAdapter.setPeiXunId(mPeiXunId);
    }

    @OnClick(R.id.ll_kaoshi)
    public void onViewClicked() {
        // Each entry before the last must have wanchengdu exactly "1.00", and the first one that
        // does not stops here with a toast. For example, with three entries only indices 0 and 1
        // are checked, because the last one is the exam.
        for (int i = 0; i < info.getDatas().size() - 1; i++) {
            if (!info.getDatas().get(i).getWanchengdu().equals("1.00")) {
                ToastUtil.showCenter(PeixunListActivityNew.this, "请完成所有课程后再进行考试！");
                return;
            }
        }
        // Registers this activity as the callback before sending the request, so the reply is
        // handled in getIOAuthCallBack.
        asynHttpUtil.setIoAuthCallBack(this);
        asynHttpUtil.isShiTi_online(PeixunListActivityNew.this, kaoshiid);
    }
}
