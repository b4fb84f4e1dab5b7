/*
 * Shows a full-screen popup with a title and a single-choice list, where each item is a check box
 * labelled with its toString(). The constructor sets up the window and inflates the layout. init
 * then connects the list to an InnerAdapter that shares the same data list and item listener.
 * showPopup marks one position as checked, scrolls to it and anchors the window at the bottom
 * centre of the parent. Tapping a row checks only that row and passes the window and the position
 * to OnItemClickListener; the first layout pass caps the list height at three fifths of the
 * screen.
 */
package net.nordevex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SinglePopupWindow<T> extends PopupWindow {
    private static final String TAG = "SinglePopupWindow";
    private Context mContext;
    ListView listView;
    /**
     * Measured list height in pixels. It stays 0 until the first layout pass, and that 0 is what
     * limits the height cap to a single run.
     */
    int listViewHeight;

    private LinearLayout listViewBody;
    private TextView titleView;
    FrameLayout popupBody;
    private final List<T> arrayList;
    private InnerAdapter<T> mAdapter;
    DisplayMetrics metrics;

    private final OnItemClickListener onItemClickListener;

    public SinglePopupWindow(OnItemClickListener onItemClickListener, String title, Context context, List<T> arrayList) {
        super(context);
        this.arrayList = arrayList;
        this.onItemClickListener = onItemClickListener;
        this.mContext = context;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.metrics = metrics;

        // Full-screen and focusable, so the window takes touches and key events while shown;
        // outside touches are enabled as well.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 设置整个PopupWindow的宽度充满屏幕，即全屏显示。
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // The window gets a translucent colour fill as its background, shown behind the inflated
        // content.
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        this.update();

        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_single, null);
        this.setContentView(rootView);

        init(rootView, title);
    }

    private void init(View rootView, String title) {
        titleView = rootView.findViewById(R.id.title);// 标题

        popupBody = rootView.findViewById(R.id.popup_body); //整个弹出框体
        listViewBody = rootView.findViewById(R.id.listView_body);
        listView = rootView.findViewById(R.id.listView);    //列表listView

        titleView.setText(title);
        // The adapter swaps a null list for its own empty list, but this class keeps the null,
        // which is why showPopup checks arrayList itself.
        mAdapter = new InnerAdapter<>(arrayList, this, onItemClickListener);
        listView.setAdapter(mAdapter);
        listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        //只在首次获取到高度时处理
                        if (listViewHeight == 0) {
                            //布局调整完成，获取控件的实际高度
                            listViewHeight = listView.getHeight();
                            //当listView实际高度超过屏幕高度的3/5时，将listView布局高度固定为屏幕高度的3/5，否则保持默认(wrap_content)
                            if (listViewHeight >= metrics.heightPixels * 2 / 5
                                    && listViewHeight > metrics.heightPixels * 3 / 5) {
                                // The cap goes on the list's container, not on the list itself.
                                // Multiplying before dividing keeps integer precision, for example
                                // 2001*3/5 = 1200.
                                ViewGroup.LayoutParams layoutParams = listViewBody.getLayoutParams();
                                layoutParams.height = metrics.heightPixels * 3 / 5;
                                listViewBody.setLayoutParams(layoutParams);
                                // Re-applies the window layout after the container height changes.
                                update();
                            }
                        }
                    }
                });

        // A tap on the popup body dismisses the window. Taps on a check box are consumed by its
        // own listener and go to the adapter instead.
        popupBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The position is stored before the empty check and is not range-checked. A position with no
     * matching row simply leaves every box unchecked.
     */
    public void showPopup(final View parent, final int position) {
        mAdapter.setSelectedPosition(position);

        if (arrayList == null || arrayList.size() == 0) {
            Toast.makeText(mContext, "列表为空", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // The scroll waits 100 ms so the list has laid out inside the shown window. new Handler()
        // binds to the calling thread's looper, so this must be called on a looper thread such as
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(position);
            }
        }, 100);
        // The parent view only supplies the window token; the window sits at bottom centre with no
        // offset.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Keeps a single checked index, mSelectedPosition, that all rows compare against. Checking one
     * row therefore unchecks the others on the next redraw.
     */
    public static class InnerAdapter<T> extends BaseAdapter {

        private int mSelectedPosition;

        SinglePopupWindow<T> singlePopupWindow;
        OnItemClickListener mOnItemClickListener;
        List<T> arrayList;

        public InnerAdapter(List<T> list, SinglePopupWindow<T> singlePopupWindow, OnItemClickListener onItemClickListener) {
            this.singlePopupWindow = singlePopupWindow;
            this.mOnItemClickListener = onItemClickListener;
            // A null list becomes an empty one, so getCount returns 0 instead of failing.
            arrayList = list == null ? new ArrayList<T>() : list;
        }

        public void setSelectedPosition(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles row views, keeping their ViewHolder in the view tag. Every call rebinds text
         * and checked state, because a recycled view still shows its previous row.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_popup, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.bindPosition(position);
            return view;
        }

        /**
         * A non-static inner class, so it reads the adapter's arrayList and mSelectedPosition
         * directly.
         */
        public class ViewHolder implements View.OnClickListener {
            CheckBox checkBox;
            int position;

            ViewHolder(View view) {
                checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.setOnClickListener(this);
            }

            public void bindPosition(int position) {
                this.position = position;
                T t = arrayList.get(position);
                checkBox.setText(t.toString());
                checkBox.setChecked(position == mSelectedPosition);
            }

            /**
             * The CheckBox has already toggled itself by the time this runs. The redraw restores
             * the single-choice state, so a second tap on a checked box leaves it checked rather
             * than clearing it. The listener is called without a null check and the window stays
             * open; dismissing is left to the listener.
             */
            @Override
            public void onClick(View v) {
                mSelectedPosition = position;
                notifyDataSetChanged();
                mOnItemClickListener.onItemClick(
                        singlePopupWindow, mSelectedPosition
                );
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SinglePopupWindow singlePopupWindow, int selectedPosition);
    }
}
