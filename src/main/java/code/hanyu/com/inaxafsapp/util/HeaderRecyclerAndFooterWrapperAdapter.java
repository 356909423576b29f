/*
 * Places a list of header rows in front of another adapter's items and passes everything else
 * through to that adapter. Positions below the header count map to headers. Any later position p
 * goes to the inner adapter as p minus the header count, so with 2 headers, position 5 binds inner
 * item 3. Subclasses bind the header rows in onBindHeaderHolder.
 */
package code.hanyu.com.inaxafsapp.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and puts header rows above its items. Each header is a layout with a data
 * object; its view type is the layout id, so it never meets the inner adapter's types.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter mInnerAdapter;
    /**
     * The two lists run in parallel: index i in both belongs to header i, so each add must go to
     * both.
     */
    private List<Integer> mHeaderLayouts = new ArrayList<>();
    private List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // changes told to the inner adapter are passed on, shifted below the headers
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every inner change, whatever its range, redraws the whole list, so header
                // offsets never need to be recalculated.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds a header row built from the layout and bound with the data.
     */
    public void setHeaderView(int layoutId, Object data) {
        // Headers appear in the order they are added. Nothing here notifies the view, so add
        // headers before the adapter is attached, or call notifyDataSetChanged afterwards.
        mHeaderLayouts.add(layoutId);
        mHeaderDatas.add(data);
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    private int getHeaderCount() {
        return mHeaderLayouts.size();
    }

    private boolean isHeaderType(int viewType) {
        // A view type counts as a header when it equals one of the added layout ids, so two
        // headers with the same layout share one type.
        return mHeaderLayouts.contains(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return mHeaderLayouts.get(position);
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            // Header rows always get this same-package ViewHolder, built from a context and a
            // view; the cast in onBindViewHolder relies on that.
            return new ViewHolder(parent.getContext(), view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayouts.get(position), mHeaderDatas.get(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        // Headers plus inner items; with no headers, the wrapper mirrors the inner adapter
        // exactly.
        return getHeaderCount() + mInnerAdapter.getItemCount();
    }
}
