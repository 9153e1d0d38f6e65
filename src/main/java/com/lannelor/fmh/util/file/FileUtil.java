/*
 * Static helpers for local files on Android: copying one file into a directory or to a new path,
 * copying and deleting folder trees, reading a whole file into memory, creating a path with its
 * parent folders, listing regular files recursively, and saving a Bitmap as JPEG. Both copy
 * methods stream through a 1024-byte buffer and close their streams in finally. copyFile2Directory
 * passes failures on to the caller, while copyAndRenameFile only logs them and reports through its
 * boolean. copyFolder calls copyFile2Directory for files and itself for subfolders. listDir fills
 * the static fileList that getFileList clears and returns.
 */
package com.lannelor.fmh.util.file;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * <p/>
 * 文件工具类.
 */
public class FileUtil {
	
	/** 用户文件大小 */
	private static int FILESIZE = 1024;
	
	/**
	 * Holds the file name and absolute path of one regular file that listDir found.
	 */
	public static class FileDirAnalysis {

        private String name = "";
        
        private String absPath = "";
        
        public String getAbsPath() {
        	return absPath;
        }
        
        public void setAbsPath(String absPath) {
        	this.absPath = absPath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
	
	/**
	 * The one list that listDir adds to and getFileList hands out; it lives as long as the class.
	 */
	private static ArrayList<FileDirAnalysis> fileList = new ArrayList<FileDirAnalysis>();
	
	/**
	 * copy文件
	 * @param source
	 * @param targetDir
	 */
	public static void copyFile2Directory(String source,String targetDir) throws Exception {   
		File sourcefile = new File(source) ;
		File targefile = new File(targetDir) ;
		
		// Copies only when the source exists and the target is an existing directory; anything
		// else throws a plain Exception. Example: source "/a/b.txt" with targetDir "/c" writes
		// "/c/b.txt" and overwrites a file already there.
		if(sourcefile.exists() && targefile.exists() && targefile.isDirectory()) {
			FileInputStream input = null ;
			FileOutputStream output = null ;
			try {
				input = new FileInputStream(sourcefile) ;
				output = new FileOutputStream(new File(targetDir + File.separator + sourcefile.getName())) ;
				byte[] b = new byte[1024];
				int len = -1;
				// read returns -1 at end of stream, and writing only len bytes keeps stale buffer
				// bytes out of the last chunk. A 2500-byte file is written as 1024, 1024 and 452
				// bytes.
				while((len=input.read(b))!=-1) {
					output.write(b, 0, len);
				}
				output.flush();
			} catch (FileNotFoundException e) {
				Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
				// The exception is logged and then rethrown, so the caller still sees the original
				// failure.
				throw e ;
			} catch (IOException e) {
				Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
				throw e ;
			} finally {
				// Each close has its own try, so a failing close on output is only logged and
				// input is still closed.
				if(null != output) {
					try {
						output.close() ;
					} catch (IOException e) {
						Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
					}
				}
				if(null != input) {
					try {
						input.close() ;
					} catch (Exception e) {
						Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
					}
				}
			}
		} else {
			throw new Exception("源文件不存在或目标路径不存在") ;
		}
	}
	
	/**
	 * 复制文件并重命名
	 * @param source
	 * @param newPath
	 * @param isDel 是否删除新文件
	 */
	public static boolean copyAndRenameFile(String source,String newPath, boolean isDel) {   
		File sourcefile = new File(source) ;
		boolean isSuccess = false ;
		File targefile = new File(newPath) ;

        // With isDel the old target is deleted first; without it, FileOutputStream still truncates
        // and overwrites it. If the source is missing, the target may be deleted anyway and the
        // method returns false.
        if (targefile.exists() && isDel) {
            targefile.delete();
        }
		if(sourcefile.exists()) {
			FileInputStream input = null ;
			FileOutputStream output = null ;
			try {
				input = new FileInputStream(sourcefile) ;
				output = new FileOutputStream(targefile) ;
				byte[] b = new byte[1024];
				int len = -1;
				while((len=input.read(b))!=-1) {
					output.write(b, 0, len);
				}
				output.flush();
				// Set only after the whole copy and flush, so any exception leaves the result
				// false.
				isSuccess = true ;
			} catch (FileNotFoundException e) {
				Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
			} catch (IOException e) {
				Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
			} finally {
				if(null != output) {
					try {
						output.close() ;
					} catch (IOException e) {
						Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
					}
				}
				if(null != input) {
					try {
						input.close() ;
					} catch (Exception e) {
						Log.e(FileUtil.class.getSimpleName(), e.getMessage()) ;
					}
				}
			}
		}
		return isSuccess ;
	}
	
	/**
	 * copy文件夹
	 * @param orig
	 * @param destination
	 * @throws Exception
	 */
	public static void copyFolder(String orig, String destination) throws Exception {
		File origFile = new File(orig) ;
		String fileOrigName = origFile.getName() ;
		// The copy lands in a folder named after the source's last path part. For example, orig
		// "/a/pics" with destination "/b" gives "/b/pics". mkdir makes only one level, so
		// destination must already exist.
		File destFile = new File(destination + File.separator + fileOrigName) ;
		if(!destFile.exists()) {
			//如果destination文件夹不存在，则创建
			destFile.mkdir() ;
		}
		// If orig is missing or the folder could not be made, the method silently does nothing.
		if(origFile.exists() && destFile.isDirectory()) {
			//只有原始路径存在，且目标路径存在，并且是文件夹的情况下进行拷贝
			File[] files = origFile.listFiles() ;
			String destFilePath = destFile.getAbsolutePath() ;
			for(File file : files) {
				if(file.isDirectory()) {
					//文件夹递归
					String newOrig = orig + File.separator + file.getName() ;
					String newDestination = destFilePath + File.separator + file.getName() ;
					File newDest = new File(newDestination) ;
					// The subfolder is made before recursing, so empty subfolders are copied as
					// well.
					newDest.mkdir() ;
					// The recursion gets destFilePath, not newDestination, because copyFolder
					// appends the folder name itself and so reaches the same newDest.
					if(file.listFiles().length != 0) {
						//递归拷贝子目录的内容
						copyFolder(newOrig, destFilePath) ;						
					}
				} else {
					//文件copy
					copyFile2Directory(orig + File.separator + file.getName(), destFilePath) ;
				}
			}
		}
	}
	
	/**
     * delete filie or dir, if this filie is dir, then delect all child dir and
     * file.
     * 
     * @param file
     *            filie or dir
     * @return del dir size;
     */
    public static long delectFileOrDir(File file) {
        // Returns the total bytes of the regular files found. Each size is counted before its
        // delete, whether or not the delete succeeds. Example: a folder holding files of 100 and
        // 250 bytes returns 350.
        long deleDirSize = 0;
        if (file != null) {
            if (file.isFile()) { // 判断是否为文件
                deleDirSize += file.length(); // 统计文件大小
                file.delete(); // 删除文件
            } else if (file.isDirectory()) {
                File[] files = file.listFiles(); // 获取目录下的文件
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleDirSize += delectFileOrDir(files[i]); // 递归遍历目录树，目的统计文件大小
                    }
                }
                // Runs after the children are removed, because File.delete fails on a directory
                // that is not empty.
                file.delete(); // 删除目录
            }
        }
        return deleDirSize;
    }
	
	/**
	 * 读取文件到字节穿
	 * @param finename
	 * @return
	 */
	public static byte[] readRawData(String finename) {
		try {
			FileInputStream fin = new FileInputStream(finename); 
			// The buffer length comes from available() and is filled by a single read. Any
			// exception, such as a missing file, returns a zero-length array instead of throwing.
			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			fin.close();
			return buffer;
		} catch (Exception e) {
			Log.e(FileUtil.class.getSimpleName(),
					"Fail to read file form SD card, file: " + finename
							+ ".", e);
			return new byte[]{};
		}
	}
	
	/**
	 * 级联创建文件及文件夹
	 * @param filePath
	 * @return
	 * @throws IOException
	 */
	public static File createFileCascade(String filePath) throws IOException {
		//创建文件夹
		String fileDir = filePath.substring(0,filePath.lastIndexOf("/")) ;
		// The folder part ends at the last "/", so "/sdcard/x/y.txt" gives "/sdcard/x". A path
		// with no "/" makes lastIndexOf return -1, and substring throws
		// StringIndexOutOfBoundsException.
		File dirFile = new File(fileDir) ;
		dirFile.mkdirs();
		//创建文件
		File file = new File(filePath) ;
		// createNewFile returns false when the file already exists; that result is ignored, so an
		// existing file is returned as it is.
		file.createNewFile() ;
		return file;
	}
	
	/**
     * analysis on the file directory
     * 
     * @param file
     * @return fileList
     */
    public static ArrayList<FileDirAnalysis> getFileList(File file) {
    	
        // The static fileList is emptied first and refilled; the caller gets that same shared
        // instance.
        fileList.clear();
        listDir(file);
        return fileList;
    }

    /**
     * Walks depth-first and records only regular files; folders add nothing but their contents.
     * The argument must be a listable directory, because a null from listFiles makes the loop
     * throw NullPointerException.
     */
    private static void listDir(File file) {
            for (File files : file.listFiles()) {
                if (files.isDirectory()) {
                    listDir(files);
                } else {
                    FileDirAnalysis fileList1 = new FileDirAnalysis();
                    fileList1.setName(files.getName());
                    fileList1.setAbsPath(files.getAbsolutePath());
                    fileList.add(fileList1);
                }
        }
            
    }
	
    /**
	 * 保存图片到sdcard
	 * @param bitmap
	 * @param path
	 */
	public static void writeBitmap2Path(Bitmap bitmap, String path) {
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream outputStream = new FileOutputStream(file);
			// JPEG quality is 70 on the 0–100 scale. Failures are only logged, so the caller gets
			// no sign that nothing was saved.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (FileNotFoundException e) {
			Log.e(FileUtil.class.getSimpleName(),
					"Failed: " + e.getMessage());
		} catch (IOException e) {
			Log.e(FileUtil.class.getSimpleName(),
					"Failed: " + e.getMessage());
		}
	}
}
