package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import ect.zalsadex.esecure.R;

import java.io.File;

/**
 * Says that a new version was downloaded by itself (extras apkFilePath, apkFileName) and offers to
 * install it, or to download no more by itself.
 */
public class AlertAutoDownloadActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called after super.onCreate but before setContentView, which is the point where
        // a late request would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_auto_download);
        findViewById(R.id.btn_install).setOnClickListener(this);
        findViewById(R.id.btn_no_auto_download).setOnClickListener(new AlertAutoDownloadClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // A missing apkFileName extra throws NullPointerException, and a missing apkFilePath
        // leaves the name as a relative path.
        File apk = new File(getIntent().getStringExtra("apkFilePath"), getIntent().getStringExtra("apkFileName"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The prompt closes once the installer is launched, so it does not stay behind it.
        finish();
    }
}
