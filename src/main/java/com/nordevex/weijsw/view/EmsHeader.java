/*
 * Compound view that inflates ems_header_layout and shows parcel tracking data from an EmsData.
 * setData writes the status of the first emsinfo entry, the carrier name and the tracking number
 * into their TextViews. mRl1, mIvCar and mTvEmsCopy are looked up but are not used in this view.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.model.EmsData;

public class EmsHeader extends RelativeLayout {
    private Context context;
    private TextView mTvEmsCopy,mTvEmsStatus;
    private TextView mTvEmsCode;
    private ImageView mIvCar;
    private RelativeLayout mRl1;
    private TextView mTvEmsName;

    public EmsHeader(Context context) {
        super(context);
        // The context field is set only here; the other two constructors leave it null.
        this.context = context;
        init(context);
    }

    public EmsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Attaches the layout to this view; every findViewById below searches that inflated tree.
        View view = inflate(context, R.layout.ems_header_layout, this);
        mRl1 = (RelativeLayout) view.findViewById(R.id.rl_1);
        mIvCar = (ImageView) view.findViewById(R.id.iv_car);
        mTvEmsStatus = (TextView) view.findViewById(R.id.tv_ems_status);
        mTvEmsName = (TextView) view.findViewById(R.id.tv_ems_name);
        mTvEmsCode = (TextView) view.findViewById(R.id.tv_ems_code);
        mTvEmsCopy = (TextView) view.findViewById(R.id.tv_ems_copy);
    }

    public void setData(EmsData emsData) {
        // With an empty emsinfo list, the status TextView keeps whatever text it already had.
        // Otherwise entry 0 supplies the status.
        if (emsData.getEmsinfo().size() > 0) {
            mTvEmsStatus.setText(emsData.getEmsinfo().get(0).getStatus());
        }
        mTvEmsName.setText(emsData.getEmsname());
        mTvEmsCode.setText(emsData.getEmsnumber());
    }
}
