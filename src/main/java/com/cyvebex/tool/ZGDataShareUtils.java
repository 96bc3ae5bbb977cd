/*
 * Copies the app's private data named by an IZGDataShareDataSource (shared preferences XML, files
 * in the files directory, databases) to a per-package folder on external storage, and copies it
 * back in. saveAllDataForPackage writes out and readDataFromSDCard reads in; each is guarded by a
 * boolean flag in a separate multi-process preferences file, so once its flag is set that
 * direction is skipped. Files keep their plain names on external storage, so a preferences name
 * gains ".xml" only on the private side.
 */
package com.cyvebex.tool;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

//保存和读取同渠道app之间的数据
public class ZGDataShareUtils {

    private Activity activity;
    private IZGDataShareDataSource dataSource;

    private static final String pathUnderSDCard = "chartboost";
    private static final String dataSharedFileName = "zgDataShare_afwoefw_asdf_92";

    public ZGDataShareUtils(Activity act, IZGDataShareDataSource dataSou){
        this.activity = act;
        this.dataSource = dataSou;
    }

    /**
     * Skipped once the written flag is set; pname picks the external folder, so a caller can save
     * under any package name.
     */
    public void saveAllDataForPackage(String pname){
        if(isAlreadyWritten()){
            return;
        }
        boolean copied = true;
        //读取需要保存的数据的数据源，进行保存
        //1、shared preferences
        for(String fileName : dataSource.sharedPreferencesFileNames()){
            // &= lets the remaining copies still run after a failure while keeping copied false.
            copied &= copyFile(getSharedPreferencesXmlPath(fileName),getSDCardPackagePath(pname,fileName));
        }
        //2、文件
        for (String fileName : dataSource.fileFileNames()) {
            copied &= copyFile(activity.getFilesDir().getAbsolutePath() + "/" + fileName, getSDCardPackagePath(pname,fileName));
        }
        //3、数据库
        for (String dbName : dataSource.databaseFileNames()) {
            copied &= copyFile(getDatabaseFilepath(dbName), getSDCardPackagePath(pname,dbName));
        }

        // Marked only when every copy went through, so a failed one is tried again next time.
        if (copied) {
            markWritten();
        }
    }

    /**
     * Reads from the folder named after this app's own package and overwrites the local copies;
     * unlike saving, the read flag is set even if some copies failed.
     */
    public void readDataFromSDCard(){
        if(isAlreadyRead()){
            return;
        }
        String pname = activity.getPackageName();

        //1、shared preferences
        for(String fileName : dataSource.sharedPreferencesFileNames()){
            copyFile(getSDCardPackagePath(pname,fileName),getSharedPreferencesXmlPath(fileName));
        }
        //2、文件
        for (String fileName : dataSource.fileFileNames()) {
            copyFile(getSDCardPackagePath(pname,fileName),activity.getFilesDir().getAbsolutePath() + "/" + fileName);
        }
        //3、数据库
        for (String dbName : dataSource.databaseFileNames()) {
            copyFile(getSDCardPackagePath(pname,dbName),getDatabaseFilepath(dbName));
        }

        markRead();
    }

    /**
     * Builds external root / pathUnderSDCard / pname / fn and creates the folder on each call if
     * absent; the mkdirs result is not checked.
     */
    private String getSDCardPackagePath(String pname,String fn){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + pathUnderSDCard + "/" + pname;
        File f = new File(path);

        if(!f.exists()){
            f.mkdirs();
        }
        return path + "/" + fn;
    }

    /**
     * The parent of the files directory is the app's data directory, giving
     * <data>/shared_prefs/name.xml; "settings" and "settings.xml" map to the same file.
     */
    private String getSharedPreferencesXmlPath(String fn){
        String path = activity.getFilesDir().getParent() + "/shared_prefs/";
        File f = new File(path);

        if(!f.exists()){
            f.mkdirs();
        }

        if(!fn.endsWith(".xml")){
            fn = fn + ".xml";
        }

        return path + fn;
    }

    private String getDatabaseFilepath(String dbfn){
        String path = activity.getFilesDir().getParent() + "/databases/";
        File f = new File(path);

        if(!f.exists()){
            f.mkdirs();
        }
        return path + dbfn;
    }

    /**
     * A missing source copies nothing but returns true, so absent data never holds back the
     * written flag; an existing destination is truncated and overwritten, and any exception
     * returns false.
     */
    private static boolean copyFile(String srcPath, String dstPath){
        try {
            File f = new File(srcPath);
            if(f.exists()){
                try (InputStream is = new FileInputStream(srcPath);
                     FileOutputStream fs = new FileOutputStream(dstPath)) {
                    byte[] buf = new byte[1444];
                    int c = 0;
                    while ((c = is.read(buf)) != -1) {
                        fs.write(buf, 0, c);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean isAlreadyWritten(){
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so a flag set by another
        // process of the app is seen.
        SharedPreferences sp = activity.getSharedPreferences(dataSharedFileName,Activity.MODE_MULTI_PROCESS);
        return sp.getBoolean("isWriten",false);
    }

    private boolean isAlreadyRead(){
        SharedPreferences sp = activity.getSharedPreferences(dataSharedFileName,Activity.MODE_MULTI_PROCESS);
        return sp.getBoolean("isRead",false);
    }

    private void markWritten(){
        SharedPreferences sp = activity.getSharedPreferences(dataSharedFileName,Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isWriten",true);
        // commit writes synchronously, so the flag is on disk before the method returns.
        ed.commit();
    }

    private void markRead(){
        SharedPreferences sp = activity.getSharedPreferences(dataSharedFileName,Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isRead",true);
        ed.commit();
    }

}
