package pcservice;

import android.content.Context;
import android.util.Log;

import api.tcapi;

import app.test.dev.Utils;

import com.xxf.tc.Activity.tlib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public class ThreadReadWriterIOSocket {
	private Socket client;
	private Context context;
	private ArrayList<File> fileList;
	private String FILEPATH = tcapi.getsdcardpath() + "/";
	private String PROJECT_FILEPATH = tcapi.getsdcardpath() + "/tc/proj/";

	public void init(Context context, Socket client) {
		Log.d("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "init start!");
		this.client = client;
		this.context = context;
		Log.d("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "init end!");
	}

	public void clear() {
		client = null;
		context = null;
	}

	public void run() {
		Log.d("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "a client has connected to server!");
		try {
			BufferedOutputStream out = new BufferedOutputStream(client.getOutputStream());
			BufferedInputStream in = new BufferedInputStream(client.getInputStream());
			androidService.ioThreadFlag = true;

			if (androidService.ioThreadFlag) {
				String currCMD;
				try {
					if (client.isConnected()) {
						Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "will read......");
						currCMD = readCMDFromSocket(in);
						Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "**currCMD ==== " + currCMD);

						if (currCMD.equals("screen")) {
							out.write("OK".getBytes());
							out.flush();

							String screenPar = readCMDFromSocket(in);
							int pos = screenPar.indexOf("|");

							String mode = screenPar.substring(0, pos);
							String ptMode = screenPar.substring(pos + 1, screenPar.length());

							String path = FILEPATH + "screen.bmp";
							File file = new File(path);
							if (file.exists()) {
								file.delete();
							}
							tlib.screenshot(path, Integer.parseInt(mode), Integer.parseInt(ptMode));
							Log.e("shot", path);
							System.out.println("screen file path:" + path);
							if (new File(path).exists()) {
								byte[] filebytes = FileHelper.readFileEx(FILEPATH, "screen.bmp");
								Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "readfile size= " + filebytes.length);
								SendDataToClient(out, filebytes);
							} else {
								byte[] filebytes = new byte[0];
								SendDataToClient(out, filebytes);
							}

						} else if (currCMD.equals("ocr")) {

							out.write("OK".getBytes());
							out.flush();
							// 读取文件内容
							byte[] filelength = new byte[4];
							byte[] fileformat = new byte[4];
							byte[] filebytes = receiveFileFromSocket(in, out, filelength, fileformat);
							String dictPath = FILEPATH + "tcsoft.txt";
							Log.v("BIN_SERVICE", "write filePath:" + dictPath);
							try {
								if (filebytes == null)
									throw new IOException("dictionary file not received");
								Log.v("BIN_SERVICE", "filebytes length: " + filebytes.length);
								File file = FileHelper.newFile(dictPath);
								FileHelper.writeFile(file, filebytes, 0, filebytes.length);
								Log.v("BIN_SERVICE", "savefile:" + dictPath + " -->OK!");
							} catch (IOException e1) {
								e1.printStackTrace();
								// NO in place of OK, and no search on an old dictionary.
								out.write("NO".getBytes());
								out.flush();
								throw e1;
							}

							out.write("OK".getBytes());
							out.flush();
							String colorsInfo = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "colorsInfo:" + colorsInfo + " -->OK!");
							String ocrStr = tlib.ocr(dictPath, colorsInfo);
							if (ocrStr.length() == 0) {
								out.write("  ".getBytes());
								out.flush();
							} else {
								out.write(ocrStr.getBytes());
								out.flush();
							}

						} else if (currCMD.equals("findstr")) {

							out.write("OK".getBytes());
							out.flush();
							// 读取文件内容
							byte[] filelength = new byte[4];
							byte[] fileformat = new byte[4];
							byte[] filebytes = receiveFileFromSocket(in, out, filelength, fileformat);
							String dictPath = FILEPATH + "tcsoft.txt";
							Log.v("BIN_SERVICE", "write filePath:" + dictPath);
							try {
								if (filebytes == null)
									throw new IOException("dictionary file not received");
								Log.v("BIN_SERVICE", "filebytes length: " + filebytes.length);
								File file = FileHelper.newFile(dictPath);
								FileHelper.writeFile(file, filebytes, 0, filebytes.length);
								Log.v("BIN_SERVICE", "savefile:" + dictPath + " -->OK!");
							} catch (IOException e1) {
								e1.printStackTrace();
								// NO in place of OK, and no search on an old dictionary.
								out.write("NO".getBytes());
								out.flush();
								throw e1;
							}

							out.write("OK".getBytes());
							out.flush();
							String colorsInfo = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "colorsInfo:" + colorsInfo + " -->OK!");
							String findStr = tlib.findtext(dictPath, colorsInfo);
							if (findStr.length() == 0) {
								out.write("  ".getBytes());
								out.flush();
							} else {
								out.write(findStr.getBytes());
								out.flush();
							}

						} else if (currCMD.equals("getprojectlist")) {

							SendDataToClient(out, getProjectList().getBytes());

						} else if (currCMD.equals("getautoinfo")) {

							out.write("OK".getBytes());
							out.flush();
							String projName = readCMDFromSocket(in);
							String srcPath = PROJECT_FILEPATH + projName + "/" + projName + ".t";
							if (isInProjectDir(srcPath)) {
								SendDataToClient(
										out,
										tlib.scanSrcToFunlist(
												Utils.readSDFile(srcPath))
												.getBytes());
							} else {
								SendDataToClient(out, new byte[0]);
							}

						} else if (currCMD.equals("getsingleprojectfile")) {

							out.write("OK".getBytes());
							out.flush();
							String projName = readCMDFromSocket(in);
							SendDataToClient(out, getSingleProjectFile(projName).getBytes());

						} else if (currCMD.equals("getfiledata")) {

							out.write("OK".getBytes());
							out.flush();

							String filePath = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "read filePath:" + PROJECT_FILEPATH + filePath);

							if (isInProjectDir(PROJECT_FILEPATH + filePath)) {
								byte[] filebytes = FileHelper.readFileEx(PROJECT_FILEPATH + filePath);
								SendDataToClient(out, filebytes);
							} else {
								SendDataToClient(out, new byte[0]);
							}

						} else if (currCMD.equals("rename")) {

							out.write("OK".getBytes());
							out.flush();

							String filePath = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "rename file path  ##" + filePath);
							int pos = filePath.indexOf("|");
							String oldPath = PROJECT_FILEPATH + filePath.substring(0, pos);
							Log.v("BIN_SERVICE", "oldPath =====" + oldPath);
							String newPath = PROJECT_FILEPATH + filePath.substring(pos + 1, filePath.length());
							Log.v("BIN_SERVICE", "newPath =====" + newPath);

							File newFile = new File(newPath);
							File file = new File(oldPath);
							if (isInProjectDir(oldPath) && isInProjectDir(newPath) && file.renameTo(newFile)) {
								out.write("OK".getBytes());
								out.flush();
							} else {
								out.write("NO".getBytes());
								out.flush();
							}

						} else if (currCMD.equals("deletefile")) {

							out.write("OK".getBytes());
							out.flush();

							String filePath = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "delete file Path =====" + filePath);

							if (isInProjectDir(PROJECT_FILEPATH + filePath) && new File(PROJECT_FILEPATH + filePath).delete()) {
								out.write("OK".getBytes());
								out.flush();
							} else {
								out.write("NO".getBytes());
								out.flush();
							}

						} else if (currCMD.equals("newproject")) {

							out.write("OK".getBytes());
							out.flush();
							String filePath = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "new projname =====" + filePath);

							if (NewTcProject(filePath)) {
								out.write("OK".getBytes());
								out.flush();
							} else {
								out.write("NO".getBytes());
								out.flush();
							}

						} else if (currCMD.equals("deleteproject")) {

							out.write("OK".getBytes());
							out.flush();
							String filePath = readCMDFromSocket(in);
							Log.v("BIN_SERVICE", "delete project name =====" + filePath);
							if (isInProjectDir(PROJECT_FILEPATH + filePath)) {
								DeleteTcProject(PROJECT_FILEPATH + filePath);
							}
							out.write("OK".getBytes());
							out.flush();

						} else if (currCMD.equals("getallapkinfo")) {
							Log.v("BIN_SERVICE", "getallapkinfo begin");
							getappinfo info = new getappinfo();
							info.getAllPackInfo();
							SendDataToClient(out, info.AllPackInfo.getBytes());
							Log.v("BIN_SERVICE", "getallapkinfo end");
						} else if (currCMD.equals("heart")) {
							Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "heart");
							out.write("OK".getBytes());
							out.flush();
						} else if (currCMD.equals("exit")) {
							Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "cmd exit!!!");
							androidService.ioThreadFlag = false;
							androidService.mainThreadFlag = false;
						} else if ("".endsWith(currCMD)) {
							Log.v("BIN_SERVICE", Thread.currentThread().getName() + "###########" + " sockt close!!!");
							androidService.ioThreadFlag = false;
							androidService.mainThreadFlag = false;
						} else if (currCMD.equals("tcdebugdata")) {
							
							out.write("OK".getBytes());
							out.flush();
							String data = readCMDFromSocket(in);

							int pos = data.indexOf("|");
							String csIp = data.substring(0, pos);
							int pos2 = csIp.indexOf(":");
							String ip = csIp.substring(0, pos2);
							String csPort = csIp.substring(pos2 + 1, csIp.length());
							androidService.remoteHost = ip;
							androidService.remotePort = Integer.parseInt(csPort);
							Log.v("BIN_SERVICE", "IP:" + csIp);
							String csRing = data.substring(pos + 1, data.length());
							Log.v("BIN_SERVICE", "ring:" + csRing);
							androidService.cmdRing = Integer.parseInt(csRing);
							tlib.SetWindosDebugHost(androidService.remoteHost, androidService.remotePort, androidService.cmdRing);
							String retHostInfo = tlib.GetDebugHostIpAndPort();
							Log.v("BIN_SERVICE", "retHostInfo:" + retHostInfo);
							out.write(retHostInfo.getBytes());
							out.flush();

						} else if(currCMD.equals("tcdebugend")){
							out.write("OK".getBytes());
							out.flush();
							tlib.SendDebugEndCmd();
						}
					}
				} catch (Exception ex) {
					Log.e("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "read write error111111   "
							+ ex.getLocalizedMessage());
				}
			}

			out.close();
			in.close();

		} catch (Exception e) {
			Log.e("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "read write error222222");
			e.printStackTrace();
		} finally {
			try {
				// 一次读写完毕关闭连接
				if (client != null) {
					Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "client.close()");
					client.close();
				}
			} catch (IOException e) {
				Log.e("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "read write error333333");
				e.printStackTrace();
			}
		}
	}

	public byte[] receiveFileFromSocket(InputStream in, OutputStream out, byte[] filelength, byte[] fileformat) {
		byte[] filebytes = null;
		try {
			int rcvLen = 0;
			in.read(filelength);
			int filelen = MyUtil.bytesToInt(filelength);
			Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "recv file size= " + filelen);
			out.write("ok".getBytes());
			out.flush();
			filebytes = new byte[filelen];
			int pos = 0;
			while ((rcvLen = in.read(filebytes, pos, filelen - pos)) > 0) {
				pos += rcvLen;
			}
			if (pos < filelen)
				throw new IOException("file ended at " + pos + " of " + filelen + " bytes");
			Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "read file OK:" + "file size=" + filebytes.length);
		} catch (Exception e) {
			Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "receiveFileFromSocket error");
			e.printStackTrace();
			filebytes = null;
		}
		return filebytes;
	}

	public String readCMDFromSocket(InputStream in) {
		int MAX_BUFFER_BYTES = 2048;
		String msg = "";
		byte[] tempbuffer = new byte[MAX_BUFFER_BYTES];
		try {
			int numReadedBytes = in.read(tempbuffer, 0, tempbuffer.length);
			msg = new String(tempbuffer, 0, numReadedBytes, "utf-8");
		} catch (Exception e) {
			Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "readFromSocket error");
			e.printStackTrace();
		}
		return msg;
	}

	public String getProjectList() {
		String sourcePath = "";

		fileList = new ArrayList<File>();
		File file = new File(PROJECT_FILEPATH);
		File[] files = file.listFiles();
		if (files == null)
			return sourcePath;
		for (File f : files) {
			if (f.isDirectory()) {
				String directPath = f.getName();
				sourcePath = sourcePath + directPath + "|";
			}
		}

		return sourcePath;
	}

	public String getSingleProjectFile(String projName) {
		String sourcePath = "";
		fileList = new ArrayList<File>();
		File file = new File(PROJECT_FILEPATH + projName);
		if (!isInProjectDir(PROJECT_FILEPATH + projName))
			return sourcePath;
		getAllFiles(file);
		for(int i=0; i<fileList.size(); i++){
			String path = fileList.get(i).toString();
			sourcePath = sourcePath + path + "|";
		}
		sourcePath = sourcePath.replace(PROJECT_FILEPATH, "");
		return sourcePath;
	}

	private boolean isInProjectDir(String path) {
		try {
			String base = new File(PROJECT_FILEPATH).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void getAllFiles(File directory) {
		File[] files = directory.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory()) {
				getAllFiles(f);
			} else {

				fileList.add(f);
			}
		}
	}

	private void SendDataToClient(OutputStream out, byte[] data) {
		byte[] filelength = MyUtil.intToByte(data.length);
		try {
			out.write(filelength);
			out.flush();
			System.out.println("send file data:" + data.length);
			out.write(data);
			out.flush();
		} catch (Exception e) {
			Log.v("BIN_SERVICE", Thread.currentThread().getName() + "---->" + "SendDataToClient error");
			e.printStackTrace();
		}
	}

	private boolean NewTcProject(String projName) {

		boolean created = false;

		try {
			created = Utils.newProj(projName);
			Log.e("newproj", "新建项目异常失败");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PC段新建项目", "新建项目异常报错" + e.getMessage());
			created = false;
		}
		return created;
	}

	private void DeleteTcProject(String projPath) {
		File file = new File(projPath);

		DeleteAllFiles(file);
		file.delete();
	}

	private void DeleteAllFiles(File directory) {
		File[] files = directory.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory()) {
				DeleteAllFiles(f);
				f.delete();
			} else {
				f.delete();
			}
		}
	}
}
