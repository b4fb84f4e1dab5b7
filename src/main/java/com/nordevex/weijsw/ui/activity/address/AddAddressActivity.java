/*
 * Form screen for adding or editing a delivery address. If the intent carries an "addressinfo"
 * Address, the form is prefilled and later posted to the edit endpoint; otherwise it is posted to
 * the add endpoint. Four flags track whether name, phone, region and detail are filled. Text
 * watchers and the region picker update them, and setButtonStatus enables the submit row only when
 * all four are true. The picker reports its choice through selectList. getHashmap turns that list
 * into province, city and district parameters. On success the returned data becomes the activity
 * result and the screen closes.
 */
package com.nordevex.weijsw.ui.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.https.CallBack;
import com.nordevex.weijsw.https.okhttp.GsonRequest;
import com.nordevex.weijsw.model.AddressBean;
import com.nordevex.weijsw.model.PayforBean;
import com.nordevex.weijsw.ui.BaseActivity;
import com.nordevex.weijsw.ui.dialog.AddressDialog;
import com.nordevex.weijsw.ui.popup.SelectAddressFragment;
import com.nordevex.weijsw.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddAddressActivity extends BaseActivity
{
    /**
     * True by default for a new address. initAddress overwrites it from the edited record, the
     * iv_select toggle flips it, and it is sent as "1" or "0".
     */
    private boolean is_default = true;
    @Bind(R.id.action_bar)
    ActionBarView mActionBar;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.ll_select_city)
    LinearLayout mLlSelectCity;
    @Bind(R.id.tv_adress)
    TextView mTvAddress;
    @Bind(R.id.rl_header)
    LinearLayout mRlHeader;
    @Bind(R.id.rl_add_address)
    RelativeLayout mRlAddAddress;
    @Bind(R.id.iv_select)
    ImageView mIvSelect;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.rootView)
    RelativeLayout mRootView;
    /**
     * Region levels from the picker, in the order province, city, district. The list is passed
     * back into the picker on reopen and read by getHashmap. It is null until a region is picked
     * or an address is edited.
     */
    private ArrayList<AddressBean.Address.AddressSelect> mSddressList;
    private SelectAddressFragment mSelectAddressPup;

    /**
     * Each flag is true while its input holds text; regionSelected becomes true once a non-empty
     * region list is returned. Together the flags gate submit and decide whether leaving asks for
     * confirmation.
     */
    private boolean nameFilled;
    private boolean phoneFilled;
    private boolean regionSelected;
    private boolean detailFilled;
    /**
     * The address being edited, or null when adding. Its presence picks the endpoint, changes the
     * Back behaviour and adds address_id to the request.
     */
    private AddressBean.Address mAdddress;
    private GsonRequest mGsonRequest;
    private AddressDialog mAddressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        // Binding must come after setContentView so the ids resolve, and before initView touches
        // the fields.
        ButterKnife.bind(this);
        mGsonRequest = new GsonRequest(this);
        initView();
    }


    private void initView()
    {
        mActionBar.setTitle("添加收货地址");
        mAddressDialog = new AddressDialog(this, new AddressDialog.CallBack() {
            @Override
            public void click(String type) {
                // Only the confirm-leave button type closes the screen; any other type leaves it
                // open.
                if ("确认离开".equals(type)) finish();
            }
        });
        mAdddress = (AddressBean.Address) getIntent().getSerializableExtra("addressinfo");
        // A new address starts with the submit row disabled. An edited address starts with all
        // four flags set and the row enabled, because its fields are filled from the record.
        if(mAdddress==null){
            mRlAddAddress.setEnabled(false);
            mRlAddAddress.setBackgroundResource(R.drawable.shape_address_select);
        }else{
            mSddressList = mAdddress.getAddressList();
            nameFilled = true;
            phoneFilled = true;
            regionSelected = true;
            detailFilled = true;
            mRlAddAddress.setEnabled(true);
            mRlAddAddress.setBackgroundResource(R.drawable.shape_now_buy);
            // This runs before addListener, so its setText calls fire no watcher. That is why the
            // four flags are set by hand above.
            initAddress();
        }

        // When adding, Back closes at once only if all four flags are false; otherwise it shows
        // the leave dialog. When editing, Back always closes without asking.
        mActionBar.setBackListener(v -> {
            if(mAdddress==null){
                if (!nameFilled && !phoneFilled && !regionSelected & !detailFilled) {
                    finish();
                } else {
                    mAddressDialog.setDialogData("温馨提示","内容还未保存，是否离开？","确认离开","取消").showDialog();
                }
            }else{
                finish();
            }
        });
        addListener();
    }

    private void initAddress() {
        mEtName.setText(mAdddress.getAccept_person());
        mEtPhone.setText(mAdddress.getAccept_phone());
        // The region label is tab-separated here, while selectList joins names with "-".
        mTvAddress.setText(mAdddress.getProvince_text()+"\t"+mAdddress.getCity_text()+"\t"+mAdddress.getDistrict_text());
        mEtAddress.setText(mAdddress.getAccept_desc());
        // Any value other than 1 counts as not default.
        is_default = mAdddress.getIs_default()==1;
        mIvSelect.setImageResource(is_default ? R.drawable.ic_select_address : R.drawable.ic_default_address);
    }

    /**
     * Each watcher recomputes its flag from the current length after every edit, so clearing a
     * field disables submit again. Text made only of spaces still counts as filled.
     */
    private void addListener() {
        mEtName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                {
                    nameFilled = true;
                }
                else
                {
                    nameFilled = false;
                }
                setButtonStatus();
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                {
                    phoneFilled = true;
                }
                else
                {
                    phoneFilled = false;
                }
                setButtonStatus();
            }
        });

        mEtAddress.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                {
                    detailFilled = true;
                }
                else
                {
                    detailFilled = false;
                }
                setButtonStatus();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mAdddress==null){
                if (!nameFilled && !phoneFilled && !regionSelected && !detailFilled) {
                    finish();
                } else {
                    mAddressDialog.setDialogData("温馨提示","内容还未保存，是否离开？","确认离开","取消").showDialog();
                    // keep the activity open while the leave dialog is shown
                    return true;
                }
            }else{
                finish();
            }
        }
        // Reached when the key is not Back, or after finish() was called; only the leave-dialog
        // path above consumes the event.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_select_city, R.id.iv_select, R.id.rl_add_address})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_select_city:
                show();
                break;
            case R.id.iv_select:
                // Flipping the flag and swapping the icon together keeps the image in step with
                // what will be sent as is_default.
                is_default = !is_default;
                mIvSelect.setImageResource(is_default ? R.drawable.ic_select_address : R.drawable.ic_default_address);
                break;
            case R.id.rl_add_address:
                // The four flags are checked again before submitting.
                if(nameFilled&&phoneFilled&&regionSelected&detailFilled){
                    submitAddress();
                }else{
                    ToastUtil.showMessage(mContext,"请完善地址信息");
                }
                break;
            default:
        }
    }

    /**
     * Collects name, phone and detail from the current text. It then merges in the region ids and
     * names from getHashmap, the default flag, and address_id when editing, and posts to the add
     * or edit endpoint. With no region list held, it only toasts and sends nothing.
     */
    private void submitAddress(){
        HashMap<String, String> map = new HashMap<>();
        map.put("accept_person",mEtName.getText().toString());
        map.put("accept_phone",mEtPhone.getText().toString());
        map.put("accept_desc",mEtAddress.getText().toString());
        HashMap<String, String> hashmap = getHashmap();
        if(hashmap==null){
            ToastUtil.showMessage(mContext,"请选择省市区信息");
        }else{
            map.putAll(hashmap);
            map.put("is_default",is_default?"1":"0");
            // address_id is added only for an edited address that actually has a non-empty id.
            if(mAdddress!=null&&!TextUtils.isEmpty(mAdddress.getAddress_id())){
                map.put("address_id",mAdddress.getAddress_id());
            }
            // The progress dialog is dismissed in both callbacks, so it closes on success and on
            // failure.
            showProgressDialog("提交中...");
            mGsonRequest.function(mAdddress==null
                            ? "https://app.shop.example/index.php?g=Appapid&m=user&a=address_add&token=YOUR_API_TOKEN"
                            : "https://app.shop.example/index.php?g=Appapid&m=user&a=address_edit&token=YOUR_API_TOKEN",
                    map, PayforBean.class, new CallBack<PayforBean>() {
                        @Override
                        public void onResponse(PayforBean result) {
                            dismissProgressDialog();
                            // Code 1 means success. The returned data goes back to the caller as
                            // the "address" extra with RESULT_OK; any other code shows the server
                            // message and keeps the form open.
                            if(result.getCode()==1){
                                Intent intent = new Intent();
                                intent.putExtra("address",result.getData());
                                setResult(RESULT_OK,intent);
                                finish();
                            }else{
                                ToastUtil.showMessage(mContext,result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            dismissProgressDialog();
                            ToastUtil.showMessage(mContext,error);
                        }
                    });
        }

    }

    //================== 以下是地址联动选择 ============================================================//

    public void show()
    {
        // Passes the current selection, possibly null, so the picker can start from the earlier
        // choice.
        mSelectAddressPup = SelectAddressFragment.newInstance(mSddressList == null ? null : mSddressList);
        mSelectAddressPup.show(getSupportFragmentManager(), "address");
    }

    /**
     * Receives the picker's result. A non-empty list is joined with "-" into the label, so names
     * A, B, C give "A-B-C", and the region is marked selected. The list is stored even when null
     * or empty, but then the label and regionSelected keep their old values.
     */
    public void selectList(ArrayList<AddressBean.Address.AddressSelect> list)
    {
        if (list != null && list.size() > 0)
        {
            String mAdress = "";
            for (int i = 0; i < list.size(); i++)
            {
                if (i == list.size() - 1)
                {
                    mAdress += list.get(i).getName();
                }
                else
                {
                    mAdress += list.get(i).getName() + "-";
                }
            }
            mTvAddress.setText(mAdress);
            regionSelected = true;
            setButtonStatus();
        }
        mSddressList = list;
    }

    /**
     * Active background plus enabled row only when all four flags hold; otherwise inactive
     * background and disabled row.
     */
    public void setButtonStatus() {
        if (nameFilled && phoneFilled && regionSelected & detailFilled)
        {
            mRlAddAddress.setBackgroundResource(R.drawable.shape_now_buy);
            mRlAddAddress.setEnabled(true);
        }
        else
        {
            mRlAddAddress.setBackgroundResource(R.drawable.shape_address_select);
            mRlAddAddress.setEnabled(false);
        }
    }

    /**
     * Maps list positions 0, 1 and 2 to province, city and district, each with an id and a name.
     * Entries past index 2 are ignored, and a two-entry list yields no district keys. A null or
     * empty list returns null, which submitAddress reads as no region chosen.
     */
    public HashMap<String,String> getHashmap(){

        HashMap<String,String> map = new HashMap<>();
        if(mSddressList!=null&&mSddressList.size()>0){
            for(int i=0;i<mSddressList.size();i++){
                if(i==0){
                    map.put("province",mSddressList.get(0).getId());
                    map.put("province_text",mSddressList.get(0).getName());
                }else if(i==1){
                    map.put("city",mSddressList.get(1).getId());
                    map.put("city_text",mSddressList.get(1).getName());
                }else if(i==2){
                    map.put("district",mSddressList.get(2).getId());
                    map.put("district_text",mSddressList.get(2).getName());
                }
            }
        }else{
            map = null;
        }
        return map;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinding clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Callback type that takes a region list, the same shape as selectList's parameter.
     */
    public interface AddressCallBack
    {
        public void callback(ArrayList<AddressBean.Address.AddressSelect> list);
    }

}
