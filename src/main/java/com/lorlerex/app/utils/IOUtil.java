/*
 * Static file and storage helpers: total and free space in MiB for external storage and for the
 * internal partition holding the cache directory, choice of SD-card or internal directories, path
 * joining, hex encoding, Java serialization of objects to and from streams or files, delete,
 * rename, existence checks, stream-to-bytes and file copy. The SD-card size and directory methods
 * check isSDCardExists first, then fall back to internal storage or return a negative code. The
 * stream methods close the stream they are given before returning, so callers must not reuse it.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.open.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.io.Serializable;

public class IOUtil {
	/**
	 * Default read chunk, in bytes, used by inputStream2ByteArray when no size is given.
	 */
	private static final int BUFFER_SIZE = 1024;
	
	public static final String TAG = "IOUtil";
	
	public static final String CHARSET_NAME_US_ASCII = "US-ASCII";
	
	public static final String CHARSET_NAME_ISO_8859_1 = "ISO-8859-1";
	
	public static final String CHARSET_NAME_UTF_8 = "UTF-8";
	
	public static final String CHARSET_NAME_UTF_16BE = "UTF-16BE";
	
	public static final String CHARSET_NAME_UTF_16LE = "UTF-16LE";
	
	public static final String CHARSET_NAME_UTF_16 = "UTF-16";
	
	/**
	 * @return 返回-1表示SD卡不存在, -2表示无法读取SD卡
	 */
	public static long getSDAllSize() {
		if (isSDCardExists()) {
			long blockSize = 0;
			long blockCount = 0;
			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(path.getPath());
				blockSize = sf.getBlockSize();
				blockCount = sf.getBlockCount();
				// Converts bytes to MiB by integer division, in long so large cards do not
				// overflow: 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes / 1024 /
				// 1024 = 3906.
				blockSize = blockSize * blockCount / 1024 / 1024;
			} catch (Exception e) {
				blockSize = -2;
			}
			return blockSize;
		}
		return -1;
	}

	/**
	 * @return 返回-1表示SD卡不存在, -2表示无法读取SD卡
	 */
	public static long getSDFreeSize() {
		if (isSDCardExists()) {
			long blockSize = 0;
			long availableBlocks = 0;
			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(path.getPath());
				blockSize = sf.getBlockSize();
				availableBlocks = sf.getAvailableBlocks();
				// Same formula as getSDAllSize, but it counts only the blocks available to apps.
				blockSize = blockSize * availableBlocks / 1024 / 1024;
			} catch (Exception e) {
				blockSize = -2;
			}
			return blockSize;
		}
		return -1;
	}

	/**
	 * @return 返回-1表示无法读取内部空间
	 */
	public static long getDataAllSize(Context context) {
		long blockSize = 0;
		long blockCount = 0;
		try {
			// Measures the filesystem holding the app's cache directory, i.e. internal storage;
			// any failure, including a null context, yields -1.
			File path = context.getCacheDir();
			StatFs sf = new StatFs(path.getPath());
			blockSize = sf.getBlockSize();
			blockCount = sf.getBlockCount();
			blockSize = blockSize * blockCount / 1024 / 1024;
		} catch (Exception e) {
			blockSize = -1;
		}
		return blockSize;
	}

	/**
	 * @return 返回-1表示无法读取内部空间
	 */
	public static long getDataFreeSize(Context context) {
		long blockSize = 0;
		long availableBlocks = 0;
		try {
			File path = context.getCacheDir();
			StatFs sf = new StatFs(path.getPath());
			blockSize = sf.getBlockSize();
			availableBlocks = sf.getAvailableBlocks();
			blockSize = blockSize * availableBlocks / 1024 / 1024;
		} catch (Exception e) {
			blockSize = -1;
		}
		return blockSize;
	}

	public static boolean isSDCardExists() {
		try {
			// Only the fully mounted read-write state counts; a read-only or removed card, or an
			// exception from the query, gives false.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取SD卡目录，带文件分割符
	 */
	public static String getSDCardDir(Context applicationContext) {
		return getSDCardDir(applicationContext, "");
	}
	
	
	/**
	 * 获取SD卡目录，带文件分割符
	 * @param type DIRECTORY_PICTURES
	 */
	public static String getSDCardDir(Context applicationContext, String type) {
		if (applicationContext == null) return "";
		if(IOUtil.isSDCardExists()) {
			// A type such as Environment.DIRECTORY_PICTURES selects that shared public folder, and
			// an empty type selects the storage root; with no mounted card the internal cache dir
			// is used instead.
			if (!TextUtils.isEmpty(type)) {
				return Environment.getExternalStoragePublicDirectory(type) + File.separator;
			}
			return Environment.getExternalStorageDirectory() + File.separator;
		}
		return applicationContext.getCacheDir() + File.separator;
	}

	
	/**
	 * 获取缓存目录，带文件分割符
	 */
	public static String getCacheDir(Context applicationContext) {
		if (applicationContext == null) return "";
		if(IOUtil.isSDCardExists()) {
			// Prefers the app-specific external cache when a card is mounted, else the internal
			// cache.
			return applicationContext.getExternalCacheDir() + File.separator;
		}
		return applicationContext.getCacheDir()  + File.separator;
	}

	
	/**
	 * 连接文件路径
	 * @param filePath
	 * @param fileName
	 */
	public static String concatPath(String filePath, String fileName) {
		// Adds a separator only when missing: "a/"+"b" and "a"+"b" both give "a/b". If either part
		// is empty per Util.isEmpty, filePath is returned unchanged.
		if (!Util.isEmpty(filePath) && !Util.isEmpty(fileName)) {
			if (filePath.endsWith(File.separator)) {
				return filePath + fileName;
			}
			return filePath + File.separator + fileName;
		}
		return filePath;
	}
	
	
    public static String byteArray2HexString(byte[] data){
    	if (data == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (byte datum : data) {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes "ff"; the loop pads
            // single digits, e.g. 10 becomes "0a". Output is lowercase, two chars per byte.
            String hex = Integer.toHexString(datum & 0xFF);
            while (hex.length() < 2) {
            	hex = "0" + hex;
            }
            stringBuilder.append(hex); 
        }
        return stringBuilder.toString(); 
    }

    /**
     * 写入对象
     * @param output
     * @param aObj
     */
	public static boolean writeObject(OutputStream output, Serializable aObj) {
		ObjectOutputStream objOutStream = null;
		try {
			// Closing objOutStream in finally also closes output; if the constructor failed,
			// output is closed directly.
			objOutStream = new ObjectOutputStream(output);
			objOutStream.writeObject(aObj);
			// The result stays true even if closing fails afterwards, since that error is only
			// printed.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (objOutStream != null) {
				try {
					objOutStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	
    /**
     * 写入对象
     * @param filePath
     * @param aObj
     */
	public static boolean writeObject(String filePath, Serializable aObj) {
		try {
			// FileOutputStream creates or truncates the file; a path that cannot be opened gives
			// false.
			return writeObject(new FileOutputStream(filePath), aObj);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
    
	
	/**
	 * 读取文件转成对象
	 * @param input
	 */
	public static Object readObject(InputStream input) {
		ObjectInputStream objInputStream = null;
		Object obj = null;
		try {
			objInputStream = new ObjectInputStream(input);
			// A missing class, a malformed stream and an I/O error all return null, as does a
			// stored null object.
			obj = objInputStream.readObject();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the wrapper closes input too; input is closed directly only when reading the
			// stream header in the constructor failed.
			if (objInputStream != null) {
				try {
					objInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}
	
	
	/**
	 * 读取文件转成对象
	 * @param filePath
	 */
	public static Object readObject(String filePath) {
		try {
			return readObject(new FileInputStream(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void delete(String filePath) {
		// Empty paths and missing files are ignored, and the File.delete result is not reported.
		if (!Util.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}
	
	public static boolean rename(String srcFilePath, String desFilePath) {
		// Returns true without touching the disk when either path is empty, the paths are equal,
		// or the source is missing; only an attempted rename can return false.
		if (!Util.isEmpty(srcFilePath) && !Util.isEmpty(desFilePath) && !srcFilePath.equals(desFilePath)) {
			File file = new File(srcFilePath);
			if (file.exists()) {
				return file.renameTo(new File(desFilePath));
			}
		} else {
			return true;
		}
		return true;
	}
	
	/**
	 * 把输入流转换成字节数组
	 * @param inputStream
	 */
	public static byte[] inputStream2ByteArray(InputStream inputStream) {
		return inputStream2ByteArray(inputStream, BUFFER_SIZE);
	}
	
	/**
	 * 把输入流转换成字节数组
	 * @param inputStream
	 * @param bufferSize
	 */
	public static byte[] inputStream2ByteArray(InputStream inputStream, int bufferSize) {
		if (inputStream == null) return null;
    	// A zero-length buffer would make read return 0 forever and never reach -1, so sizes below
    	// 1 become 1.
    	bufferSize = bufferSize < 1 ? 1 : bufferSize;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 把数据读到内存
        byte[] buffer = new byte[bufferSize];
        int length = 0;
        try {
        	while ((length = inputStream.read(buffer)) != -1) {
        		outputStream.write(buffer, 0, length);
        	}
        } catch (IOException e) {
        	e.printStackTrace();
        	// On a read error any bytes collected so far are dropped.
        	return null;
        } finally {
        	// The caller's input is closed even on success; closing a ByteArrayOutputStream has no
        	// effect, so toByteArray below still works.
        	try {
        		outputStream.close();
        		inputStream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        return outputStream.toByteArray();
    }
	
	public static boolean isFileExists(String filePath) {
		if (TextUtils.isEmpty(filePath)) return false;
		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Unlike the other helpers it is an instance method. If srcPath does not exist, destPath is
	 * not created; errors are printed, not thrown, so callers cannot tell whether the copy
	 * succeeded.
	 */
	public void copyFile(String srcPath, String destPath) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if ((new File(srcPath)).exists()) {
				in = new FileInputStream(srcPath);
				out = new FileOutputStream(destPath);
				byte[] buffer = new byte[1444];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
