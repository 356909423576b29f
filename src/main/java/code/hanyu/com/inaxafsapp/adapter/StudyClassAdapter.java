/*
 * Shows the product categories in a RecyclerView, one item_study_class row per StudyMainType with
 * its name and thumb, and turns a tap into a fragment transaction. Binding captures the row's bean
 * in a fresh click listener, so the category opened is the one bound at that position.
 * openCategory packs the id into the new StudyListFragment's arguments and stacks it in
 * fl_container.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.StudyMainType;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.fragment.study.StudyListFragment;

import java.util.List;

/**
 * 产品介绍分类. A row opens the products of its category: a StudyListFragment with the category
 * "id" is shown over the category list in the same screen's fl_container, and Back returns to
 * the categories. The context must be that FragmentActivity.
 */
public class StudyClassAdapter extends RecyclerView.Adapter<StudyClassAdapter.MyViewHolder> {
    /**
     * Used for inflating and loading images, and cast to FragmentActivity in openCategory; any
     * other kind of context makes a tap fail with a ClassCastException.
     */
    private Context context;
    private List<StudyMainType> list;

    public StudyClassAdapter(Context context, List<StudyMainType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_class, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the anonymous listener can capture it; the listener is set again on every bind,
        // so a recycled row opens the category it currently shows.
        final StudyMainType bean = list.get(position);
        holder.tv_class_name.setText(bean.getName());
        GlobalParam.loadProductImg(context, bean.getThumb(), holder.iv_class_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory(bean.getId());
            }
        });
    }

    private void openCategory(String id) {
        StudyListFragment fragment = new StudyListFragment();
        Bundle bundle = new Bundle();
        // The argument bundle carries the category id under the key "id".
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        // The category list is hidden, not replaced, so its view and data are still there on Back.
        Fragment current = fragmentManager.findFragmentById(R.id.fl_container);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When fl_container holds no fragment yet, nothing is hidden and the new fragment is
        // simply added.
        if (current != null) {
            transaction.hide(current);
        }
        // addToBackStack(null) records the whole transaction, so popping it removes the product
        // list and shows the hidden category list again in one step.
        transaction.add(R.id.fl_container, fragment).addToBackStack(null).commit();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_class_image;
        TextView tv_class_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_class_image = (ImageView) itemView.findViewById(R.id.iv_class_image);
            tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        }
    }
}
