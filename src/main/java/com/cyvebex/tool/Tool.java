/*
 * Collects static helpers for an Android app: flag-gated logging, HTTP GET and POST streams with
 * fallback across URL lists, in-memory stream copies, zip extraction held inside a target
 * directory, file moves, copies and deletes, store, share and launch intents, SharedPreferences
 * reads and writes, lenient JSON getters, device and time queries, and two reversible string
 * encodings. Streams from the URL helpers can be passed to getStringForInputStream or
 * getJSONObjectForInputStream, and getBitmapForUri hands one to BitmapFactory. Shared state is
 * static: mActivity serves the helpers that take no Context, mSettingName names the default
 * preferences file, mRandom feeds the random helpers, and adPositionTimeMap holds the per-position
 * times read by the overdue checks. Each zip entry's output path is checked with isInsideDir
 * before anything is created or written for it.
 */
package com.cyvebex.tool;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static. copyFile and copyFolder are the only instance methods, so only they need an
 * instance; everything else is called on the class.
 */
public class Tool {

	/**
	 * Gates log_v and log_e; while false those calls print nothing. getInputStreamCopy calls Log.v
	 * directly and is not affected by this flag.
	 */
	public static boolean isLog = false;

	/**
	 * Context read by the helpers that take no Context (preferences, package checks, orientation,
	 * store page, memory). It must be assigned before any of them run, or they fail on a null
	 * reference; checkAPP(String) is the exception and returns false instead.
	 */
	public static Context mActivity;
	/**
	 * Default preferences file shared by the putStringForKey/getStringForKey overloads without a
	 * file argument, the push-only pair and the typed long, int, boolean and set helpers;
	 * overloads that take a file name use that instead.
	 */
	private static String mSettingName = "Cocos2dxPrefsFiles";
	/**
	 * Label looked up in MEM_INFO_PATH by getTotalMemory; getMemInfoType matches it with contains,
	 * so the first line containing it wins.
	 */
	public static final String MEMTOTAL = "MemTotal"; // 系统内存
	private static final String MEM_INFO_PATH = "/proc/meminfo"; // 系统内存信息文件

	/**
	 * Alphabet of 36 characters, digits then lowercase letters, from which createRandomUUID and
	 * getRandomChar draw uniformly.
	 */
	private static final char mRandomCharList[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
			'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };

	/**
	 * Single shared generator for the random-character helpers and getRandomForRateArray; it is
	 * not seeded explicitly, so sequences differ between runs.
	 */
	private static Random mRandom = new Random();

	/**
	 * Prefixes the tag with a fixed marker so output from these helpers can be filtered together;
	 * nothing is logged unless isLog is true.
	 */
	public static void log_v(String tag, String msg) {
		if (Tool.isLog) {
			tag = "【AD_ANDROID】" + tag;

			Log.v(tag, msg);
		}
	}

	/**
	 * Error-level twin of log_v with the same tag prefix and the same isLog gate.
	 */
	public static void log_e(String tag, String msg) {
		if (Tool.isLog) {
			tag = "【AD_ANDROID】" + tag;

			Log.e(tag, msg);
		}
	}

	// 把Inputstream转化为String
	public static String getStringForInputStream(InputStream is) {
		// Reads one byte at a time until end of stream; on an IOException the bytes gathered so
		// far are still returned. toString decodes with the platform default charset, and the
		// stream is left open for the caller.
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		try {
			int temp = 0;
			while ((temp = is.read()) != -1) {
				sb.write(temp);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		String string = sb.toString();

		return string;
	}

	/**
	 * @param appPackName
	 */
	public static void showMarket(Context context, String appPackName) {
		try {
			// getLaunchIntentForPackage returns null when the store app is not installed, so
			// setComponent throws and the catch falls back to opening the web store URL.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			intent.setData(Uri.parse("market://details?id=" + appPackName));
			context.startActivity(intent);
		} catch (Exception e) {

			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appPackName)));

		}
	}

	/**
	 * @param appPackName
	 */
	public static void showMarketForBulldog(Context context, String appPackName) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			// Same flow as showMarket plus a referrer parameter; %3D is the URL-encoded equals
			// sign, so the store receives referrer=pid=push.
			intent.setData(Uri.parse("market://details?id=" + appPackName + "&referrer=pid%3Dpush"));

			context.startActivity(intent);
		} catch (Exception e) {

			context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="
					+ appPackName + "&referrer=pid%3Dpush")));

		}
	}

	// 把接收的Json数据转换为Json对象
	public static JSONObject getJSONObjectForInputStream(InputStream stream) {
		JSONObject jsonObject = null;
		try {
			String data_string = getStringForInputStream(stream);
			Tool.log_v("tao", "data_string:" + data_string);
			// A body of exactly 0 is treated as no data and yields null; an unparsable body also
			// yields null, because the JSONException is caught and jsonObject keeps its initial
			// null. The whole stream is read into memory first.
			if (data_string.equals("0")) {
				return null;
			}
			// 将String转换成json对象
			jsonObject = new JSONObject(data_string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Opens a GET connection and returns its body stream, or null when the URL is malformed, the
	 * connection fails or the server answers with an error status, since getInputStream throws in
	 * that case. No timeout is set, and the caller owns the returned stream.
	 */
	public static InputStream getInputStreamFromUrl(String httpurl) {
		InputStream is = null;
		try {
			URL url = new URL(httpurl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");// 设置请求方式
			urlConnection.setDoInput(true);// 需要读取服务端返回的数据
			urlConnection.connect();// 建立连接
			is = urlConnection.getInputStream();// 拿到返回流
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * Tries each URL in order and returns the body of the first that connects and answers without
	 * error; any exception moves on to the next one. Example: with [a, b] where a refuses the
	 * connection, the stream from b is returned. Returns null if every URL fails or the array is
	 * empty.
	 */
	public static InputStream getInputStreamFromUrlList(String[] urlList) {
		InputStream is = null;
		for (int i = 0; i < urlList.length; i++) {
			String httpurl = urlList[i];
			try {
				Tool.log_v("tao" + i, "url:" + httpurl);
				URL url = new URL(httpurl);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");// 设置请求方式
				urlConnection.setDoInput(true);// 需要读取服务端返回的数据
				urlConnection.connect();// 建立连接
				is = urlConnection.getInputStream();// 拿到返回流
				return is;
			} catch (Exception e) {
				e.printStackTrace();
				Tool.log_v("tao" + i, "url失败");
			}

		}
		return null;
	}

	/**
	 * Same fallback loop as getInputStreamFromUrlList but with POST; no request body is written,
	 * so the server sees an empty POST.
	 */
	public static InputStream getPostInputStreamFromUrlList(String[] urlList) {
		InputStream is = null;
		for (int i = 0; i < urlList.length; i++) {
			String httpurl = urlList[i];
			try {
				Tool.log_v("post tao" + i, "url:" + httpurl);
				URL url = new URL(httpurl);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("POST");// 设置请求方式
				urlConnection.setDoInput(true);// 需要读取服务端返回的数据
				urlConnection.connect();// 建立连接
				is = urlConnection.getInputStream();// 拿到返回流
				return is;
			} catch (Exception e) {
				e.printStackTrace();
				Tool.log_v("post tao" + i, "url失败");
			}

		}
		return null;
	}

	/**
	 * Buffers the entire source into memory and returns two independent streams over equal byte
	 * copies, so one can be consumed while the other is kept. Memory use is twice the stream size.
	 * The source is read to its end but not closed.
	 */
	public static InputStream[] getInputStreamCopy(InputStream oldStream) throws Exception {
		InputStream[] newStream = new InputStream[] { null, null };
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = -1;
		while ((len = oldStream.read(buf)) > 0) {
			baos2.write(buf, 0, len);
			baos.write(buf, 0, len);
			Log.v("tao", "buf:" + buf);
		}
		newStream[0] = new ByteArrayInputStream(baos.toByteArray());
		newStream[1] = new ByteArrayInputStream(baos2.toByteArray());
		baos.close();
		baos2.close();
		return newStream;
	}

	/**
	 * Writes the stream into the app's private files directory under the given name, replacing any
	 * existing file because MODE_PRIVATE does not append. openFileOutput rejects names containing
	 * a path separator, so path must be a bare file name. The output is closed by
	 * try-with-resources; the input is not.
	 */
	public static void saveFile(Context context, InputStream inputStream, String path) throws Exception {

		try (FileOutputStream fos = context.openFileOutput(path, Context.MODE_PRIVATE)) {

			byte[] buf = new byte[1024];
			int len = -1;
			while ((len = inputStream.read(buf)) > 0) {

				fos.write(buf, 0, len);
			}
		}

	}

	/**
	 * Returns true when the package manager knows the package; the GET_UNINSTALLED_PACKAGES flag
	 * also admits packages uninstalled with their data retained.
	 */
	public static boolean checkAPP(Context context, String packName) {
		try {

			context.getPackageManager().getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);

		} catch (PackageManager.NameNotFoundException e) {

			return false;
		}
		return true;
	}

	/**
	 * Keeps only the text before the first dot and appends the new suffix: ("a.b.png", "jpg")
	 * gives "a.jpg", and a name with no dot such as ("readme", "txt") gives "readme.txt".
	 */
	public static String getNewSuffixString(String oldString, String suffix) {

		StringBuffer sb = new StringBuffer();

		String[] mStringList = oldString.split("\\.");

		sb.append(mStringList[0]);

		sb.append(".");
		sb.append(suffix);

		return sb.toString();
	}

	/**
	 * Fetches the advertising ID through the Google Play services client, which blocks and throws
	 * when called on the main thread; any exception leaves the result as an empty string, so
	 * callers should run this off the UI thread.
	 */
	public static String getIdThread(Context context) {
		String id = "";

		try {
			AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			id = idInfo.getId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/**
	 * 解压缩zip包
	 * 
	 * @param zipFile
	 *            zip包文件
	 * @param folderPath
	 *            要解压的路径
	 */
	// 解压缩功能.
	// 参数zipFile为要解压的文件，folderPath为解压后，要输出的文件夹.
	public static int upZipFile(File zipFile, String folderPath) throws ZipException, IOException {
		// Walks every entry, making directories for directory entries and writing file entries to
		// paths from getRealFileName. An entry that resolves outside folderPath aborts the whole
		// extraction with an IOException, leaving earlier entries on disk. Returns 0 on
		// completion; failures surface only as exceptions.
		try (ZipFile zfile = new ZipFile(zipFile)) {
			Enumeration<? extends ZipEntry> zList = zfile.entries();
			ZipEntry ze = null;
			byte[] buf = new byte[1024];
			while (zList.hasMoreElements()) {
				ze = zList.nextElement();
				if (ze.isDirectory()) {
					Log.d("updateLevelData_upZipFile", "ze.getName() = " + ze.getName());
					// The entry name is appended to folderPath with no separator, so folderPath
					// must end with one or the check below rejects the folder. The name is then
					// re-read as GB2312 from its ISO-8859-1 bytes, the same re-decoding
					// getRealFileName applies.
					String folderName = folderPath + ze.getName();

					String str = new String(folderName.getBytes("8859_1"), "GB2312");
					Log.d("upZipFile", "str = " + str);
					File folder = new File(str);
					if (!isInsideDir(new File(folderPath), folder)) {
						throw new IOException("Entry is outside of the target dir: " + ze.getName());
					}
					// mkdir creates only the last level; missing parents come from earlier entries
					// or from the mkdirs in getRealFileName.
					folder.mkdir();
					continue;
				}
				Log.d("updateLevelData_upZipFile", "ze.getName() = " + ze.getName());
				File target = getRealFileName(folderPath, ze.getName());
				if (!isInsideDir(new File(folderPath), target)) {
					throw new IOException("Entry is outside of the target dir: " + ze.getName());
				}
				// Both streams close after each entry, and the 1024-byte buffer is reused across
				// entries.
				try (OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
						InputStream is = new BufferedInputStream(zfile.getInputStream(ze))) {
					int readLen = 0;
					while ((readLen = is.read(buf, 0, 1024)) != -1) {
						os.write(buf, 0, readLen);
					}
				}
			}
		}
		Log.d("updateLevelData_upZipFile", "finishssssssssssssssssssss");
		return 0;
	}

	/**
	 * Resolves a zip entry name under baseDir and creates its parent directories. Example: baseDir
	 * /d with name x/y/z.txt splits into [x, y, z.txt], builds and creates /d/x/y, then returns
	 * /d/x/y/z.txt. A name with no slash skips the loop and the GB2312 re-decoding and is used
	 * unchanged.
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
		String[] dirs = absFileName.split("/");

		File ret = new File(baseDir);
		String substr = null;
		// 创建文件夹
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				substr = dirs[i];

				try {
					// Each segment's bytes are taken as ISO-8859-1 and decoded as GB2312; if the
					// charset is unsupported the segment is kept as it was.
					substr = new String(substr.getBytes("8859_1"), "GB2312");

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				ret = new File(ret, substr);

			}
			Log.d("updateLevelData_upZipFile", "1ret = " + ret);
			// Parents are created only when they resolve inside baseDir; otherwise the path is
			// still returned and the caller's isInsideDir check rejects it.
			if (!ret.exists() && isInsideDir(new File(baseDir), ret))
				ret.mkdirs();
			substr = dirs[dirs.length - 1];
			try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
				Log.d("updateLevelData_upZipFile", "substr = " + substr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ret = new File(ret, substr);
			Log.d("updateLevelData_upZipFile", "2ret = " + ret);
			return ret;
		}
		return new File(ret, absFileName);
	}

	/**
	 * Compares canonical paths, which resolves .. segments and symbolic links. The separator is
	 * appended before startsWith so a sibling such as /data/app2 is not accepted for base
	 * /data/app, while the base itself counts as inside. A failure to canonicalize is treated as
	 * outside.
	 */
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String base = baseDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 解压zip文件
	 */
	public static Set[] unzip(String inputZip, String destinationDirectory) throws IOException {
		// Returns two sets of absolute paths: index 0 holds created directories, index 1 holds
		// written files. Unlike upZipFile, entry names are used without re-decoding and the
		// destination directory is created up front.
		Set dirFileSet = new HashSet(); // 保存所有文件夹路径
		Set fileSet = new HashSet(); // 保存文件夹下所有的文件路径
		InputStream is = null;
		FileOutputStream fos = null;
		ZipFile zip = null;
		try {
			zip = new ZipFile(inputZip);

			Enumeration<? extends ZipEntry> zipEnum = zip.entries();
			new File(destinationDirectory).mkdirs(); // 创建输出目录

			while (zipEnum.hasMoreElements()) {
				ZipEntry entry = zipEnum.nextElement();
				String fileName = entry.getName();
				is = null; fos = null;
				try {
					if (entry.isDirectory()) {
						// 处理文件夹
						String name = entry.getName();
						// Drops the last character, relying on directory entry names ending with a
						// slash: a/b/ becomes a/b.
						name = name.substring(0, name.length() - 1);
						File f = new File(destinationDirectory + File.separator + name);
						if (!isInsideDir(new File(destinationDirectory + File.separator), f)) {
							throw new IOException("Entry is outside of the target dir: " + fileName);
						}
						f.mkdirs();
						dirFileSet.add(f.getAbsolutePath());
					} else {
						// The trailing separator has no effect on the check, because isInsideDir
						// canonicalizes both paths.
						File destDir = new File(destinationDirectory + File.separator);
						File file = new File(destinationDirectory + File.separator + entry.getName());
						if (!isInsideDir(destDir, file)) {
							throw new IOException("Entry is outside of the target dir: " + fileName);
						}
						// Parent folders are made for names split by either backslash or slash,
						// and each folder is checked before mkdirs; the output file cannot be
						// opened until its parent exists.
						int index = fileName.lastIndexOf("\\");
						if (index != -1) {
							File folder = new File(destinationDirectory + File.separator + fileName.substring(0, index));
							if (!isInsideDir(destDir, folder)) {
								throw new IOException("Entry is outside of the target dir: " + fileName);
							}
							folder.mkdirs();
						}
						index = fileName.lastIndexOf("/");
						if (index != -1) {
							File folder = new File(destinationDirectory + File.separator + fileName.substring(0, index));
							if (!isInsideDir(destDir, folder)) {
								throw new IOException("Entry is outside of the target dir: " + fileName);
							}
							folder.mkdirs();
						}

						is = zip.getInputStream(entry);
						fos = new FileOutputStream(file);

						byte[] bytes = new byte[1024];
						int length;

						while ((length = is.read(bytes)) != -1) {
							fos.write(bytes, 0, length);
						}

						fos.flush();
						fileSet.add(file.getAbsolutePath());
					}
				} catch (IOException e) {
					// An I/O failure on any entry stops the whole extraction and is rethrown as an
					// IOException; files already written stay on disk.
					e.printStackTrace();
					throw new IOException("解压失败：" + e.toString());
				} finally {
					// Both streams are closed after each entry, on success or failure, and close
					// errors are ignored.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e2) {
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e2) {
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new IOException("解压失败：" + e.toString());
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e2) {
				}
			}
		}

		// 返回文件路径集合
		Set[] str = new Set[2];
		str[0] = dirFileSet;
		str[1] = fileSet;
		return str;
	}

	/**
	 * 创建文件
	 */
	public static boolean createFile(InputStream is, String fileAbsolutePath) {
		// Copies the stream to the absolute path, overwriting any existing file. Any exception,
		// including a missing parent directory, returns false and may leave a partial file. The
		// input stream stays open.
		try (FileOutputStream os = new FileOutputStream(new File(fileAbsolutePath))) {
			int readLen = 0;
			byte[] buf = new byte[1024];
			while ((readLen = is.read(buf)) != -1) {
				os.write(buf, 0, readLen);
			}
			os.flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除文件或文件夹（递归删除）
	 */
	public static void delete(File folder) {

		// Deletes depth first: children go before their directory because File.delete fails on a
		// non-empty directory. Failures are ignored, and a path that is neither file nor
		// directory, such as a missing one, is left alone.
		if (folder.isFile()) { // 如果是文件
			folder.delete();
			return;
		}

		if (folder.isDirectory()) { // 如果是文件夹
			File[] files = folder.listFiles();
			// listFiles returns null when the directory cannot be read; that case falls through to
			// a single delete attempt.
			if (files == null || files.length == 0) {
				folder.delete();
			} else {
				for (int i = 0; i < files.length; i++) {
					delete(files[i]);
				}
				folder.delete();
			}
		}
	}

	/**
	 * 移动指定文件夹及其中的文件
	 */
	public static boolean moveDirectory(String srcPath, String destPath) {

		// Moves files with moveFile and recurses into subdirectories, then deletes the emptied
		// source. The return value is that final delete, so it is false when anything could not be
		// moved out; a source that is missing or not a directory returns false at once.
		File file = new File(srcPath);
		if (!file.exists() || !file.isDirectory()) {
			return false;
		}

		// 创建目标文件夹
		File destDirectory = new File(destPath);
		if (!destDirectory.exists()) {
			destDirectory.mkdirs();
		}

		for (File f : file.listFiles()) {
			if (f.isFile()) {
				moveFile(f.getAbsolutePath(), destDirectory.getAbsolutePath());
			} else if (f.isDirectory()) {
				moveDirectory(f.getAbsolutePath(), destDirectory.getAbsolutePath() + File.separator + f.getName());
			}
		}

		return file.delete();
	}

	/**
	 * 复制单个文件
	 * 
	 * @param oldPath
	 *            String 原文件路径 如：c:/fqf.txt
	 * @param newPath
	 *            String 复制后路径 如：f:/fqf.txt
	 */
	public void copyFile(String oldPath, String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			// A missing source is skipped without error, copy errors are printed rather than
			// thrown, and the running byte count is printed after each read.
			if (oldfile.exists()) { // 文件存在时
				try (InputStream inStream = new FileInputStream(oldPath); // 读入原文件
						FileOutputStream fs = new FileOutputStream(newPath)) {
					byte[] buffer = new byte[1444];

					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; // 字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}

	}

	/**
	 * 复制整个文件夹内容
	 * 
	 * @param oldPath
	 *            String 原文件路径 如：c:/fqf
	 * @param newPath
	 *            String 复制后路径 如：f:/fqf/ff
	 */
	public void copyFolder(String oldPath, String newPath) {

		try {
			(new File(newPath)).mkdirs(); // 如果文件夹不存在 则建立新文件夹
			File a = new File(oldPath);
			// list returns null when oldPath is not a readable directory, and the resulting
			// exception is only printed. Files are copied in 5 KiB chunks over any existing
			// copies, and subfolders recurse with slash-joined paths.
			String[] file = a.list();
			File temp = null;
			for (int i = 0; i < file.length; i++) {
				if (oldPath.endsWith(File.separator)) {
					temp = new File(oldPath + file[i]);
				} else {
					temp = new File(oldPath + File.separator + file[i]);
				}

				if (temp.isFile()) {
					FileInputStream input = new FileInputStream(temp);
					FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString());
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
					output.close();
					input.close();
				}
				if (temp.isDirectory()) {// 如果是子文件夹
					copyFolder(oldPath + "/" + file[i], newPath + "/" + file[i]);
				}
			}
		} catch (Exception e) {
			System.out.println("复制整个文件夹内容操作出错");
			e.printStackTrace();

		}

	}

	/**
	 * 移动指定文件到指定文件夹中（指定文件夹没有则新建）
	 */
	public static boolean moveFile(String file, String destDirectoryPath) {
		// Returns the result of renameTo, which does not copy: a move across filesystems returns
		// false and leaves the file where it was.
		File f = new File(file);
		// 文件不存在或者不是文件
		if (!f.exists() || !f.isFile()) {
			return false;
		}

		// 创建目标文件夹
		File destDirectory = new File(destDirectoryPath);
		if (!destDirectory.exists()) {
			destDirectory.mkdirs();
		}

		return f.renameTo(new File(destDirectoryPath + File.separator
				+ f.getName()));
	    }

	/**
	 * Opens a chooser for sharing plain text. tagId is placed directly in front of this app's
	 * store link with no separator, so callers supply their own spacing; FLAG_ACTIVITY_NEW_TASK is
	 * set on the inner intent.
	 */
	public static void showShare(Activity activity, final String tagId) {

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		shareIntent.setType("text/plain");
		// 设置分享主题
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		// 设置分享内容
		String shareText = tagId + "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity((Intent.createChooser(shareIntent, "Share " + "game" + " with friends:")));
	}

	/**
	 * installDate这天过后多少天比较
	 */
	public static boolean isDueForInstallDate(Context context, int day) {

		// Scans all installed packages for this app's own entry to read firstInstallTime. Example:
		// day 3 with install time T returns true once the current time exceeds T + 259200000 ms.
		// Returns false if no entry matches.
		List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);// 获取所有已安装程序的包信息

		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);// 取当前循环项的包对象

			// 比较当前应用的包名和已安装应用里是否有相同的
			if (context.getPackageName().compareTo(p.packageName) == 0) {
				long now = System.currentTimeMillis();

				// The 24L factor keeps the product in long arithmetic, so large day counts do not
				// overflow int.
				if (now - (p.firstInstallTime + day * 24L * 3600 * 1000) > 0) {

					return true;
				}

				return false;
			}
		}

		return false;
	}

	/**
	 * installDate 到 现在多少天 包含installDate
	 */
	public static int getIntervalDayForInstallDate(Context context) {

		// Returns whole days since first install, rounded down: 36 hours after install gives 1, a
		// fresh install gives 0, and a missing entry also gives 0.
		List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);// 获取所有已安装程序的包信息

		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);// 取当前循环项的包对象

			// 比较当前应用的包名和已安装应用里是否有相同的
			if (context.getPackageName().compareTo(p.packageName) == 0) {
				long day = System.currentTimeMillis() - p.firstInstallTime;

				return (int) (day / (24L * 3600 * 1000));
			}
		}

		return 0;
	}

	/**
	 * Reverses a transport encoding: URL-safe Base64 without line wraps, then RC4 with the fixed
	 * key through MMRC4, then gunzip through GZipUtils, then the platform default charset. Any
	 * failure returns an empty string.
	 */
	@SuppressWarnings("deprecation")
	public static String getStringForDecode(String json) {
		String string = "";
		try {
			byte[] b = MMRC4.RC4Base(Base64.decode(json, Base64.URL_SAFE | Base64.NO_WRAP), "RC4_KEY_PLACEHOLDER");
			b = GZipUtils.decompress(b);
			string = new String(b);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;

	}

	/**
	 * RC4 with the same key followed by URL-safe Base64; unlike getStringForDecode there is no
	 * gzip step. Returns an empty string on failure.
	 */
	public static String getStringForEncrypt(String json) {
		String string = "";
		try {
			byte[] b = MMRC4.encry_RC4_byte(json, "RC4_KEY_PLACEHOLDER");
			string = Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return string;

	}

	// 判断网络是否可用
	public static boolean checkNetworkAvailable(Context context) {
		// Returns true only when some network is CONNECTED and is of mobile or Wi-Fi type; other
		// connected types, such as Ethernet, do not count.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		} else {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						if (networkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
							return true;
						}
						if (networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads this app's own versionCode; a failed lookup returns 0.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Starts the package's launcher activity by querying ACTION_MAIN with CATEGORY_LAUNCHER
	 * restricted to that package. Does nothing when the package is not installed or has no
	 * launcher activity.
	 */
	public static void doStartApplicationWithPackageName(Activity activity, String packagename) {

		// 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
		PackageInfo packageinfo = null;
		try {
			packageinfo = activity.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageinfo == null) {
			return;
		}

		// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);

		// 通过getPackageManager()的queryIntentActivities方法遍历
		List<ResolveInfo> resolveinfoList = activity.getPackageManager()
				.queryIntentActivities(resolveIntent, 0);

		// When several launcher activities match, the first result is used.
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.get(0);
		if (resolveinfo != null) {
			// packagename = 参数packname
			String packageName = resolveinfo.activityInfo.packageName;
			// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
			String className = resolveinfo.activityInfo.name;
			// LAUNCHER Intent
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			// 设置ComponentName参数1:packagename参数2:MainActivity路径
			ComponentName cn = new ComponentName(packageName, className);

			intent.setComponent(cn);
			activity.startActivity(intent);
		}
	}

	public static String getFilesDir(Activity activity) {
		return activity.getFilesDir().getAbsolutePath();
	}

	/**
	 * 当前系统时间 毫秒
	 */
	public static long getTimeMSec() {

		Date today = new Date();
		return today.getTime();
	}

	/**
	 * 当前系统时间 秒
	 */
	public static long getTimeSec() {
		Date today = new Date();

		return today.getTime() / 1000;
	}

	/**
	 * 当前系统时间 分
	 */
	public static long getTimeMin() {
		Date today = new Date();

		// Whole minutes since the epoch, truncated: 125000 ms gives 2.
		return today.getTime() / (1000l * 60);
	}

	/**
	 * 获取大小50的UUID字符串
	 */
	public static String createRandomUUID() {
		// Draws 50 characters independently from mRandomCharList, so the result has no UUID layout
		// and its uniqueness is only probabilistic.
		StringBuilder uuid = new StringBuilder();
		final int IDLEN = 50;
		int randomListLength = mRandomCharList.length;

		for (int i = 0; i < IDLEN; i++) {
			int index = mRandom.nextInt(randomListLength);
			uuid.append(mRandomCharList[index]);
		}
		return uuid.toString();
	}

	/**
	 * 获取获取大小为1的UUID字符
	 */
	public static char getRandomChar() {

		// One uniform draw from the same 36-character alphabet; getRedEncode uses it for its
		// filler characters.
		int randomListLength = mRandomCharList.length;

		int index = mRandom.nextInt(randomListLength);

		return mRandomCharList[index];
	}

	/**
	 * 获取屏幕分辨率
	 */
	public static String getDisplayScreenResolution(Context context) {

		// Returns width x height in pixels, such as 1080x1920, in the current orientation. From
		// API 17 getRealSize gives the full display size; older releases fall back to getWidth and
		// getHeight.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		String resultStr;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Point point = new Point();
			display.getRealSize(point);

			resultStr = String.valueOf(point.x) + "x" + String.valueOf(point.y);

		} else {

			resultStr = String.valueOf(display.getWidth()) + "x" + String.valueOf(display.getHeight());
		}

		return resultStr;
	}

	/**
	 * 读取文件nameString中键为keyString的值，按&拆分后返回String[]
	 */
	public static String[] getStringArrayForKey(Activity activity, String nameString, String keyString) {
		// Reads values written by putStringArrayForKey, where each item is followed by an
		// ampersand. String.split drops trailing empty strings, so a&b& gives [a, b]. A missing or
		// empty value gives a one-element array holding an empty string, never an empty array, and
		// an item that contained an ampersand comes back split.
		SharedPreferences mSettings = activity.getSharedPreferences(nameString, Context.MODE_PRIVATE);

		String[] returnList = new String[] { "" };
		String listTemp = mSettings.getString(keyString, "");

		if (!listTemp.equals("")) {
			String[] lists = listTemp.split("&");

			if (lists != null) {

				returnList = lists;
			}
		}
		return returnList;
	}

	/**
	 * String组以&连接后保存到SharedPreferences，文件为nameString，键为keyString
	 */
	public static void putStringArrayForKey(Activity activity, String nameString, String keyString, String[] array) {

		// Appends an ampersand after every item: [a, b] is stored as a&b&, and a null or empty
		// array stores an empty string. commit writes synchronously and blocks until the write
		// finishes.
		SharedPreferences mSettings = activity.getSharedPreferences(nameString, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		String listTemp = "";
		if (array != null) {
			for (int i = 0; i < array.length; i++) {

				listTemp += array[i];

				listTemp += "&";
			}
		}
		editor.putString(keyString, listTemp);

		editor.commit();
	}

	/**
	 * Writes to the default preferences file through the given activity rather than mActivity.
	 */
	public static void putStringForKey(Activity activity, String keystring, String valuestring) {

		SharedPreferences mSettings = activity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(keystring, valuestring);
		editor.commit();
	}

	public static String getStringForKey(Activity activity, String keystring) {

		SharedPreferences mSettings = activity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		String str = mSettings.getString(keystring, "");
		return str;
	}

	/**
	 * Same as the Activity overload but goes through mActivity, which must already be set.
	 */
	public static void putStringForKey(String keystring, String valuestring) {

		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(keystring, valuestring);
		editor.commit();
	}

	/**
	 * Used only for push
	 */
	public static void putStringForKeyPushOnly(Context context, String keystring, String valuestring) {

		// Accepts any Context, so it needs neither an Activity nor mActivity.
		SharedPreferences mSettings = context.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(keystring, valuestring);
		editor.commit();
	}

	/**
	 * Used only for push
	 */
	public static String getStringForKeyPushOnly(Context context, String keystring) {

		SharedPreferences mSettings = context.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		String str = mSettings.getString(keystring, "");
		return str;
	}

	public static String getStringForKey(String keystring) {
		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		String str = mSettings.getString(keystring, "");
		return str;
	}

	/**
	 * Reads the ampersand-joined form written by putStringSetForKey, skipping empty pieces; a
	 * missing key gives an empty set, and repeated items collapse into one entry.
	 */
	public static Set<String> getStringSetForKey(String keystring) {
		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(Tool.mSettingName, Context.MODE_PRIVATE);

		Set<String> listset = new HashSet<String>();

		String listTemp = mSettings.getString(keystring, "");
		if (!listTemp.equals("")) {
			String[] lists = listTemp.split("&");

			if (lists != null) {
				for (String string : lists) {
					if (!string.equals(""))
						listset.add(string);
				}
			}

		}

		return listset;

	}

	/**
	 * Joins items in the set's iteration order, each followed by an ampersand; a null or empty set
	 * stores an empty string.
	 */
	public static void putStringSetForKey(String keystring, Set<String> listset) {

		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(Tool.mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		String listTemp = "";
		if (listset != null && !listset.isEmpty()) {
			Object[] array = listset.toArray();
			for (Object object : array) {
				listTemp = listTemp + object.toString();
				listTemp += "&";
			}

		}

		editor.putString(keystring, listTemp);

		editor.commit();

	}

	public static void putLongForKey(String keystring, long longnum) {
		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putLong(keystring, longnum);
		editor.commit();
	}

	public static long getLongForKey(String keystring) {
		return getLongForKey(keystring, 0);
	}

	/**
	 * A key stored with a different type makes getLong throw ClassCastException rather than return
	 * the default.
	 */
	public static long getLongForKey(String keystring, long defaultNum) {
		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		long num = mSettings.getLong(keystring, defaultNum);
		return num;
	}

	public static void putIntForKey(String keystring, int longnum) {

		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(keystring, longnum);
		editor.commit();
	}

	public static int getIntForKey(String keystring) {
		return getIntForKey(keystring, 0);
	}

	public static int getIntForKey(String keystring, int defaultNum) {

		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		int num = mSettings.getInt(keystring, defaultNum);
		return num;
	}

	public static void putBooleanForKey(String keystring, boolean isView) {

		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(keystring, isView);
		editor.commit();
	}

	public static boolean getBooleanForKey(String keystring) {
		SharedPreferences mSettings = Tool.mActivity.getSharedPreferences(mSettingName, Context.MODE_PRIVATE);
		boolean isView = mSettings.getBoolean(keystring, false);
		return isView;
	}

	/**
	 * Treats the URI as an HTTP URL and decodes the body as a bitmap. Returns null when the
	 * download fails, the data cannot be decoded, or any exception occurs.
	 */
	public static Bitmap getBitmapForUri(Activity activity, Uri uri) {

		try {
			InputStream is = getInputStreamFromUrl(uri.toString());

			if (is != null) {

				Bitmap bmp = BitmapFactory.decodeStream(is);

				is.close();
				return bmp;
			}

		} catch (Exception e) {
		}

		return null;

	}

	/**
	 * Size of the pixel data: getByteCount from API 12, rowBytes times height before it. Example:
	 * a 100x100 ARGB_8888 bitmap has 400 row bytes and 40000 bytes in total.
	 */
	public static long getBitmapSize(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}
		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * 获得屏幕宽度对应的缩放比例
	 * 
	 * @param designwidth
	 *            设计稿宽
	 * @param designheight
	 *            设计稿高
	 * @return
	 */
	public static float getScale(Activity activity, float designwidth, float designheight) {
		// Returns screen width in pixels divided by designwidth, for example 1080 / 720 = 1.5. If
		// the display cannot be read the width is 0 and the scale 0; a designwidth of 0 gives
		// infinity or NaN through float division.
		int realwidth = 0;

		try {
			Display display = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			realwidth = outMetrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
			realwidth = 0;
		}

		return realwidth / designwidth;
	}

	/**
	 * Variant of checkAPP that uses mActivity and catches every exception, so an unset mActivity
	 * also yields false.
	 */
	public static boolean checkAPP(String packName) {
		try {

			Tool.mActivity.getPackageManager().getApplicationInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);

		} catch (Exception e) {

			return false;
		}
		return true;
	}

	/**
	 * Same GET behaviour as getInputStreamFromUrl: null on any failure, and the stream belongs to
	 * the caller.
	 */
	public static InputStream getInputStreamForUrl(String httpurl) {
		InputStream is = null;
		try {
			URL url = new URL(httpurl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");// 设置请求方式
			urlConnection.setDoInput(true);// 需要读取服务端返回的数据
			urlConnection.connect();// 建立连接
			is = urlConnection.getInputStream();// 拿到返回流
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	public static boolean isLandscape() {
		// Reads mActivity's current configuration, so the answer reflects the orientation at call
		// time.
		return Tool.mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Store page opener through mActivity, with the same web fallback as showMarket.
	 */
	public static void openGooglePlayForPackName(String packName) {

		try {
			Intent intent = Tool.mActivity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			intent.setData(Uri.parse("market://details?id=" + packName));
			Tool.mActivity.startActivity(intent);
		} catch (Exception e) {

			Tool.mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packName)));

		}
	}

	/**
	 * 当前系统时间 秒
	 */
	public static long getCurTimeSec() {
		Date today = new Date();

		return today.getTime() / 1000;
	}

	/**
	 * 当前系统时间 分
	 */
	public static long getCurTimeMin() {
		Date today = new Date();

		return today.getTime() / (1000l * 60);
	}

	/**
	 * 当前系统时间 小时
	 */
	public static long getCurTimeHour() {
		Date today = new Date();

		// Whole hours since the epoch, truncated.
		return today.getTime() / (1000l * 60L * 60);
	}

	/**
	 * These JSON accessors never throw: a missing index or key, or a value that cannot be
	 * converted, yields a default (0, empty string, new empty object or array).
	 */
	public static int getIntForJSONArray(JSONArray jsonArray, int index) {
		int returnInt = 0;
		try {
			returnInt = jsonArray.getInt(index);
		} catch (Exception e) {
		}

		return returnInt;
	}

	public static JSONObject getObjectForJSONArray(JSONArray jsonArray, int index) {
		JSONObject returnval = new JSONObject();
		try {
			returnval = jsonArray.getJSONObject(index);
		} catch (Exception e) {
		}

		return returnval;
	}

	public static String getStringForJSONArray(JSONArray jsonArray, int index) {
		String returnval = "";
		try {
			returnval = jsonArray.getString(index);
		} catch (Exception e) {
		}

		return returnval;
	}

	/**
	 * org.json getString also converts non-string values, so a stored number 5 comes back as "5".
	 */
	public static String getStringForJSONObject(JSONObject jsonobject, String keyString) {
		String returnString = "";
		try {
			returnString = jsonobject.getString(keyString);
		} catch (Exception e) {
		}

		return returnString;
	}

	public static int getIntForJSONObject(JSONObject jsonobject, String keyString) {
		int returnval = 0;
		try {
			returnval = jsonobject.getInt(keyString);
		} catch (Exception e) {
		}

		return returnval;
	}

	/**
	 * defaultval is returned only on failure; a stored 0 still returns 0.
	 */
	public static int getIntForJSONObject(JSONObject jsonobject, String keyString, int defaultval) {
		int returnval = defaultval;
		try {
			returnval = jsonobject.getInt(keyString);
		} catch (Exception e) {
		}

		return returnval;
	}

	/**
	 * The double is narrowed to float, which may round it.
	 */
	public static float getFloatForJSONObject(JSONObject jsonobject, String keyString) {
		float returnval = 0;
		try {
			returnval = (float) jsonobject.getDouble(keyString);
		} catch (Exception e) {
		}

		return returnval;
	}

	public static JSONObject getJSONObjectForJSONObject(JSONObject jsonobject, String keyString) {
		JSONObject returnval = new JSONObject();
		try {
			returnval = jsonobject.getJSONObject(keyString);
		} catch (Exception e) {
		}

		return returnval;
	}

	public static JSONArray getJSONArrayForJSONObject(JSONObject jsonobject, String keyString) {
		JSONArray returnval = new JSONArray();
		try {
			returnval = jsonobject.getJSONArray(keyString);
		} catch (Exception e) {
		}

		return returnval;
	}

	/**
	 * Overloads with a file parameter read and write that named preferences file instead of
	 * mSettingName.
	 */
	public static void putStringForKey(Activity activity, String file, String keystring, String valuestring) {

		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putString(keystring, valuestring);
		editor.commit();
	}

	public static String getStringForKey(Activity activity, String file, String keystring) {

		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		String str = mSettings.getString(keystring, "");
		return str;
	}

	/**
	 * 设置ForKey。Int类型
	 */
	public static void putIntForKey(Activity activity, String file, String keystring, int IntValue) {
		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putInt(keystring, IntValue);
		editor.commit();
	}

	/**
	 * 获取ForKey。Int类型, 默认值为0
	 */
	public static int getIntForKey(Activity activity, String file, String keystring) {
		return getIntForKey(activity, file, keystring, 0);
	}

	/**
	 * 获取ForKey。Int类型,可设置默认值
	 */
	public static int getIntForKey(Activity activity, String file, String keystring, int defaultInt) {
		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		int num = mSettings.getInt(keystring, defaultInt);
		return num;
	}

	/**
	 * 设置ForKey。Boolean类型
	 */
	public static void putBooleanForKey(Activity activity, String file, String keystring, boolean value) {
		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean(keystring, value);
		editor.commit();
	}

	/**
	 * 获取ForKey。Boolean类型
	 */
	public static boolean getBooleanForKey(Activity activity, String file, String keystring) {
		SharedPreferences mSettings = activity.getSharedPreferences(file, Context.MODE_PRIVATE);
		boolean of = mSettings.getBoolean(keystring, false);
		return of;
	}

	/**
	 * 通过概率数组，获取该数组概率的idx
	 */
	public static int getRandomForRateArray(int[] rateArray) {

		// Weighted pick: draws randNum in [0, total) and returns the first index whose running sum
		// exceeds it. Example: {2, 0, 3} has total 5, so randNum 0 or 1 gives 0 and 2 to 4 gives
		// 2, and the zero weight is never picked. A total of 0 or less is raised to 1, so an empty
		// or all-zero array returns 0.
		int rateIdx = 0;

		int totalRate = 0;
		for (int i = 0; i < rateArray.length; i++) {
			totalRate += rateArray[i];
		}

		if (totalRate <= 0) {

			totalRate = 1;
		}

		int randNum = mRandom.nextInt(totalRate);

		int tempRand = 0;
		for (int i = 0; i < rateArray.length; i++) {
			tempRand += rateArray[i];
			if (randNum < tempRand) {
				rateIdx = i;
				break;
			}
		}

		return rateIdx;
	}

	/**
	 * 国家编码 例如 CN
	 */
	public static String getCountry() {
		// Returns an empty string when the default locale has no country.
		return Locale.getDefault().getCountry();

	}

	/**
	 * Last recorded time in seconds for each ad position; it lives only in memory, so after a
	 * restart every position reads as overdue.
	 */
	public static Map<String, Long> adPositionTimeMap = new HashMap<String, Long>();

	/**
	 * Records the current time in seconds for the position, restarting its interval.
	 */
	public static void putTimeForAdPosition(String adPositionName) {
		long time = new Date().getTime() / 1000;
		Tool.adPositionTimeMap.put(adPositionName, time);
		Tool.log_v("ccbAdPosition", "position:" + adPositionName + ",longtime:" + time);

	}

	/**
	 * Overdue once more than 3000 seconds have passed since the last record.
	 */
	public static boolean isOverdueForAdPositionRequest(String adPositionName) {

		return isOverdueForAdPosition(adPositionName, 3000); // 50min
	}

	public static boolean isOverdueForAdPositionShow(String adPositionName) {
		return isOverdueForAdPosition(adPositionName, 3600); // 60min
	}

	/**
	 * An unrecorded or reset position has old = 0, so the gap is the whole epoch time and it is
	 * overdue. Example: recorded at 1000 and checked at 4001 gives 3001, overdue for requests
	 * (over 3000) but not for shows (over 3600). A clock set back before the record also counts as
	 * overdue.
	 */
	private static boolean isOverdueForAdPosition(String adPositionName, int maxIntervalSec) {
		long now = new Date().getTime() / 1000;
		Long getTime = Tool.adPositionTimeMap.get(adPositionName);
		long old = 0;
		if (getTime != null) {
			old = getTime;
		}

		long cutTime = now - old;
		Tool.log_v("ccbAdPosition", "position:" + adPositionName + ",类型:" + maxIntervalSec + ",时间间隔::" + cutTime);
		if (cutTime > maxIntervalSec || now < old) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Storing 0 instead of removing the key makes the next overdue check return true for both
	 * intervals.
	 */
	public static void resetTimeForAdPosition(String adPositionName) {

		Tool.adPositionTimeMap.put(adPositionName, 0L);
		Tool.log_v("ccbAdPosition", "resetTimeForAdPosition");
	}

	/**
	 * Downloads and saves on a new thread and returns at once; there is no callback and failures
	 * are only printed. The bitmap is written as PNG, where the quality value is ignored, and
	 * mkdir creates only appDir itself, so its parent must exist.
	 */
	public static void downloadUriPng(final Activity activity, final Uri uri, final File appDir, final String fileName) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmapscreen = Tool.getBitmapForUri(activity, uri);
					if (bitmapscreen != null && Tool.getBitmapSize(bitmapscreen) > 0) {

						if (!appDir.exists()) {
							appDir.mkdir();
						}
						File file = new File(appDir, fileName);

						FileOutputStream fos = new FileOutputStream(file);
						bitmapscreen.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
						fos.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Reversible scramble: gzip the default-charset bytes, URL-safe Base64, then swap each pair of
	 * characters and insert a random character before the first pair and every fifth pair after
	 * it. Example: ABCDEFG becomes r + BA + DC + FE + G, where r is random; the next filler would
	 * come before the pair starting at index 10. Returns an empty string on failure.
	 */
	public static String getRedEncode(String str) {
		String newstr = "";
		try {
			byte[] compress = GZipUtils.compress(str.getBytes());
			String baseStr = Base64.encodeToString(compress, Base64.URL_SAFE | Base64.NO_WRAP);
			Tool.log_v("encode", "baseStr:" + baseStr);
			int length = baseStr.length();
			char[] charArray = baseStr.toCharArray();
			for (int i = 0; i < length; i += 2) {
				if (i % 10 == 0) {
					char randomChar = Tool.getRandomChar();
					newstr += randomChar;
				}
				if (i + 1 < length) {
					newstr += charArray[i + 1] + "" + charArray[i];
				} else {
					newstr += charArray[i] + "";
				}

			}

			Tool.log_v("redEncode", "newBaseStr:" + newstr);
		} catch (Exception e) {

		}

		return newstr;

	}

	/**
	 * Inverse of getRedEncode. skippedCount shifts the position so fillers are found where the
	 * encoder put them, canSkip stops the same spot being skipped twice, and i - 1 plus the loop's
	 * +2 steps one character ahead. Trace for rBADCFEG: i=0 skips r, i=1 yields AB, i=3 CD, i=5
	 * EF, i=7 G, restoring ABCDEFG. The bytes are read as GB2312; any failure returns an empty
	 * string.
	 */
	@SuppressWarnings("deprecation")
	public static String getRedDecode(String newstr) {
		String oldstr = "";
		try {
			int length = newstr.length();
			char[] charArray = newstr.toCharArray();
			int skippedCount = 0;
			boolean canSkip = true;
			for (int i = 0; i < length; i += 2) {
				if ((i - skippedCount) % 10 != 0 || !canSkip) {
					canSkip = true;
					if (i + 1 < length) {

						oldstr += charArray[i + 1] + "" + charArray[i];

					} else {

						oldstr += charArray[i] + "";

					}
				} else {
					// 跳过编码时插入的随机字符
					canSkip = false;
					skippedCount += 1;
					i = i - 1;
				}
			}

			byte[] decode = Base64.decode(oldstr.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
			decode = GZipUtils.decompress(decode);

			oldstr = new String(decode, "GB2312");

		} catch (Exception e) {
			oldstr = "";
		}

		return oldstr;

	}

	/**
	 * Total RAM in MiB from the MemTotal line, or -1 on failure.
	 */
	public static int getTotalMemory() {
		return getMemInfoType(Tool.mActivity, MEMTOTAL);
	}

	/**
	 * Reads /proc/meminfo up to the first line containing memtype and returns its second field
	 * divided by 1024. Example: "MemTotal:  3882512 kB" splits into [MemTotal:, 3882512, kB],
	 * giving 3791. If no line matches, line stays null and the exception from splitting it, like
	 * any other failure, leads to -1.
	 */
	public static int getMemInfoType(Context mContext, String memtype) {
		try {

			FileReader fr = new FileReader(MEM_INFO_PATH);
			BufferedReader br = new BufferedReader(fr, 4096);
			String line = null;
			while ((line = br.readLine()) != null) {
				if (line.contains(memtype)) {
					break;
				}
			}
			br.close();
			String[] split = line.split("\\s+");

			int memory = Integer.parseInt(split[1]) / 1024;
			return memory;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
