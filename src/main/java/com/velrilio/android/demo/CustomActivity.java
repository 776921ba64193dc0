/*
 * Shows a web page in a BWebView placed inside the layout's frame, then asks the server for the
 * latest app version and opens an update dialog when that version is newer than the installed one.
 * onCreate sets up and loads the web view before starting the version request. The request's
 * subscription is kept in a field and disposed in onDestroy, which also destroys the web view. The
 * back key first walks the web view's history and closes the activity only when there is nothing
 * left to go back to.
 */
package com.velrilio.android.demo;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateDialogFragment;
import com.velrilio.android.demo.model.UpdateResponse;
import com.velrilio.android.demo.network.RetrofitUtil;
import com.velrilio.android.demo.network.base.BaseResponse;
import com.velrilio.android.demo.utils.RxUtil;
import com.velrilio.android.demo.utils.UpdateAppHttpUtil;
import com.velrilio.android.demo.view.webview.BWebView;

import huananbizhi.com.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CustomActivity extends AppCompatActivity {

    private BWebView webView;
    private FrameLayout webContent;
    private Disposable disposable;
    // 实例化
    private BWebView.WebListener webListener = new BWebView.WebListener() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }



        @Override
        public void showErrorView(Boolean isSslError) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        webView = new BWebView(this);
        webContent = findViewById(R.id.webContent);
        webContent.addView(webView);
        // Remote WebView debugging is on only when the app was built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);


        webView.setWebListener(webListener);

        // Settings are applied before the first loadUrl so the page loads with them.
        webView.initSettings();

       webView.loadUrl("https://api.app-host.example/h5");


        // Runs after the web view is set up, and assigns the field that onDestroy disposes.
        checkVersion();
    }

    @Override
    public void onBackPressed() {
        //点击返回键回到上一个页面
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        // Disposing the subscription stops a late version response from calling back into this
        // activity, for example to show the dialog, after it is destroyed.
        disposable.dispose();

        if (webView != null) {

            webView.doDestroy();
            // Nulling the field makes the null check in onBackPressed skip the destroyed view.
            webView = null;
        }
        super.onDestroy();

    }

    //版本更新dilog封装的弹窗
    private void updateApkDialog(UpdateAppBean bean) {

        bean.setNewVersion("新");
        //设置保存地址

        String target = "";
        //判断sdcard是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && Environment.isExternalStorageRemovable()) {
            //用默认本地缓存路径
            target = getCacheDir().getAbsolutePath();
        } else {
            try {
                // If getExternalCacheDir returns null, the exception is caught and target stays
                // empty, so the Downloads fallback below is used.
                target = this.getExternalCacheDir().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(target)) {
                //用默认本地缓存路径
                target = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }
        }

        bean.setTargetPath(target);
        bean.setHttpManager(new UpdateAppHttpUtil());
        Bundle bundle = new Bundle();
        // The dialog fragment receives the prepared bean, with its target path and HTTP manager,
        // through this bundle entry.
        bundle.putSerializable("update_dialog_values", bean);
        UpdateDialogFragment updateFragment = UpdateDialogFragment.newInstance(bundle);
        updateFragment.show(getSupportFragmentManager(), "dialog");

    }
    private void checkVersion(){
        disposable = RetrofitUtil.getInstance().getApi()
                .getVersion()
                .compose(RxUtil.ioToMain())
                .subscribe(new Consumer<BaseResponse<UpdateResponse.UpdateModel>>() {
                    @Override
                    public void accept(BaseResponse<UpdateResponse.UpdateModel> response) throws Exception {
                        try {
                            // Only a "200" code builds an update. The response is logged below
                            // whatever the code is.
                            if (response.getCode().equals("200")) {
                                UpdateAppBean bean = new UpdateAppBean();
                                bean.setApkFileUrl(response.getData().getApp_android_down_url());
                                bean.setUpdateLog(response.getData().getApp_android_content());
                                try {
                                    // A non-null force value is passed on as text, e.g. 1 becomes
                                    // "1". A null value, or an exception while reading it, falls
                                    // back to "0".
                                    if (response.getData().getApp_android_force() != null) {
                                        bean.setIsForce("" +  response.getData().getApp_android_force());
                                    } else {
                                        bean.setIsForce("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //非强制
                                    bean.setIsForce("0");
                                }
                                // For example, installed version 3 and server "4" show the dialog.
                                // Equal or lower versions do nothing. A non-numeric server value
                                // throws, and the outer catch skips the dialog.
                                if (getVersionCode() < Integer.parseInt(response.getData().getApp_android_version())) {
                                    updateApkDialog(bean);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Log.e("bacval", response.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * versionCode is the installed package's integer version code. The checked exception from
     * getPackageInfo reaches the outer catch in checkVersion.
     */
    private int getVersionCode() throws Exception {
        return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    }
}
