/*
 * Keeps up to three wheels in step over a nested list model. Wheel 1 shows the top list, wheel 2
 * the sub-list chosen by wheel 1, and wheel 3 the sub-sub-list chosen by both. setPicker stores
 * the lists and fills each shown wheel. When linkage is on, the selection listeners set in the
 * constructor refill the later wheels and then report to the scroll listener. Every refill goes
 * through fill, which swaps in an adapter over the list and clamps the kept index into it.
 */
package net.nordevex.widget.view;

import android.view.View;

import java.util.List;

import net.nordevex.widget.R;
import net.nordevex.widget.adapter.WheelAdapter;
import net.nordevex.widget.lib.WheelView;
import net.nordevex.widget.listener.OnItemSelectedListener;

/**
 * Drives up to three WheelViews (ids options1 to options3 inside the given view). With linkage,
 * turning a wheel refills the wheels after it from the sub-lists of the new selection, keeping
 * their index where the new list is long enough and moving to its last entry otherwise.
 */
public class WheelOptions<T> {
    /**
     * Looked up once in the constructor, so the view passed in must hold all three ids before the
     * listeners can be attached.
     */
    private final WheelView wvOption1, wvOption2, wvOption3;
    private List<T> mOptions1Items;
    private List<List<? extends T>> mOptions2Items;
    private List<List<List<? extends T>>> mOptions3Items;
    private boolean linkage;
    private OnItemScrollListener<T> onItemScrollListener;

    public WheelOptions(View view) {
        wvOption1 = (WheelView) view.findViewById(R.id.options1);
        wvOption2 = (WheelView) view.findViewById(R.id.options2);
        wvOption3 = (WheelView) view.findViewById(R.id.options3);
        wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (linkage && mOptions2Items != null) {
                    // Wheel 2 is refilled before fillThird, because fillThird indexes with wheel
                    // 2's current item, and that index only fits the new sub-list once fill has
                    // clamped it.
                    fill(wvOption2, mOptions2Items.get(position), wvOption2.getCurrentItem());
                    fillThird();
                }
                notifyScroll();
            }
        });
        wvOption2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                if (linkage) {
                    fillThird();
                }
                notifyScroll();
            }
        });
    }

    /**
     * A null second or third list hides that wheel; all wheels start on their first entry.
     */
    public void setPicker(List<T> options1Items, List<List<? extends T>> options2Items,
                          List<List<List<? extends T>>> options3Items, boolean linkage) {
        this.linkage = linkage;
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fill(wvOption1, options1Items, 0);
        if (options2Items != null) {
            fill(wvOption2, options2Items.get(0), 0);
        }
        fillThird();
    }

    private void fillThird() {
        if (mOptions3Items != null) {
            // Both indexes come from the wheels' current items, so wheels 1 and 2 must already
            // hold their new lists; wheel 3 keeps its own index, clamped by fill.
            fill(wvOption3, mOptions3Items.get(wvOption1.getCurrentItem()).get(wvOption2.getCurrentItem()),
                    wvOption3.getCurrentItem());
        }
    }

    private static <E> void fill(WheelView wheelView, final List<E> items, int current) {
        wheelView.setAdapter(new WheelAdapter<E>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public E getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(E o) {
                return items.indexOf(o);
            }
        });
        // With 3 items and current 5, min gives 2, the last entry. With 8 items the index stays 5.
        // An empty list gives min(5, -1) = -1, which max raises to 0.
        wheelView.setCurrentItem(Math.max(0, Math.min(current, items.size() - 1)));
    }

    private void notifyScroll() {
        if (onItemScrollListener != null) {
            // Passes the whole stored first and second lists, not the selected entries.
            onItemScrollListener.onItemSelected(mOptions1Items, mOptions2Items);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    /**
     * The selected index of each wheel; a wheel with no entries gives 0.
     */
    public int[] getCurrentItems() {
        return new int[]{wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem()};
    }

    /**
     * Sets the listener that notifyScroll calls after wheel 1 or wheel 2 reports a selection; null
     * turns it off.
     */
    public void OnItemScrollListener(OnItemScrollListener<T> onItemScrollListener) {
        this.onItemScrollListener = onItemScrollListener;
    }

    public interface OnItemScrollListener<T> {
        void onItemSelected(List<T> items1, List<List<? extends T>> items2);
    }
}
