/*
 * Manages a hot-fix patch kept in the cache directory as patch_<md5>.jar. checkPatch compares the
 * server's md5 with the one stored under patch_md5, then either wipes all patches, does nothing,
 * or starts a background download. The download thread reports back through PatchHandler, which
 * verifies the file and only then records its md5. loadLocalPatch applies the file the stored md5
 * names, so a new patch takes effect on a later loadLocalPatch call. patchUrl and patchMd5 are set
 * by checkPatch and read by both the download thread and verification.
 */
package com.lorlerex.app.hotfix;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dodola.rocoofix.RocooFix;
import com.tencent.open.utils.Util;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.HotfixModel;
import com.lorlerex.app.utils.NetWorkUtils;
import com.lorlerex.app.utils.ReportUtils;
import com.lorlerex.app.utils.SharedPreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class HotfixManager {
  private Context context;
  private String patchUrl, patchMd5;
  private Handler handler;
  /**
   * Written on the handler's thread when the timeout message arrives and read by the download
   * thread between writes, hence volatile.
   */
  private volatile boolean downloadTimedOut = false;

  public HotfixManager(Context context) {
    this.context = context;
    handler = new PatchHandler(this);
  }


  /**
   * Holds the manager weakly so a pending delayed timeout message does not keep it reachable;
   * messages arriving after it is gone are ignored. What 2 means the download finished, and 3
   * means the timeout fired.
   */
  private static class PatchHandler extends Handler {
    private final Reference<HotfixManager> owner;

    public PatchHandler(HotfixManager owner) {
      this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      HotfixManager manager = owner.get();
      if (manager != null) {
        switch (msg.what) {
          case 2:
            //Download succ
            Log.e("HotfixManager", "handleMessage: DOWN_OVER");
            manager.verifyDownloadedPatch();
            break;
          case 3:
            //time out
            Log.e("HotfixManager", "handleMessage: DOWN_TIME_OUT");
            manager.markTimedOut();
            ReportUtils.reportError("downloadPatch() timeout: ");
            break;
        }
      }

    }
  }

  public static boolean deleteFile(File file) {
    boolean result = false;
    try {
      // A null file counts as already deleted and returns true; an exception leaves the result
      // false.
      if (file == null) return true;
      result = file.delete();
      if (result) {
        Log.e("HotfixManager", "deleteFile success: " + file.getPath());
      } else {
        Log.e("HotfixManager", "deleteFile fail: " + file.getPath());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public static boolean deleteFile(String path) {
    return deleteFile(new File(path));
  }


  private String getPatchDir() {
    return context != null ? context.getCacheDir().getPath() : BaseApplication.getInstance().getCacheDir().getPath();
  }

  private String getPatchPath(String fileMd5) {
    // For md5 "abc" this gives <cacheDir>/patch_abc.jar; without a context the application's cache
    // directory is used.
    return context != null ? context.getCacheDir().getPath() + File.separator  + "patch_" + fileMd5 + ".jar" :
        BaseApplication.getInstance().getCacheDir().getPath() + File.separator  + "patch_" + fileMd5 + ".jar";
  }

  private static String computeMd5(String path) {
    byte[] buffer = new byte[1024];
    String md5 = "";
    try {
      InputStream fis = new FileInputStream(path);
      MessageDigest md5Digest = MessageDigest.getInstance("MD5");
      int numRead = 0;
      // Reads 1 KB chunks until read returns -1. Any failure returns an empty string, which
      // verification treats as a failed check.
      while ((numRead = fis.read(buffer)) > 0) {
        md5Digest.update(buffer, 0, numRead);
      }
      fis.close();
      md5 = Util.toHexString(md5Digest.digest());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return md5;
  }

  private void verifyDownloadedPatch() {
    try {
      if (new File(getPatchPath(patchMd5)).exists()) {
        String fileMd5 = computeMd5(getPatchPath(patchMd5)), curPatchMD5 = patchMd5;
        if (!TextUtils.isEmpty(fileMd5) && !TextUtils.isEmpty(curPatchMD5)) {
          if (fileMd5.equalsIgnoreCase(curPatchMD5)) {
            //修复包md5一致后，再把上次的patch包删除
            String oldMD5 = (String) SharedPreferenceUtils.get(context, "patch_md5", "");
            if (!TextUtils.isEmpty(oldMD5)) {
              deleteFile(getPatchPath(oldMD5));
            }
            SharedPreferenceUtils.put(context, "patch_md5", patchMd5);
            Log.e("HotfixManager", "patch() success: " + fileMd5);
          } else {
            Log.e("HotfixManager", "patch() fail: " + "md5 is invalid，fileMd5=" + fileMd5 + ",curMd5=" + curPatchMD5);
            deleteFile(getPatchPath(patchMd5));
          }
        } else {
          Log.e("HotfixManager", "patch() fail: " + "md5 is null");
        }
      } else {
        Log.e("HotfixManager", "patch() fail: " + "not exists");
      }
    } catch (Exception e) {
      e.printStackTrace();
      ReportUtils.reportError("patch() fail: " + e.getMessage());
    }
  }

  private void clearOldPatches() {
    File patchDir = new File(getPatchDir());
    if (patchDir.isDirectory()) {
      File[] files = patchDir.listFiles();
      if (files != null && files.length > 0) {
        for (File file : files) {
          if (file != null && file.getName().startsWith("patch_")) {
            deleteFile(file);
          }
        }
      }
    }
  }

  private boolean patchExists(String pathName) {
    File patchFile = new File(pathName);
    return patchFile != null && patchFile.exists();
  }

  private void markTimedOut() {
    downloadTimedOut = true;
  }

  private void startDownload() {
    Log.e("HotfixManager", "downloadPatch start: " + patchUrl);
    downloadTimedOut = false;
    new Thread(downloadTask).start();
  }

  private Runnable downloadTask = new Runnable() {
    private InputStream input;
    private FileOutputStream output;

    @Override
    public void run() {
      try {
        URL url = new URL(patchUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.connect();
        int contentLength = connection.getContentLength();
        input = connection.getInputStream();

        File file = new File(getPatchPath(patchMd5));
        output = new FileOutputStream(file);
        byte data[] = new byte[1024];// 缓存字节数
        int count = 0, progress = 0;
        // A 40-second timeout starts before the first read. If it fires first, message 3 sets
        // downloadTimedOut, the loop stops after its next write, and the partial file is deleted.
        handler.sendEmptyMessageDelayed(3, 40 * 1000); //wait 40s, if never download, kill it.
        while (true) {
          count = input.read(data);
          progress += count;
          int percent = (int) ((float) progress / contentLength * 100);
          handler.sendEmptyMessage(1);
          // A read of zero or less ends the download: message 2 triggers verification on the
          // handler's thread, and the pending timeout is cancelled.
          if (count <= 0) {
            //下载完成
            handler.sendEmptyMessage(2);
            handler.removeMessages(3);
          } else {
            output.write(data, 0, count);
            // Keeps reading until the timeout flag is seen; once it is set, control falls through
            // to delete the partial file and break.
            if (!downloadTimedOut) {
              continue;
            }
          }
          if (downloadTimedOut) {
            deleteFile(getPatchPath(patchMd5));
          }
          break;
        }
      } catch (Exception e) {
        e.printStackTrace();
        ReportUtils.reportError("downloadPatch() fail:" + e.getMessage());
      } finally {
        try {
          if (output != null) {
            output.close();
          }
          if (input != null) {
            input.close();
          }
        } catch (IOException e) {
          e.printStackTrace();
          ReportUtils.reportError("downloadPatch():" + e.getMessage());
        }
      }
    }
  };


  public void loadLocalPatch() {
    try {
      RocooFix.init(context);
      //先查找本地是否存在有效的patch，如果存在，尝试应用
      //存在有两种情况：1.上次patch验证完成，正常保存的；2.本次检查发现patch需要更新，下载完成后保存的
      String curPatchMD5 = (String) SharedPreferenceUtils.get(context, "patch_md5", "");
      if (patchExists(getPatchPath(curPatchMD5))) {
        // Applied only if the file named by the stored md5 exists; errors from init or apply are
        // reported, not thrown.
        RocooFix.applyPatch(context, getPatchPath(curPatchMD5));
        Log.e("HotfixManager", "initLocalPatch() success: " + getPatchPath(curPatchMD5));
      } else {
        Log.e("HotfixManager", "initLocalPatch(): patch not exists");
      }
    } catch (Exception e) {
      e.printStackTrace();
      ReportUtils.reportError("initLocalPatch() fail: " + e.getMessage());
    }

  }


  /**
   * 检查patch信息，是否需要hotfix，需要的话，开始下载修复包
   * @param hotfixModel
   */
  public void checkPatch(HotfixModel hotfixModel) {
    if (hotfixModel == null) {
      Log.e("HotfixManager", "checkPatch: hotfixModel is null");
      return;
    }
    patchMd5 = hotfixModel.md5;
    patchUrl = hotfixModel.url;

    // An empty md5 from the server means no patch is wanted, so the stored md5 is cleared and
    // every patch_ file in the cache directory is removed.
    if (TextUtils.isEmpty(patchMd5)) {
      //服务器没有返回下发的patch信息，就应该是不需要patch了
      //清除patch的缓存信息，并删除修复包
      Log.e("HotfixManager", "checkPatch: clean patch");
      SharedPreferenceUtils.put(context, "patch_md5", "");
      clearOldPatches();
    } else {
      //服务器返回的md5与之前patch的md5一致则说明之前下载成功了
      String curPatchMD5 = (String) SharedPreferenceUtils.get(context, "patch_md5", "");
      // A matching md5 means the patch was already downloaded and verified, so nothing is fetched.
      // Otherwise a download starts only with a connected network and a non-empty url; without
      // them nothing changes until the next check.
      if (patchMd5.equals(curPatchMD5)) {
        Log.e("HotfixManager", "checkPatch: md5 is same=" + patchMd5);
      } else {
        //服务器返回的md5与本地缓存的值不一致，则需要更新了
        if(NetWorkUtils.isConnected(context) && !TextUtils.isEmpty(patchUrl)) {
          //有网络时开始下载patch
          startDownload();
        }
      }
    }

  }

}
