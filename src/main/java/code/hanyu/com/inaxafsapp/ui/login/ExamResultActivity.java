/*
 * Shows the outcome of a submitted exam. initView reads two string extras, "type" and "result". It
 * parses "type" into flag and shows the pass layout when flag is 1, otherwise the fail layout. The
 * main button changes meaning with flag. On a pass it posts EventLogin, saves first-login true and
 * role "0", and opens MainActivity; on a fail it opens StudyActivity. The re-exam button opens
 * ExaminationActivity, and the process row opens VerActivity.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.MainActivity;
import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.EventLogin;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;

import org.greenrobot.eventbus.EventBus;

/*考试结果提示页面*/
public class ExamResultActivity extends BaseActivity {

    @Bind(R.id.iv_is_pass)
    ImageView ivIsPass;
    @Bind(R.id.tv_tip)
    TextView tvTip;//恭喜你
    @Bind(R.id.iv_score)
    TextView ivScore;
    @Bind(R.id.tv_restudy)
    TextView tv_restudy;
    @Bind(R.id.tv_reexam)
    TextView tv_reexam;
    @Bind(R.id.ll_understand)
    LinearLayout ll_understand;//了解流程

    private String result;
    /**
     * The default of 1 is always overwritten in initView before any click can read it.
     */
    private int flag=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("考试结果提示");
        setImageBack(R.mipmap.back);
        // Integer.parseInt throws NumberFormatException when "type" is missing (null) or not
        // numeric, so every caller must supply a numeric string. Any number other than 1, for
        // example "0", selects the fail layout.
        this.flag = Integer.parseInt(getIntent().getStringExtra("type"));
        this.result = getIntent().getStringExtra("result");

        if (flag==1){
            setPass();
        }else {
            setNoPass();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    @OnClick({R.id.tv_restudy, R.id.tv_reexam, R.id.ll_understand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_understand://了解流程

                VerActivity.launch(mActivity);
                break;
            case R.id.tv_reexam:
                intent = new Intent(this, ExaminationActivity.class);
                startActivity(intent);
                // finish removes the result screen, so pressing back from the new exam does not
                // return to an old result.
                finish();
                break;
            case R.id.tv_restudy:
                // The branch must mirror setPass and setNoPass: the same button is labelled to
                // start cooperation when flag is 1 and to study again otherwise.
                if (flag==1){

                    //合作商为通过状态 发送通知 修改侧滑按钮
                    EventBus.getDefault().post(new EventLogin());
                    // These values are saved only on the pass path, after EventLogin has been
                    // posted.
                    GlobalParam.saveFirstLogin(true);
                    GlobalParam.saveRole("0");

                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    intent = new Intent(this, StudyActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /*合作伙伴通过*/
    private void setPass(){
        ivIsPass.setImageResource(R.drawable.adopt);
        tvTip.setText("恭喜您");
        // The score text is shown as given; a result of "80" displays as "80分". A missing extra
        // would display as "null分".
        ivScore.setText(result + "分");
        tv_restudy.setText("开始合作");
        // INVISIBLE keeps the re-exam button's space in the layout, while setNoPass uses GONE to
        // remove ll_understand entirely.
        tv_reexam.setVisibility(View.INVISIBLE);
        ll_understand.setVisibility(View.VISIBLE);
        tv_restudy.setBackgroundResource(R.color.baseblue);
    }

    /*合作伙伴考试不通过*/
    private void setNoPass(){
        ll_understand.setVisibility(View.GONE);
        ivIsPass.setImageResource(R.drawable.adopt_no);
        tvTip.setText("啊哦");
        ivScore.setText(result + "分");
        tv_restudy.setText("重新学习");
        tv_reexam.setVisibility(View.VISIBLE);
        tv_restudy.setBackgroundResource(R.color.redbtn);
    }

}
