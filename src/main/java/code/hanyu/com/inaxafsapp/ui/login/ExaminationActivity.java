/*
 * Runs the exam. loadData fetches the question list with the user token, and setAdaper shows the
 * count and places the questions in a NoScrollViewPager through ExamPagerAdaper. Each answer
 * selection sets isFinish and adds that score to total. The next button moves forward only after
 * an answer, clearing isFinish for the new page. On the last page it calls commit, as does the
 * right-hand title text. commit asks for confirmation and submits total as a string. On success
 * the pass value and score go to ExamResultActivity and this screen closes.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.ExamPagerAdaper;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.ExamCommitResult;
import code.hanyu.com.inaxafsapp.bean.ExamItem;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;
import code.hanyu.com.inaxafsapp.widget.NoScrollViewPager;

import java.util.List;

/*正在考试 页面*/
public class ExaminationActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tv_current)
    TextView tvCurrent;
    @Bind(R.id.tv_total)
    TextView tvTotal;

    /**
     * mList stays null until the fetch succeeds, which is why onClick checks for null first.
     */
    private List<ExamItem> mList;
    private ExamPagerAdaper adaper;

    /**
     * isFinish means the current page has had an answer selected. onClick clears it when moving to
     * the next page.
     */
    private boolean isFinish = false;
    /**
     * Each onselect call adds its score and nothing here subtracts or resets it. Answers scoring 5
     * and 10 give a total of 15, submitted as "15".
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("正在考试");
        setImageBack(R.mipmap.back);
        setRightText("结束考试");
    }

    @Override
    public void loadData() {
        new RxHttp<BaseResult<BaseListResult<ExamItem>>>().send(ApiManager.getService().getExam(GlobalParam.getUserToken(this)), new Response<BaseResult<BaseListResult<ExamItem>>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<BaseListResult<ExamItem>> bean) {
                super.onNext(bean);
                if (bean.code == 200) {
                    mList = bean.data.list;
                    setAdaper();
                } else {
                    // Failures show bean.desc through tsg, and the pager is left without an
                    // adapter.
                    tsg(bean.desc);
                }
            }
        });
    }

    private void setAdaper() {
        // Prefixing an empty string turns the size into text, so a list of 20 questions shows
        // "20".
        tvTotal.setText("" + mList.size());
        adaper = new ExamPagerAdaper(mList, this, new ExamPagerAdaper.OnSelectItemListener() {
            @Override
            public void onselect(int score) {
                isFinish = true;
                total = total + score;

            }
        });
        viewPager.setAdapter(adaper);
    }

    @Override
    public void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // mList.size is only read when isFinish is true. isFinish can only become true after the
        // adapter exists, which means the list has loaded. The completion prompt appears only when
        // the last page, index size-1, has an answer; any other case gets the early-finish
        // warning.
        if (isFinish && viewPager.getCurrentItem() == mList.size() - 1) {
            MessagePopupUtils.showMessage(this, getWindow(), llParent, "恭喜您!已经做完所有题目", "考试完成后，如果考试不通过\n需要重新学习或考试", "立即交卷", "", new MessagePopupUtils.onCommitClickLietener() {
                @Override
                public void onCommit(PopupWindow popupWindow) {
                    // Both dialogs submit the same accumulated total. They differ only in wording
                    // and in the second button label.
                    commit(total + "");
                }
            });
        } else {
            MessagePopupUtils.showMessage(this, getWindow(), llParent, "您确定要结束考试吗?", "提前结束，如果导致考试不通过\n需要重新学习或考试", "我确定", "再想想", new MessagePopupUtils.onCommitClickLietener() {
                @Override
                public void onCommit(PopupWindow popupWindow) {
                    commit(total + "");
                }
            });
        }
    }

    /**
     * result is final so that the response callback can pass the submitted score on to
     * ExamResultActivity.
     */
    private void commit(final String result) {
        new RxHttp<BaseResult<ExamCommitResult>>().send(ApiManager.getService().commitResult(GlobalParam.getUserToken(this), result),
                new Response<BaseResult<ExamCommitResult>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<ExamCommitResult> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            intent = new Intent(ExaminationActivity.this, ExamResultActivity.class);
                            // ExamResultActivity reads "type" with getStringExtra and parses it as
                            // an int, treating 1 as a pass.
                            intent.putExtra("type", bean.data.getPass());
                            intent.putExtra("result", result);
                            startActivity(intent);
                            // Closing the exam after a successful submit means back from the
                            // result screen cannot reopen an exam that was already submitted.
                            finish();
                        } else {
                            tsg(bean.desc);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_next)
    public void onClick() {

        if (mList == null) {
            return;
        }
        // getCurrentItem is zero-based, while tvCurrent shows a one-based page number.
        int position = viewPager.getCurrentItem();

        if (!isFinish) {
            ToastCommom.createToastConfig().ToastShow(this, "您没有选择答案");
        } else {
            if (position != mList.size() - 1) {
                // The flag is cleared before moving, so the next page needs its own answer before
                // Next works again.
                isFinish = false;
                // The +2 converts the old zero-based index to the one-based number of the next
                // page: leaving index 0 displays "2".
                tvCurrent.setText((viewPager.getCurrentItem() + 2) + "");
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                // On an answered last page, Next leads to the same confirmation path as the
                // right-hand text.
                commit();
            }
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both paths defer to the superclass, so back and every other key keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
