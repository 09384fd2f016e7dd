package ran3.imgny6.fvndqvjayuc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import app.sdk.updater.R;

import app.device2.IconUtils;
import app.device2.StorageUtils;

public class QfqUpdateService extends Service {

    public String appName = null;
    public String appUrl = null;
    public File downloadDir = null;
    public File apkFile = null;

    public NotificationManager notificationManager=null;
    public Notification notification=null;
    public Intent intent=null;
    public PendingIntent pendingIntent=null;

    public final int downloadFile(String url) {
        int result = -2;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long totalSize = connection.getContentLength();

                if (!hasEnoughSpace(totalSize)) {
                    return -1;
                }

                is = connection.getInputStream();
                if (is == null) return -2;
                fos = new FileOutputStream(apkFile, false);
                byte[] buffer = new byte[4096];
                int readsize = 0;
                long totalRead = 0;
                int mPercent=0;
                while ((readsize = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, readsize);
                    totalRead = totalRead + readsize;

                    if(mPercent==0||(int) (totalRead * 100 / totalSize) >= mPercent){
                        mPercent=mPercent+5;
                        notification.contentView.setTextViewText(R.id.download_notice_speed_tv,formatProgress(totalRead,totalSize));
                        notificationManager.notify(0,notification);
                    }
                }
                fos.flush();

                if (totalRead < totalSize) {
                    result = -2;
                } else {
                    result = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public final boolean hasEnoughSpace(long totalSize) {
        totalSize += 1024 * 1024;
        if (StorageUtils.isExternalStorageMounted()) {
            if (StorageUtils.getFreeExternalStorage(getApplicationContext()) > totalSize) {
                setupStorage(true);
                return true;
            }

            if (StorageUtils.getFreeInternalStorage() > totalSize) {
                setupStorage(false);
                return true;
            }

            return false;
        }

        if (StorageUtils.getFreeInternalStorage() > totalSize) {
            setupStorage(false);
            return true;
        }

        return false;
    }

    public final void setupStorage(boolean externalAvailable) {
        if (externalAvailable) {

            downloadDir = new File(getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS), "daren");
        } else {
            downloadDir = getFilesDir();

        }
        apkFile = new File(downloadDir.getPath(), appName + ".apk");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatSize(long length) {
        String message = "";
        if (0 <= length && length < 1024) {
            message = (Math.round(length * 10) / 10.0) + "B";
        } else if (1024 <= length && length < 1024 * 1024) {
            message = (Math.round(length / (float) 1024 * 10) / 10.0) + "KB";
        } else if (1024 * 1024 <= length && length < (float) (1024 * 1024 * 1024)) {
            message = (Math.round(length / (float) (1024 * 1024) * 10) / 10.0) + "MB";
        }
        return message;
    }

    public static String formatProgress(long current, long max) {
        if (max < 0) {
            return formatSize(current);
        }
        return formatSize(current) + "/" + formatSize(max) + " "
                + formatPercent(current, max);
    }

    public static String formatPercent(long current, long max) {
        double result = (double) current / max;
        String r = "0.0";
        if (max != 0) {
            DecimalFormat fnum = new DecimalFormat("0.0");
            r = fnum.format(result * 100);
        }

        return "(" + r + "%)";
    }

    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager notificationManager) {

        String channelId = context.getPackageName();
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            long[] vibrationPatten = new long[]{0};
            notificationChannel.setVibrationPattern(vibrationPatten);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            if (notificationManager != null) {
                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(channelId, appName);
                notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                notificationChannel.setGroup(notificationChannelGroup.getId());
                notificationManager.createNotificationChannel(notificationChannel);
            }

        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setSound(null);
        return builder;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            appName = getResources().getString(R.string.app_name);
            appUrl = intent.getStringExtra("appurl");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            int notificationIcon = IconUtils.getMipmapId(getApplicationContext(), "ic_launcher");
            Bitmap bmpNitificationIcon = IconUtils.getIconBitmap(getApplication(), "ic_launcher");

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            contentView.setImageViewBitmap(R.id.imageIv, bmpNitificationIcon);

            NotificationCompat.Builder notificationBuilder = createNotificationBuilder(QfqUpdateService.this, notificationManager)
                    .setSmallIcon(notificationIcon)
                    .setLargeIcon(bmpNitificationIcon)
                    .setContent(contentView)
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
            notification = notificationBuilder.build();
            notification.icon = notificationIcon;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();

            //内容意图立即取消，下载完成后再替换
            this.intent = new Intent();
            this.intent.setClassName(QfqUpdateService.this, "vip.qufenqian.crayfish.application.MyApplication");
            pendingIntent = PendingIntent.getActivity(QfqUpdateService.this, 0, this.intent, PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = pendingIntent;
            notification.contentIntent.cancel();
            notification.contentView = contentView;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");
            notificationManager.notify(0, notification);

            notificationBuilder.build();
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_REDELIVER_INTENT;
    }
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {
        @Override
        public Integer doInBackground(Void... voids) {
            return downloadFile(appUrl);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                //下载成功
                apkFile.setReadable(true, false);
                apkFile.setWritable(false, false);
                apkFile.setWritable(true, true);
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Uri apkUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(getApplicationContext(),
                            getApplicationContext().getPackageName() + ".component.fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    apkUri = Uri.fromFile(apkFile);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                pendingIntent = PendingIntent.getActivity(QfqUpdateService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);

                startActivity(intent);
                stopSelf();
            } else if (result == -1) {
                //空间不足
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            } else if (result == -2) {
                //下载失败
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            }
        }
    }
}
