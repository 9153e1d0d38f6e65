/*
 * Stores string values in SharedPreferences after encrypting them with Coder4StringUtils under a
 * fixed password and salt, and decrypts them on read. Each operation has an overload that uses
 * FILE_NAME and one that takes a file name, opened in MODE_PRIVATE. Writes go through
 * Editor.commit(), which writes synchronously, and the Boolean each method returns is that
 * commit's result. modify chains delete and setValue. getEditor returns a bare editor whose values
 * are stored as given, while getValue passes every stored value except its sentinel to decrypt.
 */
package com.lannelor.fmh.util.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lannelor.fmh.util.data.Coder4StringUtils;

/**
 * 
 * sharepreference持久存储工具类
 */
public class SharedPreferenceUtil {
	/**
	 * Preferences file used by every overload that takes no file name.
	 */
	private static final String FILE_NAME = "com.dalsaren";

	/** 用来加密解密的密码 */
	private static final String password = "PASSWORD_PLACEHOLDER";
	/**
	 * The password and salt are passed unchanged to every encrypt and decrypt call, so values
	 * written under one pair are read back with that same pair.
	 */
	private static final byte[] salt = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00 };

	/**
	 * 保存在手机里面的名字
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static Boolean setValue(Context context, String key, String value) {
		return setValue(context, FILE_NAME, key, value);
	}

	/**
	 * 指明文件名来保存
	 * 
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static Boolean setValue(Context context, String fileName,
			String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// If encryption fails, the method returns false before anything is committed.
		try {
			editor.putString(key, Coder4StringUtils.encrypt(value, password, salt));
		} catch (Exception e) {
			Log.e("SharedPreferenceUtil", "SharePre is fail !!!");
			return false;
		}

		// commit writes synchronously and tells whether the write reached storage.
		if (editor.commit()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 覆盖在手机里面的名字
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static Boolean OverWriteValue(Context context, String key,
			String value) {
		return OverWriteValue(context, FILE_NAME, key, value);
	}

	/**
	 * 指明文件名来覆盖原有的值
	 * 
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static Boolean OverWriteValue(Context context, String fileName,
			String key, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor4Delete = sharedPreferences.edit();
		// The removal is committed on its own, and its result is ignored. If encryption then
		// fails, the key stays removed and the method returns false.
		editor4Delete.remove(key);
		editor4Delete.commit();

		SharedPreferences.Editor editor = sharedPreferences.edit();

		try {
			editor.putString(key, Coder4StringUtils.encrypt(value, password, salt));
		} catch (Exception e) {
			Log.e("SharedPreferenceUtil", "SharePre is fail !!!");
			return false;
		}

		if (editor.commit()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除所有文件信息
	 * 
	 * @param context
	 */
	public static Boolean deleteAll(Context context) throws Exception {
		// clear removes every key, but only in this one preferences file.
		return deleteAll(context, FILE_NAME);
	}

	/**
	 * 删除所有文件信息
	 * 
	 * @param context
	 * @param fileName
	 */
	public static Boolean deleteAll(Context context, String fileName)
			throws Exception {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.clear();
		if (editor.commit()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据key来删除
	 * 
	 * @param context
	 * @param key
	 */
	public static Boolean delete(Context context, String key) {
		return delete(context, FILE_NAME, key);
	}

	/**
	 * 根据key来删除
	 * 
	 * @param context
	 * @param fileName
	 * @param key
	 */
	public static Boolean delete(Context context, String fileName, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.remove(key);
		if (editor.commit()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 修改，先删除，再添加
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static Boolean modify(Context context, String key, String value) {
		return modify(context, FILE_NAME, key, value);
	}

	/**
	 * 修改，先删除，再添加
	 * 
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static Boolean modify(Context context, String fileName, String key,
			String value) {
		// A failed delete stops the change. If setValue fails after delete has succeeded, the key
		// is left missing.
		if (!delete(context, fileName, key)) {
			return false;
		}
		if (!setValue(context, fileName, key, value)) {
			return false;
		}
		return true;
	}

	/**
	 * 得到值
	 * 
	 * @param context
	 * @param key
	 */
	public static String getValue(Context context, String key) {
		return getValue(context, FILE_NAME, key);
	}

	/**
	 * 指明文件名得到值
	 * 
	 * @param context
	 * @param fileName
	 * @param key
	 */
	public static String getValue(Context context, String fileName, String key) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		// "defaultString" marks a missing key, which turns into "". A failed decryption also
		// returns "", so callers cannot tell a missing value from an unreadable one.
		String str = sharedPreferences.getString(key, "defaultString");
		if (str.equals("defaultString")) {
			str = "";
		} else {
			try {
				str = Coder4StringUtils.decrypt(str, password, salt);
			} catch (Exception e) {
				Log.e("SharedPreferenceUtil",
						"sharePer decrypt is fail!!!" + e);
				str = "";
			}
		}
		return str;
	}

	/**
	 * 返回默认文件的editor对象
	 * 
	 * @param context
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		return getEditor(context, FILE_NAME);
	}

	/**
	 * 返回指定文件的editor对象
	 * 
	 * @param context
	 * @param fileName
	 */
	public static SharedPreferences.Editor getEditor(Context context,
			String fileName) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				fileName, Context.MODE_PRIVATE);
		// Nothing is committed here: the caller must commit or apply, and values put through this
		// editor skip encryption.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		return editor;
	}

}
