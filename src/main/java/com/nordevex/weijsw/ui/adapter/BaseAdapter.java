/*
 * Keeps a generic list behind a RecyclerView adapter and supplies shared resources for subclasses
 * to render with: label strings read from string resources, three text sizes and six colors.
 * Subclasses create and bind the view holders, while this class reports the item count and looks
 * up items in mDataList. Callers change the data through requestNew, refresh or loadMore. When
 * given usable input, each of these edits mDataList in place and then calls notifyDataSetChanged
 * so the visible rows are bound again. A single click listener receives a tag naming the clicked
 * view, plus that row's item.
 */
package com.nordevex.weijsw.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.nordevex.weijsw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: RecyclerView的适配器基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Resolves to "BaseAdapter" for every subclass, because a static field is bound to this class
     * and not to the runtime type.
     */
    protected static final String TAG = BaseAdapter.class.getSimpleName();

    /**
     * 多点击事件监听器（多个视图都可以设置点击事件，用TAG区分）
     */
    protected OnMultiClickListener<T> mMultiClickListener;

    /**
     * 数据集合
     */
    protected List<T> mDataList = new ArrayList<>();
    /**
     * 上下文
     */
    protected final Context mContext;
    /**
     * 订单编号
     */
    protected  String mOrderNumber;
    /**
     * 订单日期
     */
    protected  String mCreateDate;
    /**
     * 预约日期
     */
    protected  String mReserveDate;
    /**
     * 新娘
     */
    protected  String mBride;
    /**
     * 新郎
     */
    protected  String mGroom;
    /**
     * 联系电话
     */
    protected  String mPhone;
    /**
     * 套餐名称
     */
    protected  String mPackage;
    /**
     * 价格
     */
    protected  String mPrice;
    /**
     * 欠款
     */
    protected  String mArrears;
    /**
     * 邀约人
     */
    protected  String mInvitePerson;
    /**
     * 预约人
     */
    protected  String mReservePerson;
    /**
     * 上件人
     */
    protected  String mUpArticle;
    /**
     * 服务人
     */
    protected  String mServicePerson;
    /**
     * 选片分组
     */
    protected  String mSampleGroup;
    /**
     * 申请人
     */
    protected  String mApplyPerson;
    /**
     * 选项名
     */
    protected  String mOptionName;
    /**
     * 拍摄日期
     */
    protected  String mPhotoDate;
    /**
     * 拍摄状态
     */
    protected  String mPhotoSate;
    /**
     * 选片状态
     */
    protected  String mSampleSate;
    /**
     * 拍摄等级
     */
    protected  String mPhotoLevel;
    /**
     * 补片日期
     */
    protected  String mRePhotoDate;
    /**
     * 选片日期
     */
    protected  String mSampleDate;
    /**
     * 选片时长
     */
    protected  String mSamplePeriod;
    /**
     * 看版日期
     */
    protected  String mCheckEditionDate;
    /**
     * 检查终稿调整日期
     */
    protected  String mCheckFinalModifyDate;
    /**
     * 选片人
     */
    protected  String mSampler;
    /**
     * 初调人
     */
    protected  String mPrimaryModify;
    /**
     * 精调人
     */
    protected  String mFinalModify;
    /**
     * 二销
     */
    protected  String mTwiceSale;
    /**
     * 二款
     */
    protected  String mTwiceArrears;
    /**
     * 到店日期
     */
    protected  String mArriveDate;

    /**
     *上架日期 */
    protected  String mUpArticleDate;
    /**
     * 摄影
     */
    protected  String mPhotographer;
    /**
     * 化妆
     */
    protected  String mMakeupArtist;
    /**
     * 摄影助理
     */
    protected  String mPhotographerAssistant;
    /**
     * 化妆助理
     */
    protected  String mMakeupArtistAssistant;
    /**
     * 设计师
     */
    protected  String mDesigner;
    /**
     * 调配
     */
    protected  String mDispatch;
    /**
     * 完成日期
     */
    protected  String mCompleteDate;
    /**
     * 外景地
     */
    protected  String mOutPlace;
    /**
     * 常规加急时间
     */
    protected  String mExpressDate;
    /**
     * 常规加急时间区间
     */
    protected  String mExpressTimeInterval;
    /**
     * 紧急加急时间
     */
    protected  String mUrgentExpressDate;
    /**
     * 紧急加急时间区间
     */
    protected  String mUrgentEExpressTimeInterval;
    /**
     * 加急状态
     */
    protected  String mExpressState;
    /**
     * 加急类型
     */
    protected  String mSampleType;
    /**
     * 加急完成日期
     */
    protected  String mExpressCompleteDate;
    /**
     * 加急预约时间
     */
    protected  String mExpressReserveDate;
    /**
     * 司机
     */
    protected  String mDriver;
    /**
     * 调度
     */
    protected  String mDispatcher;
    /**
     * 女装
     */
    protected  String mWomanDress;
    /**
     * 男装
     */
    protected  String mManDress;
    /**
     * 拍摄备忘
     */
    protected  String mPhotographyMark;


    /**
     * Small and normal text sizes in whole pixels, set only by the one-argument constructor.
     */
    protected int mTextSmallSize;
    protected int mTextNormalSize;
    /**
     * 大号字体
     */
    protected int mTextLargeSize;

    /**
     * Colors are stored as resolved ARGB ints ready for setTextColor or setBackgroundColor, not as
     * resource ids.
     */
    protected int mWhite;
    protected int mCustomRed;
    /**
     * 标题文字颜色
     */
    protected int mTitleColor;
    /**
     * 提示文本
     */
    protected int mTextColorHint;
    /**
     * 边框颜色
     */
    protected int mLineColor;
    /**
     * 普通文字颜色
     */
    protected int mTextColor;





    /**
     * 构造方法，加载各项文字、尺寸和颜色资源
     *
     * @param context 上下文
     */
    public BaseAdapter(Context context) {
        // Every label, size and color below is read once here, so the fields keep the values
        // resolved when the adapter was built; mDataList keeps its initial empty ArrayList on this
        // path.
        this.mContext = context;


        // Each label comes from its own resource id, and the field names do not always match the
        // ids: mUpArticle reads R.string.shangjian_person, mSampleGroup reads
        // R.string.select_group and mSampleType reads R.string.express_type.
        mOrderNumber = context.getResources().getString(R.string.order_number_point);

        mCreateDate = context.getResources().getString(R.string.create_date);

        mReserveDate =context.getResources().getString(R.string.reserve_date);

        mBride =context.getResources().getString(R.string.bride_point);

        mGroom = context.getResources().getString(R.string.groom_point);

        mPhone = context.getResources().getString(R.string.phone_point);

        mPackage = context.getResources().getString(R.string.package_point);

        mPrice = context.getResources().getString(R.string.price_point);

        mArrears = context.getResources().getString(R.string.arrears_point) ;

        mInvitePerson =context.getResources().getString(R.string.invite_person_point);

        mReservePerson =context.getResources().getString(R.string.reserve_person_point);

        mUpArticle =context.getResources().getString(R.string.shangjian_person);

        mServicePerson = context.getResources().getString(R.string.service_person_point);

        mSampleGroup = context.getResources().getString(R.string.select_group);

        mApplyPerson =context.getResources().getString(R.string.apply_person_point);

        mOptionName =context.getResources().getString(R.string.option_name_point);

        mPhotoDate =context.getResources().getString(R.string.photo_date_point);

        mPhotoSate =context.getResources().getString(R.string.photo_state_point);

        mSampleSate = context.getResources().getString(R.string.sample_state_point) ;

        mPhotoLevel =context.getResources().getString(R.string.photo_level_point);

        mRePhotoDate = context.getResources().getString(R.string.rephoto_date_point);

        mSampleDate = context.getResources().getString(R.string.sample_date_point) ;

        mSamplePeriod =context.getResources().getString(R.string.sample_period_point);

        mCheckEditionDate =context.getResources().getString(R.string.check_edition_date);

        mCheckFinalModifyDate =context.getResources().getString(R.string.check_final_modify_date);

        mSampler =context.getResources().getString(R.string.sampler);

        mPrimaryModify = context.getResources().getString(R.string.primary_modify_point);

        mFinalModify =context.getResources().getString(R.string.final_modify_point);

        mTwiceSale =context.getResources().getString(R.string.twice_sale);

        mTwiceArrears =context.getResources().getString(R.string.twice_arrears);

        mArriveDate =context.getResources().getString(R.string.arrive_date_point);

        mUpArticleDate = context.getResources().getString(R.string.up_article_date_point);

        mPhotographer =context.getResources().getString(R.string.photographer_point);

        mMakeupArtist = context.getResources().getString(R.string.makeupArtist_point);

        mPhotographerAssistant = context.getResources().getString(R.string.photographer_assistant_point);

        mMakeupArtistAssistant =context.getResources().getString(R.string.makeupArtist_assistant_point);

        mDesigner = context.getResources().getString(R.string.designer_point);

        mDispatch =context.getResources().getString(R.string.dispatch_point);

        mCompleteDate =context.getResources().getString(R.string.complete_date_point);

        mOutPlace = context.getResources().getString(R.string.out_place_point);

        mExpressDate = context.getResources().getString(R.string.express_date_point);

        mExpressTimeInterval = context.getResources().getString(R.string.express_time_interval);

        mUrgentExpressDate =context.getResources().getString(R.string.urgent_express_date_point);

        mUrgentEExpressTimeInterval =context.getResources().getString(R.string.urgent_express_time_interval);

        mExpressState =context.getResources().getString(R.string.express_state);

        mSampleType = context.getResources().getString(R.string.express_type);

        mExpressCompleteDate =context.getResources().getString(R.string.express_complete_date_point);

        mExpressReserveDate = context.getResources().getString(R.string.express_reserve_date_point);

        mDriver =context.getResources().getString(R.string.driver_point);

        mDispatcher =context.getResources().getString(R.string.dispatcher_point);

        mWomanDress =context.getResources().getString(R.string.woman_dress_point);

        mManDress = context.getResources().getString(R.string.man_dress_point);

        mPhotographyMark = context.getResources().getString(R.string.photography_mark);

        // getDimension returns a float pixel value already scaled for the screen; the int cast
        // drops the fraction, so 20.5 px becomes 20.
        mTextSmallSize = (int) mContext.getResources().getDimension(R.dimen.text_small_size);

        mTextNormalSize = (int) mContext.getResources().getDimension(R.dimen.text_normal_size);

        mTextLargeSize = (int) mContext.getResources().getDimension(R.dimen.text_large_size);

        // getColor yields the resolved ARGB value, so these fields can go straight into view color
        // setters.
        mWhite = mContext.getResources().getColor(R.color.white);

        mCustomRed = mContext.getResources().getColor(R.color.custom_red);

        mTitleColor = mContext.getResources().getColor(R.color.colorPrimary);

        mTextColorHint = mContext.getResources().getColor(R.color.text_color_hint);

        mLineColor = mContext.getResources().getColor(R.color.line_color);

        mTextColor = mContext.getResources().getColor(R.color.text_color);
    }

    /**
     * 构造方法，使用给定的数据集合
     *
     * @param list    数据集合
     * @param mContext 上下文
     */
    public BaseAdapter(List<T> list, Context mContext) {
        // The caller's list is kept as the same object, so requestNew, refresh and loadMore write
        // into it. None of the labels, sizes or colors are loaded on this path, so they stay null
        // or 0.
        this.mDataList = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // The count reads mDataList directly, so it is already correct right after any of the edit
        // methods below.
        return mDataList.size();
    }

    /**
     * 获取数据集中的某项
     *
     * @param position 列表项的位置
     * @return 该位置的数据项
     */
    public Object getItem(int position) {
        // Returns Object rather than T, so callers must cast; an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return mDataList.get(position);
    }

    /**
     * 获取数据集中的第一项
     *
     * @return 第一项数据
     */
    public Object getFirstItem() {
        // On an empty list index 0 does not exist, so this throws.
        return getItem(0);
    }

    /**
     * 获取数据集中的最后一项
     *
     * @return 最后一项数据
     */
    public Object getLastItem() {
        // With 5 items this reads index 4; with none it asks for index -1 and throws.
        return getItem(getItemCount() - 1);
    }

    /**
     * 请求新数据，在列表前面插入新数据
     *
     * @param dataList 数据集合
     */
    public void requestNew(List<T> dataList) {
        // A null or empty list is ignored, so nothing is redrawn.
        if (dataList != null && dataList.size() != 0) {
            // Inserting at index 0 keeps the new batch in its own order: current [C, D] plus [A,
            // B] becomes [A, B, C, D].
            mDataList.addAll(0, dataList);
            // A full notify is used rather than a range insert, so every visible row is bound
            // again.
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表数据，将原有数据全部替换
     *
     * @param dataList 数据集合
     */
    public void refresh(List<T> dataList) {
        // Only null is ignored; an empty list passes, clears the data and leaves zero rows.
        if (dataList != null) {
            // Clearing before adding makes the result exactly dataList's items in dataList's
            // order, with nothing left from earlier loads.
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 加载更多数据，在列表的最后添加新数据
     *
     * @param dataList 数据集合
     */
    public void loadMore(List<T> dataList) {
        if (dataList != null && dataList.size() != 0) {
            // Inserting at index size() appends: current [A, B] plus [C] becomes [A, B, C].
            mDataList.addAll(mDataList.size(), dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据集合
     *
     * @return List<T>
     */
    public List<T> getDataList() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged unless the
        // caller sends one.
        return mDataList;
    }

    /**
     * 多点击事件监听器接口，所有类型的ViewHolder的点击事件均由该接口的实现类处理
     *
     * @param <T> 适配器列表项的数据类型
     */
    public interface OnMultiClickListener<T> {
        /**
         * tag names which view in the row was clicked and t is that row's item, so one
         * implementation can serve every clickable view of every holder type.
         */
        void onMultiClick(String tag, T t);
    }

    /**
     * 设置多点击事件监听器
     *
     * @param multiClickListener 多点击事件监听器
     */
    public void setOnMultiClickListener(BaseAdapter.OnMultiClickListener<T> multiClickListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mMultiClickListener = multiClickListener;
    }
}
