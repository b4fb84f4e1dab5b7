/*
 * Shows a full-screen popup holding a linked option wheel of two or three levels, with a title
 * that echoes the current choice, and returns the chosen indices. The constructor inflates the
 * layout, configures the window, finds the views and wires listeners. showPopupWindow shows the
 * window, loads the nested option lists into WheelOptions and fills the title. Complete reports
 * the indices to the two-index listener if one is set, otherwise to the three-index one. Cancel
 * and a tap on the top area dismiss without reporting.
 */
package net.nordevex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.nordevex.widget.view.WheelOptions;

public class WheelOptionsPopWindow<T> extends PopupWindow {
    public final static String TAG = "OriginPopupWindow";
    Context mContext;

    View topBody;
    TextView tvTitle;
    Button btnComplete, btnCancel;
    private WheelOptions<T> wheelOptions;
    OnOptionsSelectListener listener;
    OnOptionsSelectListener2 listener2;

    public WheelOptionsPopWindow(Context context) {
        mContext = context;
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.popup_wheel_options, null);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT); // 设置整个PopupWindow的宽度充满屏幕，即全屏显示。
        setFocusable(true);
        setOutsideTouchable(true);
        // Background is the transparent colour resource.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        update();

        initView(rootView);
        addListener();
    }

    private void initView(View rootView) {
        topBody = rootView.findViewById(R.id.top_body);

        tvTitle = rootView.findViewById(R.id.tv_title);
        btnComplete = rootView.findViewById(R.id.btn_pop_complete);
        btnCancel = rootView.findViewById(R.id.btn_pop_cancel);

        View optionspicker = rootView.findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions<T>(optionspicker);
    }


    /**
     * options2Items holds one sub-list per first-level item, in the same order as options1Items,
     * so entry i feeds the second wheel when item i is selected. Only options1Items is checked for
     * null or empty.
     */
    public void showPopupWindow(View view, List<T> options1Items,
                                List<List<? extends T>> options2Items) {
        if (options1Items == null || options1Items.size() == 0) {
            dismiss();
            Toast.makeText(mContext,"列表为空",Toast.LENGTH_SHORT).show();
            return;
        }
        // The window is shown first and the wheels are filled afterwards.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Passing null for the third level sets up a two-wheel picker.
        wheelOptions.setPicker(options1Items, options2Items, null, true);
        //选项不循环
        wheelOptions.setCyclic(false, false, false);
        // currentItems holds one index per wheel, and the title is built from the first two.
        int[] currentItems = wheelOptions.getCurrentItems();
        String option1 = options1Items.get(currentItems[0]).toString();
        String option2 = "";
        // If the second index lies past the current sub-list, the second part stays empty.
        // Example: first index 2 with a 3-item sub-list and second index 4 gives "".
        if (options2Items.get(currentItems[0]).size() > currentItems[1]) {
            option2 = options2Items.get(currentItems[0]).get(currentItems[1]).toString();
        }
        tvTitle.setText(option1 + "\t" + option2);
    }

    public void showPopupWindow(View view, List<T> options1Items, List<List<? extends T>> options2Items,
                                List<List<List<? extends T>>> options3Items) {
        if (options1Items == null || options1Items.size() == 0) {
            dismiss();
            Toast.makeText(mContext,"列表为空",Toast.LENGTH_SHORT).show();
            return;
        }
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        wheelOptions.setPicker(options1Items, options2Items, options3Items, true);
        //选项不循环
        wheelOptions.setCyclic(false, false, false);
        int[] currentItems = wheelOptions.getCurrentItems();
        String option1 = options1Items.get(currentItems[0]).toString();
        // As in the two-level method, an index beyond a shorter sub-list leaves this part empty.
        String option2 = "";
        if (options2Items.get(currentItems[0]).size() > currentItems[1]) {
            option2 = options2Items.get(currentItems[0]).get(currentItems[1]).toString();
        }
        // The third part is read only when the second index is valid for its sub-list and the
        // third index fits the matching third-level list.
        String option3 = "";
        if (options2Items.get(currentItems[0]).size() > currentItems[1]
                && options3Items.get(currentItems[0]).get(currentItems[1]).size() > currentItems[2]) {
            option3 = options3Items.get(currentItems[0]).get(currentItems[1]).get(currentItems[2]).toString();
        }

        tvTitle.setText(option1 + "\t" + option2 + "\t" + option3);
    }

    private void addListener() {
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices are read at the moment of the click. The third index reaches only the
                // three-index listener.
                int[] currentItems = wheelOptions.getCurrentItems();
                if (listener != null) {
                    listener.onOptionsSelect(currentItems[0], currentItems[1]);//返回下标
                } else {
                    listener2.onOptionsSelect(currentItems[0], currentItems[1], currentItems[2]);//返回下标
                }

                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        topBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The scroll callback receives only the first two levels, so the title shows two parts
        // while scrolling, even in three-level mode.
        wheelOptions.OnItemScrollListener(new WheelOptions.OnItemScrollListener<T>() {
            @Override
            public void onItemSelected(List<T> items1, List<List<? extends T>> items2) {
                int[] currentItems = wheelOptions.getCurrentItems();
                String option1 = items1.get(currentItems[0]).toString();
                List<? extends T> items2_0 = items2.get(currentItems[0]);
                String option2 = "";
                // 下标大于等于0且下标小于集合长度, 取下标值
                if (currentItems[1] >= 0 && currentItems[1] < items2_0.size()) {
                    option2 = items2_0.get(currentItems[1]).toString();
                }
                // 下标小于0或者大于等于集合长度, 取最后一个
                else if (items2_0.size() > 0){
                    // Example: a 3-item sub-list with index 5 shows item 2, the last one. If the
                    // sub-list is empty, the second part stays "".
                    option2 = items2_0.get(items2_0.size() - 1).toString();
                }
                tvTitle.setText(option1 + "\t" + option2);
            }
        });
    }

    /**
     * The two overloads set separate fields, and the listener type passed in picks which one is
     * stored.
     */
    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener2 listener) {
        this.listener2 = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2);
    }

    public interface OnOptionsSelectListener2 {
        void onOptionsSelect(int option1, int option2, int option3);
    }
}
