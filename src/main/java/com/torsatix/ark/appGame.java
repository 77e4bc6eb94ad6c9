/*
 * Runs the game's single activity: it hosts the native GL view, lays a logo screen and a splash
 * progress screen over it, and forwards lifecycle, result, permission and back-key events to the
 * FunPackSdk singleton. Native or SDK code asks for UI work by integer code through OpenXUIAsyn,
 * which posts to the main-thread handler, where mOpenXUIRunable maps each code to a dialog,
 * progress update or SdkHelper call. Startup runs from onCreate, through the logo animation, to
 * OnLogoAnimEnd. The 3rd-party flag set from resources picks between the built-in logo path and
 * the SDK splash path. Several static fields expose activity state to other classes.
 */
package com.torsatix.ark;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fungame.superlib.FunPackSdk;
import com.fungame.superlib.utils.PmsCall;
import com.fungame.superlib.utils.PmsHelper;
import com.torsatix.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class appGame extends Activity {
    /**
     * Set in onCreate so that static callers and inner listeners can reach the live activity.
     */
    static public appGame This;
    /**
     * Screen metrics filled once in onCreate from the default display.
     */
    static public DisplayMetrics DM;

    static public boolean mOpenLoginUI = false;
    static public boolean mHasExitAlert = false;
    static public boolean mSDKInit = false;
    static public boolean mIs3RdType = false;

    /**
     * Cleared in onCreate when storage write access is missing on Android 6.0+. It is set again
     * after a grant, after the user agreement, or at the end of the built-in logo flow.
     */
    static public boolean mHasPermission = true; // 没接入adp 默认有权限
    // 控制接入adp后，启动界面等权限申请逻辑
    static public boolean mEnablePermission = true;

    /**
     * Opened in onCreate. It stores the "showUserAgreement" flag that OnLogoAnimEnd checks, so the
     * agreement is shown only once.
     */
    static public SharedPreferences m_mySharePreferences;
    /**
     * Filled by onInitResult. While non-empty, it overrides the FUN_GAME_CHANNEL resource in
     * getStringResourceByName; mChannelChildId does the same for FUN_GAME_SUB_CHANNEL.
     */
    private static String mChannelText = "";
    private static String mChannelChildId = "";

    static public boolean mShowBbs = false;

    // 全面屏信息
    View mDecorView;

    private AlertDialog dialog;
    /**
     * Request code that matches requestPermissions with its answer in onRequestPermissionsResult.
     */
    private static final int PERMISSION_EXTERNAL_STORAGE = 321;  // 访问外部存储，权限请求码。

    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE // sd卡写
    };

    /**
     * Id of the current DownloadManager task. Both the completion receiver and the polling monitor
     * read it.
     */
    private long mDownloadTaskId = 0;
    private DownloadManager mDownloadManager;
    /**
     * Non-null while download progress is being polled; downloadMonitor stops rescheduling itself
     * once this is null.
     */
    private Handler mDownloadHandler=null;
    /**
     * The one registered completion receiver. It is kept so that a new download or onDestroy can
     * unregister it.
     */
    private BroadcastReceiver mDownloadReceiver;
    // 设备信息
    private DeviceHelper mDevice;

    GL2JNIView mView;

    /**
     * Reads the system's currently available memory via ActivityManager and returns it as a
     * human-readable size string.
     */
    public static String getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        //mi.availMem; 当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * Parses the first line of /proc/meminfo, such as "MemTotal:  3809284 kB". Splitting on
     * whitespace gives the kB count in fields[1]; 3809284 × 1024 bytes is then formatted. On an
     * IOException the result is the formatted value of 0.
     */
    public static String getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long initial_memory = 0;
        try {
            FileReader fileReader = new FileReader(memInfoPath);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            fields = firstLine.split("\\s+");
            // The 1024L literal makes the multiplication run in long, so large kB values don't
            // overflow int.
            initial_memory = Integer.parseInt(fields[1]) * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        return Formatter.formatFileSize(context, initial_memory);// Byte转换为KB或者MB，内存大小规格化
    }

    /**
     * lazyLoadUI handles both values the same way; each builds only the splash screen.
     */
    enum UI_LOAD_TYPE
    {
        UI_ALL,
        UI_PROGRESS,
    };

    
    /**
     * Splash and progress views. They are created by lazyLoadUI and all set to null again by
     * HideProgressBar, which is why ShowProgressBar re-inflates when they are missing.
     */
    LinearLayout vSplashScreen;
    ImageView vImageViewback;
    ProgressBar vProgressBar;
    TextView vTextViewInit;
    TextView vTextViewLeftUp;
    TextView vTextViewRightUp;
    TextView vTextViewCenterBottom;

    // logo相关
    static public LinearLayout v3rdLogoScreen;
    TextView vHealthNoticeView;
    ImageView vLogoImageView;

    /**
     * Inflates the splash layout once, picks its background by channel or app name, and adds it
     * over the GL view as GONE. ShowProgressBar makes it visible later. A second call does nothing
     * while vSplashScreen still exists.
     */
    private void lazyLoadUI(UI_LOAD_TYPE type) {
        if (type == UI_LOAD_TYPE.UI_PROGRESS || type == UI_LOAD_TYPE.UI_ALL)
        {
            if (vSplashScreen == null) {
                // 初始化等待界面
                vSplashScreen = (LinearLayout) getLayoutInflater().inflate(R.layout.splash,null);
                vImageViewback = (ImageView) vSplashScreen.findViewById(R.id.imageback);
                vProgressBar = (ProgressBar) vSplashScreen.findViewById(R.id.buildRes_progress);
                vTextViewLeftUp = (TextView) vSplashScreen.findViewById(R.id.text_res_left_up);
                vTextViewRightUp = (TextView) vSplashScreen.findViewById(R.id.text_res_right_up);
                vTextViewCenterBottom = (TextView) vSplashScreen.findViewById(R.id.text_res_center_bottom);
                vTextViewInit = (TextView) vSplashScreen.findViewById(R.id.text_init_desc);

                String mAppName = getApplicationContext().getString(R.string.app_name);
                String chanel = this.getStringResourceByName("FUN_GAME_CHANNEL");

                // 麻将  修仙这个
                if ( chanel.equals("AD_YUNBU_MJ")) {
                    vImageViewback.setImageResource(R.drawable.splash_mj);
                } else if ("仙国志".equals(mAppName.trim())) {
                    vImageViewback.setImageResource(R.drawable.splash_xgz);
                } else {
                    vImageViewback.setImageResource(R.drawable.splash_default);
                }

              
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // addContentView stacks the splash above the GL view that setContentView
                // installed, instead of replacing it.
                addContentView(vSplashScreen, lp);
                vSplashScreen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Re-applies immersive fullscreen flags. It is called on focus change and whenever the system
     * UI visibility changes, so bars hidden by the user's swipe are hidden again.
     */
    private void setSystemUI() {
        if(mDecorView==null ){
            return;
        }
        mDecorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Asks for the storage permission. The answer arrives in onRequestPermissionsResult under
     * PERMISSION_EXTERNAL_STORAGE.
     */
    private void startRequestPermission() {
        if(!mEnablePermission){
            return;
        }
        try {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_EXTERNAL_STORAGE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void showDialogTipUserGoToAppSettting() {
        if(!mEnablePermission){
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.gma_permision_storage)
                .setMessage(R.string.gma_permision_content_setting)
                .setPositiveButton(R.string.gma_permision_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton(R.string.gma_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false).show();
    }

    /**
     * Explains why storage access is needed and asks again. Cancel re-opens this same dialog, so
     * the only way forward is a new request.
     */
    void showDialogTipUserRequestPermission() {
        if(!mEnablePermission){
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.gma_permision_storage)
                .setMessage(R.string.gma_permision_content)
                .setPositiveButton(R.string.gma_permision_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton(R.string.gma_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialogTipUserRequestPermission();
                    }
                })
                .setCancelable(false).show();
    }


    /**
     * Opens the system details page for this package. Request code 123 routes the return to
     * onActivityResult.
     */
    private void goToAppSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 123);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FunPackSdk.getInstance().onActivityResult(requestCode,resultCode,data);

        if(!mEnablePermission){
            return;
        }

        // 从授权界面返回
        if (requestCode == 123) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // 没有授权
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {

                        showDialogTipUserGoToAppSettting();

                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }catch (Exception e){
                LogUtil.e("onActivityResult", e);
            }

        }
    }

    @Override
    public void onBackPressed(){
        // 通知引擎
        GL2JNILib.nativeNotifyMessage(2, 0, 0, 0);
        FunPackSdk.getInstance().onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //init
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        This = this;
        FunPackSdk.getInstance().onCreate(this);

        DM = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(DM);

        LayoutInflater inflater = getLayoutInflater();

        // Read before anything else depends on it. mChannelText is still empty here, so the value
        // comes from string resources.
        mEnablePermission = !( "0".equals(getStringResourceByName("FUN_GAME_ENABLE_AUTH")));

        m_mySharePreferences = getSharedPreferences("my_setting", Activity.MODE_PRIVATE);

        String check3rdType = getStringResourceByName("FUN_GAME_3RD_TYPE");
        mIs3RdType = "1".equals(check3rdType);
        try {
            if(mEnablePermission) {
                // 检查sd卡写权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        mHasPermission = false;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // The native library is prepared before the GL view that uses it is created.
        GL2JNILib.preinit();
        try {
            mView = new GL2JNIView(getApplication());
            setContentView(mView);


        }catch ( Exception ex ){
            LogUtil.e("setContentView", ex);
            ex.printStackTrace();
        }

        // 初始化设备信息
        mDevice =  DeviceHelper.createInstance();


        // Logs main-thread crashes and then hands them to the thread group's default handling, so
        // the process dies instead of hanging.
        getMainLooper().getThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                LogUtil.w("MainActivity",e);
                LogUtil.w( Arrays.toString(e.getStackTrace()));
                // 交给默认处理，让应用崩溃而不是卡死
                t.getThreadGroup().uncaughtException(t, e);
            }

        });



        // Re-enables ShowProgressBar in case a previous activity instance left the static-free
        // flag set.
        mHideProgress = 0;

        SdkHelper.setContext(this);
        // Built-in path: the logo screen is shown and its fade drives startup. 3rd-party path: the
        // SDK splash is shown, and onInitResult later drives startup.
        if ( !mIs3RdType ) {
            // 初始化Logo界面
            v3rdLogoScreen = (LinearLayout) inflater.inflate(R.layout.logo,null);
            if ( v3rdLogoScreen != null ) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                addContentView(v3rdLogoScreen, lp);

                v3rdLogoScreen.setVisibility(View.VISIBLE);
                vLogoImageView = (ImageView) v3rdLogoScreen.findViewById(R.id.imagelogo);
                vHealthNoticeView = (TextView) v3rdLogoScreen.findViewById(R.id.text_health_notice);

                // The logo stays fully opaque for 3.5 s, then fades over 1.5 s. At the 5 s mark
                // MyLogoListener calls OnLogoImageViewAnimEnd.
                AlphaAnimation aa = new AlphaAnimation(1.0f,0.0f);
                aa.setDuration(1500);
                aa.setStartOffset(3500);
                aa.setRepeatCount(0);
                aa.setAnimationListener(new MyLogoListener());
                vLogoImageView.startAnimation(aa);
            }

            // 加载UI
            lazyLoadUI(UI_LOAD_TYPE.UI_PROGRESS);
            // 启动引擎
            GL2JNILib.initializeUI();
            // 设备信息
            mDevice.registerReceivers();

        } else {

            try {
                SdkHelper.showSplash();
                // 加载UI
                lazyLoadUI(UI_LOAD_TYPE.UI_PROGRESS);
                // 启动引擎
                GL2JNILib.initializeUI();
                // 设备信息
                mDevice.registerReceivers();
            } catch (Exception ex ){
                ex.printStackTrace();
            }
        }

        //打开禁用全面屏手势功能
        mDecorView = getWindow().getDecorView();
        if(mDecorView != null){
            mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    setSystemUI();
                }
            });
        }

        //全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //添加防止自动熄屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置全屏和隐藏系统虚拟UI
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // On API 28 and later, content may extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= 28){
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Forwards only the end of the logo fade to OnLogoImageViewAnimEnd.
     */
    private class MyLogoListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            This.OnLogoImageViewAnimEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        FunPackSdk.getInstance().onStart(this);
    }

    /**
     * Built-in path: swaps the logo image for the health notice. Two seconds later code 200
     * reaches OnLogoAnimEnd through the handler. With the 3rd-party flag set, it starts SDK
     * initialization instead.
     */
    void OnLogoImageViewAnimEnd() {
        if ( vLogoImageView != null && !mIs3RdType) {
            vLogoImageView.setVisibility(View.GONE);
            vHealthNoticeView.setVisibility(View.VISIBLE);
            vHealthNoticeView.setText(R.string.health_notice);

        }

        if ( mIs3RdType ) {

            SdkHelper.init(this);
        } else {
            mHandle.postDelayed(new Runnable() {
                public void run() {
                    OpenXUIAsyn(200, null);
                }
            },2000);
        }
    }

    /**
     * Ends the logo phase: it removes the logo overlay from its parent and shows the empty splash
     * (type 0). On the 3rd-party path, the user agreement is shown unless the channel is one of
     * the two listed ones or the stored "showUserAgreement" flag is "ok", in which case agreement
     * is reported at once.
     */
    void OnLogoAnimEnd() {
        if ( v3rdLogoScreen != null ) {
            v3rdLogoScreen.setVisibility(View.GONE);
            vHealthNoticeView.setVisibility(View.GONE);
            ((ViewGroup)v3rdLogoScreen.getParent()).removeView(v3rdLogoScreen);
            v3rdLogoScreen = null;
        }

        ShowProgressBar(0, 0, 0, 0);

        if (mIs3RdType ) {
            OpenXUIAsyn(201, null);
        }

        if (mIs3RdType ) {
            if ( "AD_FUN_YUNBU".equals(getStringResourceByName("FUN_GAME_CHANNEL")) || "AD_YUNBU_MJ".equals(getStringResourceByName("FUN_GAME_CHANNEL")) ) {
            } else {
                // 手动弹出去过隐私界面 不需要再弹
                if (!m_mySharePreferences.getString("showUserAgreement", "").equals("ok")) {
                    SdkHelper.showUserAgreement();
                } else {
                    SdkHelper.userAgreed();
                    mHasPermission = true;
                }
            }
        } else {
            mHasPermission = true;
        }
    }

    public void Open3rdLogin()
    {
        SdkHelper.login();
    }

    public void OpenXUI(int type,String strParam) {
        // 其他的UI操作
        OpenXUIAsyn(type, strParam);
    }


    /**
     * Every request is posted to the main thread with its own captured type and param. The shared
     * fields are written just before mOpenXUIRunable runs synchronously, so a request that is
     * queued later can't overwrite an earlier one before it is handled.
     */
    public void OpenXUIAsyn(final int type, final String strParam) {
        // 每个请求带着自己的类型和参数，先到的不会被后到的覆盖
        mHandle.post(new Runnable() {
            public void run() {
                mOpenXUIType = type;
                mOpenXUIStrParam = null;
                if ( strParam != null ) {
                    // A new String copy is kept so the handler owns its own instance of the
                    // caller's text.
                    mOpenXUIStrParam = new String(strParam);
                }
                mOpenXUIRunable.run();
            }
        });
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    final Handler mHandle = new Handler();
    /**
     * Maps request codes to actions; unknown codes do nothing. Codes in the 100–204 range drive
     * progress and dialogs here; the low codes call SdkHelper.
     */
    final Runnable mOpenXUIRunable = new Runnable() {
        public void run() {
            switch (mOpenXUIType) {
                case 101:
                    DoOpenErrorDlg(mOpenXUIStrParam);
                    break;
                case 102:
                    DoOpenDownloadApkDlg(mOpenXUIStrParam);
                    break;
                case 103:
                    ShowRawProgressBar(mOpenXUIStrParam);
                    break;
                case 204:
                    DoOpenUpResDlg(mOpenXUIStrParam);
                    break;
                case 203:
                    ShowRestart();
                    break;
                case 202:
                    DoOpenExitAlert();
                    break;
                case 200:
                    OnLogoAnimEnd();
                    break;
                case 107:
                    HideProgressBar();
                    break;
                case 100:
                    ShowProgressBar(3, 0, 0, 0);
                    break;
                case 11:
                    SdkHelper.customEvent(mOpenXUIStrParam);
                    break;
                case 1: // 登出
                {
                    SdkHelper.logout();
                }
                break;

                case 6: // 提交角色信息
                {
                    SdkHelper.submitRoleInfo(mOpenXUIStrParam);
                }
                break;
                case 7: // 加群
                {
                    SdkHelper.jonQQGroup(mOpenXUIStrParam);
                }
                break;

                case 4: // 调用页面
                {
                    SdkHelper.showWebView(mOpenXUIStrParam);
                }
                break;
                case 15: //检查sdk版本更新
                {
                    SdkHelper.checkUpdate();
                }
                break;
                case 18: // 显示个人中心
                {
                    SdkHelper.showUserCenter();
                }
                break;
                case 17: // 用户已同意隐私
                {
                    SdkHelper.userAgreed();
                }
                break;

                case 0: // 登陆
                {
                    Open3rdLogin();
                }
                break;

                case 19: // 使用sdk默认的浏览器显示网页
                {
                    SdkHelper.showWebViewDefault(mOpenXUIStrParam);
                }
                break;

                case 105: //show
                {
                    ShowProgressBar(6, 0, 0, 0);
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    int mOpenXUIType = 0;
    String mOpenXUIStrParam = null;

    /**
     * Stores the "ok" agreement flag with commit, which writes synchronously, so OnLogoAnimEnd
     * skips the agreement on later launches. It also marks permission as present.
     */
    public void SetShowUserAgreementState() {
        SharedPreferences.Editor editor = m_mySharePreferences.edit();
        editor.putString("showUserAgreement", "ok");
        editor.commit();
        mHasPermission = true;
    }

    public String getChanelInfo(){
        // Returns "channel,childId" from the values that onInitResult saved; each part is empty
        // before then.
        return String.format("%s,%s", mChannelText, mChannelChildId);
    }

    /**
     * 1 once the splash has been hidden. ShowProgressBar then does nothing until a download resets
     * it to 0.
     */
    int mHideProgress = 0;
    public void HideXUIProgressBarAsyn() {
        OpenXUIAsyn(107, null);
    }
    
    /**
     * Hides and detaches the splash and drops all its view references. A later ShowProgressBar has
     * to rebuild it through lazyLoadUI.
     */
    public void HideProgressBar() {
        mHideProgress = 1;
        if ( vSplashScreen != null ) {
            vSplashScreen.setVisibility(View.GONE);
            ((ViewGroup)vSplashScreen.getParent()).removeView(vSplashScreen);
            vSplashScreen = null;

            vImageViewback = null;
            vProgressBar = null;
            vTextViewLeftUp = null;
            vTextViewRightUp = null;
            vTextViewCenterBottom = null;
            vTextViewInit = null;
        }
    }


    public GL2JNIView GetView() {
        return mView;
    }

    /**
     * Fills the splash texts by type and shows the bar only when total > 0. The right-up text
     * defaults to "index/total", which some types replace. Example: index 3, total 10 gives "3/10"
     * and progress 30.
     */
    void ShowProgressBar(int type, int index, int total, int buffer) {
        if ( mHideProgress != 0 ) {
            return;
        }
        
        // Re-creates the views if HideProgressBar or an earlier state removed them, so the setText
        // calls below have targets.
        if( vSplashScreen ==null || vProgressBar == null ) {
            lazyLoadUI(UI_LOAD_TYPE.UI_PROGRESS);
        }

        vTextViewRightUp.setText((total > 0) ? String.format("%d/%d", index, total) : "");
        
        switch( type ) {
            case 1:
            {
                vTextViewRightUp.setText((total > 0) ? String.format("%s/%s", convertFileSize(index), convertFileSize(total)) : "");
                vTextViewLeftUp.setText(R.string.res_zip_decompress_title);
                vTextViewCenterBottom.setText(R.string.res_zip_decompress_desc);
                break;
            }
            case 2:
            {
                vTextViewLeftUp.setText(R.string.app_game_init);
                vTextViewCenterBottom.setText(R.string.app_game_hello);
                break;
            }
            case 3:
            {
                vTextViewInit.setText("");
                vTextViewLeftUp.setText(R.string.res_check_update);
                break;
            }
            case 9:
            {
                vTextViewInit.setText("");
                vTextViewCenterBottom.setText("");
                vTextViewRightUp.setText((total > 0) ? String.format("%s/%s", index, total) : "");
                vTextViewLeftUp.setText(R.string.res_download_process);
                break;              
            }
            case 4:
            {
                vTextViewInit.setText("");
                vTextViewRightUp.setText((total > 0) ? String.format("%s/%s", convertFileSize(index), convertFileSize(total)) : "");
                vTextViewLeftUp.setText(R.string.res_download_process);
                break;
            }
            case 8:
            {
                vTextViewRightUp.setText((total > 0) ? String.format("%s/%s", convertFileSize(index), convertFileSize(total)) : "");
                vTextViewLeftUp.setText(R.string.res_download_process);
                vTextViewCenterBottom.setText("");
                break;
            }
            case 5:
            {
                // buffer is in bytes; dividing by 1024 gives the whole-kB count that the string
                // format expects.
                vTextViewLeftUp.setText( String.format(getResources().getString(R.string.res_download_BytesReceived), buffer / 1024) );
                vTextViewCenterBottom.setText(R.string.res_download_end);
                break;
            }
            case 10:
            {
                vTextViewInit.setText("");
                vTextViewLeftUp.setText(R.string.res_download_failed);
                break;
            }
            case 6:
            {
                vTextViewLeftUp.setText("");
                vTextViewCenterBottom.setText(R.string.app_game_hello);
                break;
            }
            case 7:
            {
                vTextViewRightUp.setText("");
                vTextViewLeftUp.setText("");
                vTextViewCenterBottom.setText(R.string.invalid_space_size);
                break;
            }
            case 11:
            {
                vTextViewInit.setText("");
                // index carries hundredths of a percent against a total of 10000. Progress 8064
                // shows "81%" here and sets the bar to 80.
                vTextViewRightUp.setText((total > 0) ? String.format("%.0f%%", (float)index / 100) : "");
                vTextViewLeftUp.setText(R.string.res_download_process);
                break;
            }
            default:
            {
                vTextViewLeftUp.setText("");
                vTextViewCenterBottom.setText("");
            }
            break;
        }
        vSplashScreen.setVisibility(View.VISIBLE);
        if ( total > 0 ) {
            vProgressBar.setVisibility(View.VISIBLE);
            vProgressBar.setSecondaryProgress(100);
            float rate = (float) index / (float) total;
            vProgressBar.setProgress( (int) (rate * 100) );
        } else {
            vProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Converts a JSON progress report into a type-11 splash update on a 10000 scale. A null param
     * hides the splash instead. A malformed JSON string is only logged.
     */
    public void ShowRawProgressBar(String strParam) {
        try {
            //{"key":111, "progress":8064, "count":33481, "speed":4521860}
            if (strParam != null) {
                JSONObject pJsonobj = new JSONObject(strParam);
                int key = pJsonobj.getInt("progress");
                int count = pJsonobj.getInt("count");
                int speed = pJsonobj.getInt("speed");

                ShowProgressBar(11, key, 10000, speed);
            } else {
                HideProgressBar();
            }
        } catch (JSONException e) {
            LogUtil.e("JSONObject",e);
        }
    }
    /**
     * Schedules this package's launch intent with AlarmManager for the current time, then exits,
     * so the app is started again after the process ends.
     */
    public void ShowRestart(){
        
        try {
            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            int mPendingIntentId = 0;
            PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // app 结束
        doExit();
    }
    /**
     * Uses 1024-based units with one decimal, dropping the decimal above 100. Examples: 1536 gives
     * "1.5 KB", 150 × 1024 × 1024 gives "150 MB", and 900 gives "900 B".
     */
    public String convertFileSize(long size) {
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        if (size >= gb)
        {
            return String.format("%.1f GB", (float) size / gb);
        }else if(size >= mb)
        {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        }else if(size >= kb)
        {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        }else
        {
            return String.format("%d B", size);
        }
    }

    /**
     * Reads "type" from JSON to pick the error dialog texts. Type 4 runs the PmsHelper permission
     * request and notifies native code with the same message whatever the outcome. Other types
     * show a non-cancelable dialog whose single button notifies native code. Unknown types and bad
     * JSON fall back to the download-error text with a retry button.
     */
    public void DoOpenErrorDlg(String strParam) {
        int type = 0;
        int title = R.string.game_error_title;
        int text;
        int cancel;
        try {
            JSONObject pJsonobj = new JSONObject(strParam);
            type = pJsonobj.getInt("type");
            cancel = R.string.game_error_retry;
            if (type == 3)
            {
                title = R.string.game_mobile_network_warning_title;
                text = R.string.game_mobile_network_warning;
                cancel = R.string.gma_ok;
            } else if (type == 2)
            {
                text = R.string.invalid_space_size;
            } else if (type == 1)
            {
                text = R.string.game_download_err_warning;
            } else if (type == 4)
            {
                PmsHelper.Instance().request(this, new PmsCall() {
                    @Override
                    public void result(Boolean success, List<String> granted, List<String> denied) {
                        LogUtil.d("ark get pms result call : " + success);
                        if (success) {
                            GL2JNILib.nativeNotifyMessage(3, 0, 0, 0);
                        } else {
                            GL2JNILib.nativeNotifyMessage(3, 0, 0, 0);
                        }
                    }
                });
                return;
            } else
            {
                text = R.string.game_download_err_warning;
            }

        } catch (JSONException e) {
            LogUtil.e("JSONObject",e);
            text = R.string.game_download_err_warning;
            cancel = R.string.game_error_retry;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //点击其他地方不消失
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GL2JNILib.nativeNotifyMessage(3, 0, 0, 0);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        if (type == 3){
            Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The 3rd-party path hands exit entirely to the SDK. Otherwise mHasExitAlert keeps repeated
     * requests from stacking dialogs; both buttons clear it.
     */
    public void DoOpenExitAlert() {
        if (mIs3RdType){
            //调用sdk的退出
            FunPackSdk.getInstance().exit(this);
            return;
        }
        if (mHasExitAlert)
            return;
        mHasExitAlert = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //点击其他地方不消失
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.exit_game_content_tip));
        builder.setPositiveButton(getResources().getString(R.string.gma_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHasExitAlert = false;
                doExit();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.gma_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHasExitAlert = false;
            }
        });
        builder.show();
    }

    /**
     * Shows the resource-update prompt with strParam as its message. Download notifies native code
     * and Exit quits through doExit.
     */
    public void DoOpenUpResDlg(String strParam){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //点击其他地方不消失
        builder.setCancelable(false);
        builder.setTitle(R.string.game_res_update_title);
        builder.setMessage(strParam);
        builder.setPositiveButton(getResources().getString(R.string.btn_text_download_res), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GL2JNILib.nativeNotifyMessage(4, 0, 0, 0);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.btn_text_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doExit();
            }
        });
        builder.show();
    }

    String mTempStrUrl;
    /**
     * Parses "url" and "tip" from JSON. It then downloads to a fixed file in the public Downloads
     * folder, deleting any old copy first, and shows download progress. A completion receiver and
     * a one-second poller follow the task. Null or url-less input does nothing.
     */
    public void DoOpenDownloadApkDlg(String strParam){
        if(strParam == null) {
            return ;
        }
        String tipText = null;
        mTempStrUrl = null;
        try {
            JSONObject pJsonobj = new JSONObject(strParam);
            mTempStrUrl = pJsonobj.getString("url");
            tipText = pJsonobj.getString("tip");
        } catch ( JSONException e) {
            LogUtil.e("JSONObject",e);
        }

        if ( mTempStrUrl != null) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
            String apkPath = path + "appGame.apk";

            final Uri uri = Uri.parse("file://" + apkPath);

            File file = new File(apkPath);
            if (file.exists() == true) {
                file.delete();
            }

            //创建下载任务
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mTempStrUrl));
            request.setDescription(This.getString(R.string.btn_text_open_downlodUrl));
            request.setTitle(This.getString(R.string.app_name));
            // 设置下载的文件目录
            request.setDestinationUri(uri);

            mDownloadManager = (DownloadManager) getSystemService( DOWNLOAD_SERVICE);

            mDownloadTaskId = mDownloadManager.enqueue(request);

            // Unregisters itself on the first completion broadcast. When the download succeeded,
            // it hands the downloaded file's content Uri to the package installer and finishes the
            // activity.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 只有下载成功才有可交给安装器读取的 content 地址
                    Uri apk = mDownloadManager.getUriForDownloadedFile(mDownloadTaskId);
                    unregisterReceiver(this);
                    mDownloadReceiver = null;
                    if (apk == null) {
                        return;
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                    finish();
                }
            };

            // Reset so that ShowProgressBar works again even if the splash was hidden earlier.
            mHideProgress = 0;
            ShowProgressBar(4, 0, 0, 0);

            // Only one receiver stays registered; one left from an earlier download is dropped
            // first.
            if (mDownloadReceiver != null) {
                unregisterReceiver(mDownloadReceiver);
            }
            mDownloadReceiver = receiver;
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            // 更新下载进度
            mDownloadHandler=new Handler();
            mDownloadHandler.postDelayed(downloadMonitor, 1 * 1000);
        }
    }

    /**
     * Polls the download task once per second. It shows byte progress while running and the
     * failure text on failure. On success or failure it clears mDownloadHandler, which stops the
     * polling after the current run.
     */
    private Runnable downloadMonitor = new Runnable() {
        @Override
        public void run() {
            update();
            if ( mDownloadHandler==null) {
                return;
            }
            // 1秒后反复地执行
            mDownloadHandler.postDelayed(this, 1000);
        }
        void update() {
            long taskId = mDownloadTaskId;
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(taskId);
            Cursor c = null;
            try {
                c = mDownloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_RUNNING) {
                        // Rows are read by column name, so their order in the cursor does not
                        // matter.
                        int size = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int total = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        ShowProgressBar(4, size, total, 0);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        ShowProgressBar(10, 0, 0, 0);
                    }
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        mDownloadHandler = null;
                    }
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    };

    @Override
    protected void onDestroy(){
        // Device and download receivers are released, and pending polls removed, before the
        // activity goes away.
        mDevice.unregisterReceivers();
        if (mDownloadReceiver != null) {
            unregisterReceiver(mDownloadReceiver);
        }
        if ( mDownloadHandler!=null) {
            mDownloadHandler.removeCallbacks(downloadMonitor);
        }
        
        super.onDestroy();
        FunPackSdk.getInstance().onDestroy(this);
    }

    /**
     * Always lets the SDK handle exit. For the built-in path it also kills the process with
     * System.exit(0).
     */
    public  void doExit(){
        //调用sdk的退出
        FunPackSdk.getInstance().exit(this);

        if (!mIs3RdType) {
            System.exit(0);
        }
    }
    
    @Override
    protected void onRestart(){
        super.onRestart();
        FunPackSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FunPackSdk.getInstance().onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FunPackSdk.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Called once the SDK is initialized. It saves the channel values that getStringResourceByName
     * then prefers, and posts code 200 to run OnLogoAnimEnd on the main thread.
     */
    public void onInitResult(String channel,String childChannelId, boolean showUserCenter, boolean showBbs) {
        mChannelText = channel;
        mChannelChildId = childChannelId;
        mShowBbs = showBbs;

        mSDKInit = true;
        OpenXUIAsyn(200, null);
    }

    /**
     * A few names are answered from runtime state first: saved channel ids, the BBS flag as "1",
     * and the device model. Everything else is looked up as a string resource of this package, and
     * a missing resource gives "".
     */
    public String getStringResourceByName(String name)
    {
        if ("FUN_GAME_CHANNEL".equals(name)) {
            if ( !SdkHelper.isEmpty(mChannelText)) {
                return mChannelText;
            }
        } else if ("FUN_GAME_SUB_CHANNEL".equals(name)) {
            if ( !SdkHelper.isEmpty(mChannelChildId)) {
                return mChannelChildId;
            }
        } else if ("showBbs".equals(name)) {
            if ( mShowBbs ) {
                return "1";
            }
        } else if ("MobileName".equals(name)) {
            LogUtil.d("#===========android.os.Build.MODEL"+android.os.Build.MODEL);
            return android.os.Build.MODEL;
        }
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(name, "string", packageName);
        if (resId <= 0) {
            return "";
        }
        return getString(resId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setSystemUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
        FunPackSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mView.onPause();
        FunPackSdk.getInstance().onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FunPackSdk.getInstance().onNewIntent(intent);
    }

    /**
     * Returns the device's ANDROID_ID from secure settings.
     */
    public String getDeviceId_2() {
        String m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return m_szAndroidID;
    }

    /**
     * Prefers the app's external files directory when storage is mounted, else internal files. The
     * directory is created if missing, and its absolute path is returned.
     */
    public String getSDRoot() {
        String pSDRoot;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            pSDRoot = getExternalFilesDir("").getAbsolutePath();
        }
        else {
            pSDRoot = getFilesDir().getAbsolutePath();
        }
        File destDir = new File(pSDRoot);
        // mkdir
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        return pSDRoot;
    }

    public static final int ACTIONTOUCH_DOWN = 0;
    public static final int ACTIONTOUCH_DRAG = 1;
    public static final int ACTIONTOUCH_UP = 2;
    /**
     * Passes one pointer event to the native touch API. The first DOWN after mOpenLoginUI is set
     * opens the login once and clears the flag. Unknown action values, including -1 from the map,
     * are ignored.
     */
    void onRecvEventTouch(int action, int x, int y, int id) {
        switch (action) {
            case ACTIONTOUCH_DOWN: {
                if (mOpenLoginUI) {
                    mOpenLoginUI = false;
                    Open3rdLogin();
                }
                GL2JNILib.hideKeyboard();
                GL2JNILib.touchPressed(x, y, id);
            }
            break;
            case ACTIONTOUCH_DRAG: {
                GL2JNILib.touchMoved(x, y, id);
            }
            break;
            case ACTIONTOUCH_UP: {
                GL2JNILib.touchReleased(x, y, id);
            }
            break;
            default:
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Indexed by MotionEvent action code: 0 DOWN, 1 UP, 2 MOVE→DRAG, 3 CANCEL→UP, 5
        // POINTER_DOWN→DOWN, 6 POINTER_UP→UP. The -1 slots are codes that are dropped.
        int TouchActionMap[] = {ACTIONTOUCH_DOWN, ACTIONTOUCH_UP,
                ACTIONTOUCH_DRAG,
                ACTIONTOUCH_UP, -1, ACTIONTOUCH_DOWN,
                ACTIONTOUCH_UP, -1, -1, -1};
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        // For a secondary pointer going down or up, only that pointer is reported, using the index
        // packed into the action bits.
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            int x = (int) event.getX(pointerIndex);
            int y = (int) event.getY(pointerIndex);
            int type = TouchActionMap[actionCode];
            int id = event.getPointerId(pointerIndex);
            onRecvEventTouch(type, x, y, id);
        } else {
            // For other actions, every pointer's position is sent with the same mapped type, but
            // only the first two pointers.
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (i < 2) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    int type = TouchActionMap[actionCode];
                    int id = event.getPointerId(i);
                    onRecvEventTouch(type, x, y, id);
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        if(!mEnablePermission){
            return;
        }

        FunPackSdk.getInstance().onRequestPermissionsResult(requestCode,permissions,results);

        // 如果权限被允许
        if (requestCode == PERMISSION_EXTERNAL_STORAGE) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android6.0需要动态获取权限
                    if (results[0] != PackageManager.PERMISSION_GRANTED) {

                        // No rationale after a denial means "don't ask again" was chosen, so only
                        // the settings page can grant access now.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            //用户点击了don't ask again
                            //跳转到授权页面
                            showDialogTipUserGoToAppSettting();
                        }else{
                            //AlertDialog重新申请权限
                            showDialogTipUserRequestPermission();
                        }
                    } else {
                        //有权限
                        mHasPermission = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
