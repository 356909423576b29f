/*
 * Shows the exam rules screen; its start button opens ExaminationActivity and closes this screen,
 * so the notice is not left in the back stack behind the exam.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;

/**
 * 考试须知: the rules shown before the exam; its button starts the exam and closes the notice.
 */
public class ExamNoticeActivity extends BaseActivity {

    /**
     * Opens the notice from any screen and passes no extras.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, ExamNoticeActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("考试须知");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_start_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(ExamNoticeActivity.this, ExaminationActivity.class);
                startActivity(intent);
                // Finishing here means Back from the exam leaves past the notice instead of
                // returning to it.
                finish();
            }
        });
    }
}
