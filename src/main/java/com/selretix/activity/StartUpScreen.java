/*
 * Splash screen that decides where the app starts. onCreate starts ProgressTask, whose
 * doInBackground checks the network, prepares storage folders and config files, and, when
 * auto-login is saved, logs in with the stored phone and password; it returns an integer code.
 * onPostExecute maps that code to the next screen: the guide after a 2-second delay on first
 * launch, the login screen, the main screen, the personal-info screen, or a no-network dialog.
 * errorMsg is written in the background and read in onPostExecute to toast a login failure.
 */
package com.selretix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.selretix.R;
import com.selretix.activity.regist.WritePersonInfoActivity;
import com.selretix.common.GlobalVal;
import com.selretix.intf.MemberIntf;
import com.selretix.library.AndroidApplication;
import com.selretix.model.SyncResult;
import com.selretix.utils.FileUtils;
import com.selretix.utils.PhoneUtils;
import com.selretix.utils.SharedUtils;
import com.selretix.utils.SysUtils;
import com.selretix.utils.XMLUtils;
import com.testin.agent.TestinAgent;

import org.apache.http.HttpStatus;

/**
 * 启动页面
 */
public class StartUpScreen extends Activity {
    private String errorMsg;
    /**
     * Message 99 is sent only from onPostExecute after the first-launch delay; handling it opens
     * GuideActivity and closes the splash.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                    Intent intent = new Intent(StartUpScreen.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        setContentView(R.layout.activity_startup);
        //Testin 集成测试云接口
        TestinAgent.init(this);
        Bundle alertBundle = getIntent().getExtras();
        // Any extras at all set gblIsEnterMsg; their contents are not read.
        if (alertBundle != null)
            GlobalVal.gblIsEnterMsg = true;
        new ProgressTask().execute();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed message 99, so leaving the splash within the 2 seconds does not
        // open the guide afterwards.
        mHandler.removeMessages(99);
        super.onDestroy();
    }

    /**
     * Result codes: -100 no network, 99 first launch, 1 no saved auto-login, -101 login failed
     * with errorMsg set, 101 logged in with id_card on the account, 102 logged in without it.
     */
    private class ProgressTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            LogUtils.d("========doInBackground========");
            // Checked before initSystem, so with no network the folders, config files, screen size
            // and mode globals are not set up in this run.
            if(!PhoneUtils.isNetworkAvailable(AndroidApplication.Instance())){
                return -100;
            }
            initSystem();
            //如果是第一次启动引导到介绍页面
            if (SharedUtils.getSharedParams("IS_FIRST_LAUNCH", true)) {
                // Cleared at once, so the guide and shortcut come only on the first launch that
                // has a network, even if the splash is left before the delayed guide opens.
                SharedUtils.setSharedParams("IS_FIRST_LAUNCH", false);
                addShortcut();
                return 99;
            } else {
                boolean ifLogin = SharedUtils.getSharedParams("IS_AUTOLOGIN", false);
                //如果已登录，则将进入主页面
                if (ifLogin) {
                    String phone = SharedUtils.getSharedParams("PHONE", "");
                    String pwd = SharedUtils.getSharedParams("PWD", "");
                    // Empty stored credentials count as a failure without calling the server.
                    if ("".equals(phone) || "".equals(pwd)) {
                        errorMsg = "无法登录!";
                        return -101;
                    }
                    SyncResult reslut = MemberIntf.loginSync(phone, pwd, "app");
                    int errorCode = reslut.getResultCode();
                    JSONObject jo = reslut.getResponseJson();
                    // Code -1 takes its message from the login result; -2 is split by HTTP status
                    // into a timeout message for 408 and a generic error. Any other code falls
                    // through to reading the response JSON.
                    if (errorCode == -1) {
                        errorMsg = reslut.getResultMsg();
                        return -101;
                    } else if (errorCode == -2) {
                        if (reslut.getStateCode() == HttpStatus.SC_REQUEST_TIMEOUT) {
                            errorMsg = "请求超时，网络不给力啊!";
                        } else {
                            errorMsg = "系统发生错误!";
                        }
                        return -101;
                    }
                    // Failure can also arrive in the body under "error_response", whose
                    // error_message becomes the toast text.
                    if(jo.containsKey("error_response")){
                        JSONObject errObj = jo.getJSONObject("error_response");
                        errorMsg = errObj.getString("error_message");
                        LogUtils.d("login errorMsg:"+errorMsg);
                        return -101;
                    }
                    // Takes the object under the first key that keySet returns, so a successful
                    // response is expected to have one top-level key wrapping the user data.
                    JSONObject resJson = jo.getJSONObject((String) jo.keySet().toArray()[0]);
                    // These values are saved before the id_card check, so both success codes, 101
                    // and 102, leave the token, name and member id stored.
                    SharedUtils.setSharedParams("ACCESSTOKEN", resJson.getString("access_token"));
                    SharedUtils.setSharedParams("USERNAME", resJson.getString("name"));
                    SharedUtils.setSharedParams("MERBERID", resJson.getString("member_id"));
                    // Only the presence of id_card, not its value, picks the main screen over the
                    // personal-info form.
                    if (resJson.containsKey("id_card")) {
                        LogUtils.d("========the first return========");
                        return 101;
                    } else {
                        return 102;
                    }
                } else {
                    return 1;
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Every listed branch except 99 finishes the splash right after starting the next
            // activity; 99 leaves that to mHandler.
            switch (result) {
                case 1:
                    Intent mainIntent = new Intent(StartUpScreen.this, LoginActivity.class);
                    StartUpScreen.this.startActivity(mainIntent);
                    StartUpScreen.this.finish();
                    break;
                case -101:
                    mainIntent = new Intent(StartUpScreen.this, LoginActivity.class);
                    StartUpScreen.this.startActivity(mainIntent);
                    // errorMsg was set in doInBackground; AsyncTask makes that write visible here
                    // on the UI thread.
                    SysUtils.ToastLong(errorMsg);
                    StartUpScreen.this.finish();
                    break;
                case 101:
                    mainIntent = new Intent(StartUpScreen.this, MainActivity.class);
                    StartUpScreen.this.startActivity(mainIntent);
                    StartUpScreen.this.finish();
                    break;
                case 99:
                    mHandler.sendEmptyMessageDelayed(99, 2000);
                    break;
                case 102:
                    mainIntent = new Intent(StartUpScreen.this, WritePersonInfoActivity.class);
                    StartUpScreen.this.startActivity(mainIntent);
                    StartUpScreen.this.finish();
                    break;
                // Reached by -100; both buttons end the process with System.exit(0), the positive
                // one after opening the wireless settings screen.
                default:
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(StartUpScreen.this);
                    alertDialog.setMessage("暂无网络连接，启动应用需要连接网络！");
                    alertDialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
                    alertDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                            System.exit(0);
                        }
                    });
                    alertDialog.show();
                    break;
            }
        }
    }

    /**
     * 初始化系统
     */
    private void initSystem() {
        // Any exception skips the remaining steps and is only logged, so the globals after the
        // failing step stay unset.
        try {
            //获取存储卡路径
            GlobalVal.gblSDCardPath = SysUtils.getSDPath() + "/" + "selretix";//存储卡根目录
            // All folders and files hang off gblSDCardPath; if getSDPath returned "/sdcard", the
            // config file would be "/sdcard/selretix/Config/Config.xml".
            GlobalVal.gblSDCardPathBackup = GlobalVal.gblSDCardPath + "/" + "BackUp";//备份文件夹目录
            GlobalVal.gblSDCardPathDownload = GlobalVal.gblSDCardPath + "/" + "Download";//下载文件夹目录
            GlobalVal.gblSDCardPathLog = GlobalVal.gblSDCardPath + "/" + "Log";//LOG文件夹目录
            GlobalVal.gblSDCardPathCache = GlobalVal.gblSDCardPath + "/" + "Cache";//缓存文件夹目录
            GlobalVal.gblSDCardPathCamera = GlobalVal.gblSDCardPath + "/" + "Camera";//照相文件夹目录
            GlobalVal.gblSDCardPathConfig = GlobalVal.gblSDCardPath + "/" + "Config";//配置文件夹目录
            GlobalVal.gblSDCardFileConfig = GlobalVal.gblSDCardPathConfig + "/" + "Config.xml";
            GlobalVal.gblSDCardFileWorkLog = GlobalVal.gblSDCardPathConfig + "/" + "WorkLog.xml";
            GlobalVal.gblSDCardFilePlanImage = GlobalVal.gblSDCardPathConfig + "/" + "PlanImage.xml";
            GlobalVal.gblSDCardFileCusRecord = GlobalVal.gblSDCardPathConfig + "/" + "CusRecord.xml";

            //创建目录
            FileUtils.createDir(GlobalVal.gblSDCardPath);
            FileUtils.createDir(GlobalVal.gblSDCardPathBackup);
            FileUtils.createDir(GlobalVal.gblSDCardPathDownload);
            FileUtils.createDir(GlobalVal.gblSDCardPathLog);
            FileUtils.createDir(GlobalVal.gblSDCardPathCache);
            FileUtils.createDir(GlobalVal.gblSDCardPathCamera);
            FileUtils.createDir(GlobalVal.gblSDCardPathConfig);

            //获取屏幕尺寸
            GlobalVal.gblScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
            GlobalVal.gblScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

            //加载配置文件
            if (FileUtils.checkFileExists(GlobalVal.gblSDCardFileConfig)) {
                // A config file created in the else branch is not read in this run, so RemoteIP
                // and RemotePort keep their current values until a later launch finds the file.
                GlobalVal.gblRemoteIP = XMLUtils.getXMLTextByKey(GlobalVal.gblSDCardFileConfig, "RemoteIP");
                GlobalVal.gblRemotePort = XMLUtils.getXMLTextByKey(GlobalVal.gblSDCardFileConfig, "RemotePort");
            } else {
                XMLUtils.createConfigXMLFile(GlobalVal.gblSDCardFileConfig);
            }

            //创建工作记录配置文件
            if (!FileUtils.checkFileExists(GlobalVal.gblSDCardFileWorkLog)) {
                // The work-log, plan-image and customer-record files are only created when
                // missing, never overwritten.
                XMLUtils.createWorkLogXMLFile(GlobalVal.gblSDCardFileWorkLog);
            }

            //创建方案收藏配置文件
            if (!FileUtils.checkFileExists(GlobalVal.gblSDCardFilePlanImage)) {
                XMLUtils.createPlanImageXMLFile(GlobalVal.gblSDCardFilePlanImage);
            }

            //创建业务员客户浏览记录配置文件
            if (!FileUtils.checkFileExists(GlobalVal.gblSDCardFileCusRecord)) {
                XMLUtils.createCusRecordXMLFile(GlobalVal.gblSDCardFileCusRecord);
            }

            //获取模式状态
            GlobalVal.gblMode = SharedUtils.getSharedParams("SHAREPARAMS_MODE", "1");
            //获取业务终端接收信息属性
            GlobalVal.gblRecMsg = SharedUtils.getSharedParams("SHAREPARAMS_REC_MSG", "1");
            //获取消息提示音属性（0：关，1：开）
            GlobalVal.gblSoundNotice = SharedUtils.getSharedParams("SHAREPARAMS_SOUND_NOTICE", "1");
        } catch (Exception e) {
            LogUtils.e("初始化系统失败！");
        }
    }

    /**
     * 给应用添加桌面快捷图标
     */
    private void addShortcut() {
        //b.创建插入 Intent 对象
        Intent shortIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // Passing duplicate as false asks the launcher not to add a second icon with the same
        // name.
        shortIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        shortIntent.putExtra("duplicate", false); // 不允许重复创建

        // getLocalClassName drops the package prefix, so with package com.selretix this class
        // yields "activity.StartUpScreen" and the joined name is
        // "com.selretix.activity.StartUpScreen"; the shortcut therefore launches this splash
        // screen.
        String appClass = this.getPackageName() + "." + this.getLocalClassName();
        ComponentName comp = new ComponentName(this.getPackageName(), appClass);

        //d.设置插入intent的action属性
        Intent intent2 = new Intent(Intent.ACTION_MAIN).setComponent(comp);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        shortIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent2);

        //e.设置插入intent的图片属性
        Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.logo);
        shortIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        //最后启动插入intent
        sendBroadcast(shortIntent);
    }

    /**
     * 删除快捷图标
     */
    public void delShortcut() {
        // Uses the same name and launch component as addShortcut, which is what the launcher
        // matches to find the icon to remove.
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        //快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        String appClass = this.getPackageName() + "."
                + this.getLocalClassName();
        ComponentName comp = new ComponentName(this.getPackageName(),
                appClass);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(
                Intent.ACTION_MAIN).setComponent(comp));
        sendBroadcast(shortcut);
    }

}
