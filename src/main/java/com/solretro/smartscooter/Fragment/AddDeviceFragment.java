/*
 * Shows a greeting with the main user's nickname, an endlessly scrolling image carousel, a message
 * badge and buttons that lead to device scanning, code scanning and the message centre. initData
 * fills the carousel and starts watching the activity-scoped MessageViewModel for the badge.
 * onResume schedules handler message 1 after 3500 ms. Each time uiHandlerMessage handles it, the
 * pager moves one page and the message is posted again, so the carousel keeps advancing until
 * onStop or onDestroy removes message 1. All carousel steps depend on view_my_pager being found in
 * the layout.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.ScooterMainActivity;
import com.solretro.smartscooter.view.MyViewPage;
import com.solretro.smartscooter.viewmodel.MessageViewModel;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.ScreenUtil;

public class AddDeviceFragment extends BaseFragment {
    private TextView tv_ok;
    private TextView tv_nick_name;
    private ImagePageAdapter mImagePageAdapter;
    private MyViewPage view_my_pager;
    /**
     * Index of the page the carousel was last moved to; only uiHandlerMessage writes it.
     */
    private int currentItem;
    /**
     * Drawable ids for the carousel, read once in initData; the adapter cycles through them by
     * position modulo their count.
     */
    private TypedArray mTypedArray;
    private View view_pager;
    private ImageView ivScan;
    private ImageView ivNotification;
    private TextView tvMessageCount;
    private MessageViewModel messageViewModel;

    /**
     * BaseFragment.onCreateView inflates LayoutId, so it has to be set here, before the view is
     * created.
     */
    public AddDeviceFragment(){
        LayoutId =R.layout.fragment_scooter_add_device;
    }

    @Override
    protected void findView(View view) {
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_nick_name = view.findViewById(R.id.tv_nick_name);
        // view_my_pager may stay null, and every carousel step below checks for that before
        // touching it.
        try {
            view_my_pager = view.findViewById(R.id.view_my_pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view_pager = view.findViewById(R.id.view_pager);
        // These clicks reach OnclickEvent through BaseFragment.onClick, which dispatches by view
        // id.
        tv_ok.setOnClickListener(this);
        view_pager.setOnClickListener(this);
        ScreenUtil.setMarginTop(tv_nick_name);
        ivScan = view.findViewById(R.id.iv_scan);
        ivNotification = view.findViewById(R.id.iv_notification);
        tvMessageCount = view.findViewById(R.id.tv_message_count);
        ivScan.setOnClickListener(this);
        ivNotification.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Log.e("ScooterDebug","initData");
        // The nickname is read straight from the returned user, so a main user record is expected
        // to exist by now.
        User user = DBHelper.getInstance().findUserMain();
        tv_nick_name.setText("Hi, " + user.getNickname());
        if (view_my_pager != null) {
            // The typed array has to be loaded before the adapter is set, because instantiateItem
            // reads it for the first pages.
            mTypedArray = getResources().obtainTypedArray(R.array.home_image_type);
            mImagePageAdapter = new ImagePageAdapter();
            view_my_pager.setAdapter(mImagePageAdapter);
            view_my_pager.setPageTransformer(false, new TransformB());
            view_my_pager.setScrollDurationFactor(32);
        }

        // Scoping to the activity means this fragment shares the same MessageViewModel instance
        // with anything else in that activity, and the badge follows its red-dot flag.
        messageViewModel = new ViewModelProvider(getActivity()).get(MessageViewModel.class);
        messageViewModel.getShowRedDot().observe(this, isShow -> {
            tvMessageCount.setVisibility(isShow ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ScooterDebug","onResume");
        if (view_my_pager != null) {
            // Any pending tick is cleared first, so resuming twice never runs two loops at once,
            // which would advance the pager twice per interval.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 3500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("ScooterDebug","onHiddenChanged"+hidden);
    }

    @Override
    protected void OnclickEvent(int id) {
        if (id == R.id.tv_ok) {
            // The host is cast to ScooterMainActivity, so this fragment must live in that activity
            // to take this branch.
            if (getActivity() != null) {
                ((ScooterMainActivity) getActivity()).reFreshConnectOption(false);
            }
            ARouter.getInstance().build("/app/AddDeviceActivity").navigation();
        } else if (id == R.id.iv_scan) {
            toScanActivity();
        }else if (id == R.id.iv_notification) {
            toNotificationActivity();
        }
    }

    private void toNotificationActivity() {
        // Navigating from the activity with request code 202 means the result comes back to the
        // activity, not to this fragment.
        ARouter.getInstance().build("/deviceShare/messageCenter").navigation(getActivity(), 202);
    }

    private void toScanActivity() {
        ARouter.getInstance().build("/deviceShare/scanCode").navigation(getActivity(), 201);
    }

    @Override
    protected void uiHandlerMessage(Message message) {
        if (message.what == 1) {
            // Because getCount is Integer.MAX_VALUE, adding one never runs out of pages in
            // practice; for example, item 4 becomes 5.
            currentItem = view_my_pager.getCurrentItem() + 1;
            view_my_pager.setCurrentItem(currentItem, true);
            // The message reposts itself, which is what makes the carousel keep going until onStop
            // or onDestroy removes it.
            mHandler.sendEmptyMessageDelayed(1, 3500);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("ScooterDebug","onStop");
        // Stops the carousel while the fragment is not visible, and onResume starts it again.
        mHandler.removeMessages(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(1);
    }

    protected class ImagePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An effectively endless count lets the pager keep moving forward; the real images
            // repeat through the modulo in instantiateItem.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is identified by the root view that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated without a parent and then added to the container by hand below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_scooter_imageview, null, false);
            ImageView iv_icon = view.findViewById(R.id.iv_icon);
            // The image is picked by position modulo the array length; for example, with 3 images,
            // position 7 shows index 1.
            GlideShowImgUtil.showDefaultImg(getContext(), mTypedArray.getResourceId(position % mTypedArray.length(), 0),
                    iv_icon);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages that leave the pager's retained range are detached here, so only a few views
            // exist at any time.
            container.removeView((View) object);
        }
    }
}
