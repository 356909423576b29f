/*
 * Hosts four main screens as fragments in one container, switched by a bottom tab bar. Every
 * switch, whether from a tab click, changeTab or an incoming intent, first recolors the bar with
 * setTabChecked. It then runs setTabSelection, which hides all existing fragments and shows or
 * lazily adds the chosen one in one transaction. The four fragment fields are shared state where
 * null means the tab was never opened, and each fragment is tagged with its index so it can be
 * found again after recreation. Leaving takes two back presses within WAITTIME.
 */
package code.hanyu.com.inaxafsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.CartFragment;
import code.hanyu.com.inaxafsapp.ui.fragment.HomeFragment;
import code.hanyu.com.inaxafsapp.ui.fragment.MineFragment;
import code.hanyu.com.inaxafsapp.ui.fragment.StudyFragment;

public class MainActivity extends BaseActivity {
    /**
     * Time in ms of the last back press that only showed the hint. Starting at 0 makes the first
     * press always fall outside the window.
     */
    private long touchTime = 0;
    //再点一次退出程序时间设置
    private static final long WAITTIME = 2000;
    private HomeFragment homeFragment;
    private StudyFragment studyFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    private FragmentManager fragmentManager;
    @Bind(R.id.iv_home)
    ImageView iv_home;
    @Bind(R.id.tv_home)
    TextView tv_home;
    @Bind(R.id.iv_rule)
    ImageView iv_rule;
    @Bind(R.id.tv_rule)
    TextView tv_rule;
    @Bind(R.id.iv_cart)
    ImageView iv_cart;
    @Bind(R.id.tv_cart)
    TextView tv_cart;
    @Bind(R.id.iv_mine)
    ImageView iv_mine;
    @Bind(R.id.tv_mine)
    TextView tv_mine;

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager restores the tab fragments itself; they are found again
        // by tag, so they are hidden and shown like before instead of new ones being added over them.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("0");
        studyFragment = (StudyFragment) fragmentManager.findFragmentByTag("1");
        cartFragment = (CartFragment) fragmentManager.findFragmentByTag("2");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("3");
        // Starts on home; restored fragments of other tabs are hidden by the same transaction.
        setTabChecked(0);
        setTabSelection(0);
    }

    /**
     * Public entry for other code to switch tabs with the same two steps a tab click uses.
     */
    public void changeTab(int currentTab) {
        setTabChecked(currentTab);
        setTabSelection(currentTab);
    }
    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // A missing "position" extra falls back to 0, so such an intent shows the home tab.
        int position = data.getIntExtra("position",0);
        setTabChecked(position);
        setTabSelection(position);
    }

    @OnClick({R.id.ll_home, R.id.ll_study, R.id.ll_cart, R.id.ll_mine})
    public void onClick(View view) {
        // Index order is home 0, study 1, cart 2, mine 3, matching the fragment tags.
        switch (view.getId()) {
            case R.id.ll_home:
                setTabChecked(0);
                setTabSelection(0);
                break;
            case R.id.ll_study:
                setTabChecked(1);
                setTabSelection(1);
                break;
            case R.id.ll_cart:
                setTabChecked(2);
                setTabSelection(2);
                break;
            case R.id.ll_mine:
                setTabChecked(3);
                setTabSelection(3);
                break;
        }
    }

    /**
     * For 0 to 3, exactly one tab gets its checked drawable and a fuscous_gray label, while the
     * rest get plain drawables and aluminum. Any other value leaves all four plain. The rule views
     * belong to index 1, the study tab.
     */
    private void setTabChecked(int position) {
        iv_home.setImageResource(position == 0 ? R.drawable.home_checked : R.drawable.home);
        tv_home.setTextColor(position == 0 ? getResources().getColor(R.color.fuscous_gray) : getResources().getColor(R.color.aluminum));

        iv_rule.setImageResource(position == 1 ? R.drawable.study_checked : R.drawable.study);
        tv_rule.setTextColor(position == 1 ? getResources().getColor(R.color.fuscous_gray) : getResources().getColor(R.color.aluminum));

        iv_cart.setImageResource(position == 2 ? R.drawable.cart_checked : R.drawable.cart);
        tv_cart.setTextColor(position == 2 ? getResources().getColor(R.color.fuscous_gray) : getResources().getColor(R.color.aluminum));

        iv_mine.setImageResource(position == 3 ? R.drawable.mine_checked : R.drawable.mine);
        tv_mine.setTextColor(position == 3 ? getResources().getColor(R.color.fuscous_gray) : getResources().getColor(R.color.aluminum));

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示首页，1表示学习，2表示购物车，3表示我的。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The first selection adds the fragment with its index as tag, which initView looks up
        // after recreation; later selections only show it. An index outside 0 to 3 leaves every
        // fragment hidden.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, homeFragment, "0");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (studyFragment == null) {
                    studyFragment = new StudyFragment();
                    transaction.add(R.id.fl_container, studyFragment, "1");
                } else {
                    transaction.show(studyFragment);
                }
                break;
            case 2:
                if (cartFragment == null) {
                    cartFragment = new CartFragment();
                    transaction.add(R.id.fl_container, cartFragment, "2");
                } else {
                    transaction.show(cartFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fl_container, mineFragment, "3");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened. The chosen fragment is hidden here too, but the show
        // added after this in the same transaction leaves it visible.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (studyFragment != null) {
            transaction.hide(studyFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: with touchTime 0, a press at 10,000 ms gives 10,000 >= 2000, so the hint shows
        // and touchTime becomes 10,000. A press at 11,500 then gives 1,500 and finishes, while one
        // at 12,500 would show the hint again.
        if (currentTime - touchTime >= WAITTIME) {
            toastShow("再按一次退出");
            touchTime = currentTime;
        } else {
            finish();
        }
    }
}
