// Stand-in for XUpdate's EasyUpdate (not served by any registry here): when the entity has an
// update, shows a dialog with its version and content; 升级 hands the download URL to Android
// as an ACTION_VIEW intent.
package com.xuexiang.xupdate.easy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class EasyUpdate {

    private EasyUpdate() {
    }

    public static void checkUpdate(Activity activity, UpdateEntity entity) {
        if (activity == null || activity.isFinishing() || entity == null || !entity.isHasUpdate()) {
            return;
        }
        String version = entity.getVersionName() == null ? "" : entity.getVersionName();
        StringBuilder message = new StringBuilder();
        if (entity.getSize() > 0) {
            message.append("新版本大小：").append(entity.getSize()).append("KB\n");
        }
        if (entity.getUpdateContent() != null) {
            message.append(entity.getUpdateContent());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + version + "版本？")
                .setMessage(message)
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", (d, w) -> openDownload(activity, entity.getDownloadUrl()));
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private static void openDownload(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可打开下载地址的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
