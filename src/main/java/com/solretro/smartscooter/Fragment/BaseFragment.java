/*
 * Provides the base that the app's fragments build on. onCreateView inflates the layout id that
 * the subclass set in its constructor and passes the view to findView. onActivityCreated then
 * calls initData, so data setup always runs after views are looked up. Clicks from any view that
 * registers the fragment become OnclickEvent(id) calls. A shared handler forwards messages to
 * uiHandlerMessage through a weak reference and is emptied when the view is destroyed. The class
 * also offers popups that dim the window and one loading dialog that is reused.
 */
package com.solretro.smartscooter.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.normevik.modulebase.dialog.LoadingIosDialogFragment;

import java.lang.ref.WeakReference;

public abstract class  BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * The handler is created with the fragment, and it reaches the fragment only through a weak
     * reference so that queued messages do not keep the fragment reachable.
     */
    protected  Handler mHandler = new MyHandler(this);
    /**
     * Must be set by the subclass constructor before onCreateView runs.
     */
    protected int LayoutId;
    protected ToRefreshActivity toRefreshActivity;
    protected View view;
    private WeakReference weakReference;
    private WeakReference weakReferencetorefre;
    private LoadingIosDialogFragment mDialogFragment;
    public Message message;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         // Kept in a field so that subclasses can reach the root view later.
         view = inflater.inflate(LayoutId, container, false);
         weakReference = new WeakReference(view);
        findView((View) weakReference.get());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after findView, so subclasses can use the fields they found there.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Subclasses register the fragment itself as the listener, and the click is routed to them
        // by view id.
        OnclickEvent(v.getId());
    }

    protected abstract void OnclickEvent(int id);

    protected abstract void findView(View view);

    protected abstract void initData();

    protected abstract void uiHandlerMessage(Message message);

    /**
     * 显示Popup
     */
    public void showPopup(View object, PopupWindow window, int gravity) {
        // The window is dimmed before the popup appears.
        isShowPop(true);
        // Undimming in the dismiss listener covers every way the popup can close.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPop(false);
            }
        });
        // The caller's gravity is combined with CENTER_HORIZONTAL, and both offsets are zero.
        window.showAtLocation(object, Gravity.CENTER_HORIZONTAL | gravity, 0, 0);
    }

    public void isShowPop(boolean isTag) {
        if (isTag) {
            // This needs an attached activity, because it reads that activity's window attributes.
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.6f;
            getActivity().getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    private static class MyHandler extends Handler {
        private WeakReference<BaseFragment> mActivity;

        MyHandler(BaseFragment handleActivity) {
            this.mActivity = new WeakReference<BaseFragment>(handleActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages that arrive after the fragment has been collected are dropped.
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().uiHandlerMessage(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if( mHandler!=null){
            // A null token removes every pending callback and message, so nothing reaches
            // uiHandlerMessage once the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setToRefreshActivity(ToRefreshActivity toRefreshActivity) {
        weakReferencetorefre = new WeakReference(toRefreshActivity);
        this.toRefreshActivity = (ToRefreshActivity) weakReferencetorefre.get();
    }

    public void showLoading() {
        // The dialog is created lazily once and reused on every later call.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getFragmentManager());
    }

    public void dismissLoading() {
        // It is dismissed only when it is actually showing.
        if (mDialogFragment != null && mDialogFragment.isShow()) {
            mDialogFragment.dismiss();
        }
    }
}
