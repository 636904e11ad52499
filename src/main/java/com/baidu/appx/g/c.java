/*
 * Queues image downloads and runs them one at a time, saving each file in a fixed cache folder and
 * reporting to a c$a callback. A request whose cache file already exists is answered at once.
 * Otherwise a job map is appended to e_2, and c() starts it only while f shows nothing is running.
 * The running job's URL, prefix and callback are copied into b, c and d_2 for the worker and the
 * handlers. Every job ends in a(Error, String), which reports, clears that state, drops the head
 * job and starts the next.
 */
package com.baidu.appx.g;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class c {
	String b = null;
	/**
	 * Name prefix of the running job; both a(InputStream, String) and p pass it to a(String,
	 * String), so the saved file and the reported path agree.
	 */
	String c = null;
	private c$a d_2;
	/**
	 * True from the moment c() starts a job until a(Error, String) ends it, so c() never runs two
	 * jobs at once.
	 */
	private boolean f = false;
	d g = null;
	private static final String a = e.a(a_2.a()) + "/com.baidu.appx.images.downloads/";

	Runnable h = new o(this);
	Handler i = new p(this);
	private Runnable j = new q(this);

	Handler k = new r(this);

	/**
	 * Pending jobs in arrival order; the head stays in the list while it runs and is removed only
	 * when it ends.
	 */
	private ArrayList<HashMap<String, Object>> e_2;

	
	c() {
		
	}
		
	public static c a(){
		return s.a;		
	}
	
	/**
	 * 根据地址和前缀生成缓存文件路径
	 * @param usPath
	 * @param sSpecialName
	 * @return
	 */
	String a(String usPath, String sSpecialName) {
		String sPrefix = "";
		if (sSpecialName != null && sSpecialName.length() > 0) {
			sPrefix = sSpecialName;
		}		
		String sPath = com.baidu.appx.b.d.b(usPath.getBytes());
		// Only the text after the last dot of the last path segment, without the query, is kept as
		// the extension, e.g. ".../img.png?v=2" gives ".png"; a segment with no dot gets none.
		String[] uasParts = usPath.split("[?#]")[0].replaceAll(".*/", "").split("\\.");
		String sPostFix = "";
		if (uasParts.length >= 2) {
			sPostFix = "." + uasParts[uasParts.length - 1];
		}
		// For example, prefix "s_" and ".../a.png" give a + "s_" + the d.b result + ".png".
		String sRet = a + sPrefix + sPath + sPostFix;
		return sRet;
	}

	/**
	 * 将来自网络的文件流存放到指定文件
	 * @param uFileInput
	 * @param usPath
	 * @throws IOException 
	 */
	void a(InputStream uFileInput, String usPath) throws IOException {
		File oFolder = new File(a);
		if (!oFolder.exists()) {
			// mkdir creates only the last folder, so its parent must already exist.
			oFolder.mkdir();
		}
		String sPath = a(usPath, c);
		System.out.println("!!!!!!!!!!!!! path = " + sPath);
		e.a(sPath, uFileInput);
	}

	

	/**
	 * Single end point for both outcomes: a null error with a path means success, and an error
	 * with a null path means failure. f must be false before c() runs, or the next job would never
	 * start.
	 */
	void a(Error uError, String uPath) {
		if (d_2 != null) {
			d_2.a(uError, b, uPath);
		}
		b = null;
		c = null;
		d_2 = null;
		f = false;
		
		if (b().size() > 0){
			// Jobs are appended at the end and started from index 0, so the head is the job that
			// just ended.
			b().remove(0); // 删除刚刚完成的任务
		}
		
		c();	
	}

	/**
	 * 获取指定位置的文件流
	 * @param usUrl
	 * @return
	 * @throws IOException 
	 */
	final InputStream b(String usUrl) throws IOException {
		// Returns null for a malformed URL or for any status other than 200; the connect timeout
		// is 5 seconds.
		URL oUrl = null;
		InputStream oInput = null;
		try {
			oUrl = new URL(usUrl);
		}
		catch(Exception uException) {
			return oInput;
		}

		HttpURLConnection uConn = (HttpURLConnection) oUrl.openConnection();
		uConn.setConnectTimeout(5000);
		uConn.setRequestMethod("GET");
		System.out.println("!!!!!!!!!!!!!!! url =" + oUrl + " resonseCode = " + uConn.getResponseCode());
		if (uConn.getResponseCode() == 200) {
			oInput = uConn.getInputStream();
		}
		else {
			System.out.println("!!!!!!!!!!!!!!! connection fail");
			oInput = null;
		}
		return oInput;
	}

	private ArrayList<HashMap<String, Object>> b() {
		if (e_2 == null) {
			e_2 = new ArrayList<HashMap<String, Object>>();
		}
		return e_2;
	}

	/**
	 * 从任务队列中启动下一个任务
	 */
	private void c() {
		// Jobs added while one is running stay queued until a(Error, String) calls back in here.
		if (!f && b().size() > 0) {
			HashMap<String, Object> uJob = b().get(0);
			b = (String) uJob.get("KEY_URL");
			c = (String) uJob.get("KEY_SPECIAL_NAME");
			d_2 = (c$a) uJob.get("KEY_CALLBACK");
			f = true;
			(new Thread(j)).start();
			
		}
	}

	/**
	 * 根据关键字删除文件
	 * @param sKeyword
	 */
	public void a(String sKeyword) {
		File dirFiles = new File(a);
		File[] files = dirFiles.listFiles();
		// listFiles gives null when the folder is missing, which skips the loop; sKeyword must not
		// be null.
		for (int i = 0; files != null && i < files.length; i++) {
			File file = files[i];
			if (file.getName().contains(sKeyword)) {
				file.delete();
			}
		}
	}
	
	public void a(String usUrl, c$a uCaller) {
		a(usUrl, null, uCaller);
	}

	public void a(String usUrl, String usSpecialName, c$a uCaller) {
		if (usUrl == null) {
			if (uCaller != null) {
				uCaller.a(new Error("DownloadImageMng: url cannot be empty!"), null, null);
			}
		}
		else {
			// The cache check happens only here, so two requests for the same uncached URL made
			// before the first finishes are both queued and both downloaded.
			File oFile = new File(a(usUrl, usSpecialName));
			if (oFile.exists()) {
				if (uCaller != null) {
					uCaller.a(null, usUrl, a(usUrl, usSpecialName));
				}
			}
			else {
				HashMap<String, Object> uJob = new HashMap<String, Object>();
				uJob.put("KEY_URL", usUrl);
				uJob.put("KEY_CALLBACK", uCaller);
				uJob.put("KEY_SPECIAL_NAME", usSpecialName);
				b().add(uJob);
				c();
			}
		}
	}
	
}
