/*
 * Shows an answer-sheet grid of num questions and reports back to the launching activity through
 * setResult with result code 5 and a position extra. That extra is -1 when leaving, the tapped
 * position from checkItem, or -2 together with the server's datas after a successful submit.
 * initData reads the launch extras, themes the views and builds the grid adapter. The submit
 * button opens a confirm dialog whose position 1 gathers the stored answers into JSON and sends
 * them by the self or online request that type selects. getIOAuthCallBack then handles the reply.
 */
package com.lanriro.clearpro.model.shouye.zhizhi.test;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanriro.clearpro.R;
import com.lanriro.clearpro.adapter.TestCardGridAdapter;
import com.lanriro.clearpro.base.BaseActivity;
import com.lanriro.clearpro.interactor.IOAuthCallBack;
import com.lanriro.clearpro.util.SharepreUtil;
import com.lanriro.clearpro.widgets.NormalDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TestCardActivity extends BaseActivity implements IOAuthCallBack,TestCardGridAdapter.OnClick_TestCar {
    @Bind(R.id.common_toolbar)
    Toolbar common_toolbar;
    @Bind(R.id.toolbar_lift_back)
    ImageView toolbar_lift_back;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rl_w_54)
    RelativeLayout rl_w_54;

    @Bind(R.id.gv_test_card)
    GridView gv_test_card;
    @Bind(R.id.btn_tsst_card)
    Button btn_tsst_card;
    /**
     * Built in initData from num and type; it calls back into checkItem when a grid cell is
     * tapped.
     */
    private TestCardGridAdapter adapter;

    @Override
    @OnClick({R.id.toolbar_lift_back,R.id.btn_tsst_card})
    public void widgetClick(View view) {
        switch (view.getId()) {
            /**
             * 顶部
             */

            case R.id.toolbar_lift_back:
                // Position -1 lets the caller tell a plain exit apart from a tapped question and
                // from -2 after a submit.
                setResult(5,new Intent().putExtra("position",-1));
                finish();
                break;
            case R.id.btn_tsst_card:
                NormalDialog dialog = new NormalDialog(this, 3);
                dialog.setOnItemClickListener(new NormalDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only dialog position 1 submits; any other position does nothing here.
                        switch (position) {
                            case 1:
                                // Registering this activity before the request routes the server
                                // reply to getIOAuthCallBack.
                                asynHttpUtil.setIoAuthCallBack(TestCardActivity.this);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Each question's id is read from key id_test plus its index,
                                    // and its answer from id_test_daan plus that id. For example,
                                    // with num 2 and id_test0 holding q7, the answer stored under
                                    // id_test_daanq7 becomes the value for key q7. A repeated id
                                    // overwrites the earlier entry.
                                    for (int i = 0; i < num; i++) {
                                        jsonObject.put(SharepreUtil.getStringValue(TestCardActivity.this,"id_test"+i,""),SharepreUtil.getStringValue(TestCardActivity.this,"id_test_daan"+SharepreUtil.getStringValue(TestCardActivity.this,"id_test"+i,""),""));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Type 0 sends the self-test time; type 1 sends the online time
                                // and tp_id. The button is hidden for any other type, so neither
                                // branch misses a reachable case.
                                if(type.equals("0")){
                                    asynHttpUtil.submittest_self( TestCardActivity.this,SharepreUtil.getStringValue(TestCardActivity.this,"token",""),time_self,jsonObject.toString());
                                }
                                if(type.equals("1")){
                                    asynHttpUtil.submittest_online( TestCardActivity.this,SharepreUtil.getStringValue(TestCardActivity.this,"token",""), time,tp_id,jsonObject.toString());
                                }
                                break;
                        }

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_test_card;
    }

    @Override
    protected void initData() {
        // The stored skin value picks one of three colour schemes. Any other value leaves the
        // layout's default styling.
        switch (SharepreUtil.getStringValue(this, "skin", "0")) {
            case "0":
                common_toolbar.setBackgroundResource(R.mipmap.zgf_title);
                toolbar_title.setTextColor(getResources().getColor(R.color.textBlack));
                toolbar_lift_back.setImageResource(R.mipmap.item_back);
                btn_tsst_card.setBackgroundResource(R.drawable.bg_btn_base_zgf);
                rl_w_54.setBackgroundResource(R.color.BackColor);
                break;
            case "1":
                common_toolbar.setBackgroundResource(R.color.basic_color);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_tsst_card.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_54.setBackgroundResource(R.color.BackColor);
                break;
            case "2":
                common_toolbar.setBackgroundResource(R.color.basic_color_night);
                toolbar_title.setTextColor(getResources().getColor(R.color.white));
                toolbar_lift_back.setImageResource(R.mipmap.item_back_w);
                btn_tsst_card.setBackgroundResource(R.drawable.bg_btn_base);
                rl_w_54.setBackgroundResource(R.color.night_bg);
                break;
        }

        toolbar_lift_back.setVisibility(View.VISIBLE);
        toolbar_title.setText("答题卡");
        if(getIntent()==null){
            finish();
        }
        // num sets both the grid size and how many stored answers a submit collects.
        type = getIntent().getStringExtra("type");
        num = getIntent().getIntExtra("num",0);
        if(num==0){
            finish();
        }
        // Only types 0 and 1 have a submit path, so each reads the extras that its own request
        // needs.
        if (type.equals("0")) {
            time_self = getIntent().getStringExtra("time_self");
        } else if (type.equals("1")) {
            time = getIntent().getStringExtra("time");
            tp_id = getIntent().getStringExtra("tp_id");
        }else {
            btn_tsst_card.setVisibility(View.GONE);
        }
        adapter = new TestCardGridAdapter(this,num ,type);
        adapter.setOnClick_TestCar(this);
        gv_test_card.setAdapter(adapter);

    }
    @Override
    protected void fistData() {

    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key reports the same -1 result as the toolbar back icon.
        if (keyCode==KeyEvent.KEYCODE_BACK){

           setResult(5,new Intent().putExtra("position",-1));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        // The -1 result is set again each time the activity pauses.
        setResult(5,new Intent().putExtra("position",-1));
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both submit replies are handled alike. Code 200 shows the server's msg, and status 1
     * additionally returns datas with position -2 and closes. Any other code shows the generic
     * fault string.
     */
    @Override
    public void getIOAuthCallBack(JSONObject json, String method) throws JSONException {
        if (method.equals("submitshiti_self")) {
            if (json.optString("code").equals("200")) {

                String status = json.optString("status");
                showToast(json.optString("msg"));
                if (status.equals("1")) {
                    // optJSONObject gives null when datas is absent, so a status 1 reply is
                    // expected to carry it.
                    JSONObject object = json.optJSONObject("datas");
                    setResult(5,new Intent().putExtra("datas",object.toString()).putExtra("position",-2));
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
        if (method.equals("submitshiti_online")) {
            if (json.optString("code").equals("200")) {
                String status = json.optString("status");
                showToast(json.optString("msg"));
                if (status.equals("1")) {
                    JSONObject object = json.optJSONObject("datas");
                    setResult(5,new Intent().putExtra("datas",object.toString()).putExtra("position",-2));
                    finish();
                }
            } else {
                showToast(getString(R.string.fault));
            }
        }
    }

    /**
     * Filled only from the launch intent in initData. The submit path then reads them without
     * checking them again.
     */
    private String type;
    private String time_self;
    private String time;
    private String tp_id;
    private int num;

    @Override
    public void checkItem(int position) {
        setResult(5,new Intent().putExtra("position",position));
        finish();
    }

}
