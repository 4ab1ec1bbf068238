package com.zenmedor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class TempActivity extends Activity {

    private SharedPreferences getSharedPreferences() {
        return this.getSharedPreferences("XiaoZhiSharedPrefs", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor;

    private CommonDialog privacyDialog;

    private String userRegisterPolicyUrl = "https://api.company.example/api/content/customer/useAgreement";
    private String privacyPolicyUrl = "https://api.company.example/api/content/agent/agreement/privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.AppTheme);
        super.onCreate(null);
        checkIfAgreePrivacy();
    }

    private void checkIfAgreePrivacy() {
        boolean ifAgree = getSharedPreferences().getBoolean("showHomeTip",false);
        System.out.println("ifAgree :>>"+ifAgree);
        if(ifAgree == false) {
            initPrivacyDialog();
            privacyDialog.show();
        }else {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(mainActivityIntent);
            finish();
        }
    }

    private void initPrivacyDialog() {
        privacyDialog = new CommonDialog(this);

        privacyDialog.setContentView(R.layout.common_dialog);

        privacyDialog.setYesOnclickListener( "", new CommonDialog.yesButtonOnclickListener() {
            @Override
            public void onYesClick() {
                SharedPreferences sharedPreferences = getSharedPreferences();
                editor = sharedPreferences.edit();
                editor.putBoolean("showHomeTip", true);
                editor.commit();

                privacyDialog.dismiss();

                Intent mainActivityIntent = new Intent(TempActivity.this, MainActivity.class);
                startActivity(mainActivityIntent);
                finish();
            }
        });

        privacyDialog.setNoOnclickListener( "", new CommonDialog.noButtonOnclickListener() {
            @Override
            public void onNoClick() {
                privacyDialog.dismiss();
                finish();
            }
        });

        privacyDialog.setTitle("欢迎使用小智找房APP");


        SpannableStringBuilder spannableMsg = new SpannableStringBuilder();

        spannableMsg.append("为更好保障您的个人权益，请您在使用本应用前,仔细阅读《用户服务协议》及《隐私声明》;以便您能更好地帮助您快速了解本应用如何收集、使用、传输、存储、对外提供、保护您的个人信息及您的权利如何行使。");
        //为特定字符添加单击事件需要使用ClickableSpan
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 在这里处理单击事件
                startWebView(userRegisterPolicyUrl);
            }

            //自定义特定文字的前景色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E88E5")); //前景色，这里是自己项目定色
            }
        };

        spannableMsg.setSpan(clickableSpan, 26, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 在这里处理单击事件
                startWebView(privacyPolicyUrl);
            }

            //自定义特定文字的前景色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E88E5")); //前景色，这里是自己项目定色
            }
        };

        spannableMsg.setSpan(clickableSpan1, 35, 41, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        CharacterStyle textBold = new CharacterStyle () {
            @Override
            public void updateDrawState(TextPaint textPaint) {
            }
        };


        privacyDialog.setMessage(spannableMsg);

        Window dialogWindow = privacyDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_shape);
    }


    private void startWebView(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }
}
