/*
 * Shows the profile screen and hands both its views and the user display to MeInfoPublicUtil. The
 * views are set up in findView, and the main user is loaded in initData and again on every
 * onResume, so changes made elsewhere appear on return. The device entry opens the device page
 * along with the connection state last passed to setConnect, or opens the scan screen when there
 * is no current device.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.smartscooter.MeInfoPublicUtil;
import com.solretro.smartscooter.MyDeviceActivity;
import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.utils.SP;

public class SettingFragment extends BaseFragment implements MeInfoPublicUtil.OnClickListener {
    private MeInfoPublicUtil meInfoPublicUtil;
    /**
     * The host updates this through setConnect, and it is read only when the device entry is
     * tapped.
     */
    private boolean isConnect;

    public SettingFragment(){
        LayoutId=R.layout.layout_public_me_framgent;
    }

    @Override
    protected void findView(View view) {
        // The helper receives this fragment as its click listener, which is how onDeviceClick gets
        // called.
        meInfoPublicUtil=new MeInfoPublicUtil(getContext(),this);
        meInfoPublicUtil.initView(view);
    }

    @Override
    protected void initData() {
        User user = DBHelper.getInstance().findUserMain();
        meInfoPublicUtil.setUserData(user);
    }
    public void setConnect(boolean isConnect){
        this.isConnect=isConnect;
    }
    @Override
    public void onResume() {
        super.onResume();
        User user = DBHelper.getInstance().findUserMain();
        meInfoPublicUtil.setUserData(user);
    }

    @Override
    protected void OnclickEvent(int id) {

    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("ScooterDebug","hidden"+hidden);
    }

    @Override
    public void onDeviceClick() {
        // A current device id of -1 means no device is selected, so the scan screen opens instead.
        if (SP.getInstance().getCurrentDeviceId() != -1) {
            Intent intent =new Intent(getContext(), MyDeviceActivity.class);
            intent.putExtra(BroadcastConfig.DEVICE_CONNECT_STATUS,isConnect);
            startActivity(intent);
        }else {
            ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
        }
    }

}
