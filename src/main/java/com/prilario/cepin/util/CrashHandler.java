/*
 * Replaces the process-wide default uncaught-exception handler with a singleton that writes the
 * crash's stack traces to a timestamped text file on external storage. It then passes the crash to
 * the previous handler and kills the process. init must run once with a context before any crash,
 * because it saves the previous handler that uncaughtException forwards to.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误日志.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = null;
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	private Context context = null;

	private CrashHandler() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// The previous handler is kept before this one replaces it, so crashes still reach it
		// after logging.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

		if (throwable != null) {
			saveCrashLog(throwable);
		}
		// Forwarded only after the log is saved; the process is killed next, so nothing after this
		// point runs.
		defaultHandler.uncaughtException(thread, throwable);
		// 杀死该进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 保存崩溃日志到txt文件中
	 */
	private void saveCrashLog(Throwable throwable) {
		// 获取外部储存状态
		String status = Environment.getExternalStorageState();
		// 记录日志时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss",
				Locale.CHINA);
		// The pattern has no colons, giving file names of the form yyyy_MM_dd HH_mm_ss.txt.
		String timeStr = format.format(new Date());
		String fileName = (timeStr + ".txt");

		StringWriter sWriter = new StringWriter();
		PrintWriter pWriter = new PrintWriter(sWriter);
		throwable.printStackTrace(pWriter);

		// After the full trace, each cause's trace is appended again on its own.
		Throwable cause = throwable.getCause();
		// 遍历获取导致发生crash的原因
		while (cause != null) {
			cause.printStackTrace(pWriter);
			cause = cause.getCause();
		}
		String crashLog = sWriter.toString();
		pWriter.close();
		// When external storage is not mounted, the log is dropped without error.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			try {
				String path = Environment.getExternalStorageDirectory()
						+ "/examplecorp/jobapp/log/" + fileName;
				File file = new File(path);
				File parent = file.getParentFile();
				// Missing directories are created, and the file is written from the start.
				if (!parent.exists()) {
					parent.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				// 写到txt文件中去
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(crashLog.getBytes());
				fos.flush();
				fos.close();
			} catch (IOException e) {
				// Write failures are only printed, so uncaughtException still forwards the crash.
				e.printStackTrace();
			}
		}
	}

}
