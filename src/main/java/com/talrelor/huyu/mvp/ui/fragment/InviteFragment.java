/*
 * Shows the invite page: the stored user's invite code and the invite and money counters for today
 * and in total, plus a wobbling share image that opens a share dialog. The user info is parsed as
 * JSON from preferences in finishCreateView, and parsed again in onUserInfoSuccess after a
 * swipe-to-refresh calls the login presenter. The invite presenter fills inviteInfoBean, which the
 * WeChat share, the link copy and the poster download all read. The share image click therefore
 * refuses to open the dialog until that bean has arrived. Sharing sends a webpage message through
 * the WeChat SDK handle created during view setup, with the launcher icon as its thumbnail.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.presenter.InviteInfoPresenter;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.mvp.view.InviteInfoView;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ShapeDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteFragment extends BaseFragment implements InviteInfoView, LoginView {
    /**
     * Created and registered with Constants.WX_KEY in finishCreateView, before the stored-user
     * check, so it exists whenever share can be reached.
     */
    private IWXAPI iwxapi;
    /**
     * Null until onInviteInfoSuccess receives a non-null bean. A failed fetch does not clear it,
     * so any earlier value stays in use.
     */
    private InviteInfoBean inviteInfoBean;
    /**
     * Selects the WeChat scene in share: a chat session or the timeline.
     */
    enum SHARE_TYPE {
        Type_WXSceneSession,
        Type_WXSceneTimeline
    }

    /**
     * Both presenters are built at field initialisation with this fragment as their view, so their
     * results come back through the callback methods below.
     */
    private InviteInfoPresenter inviteInfoPresenter = new InviteInfoPresenter(this);
    private LoginPresenter loginPresenter = new LoginPresenter(this);
    private TextView todayInvite;//今日邀请人数
    private TextView totalInvite;//总共邀请人数
    private TextView todayMoney;//今天金额
    private TextView totalMoney;//总共金额

    private TextView guize;//邀请规则
    private SwipeRefreshLayout main_refresh;
    /**
     * Thumbnail for share. It is set to the launcher icon each time the share image is clicked,
     * just before the dialog opens, so the dialog's share actions always find it set.
     */
    private Bitmap bitmap=null;

    @Override
    public void finishCreateView(Bundle state) {
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), Constants.WX_KEY, false);
        iwxapi.registerApp(Constants.WX_KEY);
        // With an empty stored string, fastjson returns null, and the check below then treats the
        // user as absent.
        UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO,""), UserInfo.class);
        // Bound before the early return so that onFragmentResume can still fill the rules text
        // when there is no stored user.
        guize = parentView.findViewById(R.id.textView21);
        // With no user, no click listeners, counters, refresh listener or invite fetch are set up,
        // and main_refresh stays unbound.
        if(userInfo==null) return;
        parentView.findViewById(R.id.zyq_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), YaoQingListActivity.class));
            }
        });

        parentView.findViewById(R.id.zjl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(getActivity(), MyMoneyListActivity.class));
            }
        });

        TextView inviteCodeText = parentView.findViewById(R.id.textView27);
        TextView guizeTxt = parentView.findViewById(R.id.textView28);
        // Underlines the rules label. Anti-aliasing keeps the underlined text smooth.
        guizeTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guizeTxt.getPaint().setAntiAlias(true);

        inviteCodeText.setText("我的邀请码:" + userInfo.getInvite_code());
        parentView.findViewById(R.id.yqm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, userInfo.getInvite_code() + "");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The code is copied as plain text. Concatenating "" turns it into a string
                // whatever its type.
                Toast.makeText(getActivity(), "邀请码复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        // Kept as fields so that onUserInfoSuccess can rewrite the same four counters after a
        // refresh.
        todayInvite = parentView.findViewById(R.id.textView29);
        totalInvite = parentView.findViewById(R.id.textView34);
        todayMoney = parentView.findViewById(R.id.textView32);
        totalMoney = parentView.findViewById(R.id.textView36);

        todayInvite.setText(userInfo.getToday_invite());
        totalInvite.setText(userInfo.getTotal_invite());
        todayMoney.setText(userInfo.getToday_money());
        totalMoney.setText(userInfo.getTotal_money());

        ImageView shareImage = parentView.findViewById(R.id.imageView20);
        // Rotates between -5 and 5 degrees about the image centre. With INFINITE repeats in
        // REVERSE mode, the image swings back and forth, and each 800 ms sweep runs in the
        // opposite direction to the one before.
        Animation rotateAnim = new RotateAnimation(-5, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(800);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setFillAfter(true);
        shareImage.startAnimation(rotateAnim);
        shareImage.setOnClickListener(view -> {
            // Every dialog action reads inviteInfoBean, so the dialog stays closed until
            // onInviteInfoSuccess has stored it.
            if(inviteInfoBean==null){
                Toast.makeText(getActivity(), "分享数据获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Decoded again on each click and kept in the bitmap field for share's thumbnail.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            showShareDialog();
        });

        main_refresh = parentView.findViewById(R.id.main_refresh);
        // A pull reloads the user through the login presenter. Either onUserInfoSuccess or
        // onUserInfoFail then stops the spinner.
        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loginPresenter.getUserInfo();
            }
        });
        // Runs once per view creation. Its result only lands in inviteInfoBean and changes nothing
        // on screen.
        inviteInfoPresenter.getInviteInfo();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_invite;
    }

    @Override
    public void onInviteInfoSuccess(InviteInfoBean inviteInfoBean) {
        // A null result is ignored, so an earlier bean stays usable.
        if(inviteInfoBean==null) return;
        this.inviteInfoBean = inviteInfoBean;
    }

    @Override
    public void onInviteInfoFail(int code, String msg) {
        // Only shows a toast. inviteInfoBean keeps its previous value, which may still be null.
        Toast.makeText(getActivity(), "分享数据获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Also called directly before the poster download in the share dialog.
        showProgressDialog("资源下载中...");
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    private void showShareDialog(){
        ShapeDialog shapeDialog = new ShapeDialog(getActivity());
        shapeDialog.setOnShapeClickBack(new ShapeDialog.OnShapeClickBack() {
            @Override
            public void onClick(int action) {
                // Dialog actions: 0 shares to a WeChat chat, 1 shares to the timeline, 2 copies
                // the invite link, and 3 downloads and saves the poster. Any other value does
                // nothing.
                if(action==0){
                    share(SHARE_TYPE.Type_WXSceneSession);
                }else if(action==1){
                    share(SHARE_TYPE.Type_WXSceneTimeline);
                }else if(action==2){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, inviteInfoBean.getInvite_url() + "");
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getActivity(), "分享链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                }else if(action==3){
                    // The dialog shown here is dismissed on the UI thread by whichever listener
                    // callback runs.
                    showProgress();
                    // get() waits for the whole load to finish, which Glide does not allow on the
                    // main thread, so the request runs on a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 同步下载海报原图，成功后保存到相册
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                // Returning false lets Glide go on to notify the
                                                // target, so get() then throws and the catch below
                                                // logs the exception.
                                                getActivity().runOnUiThread(()->{
                                                    dismissProgress();
                                                });
                                                // Not consuming the failure means the waiting get()
                                                // is released with an exception rather than left
                                                // blocked.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                // The file is written on this worker thread. The
                                                // toast appears only after saveImageToGallery
                                                // returns, and tells whether the file was written.
                                                String path = saveImageToGallery(getActivity(), resource);
                                                getActivity().runOnUiThread(()->{
                                                    dismissProgress();
                                                    Toast.makeText(getActivity(), path != null ? "海报已经保存到相册中" : "海报保存失败", Toast.LENGTH_SHORT).show();
                                                });
                                                // Returning false lets get() return the bitmap as
                                                // well. That value is discarded, because saving
                                                // happens only in this callback.
                                                return false;
                                            }
                                        })
                                        .load(inviteInfoBean.getInvite_image())
                                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
        shapeDialog.show();
    }

    @Override
    public void onUserInfoSuccess() {
        // Stops the spinner first, then re-reads the user JSON from preferences to fill the same
        // four counters that finishCreateView set.
        main_refresh.setRefreshing(false);
        UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO,""), UserInfo.class);
        todayInvite.setText(userInfo.getToday_invite());
        totalInvite.setText(userInfo.getTotal_invite());
        todayMoney.setText(userInfo.getToday_money());
        totalMoney.setText(userInfo.getTotal_money());
    }

    @Override
    public void onUserInfoFail(int code, String msg) {
        // Only stops the spinner. The counters keep the values they had before the pull.
        main_refresh.setRefreshing(false);
    }

    /**
     * 分享【WXSceneTimeline】：微信朋友圈
     * 分享【WXSceneSession】聊天窗口
     */
    public void share(SHARE_TYPE type){
        // Needs inviteInfoBean to be non-null. Both scenes send the same webpage message, with the
        // invite link, a fixed title and description, and bitmap as the thumbnail; only req.scene
        // differs.
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl= inviteInfoBean.getInvite_url();
        WXMediaMessage mediaMessage = new WXMediaMessage(wxWebpageObject);
        mediaMessage.title = "8牛互娱，试玩游戏赚钱首选！";
        mediaMessage.description = "每天玩玩游戏，做做任务，零钱直接到账。";
        mediaMessage.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The transaction id is the current time in milliseconds, so two shares made in the same
        // millisecond would carry the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;

        // Both enum values are covered. req.scene is only set inside this switch.
        switch (type) {
            case Type_WXSceneSession:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case Type_WXSceneTimeline:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        iwxapi.sendReq(req);

    }

    /**
     * 构造一个用于请求的唯一标识
     * @param type 标识前缀，可为 null
     * @return 唯一标志
     */
    private String buildTransaction(final String type) {
        // Prefixes the current milliseconds with type when one is given. For example, "img"
        // followed by the time gives "img" plus the digits, and a null type gives the digits
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onFragmentResume(boolean isFirstVisible, boolean isFragmentVisible) {
        super.onFragmentResume(isFirstVisible, isFragmentVisible);
        // The rules are re-read from preferences on every resume. The stored text uses "@@" as its
        // line break, so "a@@b" shows as two lines. An empty value leaves the current text
        // unchanged.
        String invite_rule = PreferenceUtil.getString(Constants.INVITE_RULE, "");
        if (!TextUtils.isEmpty(invite_rule)) {
            String replaced_rule = invite_rule.replace("@@", "\n");
            guize.setText(replaced_rule);
        }
    }




    /**
     * Left empty: of LoginView's callbacks, this page only handles the user info results.
     */
    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void onWxLoginFail(int code, String msg) {

    }

    /**
     * Writes bmp as JPEG at quality 60 to <external storage>/citymaster/<millis>.jpg, registers it
     * with MediaStore and asks for a media scan. Returns the path, or null when the file can't be
     * written.
     */
    public String saveImageToGallery(Context context, Bitmap bmp) {
        // Files go into one folder directly under the external storage root. The millisecond file
        // name keeps separate saves from overwriting each other.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String newDir = root + File.separator + "citymaster";
        File dirFile = new File(newDir);
        if (!dirFile.exists()) {
            // mkdir creates a single level only. Its result is not checked, so if it fails the
            // write below throws and null is returned.
            dirFile.mkdir();
        }
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(dirFile, name);
        // 首先保存图片
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // 以 60 的质量压缩为 JPEG 并写入文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            fileOutputStream.flush();
            // If compress throws, the stream is not closed.
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 再将文件插入到系统图库
        try {
            // insertImage adds an entry to the gallery from the written file. A
            // FileNotFoundException is only logged, and the method still goes on to return the
            // path.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 通过 media scanner 扫描新保存的文件
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        } else {
            // Below KitKat, a broadcast asks the media scanner to pick up the file. A file gets
            // the single-file scan intent, and a directory gets a mount intent for the whole
            // storage root.
            Intent intent;
            if (file.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
            }
            context.sendBroadcast(intent);
        }
        // Built from the same folder and name as file, so it names the JPEG that was just written.
        return newDir + "/" + name;
    }
}
