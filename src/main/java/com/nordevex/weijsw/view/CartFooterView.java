/*
 * Compound view that inflates cart_footer_layout into itself and shows a two-column grid of string
 * items. CartFooterAdapter holds the items and is wrapped in an LRecyclerViewAdapter, which is
 * what the list actually uses. Pull-to-refresh and load-more are both switched off.
 * setRecyclerViewData hands a new list to the inner adapter. Each item's width is set in
 * CardViewHolder.bindPosition.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.CommonAdapter;

import java.util.ArrayList;

/**
 * @Description: 购物车推荐view
 */
public class CartFooterView extends RelativeLayout {
    private Context context;
    private LRecyclerView mLRecyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private CartFooterAdapter mHomePicAdapter;

    public CartFooterView(Context context) {
        super(context);
        // Stored before init, because initRecyclerView reads this field to build the layout
        // manager and the divider.
        this.context = context;
        init(context);
    }

    public CartFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public CartFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void init(Context context) {
        // With this as root, the layout is attached to this view, and the returned view is this
        // view itself.
        View view = inflate(context, R.layout.cart_footer_layout, this);
        mLRecyclerView = (LRecyclerView) view.findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two columns; bindPosition sets each item to fill the width of its span.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mLRecyclerView.setLayoutManager(manager);

        mHomePicAdapter = new CartFooterAdapter();
        // The wrapper is set on the list, but data still goes through mHomePicAdapter, so later
        // refreshes must target the inner adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mHomePicAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        // Draws white gaps between cells: dp_10 horizontally and dp_066 vertically.
        GridItemDecoration divider = new GridItemDecoration.Builder(context)
                .setHorizontal(R.dimen.dp_10)
                .setVertical(R.dimen.dp_066)
                .setColorResource(R.color.white)
                .build();
        mLRecyclerView.addItemDecoration(divider);
        // Switched off, so the list acts as a plain grid with no refresh header or load-more
        // footer.
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setLoadMoreEnabled(false);
    }

    public void setRecyclerViewData(ArrayList<String> strs) {
        // mHomePicAdapter is created in init, which every constructor calls, so this is ready as
        // soon as the view exists.
        mHomePicAdapter.refresh(strs);
    }

    public class CartFooterAdapter extends CommonAdapter<String> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so no grid layout params are made from the XML root;
            // this is why bindPosition must handle null params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, null);
            return new CartFooterAdapter.CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CartFooterAdapter.CardViewHolder viewHolder = (CartFooterAdapter.CardViewHolder) holder;
            // bindPosition only touches the holder's own itemView; the holder and position passed
            // here go unused.
            viewHolder.bindPosition(viewHolder, position);
        }

        class CardViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.iv_photo)
            SimpleDraweeView mIvPhoto;
            @Bind(R.id.tv_title)
            TextView mTvTitle;
            @Bind(R.id.tv_type)
            TextView mTvType;
            @Bind(R.id.tv_price)
            TextView mTvPrice;
            @Bind(R.id.tv_number)
            TextView mTvNumber;

            CardViewHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields through the matching
                // CartFooterView$CartFooterAdapter$CardViewHolder$$ViewBinder.
                ButterKnife.bind(this, itemView);
            }

            public void bindPosition(CardViewHolder holder, int position) {
                //获得itemView的布局参数
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                //如果为空，这里new LayoutParams即可，如果不为空，我们重新设置宽度,现在设定宽度为填满所在列的宽度
                if (params == null) {
                    // Fills the width of the column the item is placed in.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                //为itemView设置布局参数
                itemView.setLayoutParams(params);
            }
        }
    }
}
